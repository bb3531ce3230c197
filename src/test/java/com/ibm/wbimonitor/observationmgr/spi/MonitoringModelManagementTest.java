/*
 * Checks that MonitoringModelManagement's static calls reach the provider registered through Host,
 * which prints one line per call to standard output. It also checks that emitter keys stay fixed
 * per model id.
 */
package com.ibm.wbimonitor.observationmgr.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import stub.Host;

public class MonitoringModelManagementTest {

    @BeforeClass
    public static void startHost() throws Exception {
        // Host.start returns at once after its first run in the JVM, so other test classes can
        // call it too.
        Host.start();
    }

    @Test
    public void forwardsEveryCallThroughTheRegistryToTheProvider() throws Exception {
        Scope scope = new Scope(null, "c1", null, null, Scope.CELL);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured for the provider's lines and restored in the finally block
        // even if a call throws.
        System.setOut(new PrintStream(printed, true));
        try {
            MonitoringModelManagement.unbindQueue("M1", 3);
            MonitoringModelManagement.bindPrimaryQueue("M1", 3);
            MonitoringModelManagement.bindAlternateQueue("M1", 3);
            MonitoringModelManagement.bindSpecifiedPrimaryQueue("M1", 3, "Q", 7);
            MonitoringModelManagement.bindSpecifiedAlternateQueue("M1", 3, "Q", 7);
            MonitoringModelManagement.unbindQueueBypass("M1", 3);
            MonitoringModelManagement.bindPrimaryQueueBypass("M1", 3);
            MonitoringModelManagement.bindAlternateQueueBypass("M1", 3);
            MonitoringModelManagement.bindSpecifiedPrimaryQueueBypass("M1", 3, "Q", 7);
            MonitoringModelManagement.bindSpecifiedAlternateQueueBypass("M1", 3, "Q", 7);
            MonitoringModelManagement.bindSpecifiedFragmentEntryQueue("M1", 3, "Q", 7);
            MonitoringModelManagement.createCEIConfigurationSession(scope, "M1");
            // A cell with a user name is secure; its expected line shows the user and **** in
            // place of the password.
            MonitoringModelManagement.createCEIConfigurationSession(new RemoteCell("h", 8879, "u", "p"), scope, "M1");
            // A cell made without credentials is expected to print only its host and port after
            // the model id.
            MonitoringModelManagement.createCEIConfigurationSession(new RemoteCell("h", 8880), scope, "M1");
            MonitoringModelManagement.unregisterWPSTransferTargets("M1", 3);
            MonitoringModelManagement.createMonitorModelEventEmitter("M1", 3);
            MonitoringModelManagement.createMonitorModelEventEmitter("M1");
        } finally {
            System.setOut(out);
        }
        String d = "MMManagementDelegate.";
        // The expected text uses the scope's own toString, so it holds whatever Scope prints. It
        // ends in a newline since each call prints a whole line.
        assertEquals(String.join("\n",
                d + "unbindQueue(M1, 3)",
                d + "bindPrimaryQueue(M1, 3)",
                d + "bindAlternateQueue(M1, 3)",
                d + "bindSpecifiedPrimaryQueue(M1, 3, Q, 7)",
                d + "bindSpecifiedAlternateQueue(M1, 3, Q, 7)",
                d + "unbindQueueBypass(M1, 3)",
                d + "bindPrimaryQueueBypass(M1, 3)",
                d + "bindAlternateQueueBypass(M1, 3)",
                d + "bindSpecifiedPrimaryQueueBypass(M1, 3, Q, 7)",
                d + "bindSpecifiedAlternateQueueBypass(M1, 3, Q, 7)",
                d + "bindSpecifiedFragmentEntryQueue(M1, 3, Q, 7)",
                d + "createCEIConfigurationSession(" + scope + ", M1)",
                d + "createCEIConfigurationSession(" + scope + ", M1, h, 8879, u, ****)",
                d + "createCEIConfigurationSession(" + scope + ", M1, h, 8880)",
                d + "unregisterWPSTransferTargets(M1, 3)",
                d + "createMonitorModelEventEmitter(M1, 3)",
                d + "createMonitorModelEventEmitter(M1)") + "\n", printed.toString());
    }

    @Test
    public void keepsOneEmitterKeyPerModel() {
        long key = MonitoringModelManagement.getValidMonitorModelEventEmitterKey("K1");
        // A second request for K1 must return the same key rather than a new one.
        assertEquals(key, MonitoringModelManagement.getValidMonitorModelEventEmitterKey("K1"));
        assertTrue(MonitoringModelManagement.isMonitorModelEventEmitterValid("K1", key));
        // Validity needs both the model and the key: key + 1 fails for K1, and the K1 key fails
        // for a model that never got one.
        assertFalse(MonitoringModelManagement.isMonitorModelEventEmitterValid("K1", key + 1));
        assertFalse(MonitoringModelManagement.isMonitorModelEventEmitterValid("no key yet", key));
    }
}
