/*
 * Tests MMApplicationUtils against .ear files written into a temporary folder. It reads monitor
 * resources by installed application name, by EARFile and from a stream, and checks the null,
 * exception and FFDC outcomes when the resources are missing or unreadable. It also checks that
 * writeToOutputStream copies every byte and closes both streams.
 */
package com.ibm.wbimonitor.observationmgr.spi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.etools.commonarchive.EARFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.security.PrivilegedActionException;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MMApplicationUtilsTest {

    private static final String RESOURCES = "<monitorWasResources/>";

    @Rule
    public TemporaryFolder apps = new TemporaryFolder();

    @Before
    public void installApplications() {
        // AppManagementProxy finds application A as A.ear in the folder this property names; the
        // folder is new for each test, so the property is set before each one.
        System.setProperty("stubs.apps.dir", apps.getRoot().getPath());
    }

    /** Writes apps/name.ear with an application.xml and, unless null, a monResources.xml. */
    private String ear(String name, String monResources) throws IOException {
        File ear = new File(apps.getRoot(), name + ".ear");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(ear))) {
            zip.putNextEntry(new ZipEntry("META-INF/application.xml"));
            zip.write(("<application xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"1.4\">"
                    + "<display-name>" + name + "</display-name></application>").getBytes(StandardCharsets.UTF_8));
            if (monResources != null) {
                // Using the class's own constant puts the entry where MMApplicationUtils reads it.
                zip.putNextEntry(new ZipEntry(MMApplicationUtils.MON_RESOURCES_LOCATION));
                zip.write(monResources.getBytes(StandardCharsets.UTF_8));
            }
        }
        return ear.getPath();
    }

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsMonitorResourcesOfAnApplicationAnEarAndAStream() throws Exception {
        String path = ear("app", RESOURCES);
        assertNotNull(MMApplicationUtils.getMonitorWasResources("app"));
        assertNotNull(MMApplicationUtils.getMonitorWasResources(new EARFile(path)));
        assertNotNull(MMApplicationUtils.getMonitorWasResources(stream(RESOURCES)));
    }

    @Test
    public void missingOrUnreadableResources() throws Exception {
        String path = ear("bare", null);
        // FFDC lines go to standard error, so it is captured here and restored in the finally
        // block even when an assertion fails.
        PrintStream err = System.err;
        ByteArrayOutputStream ffdc = new ByteArrayOutputStream();
        System.setErr(new PrintStream(ffdc, true));
        try {
            assertNull(MMApplicationUtils.getMonitorWasResources("bare"));
            try {
                MMApplicationUtils.getMonitorWasResources("notInstalled");
                fail("an application that isn't installed");
            } catch (MMManagementException e) {
                // An application that is not installed makes AppManagementProxy throw
                // FileNotFoundException, which runAsSystem wraps in PrivilegedActionException; the
                // test expects that chain as the cause.
                assertTrue(e.getCause() instanceof PrivilegedActionException);
                assertTrue(e.getCause().getCause() instanceof FileNotFoundException);
            }
            assertTrue(ffdc.toString().contains("probe 0001"));
            // An EAR without the entry is expected to give null and an FFDC line with probe 0002.
            assertNull(MMApplicationUtils.getMonitorWasResources(new EARFile(path)));
            assertTrue(ffdc.toString().contains("probe 0002"));
        } finally {
            System.setErr(err);
        }
        // A well-formed document whose root is not monitorWasResources gives null.
        assertNull(MMApplicationUtils.getMonitorWasResources(stream("<otherRoot/>")));
        try {
            // Zero bytes load no contents in the resource factory, and this is expected to surface
            // as IndexOutOfBoundsException rather than null.
            MMApplicationUtils.getMonitorWasResources(stream(""));
            fail("an empty stream");
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            // An unclosed root makes the parser fail, and the resource factory turns that into
            // IOException.
            MMApplicationUtils.getMonitorWasResources(stream("<monitorWasResources>"));
            fail("malformed XML");
        } catch (IOException expected) {
        }
    }

    @Test
    public void writeToOutputStreamCopiesAllAndClosesBoth() throws Exception {
        byte[] data = new byte[2500];
        // Seed 1 makes the 2500 bytes the same on every run.
        new Random(1).nextBytes(data);
        // An array with one flag per stream lets the anonymous close overrides record their calls,
        // since captured locals must be effectively final.
        boolean[] closed = new boolean[2];
        InputStream in = new ByteArrayInputStream(data) {
            public void close() {
                closed[0] = true;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            public void close() {
                closed[1] = true;
            }
        };
        MMApplicationUtils.writeToOutputStream(out, in);
        assertArrayEquals(data, out.toByteArray());
        assertTrue(closed[0] && closed[1]);
    }
}
