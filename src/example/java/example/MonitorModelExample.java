/*
 * Checks for three arguments (model id, numeric model version, .ear path) and calls Host.start
 * before any MonitoringModelManagement call, as the management tests do. It then binds the
 * version's primary queue, opens a CEI configuration session for cell1 on a remote cell, creates
 * the version's emitter and prints each result along the way.
 */
package example;

import com.ibm.etools.commonarchive.EARFile;
import com.ibm.wbimonitor.observationmgr.spi.MMApplicationUtils;
import com.ibm.wbimonitor.observationmgr.spi.MonitorModelEventEmitter;
import com.ibm.wbimonitor.observationmgr.spi.MonitoringModelManagement;
import com.ibm.wbimonitor.observationmgr.spi.RemoteCell;
import com.ibm.wbimonitor.observationmgr.spi.Scope;

import stub.Host;

/**
 * Binds a monitor model version's primary queue, opens a CEI configuration session on a secure
 * remote cell, creates the model version's emitter and reads the monitor resources of an .ear.
 */
public class MonitorModelExample {

    public static void main(String[] args) throws Exception {
        long version;
        try {
            // A wrong argument count throws IllegalArgumentException so that it shares the usage
            // path with a non-numeric version, whose NumberFormatException is a subclass.
            if (args.length != 3) {
                throw new IllegalArgumentException();
            }
            version = Long.parseLong(args[1]);
        } catch (IllegalArgumentException e) {
            System.err.println("usage: MonitorModelExample <model id> <model version> <application.ear>");
            System.exit(2);
            // The return lets the compiler treat version as assigned below, since it cannot know
            // that System.exit never returns.
            return;
        }
        String mmid = args[0];
        Host.start();

        MonitoringModelManagement.bindPrimaryQueue(mmid, version);
        RemoteCell cell = new RemoteCell("localhost", 8879, "admin", "secret");
        Scope scope = new Scope(null, "cell1", null, null, Scope.CELL);
        System.out.println("Session: " + MonitoringModelManagement.createCEIConfigurationSession(cell, scope, mmid));
        MonitorModelEventEmitter emitter = MonitoringModelManagement.createMonitorModelEventEmitter(mmid, version);
        System.out.println("Emitter metadata: " + emitter.getMetadata());
        System.out.println("Monitor resources of " + args[2] + ": "
                + MMApplicationUtils.getMonitorWasResources(new EARFile(args[2])));
    }
}
