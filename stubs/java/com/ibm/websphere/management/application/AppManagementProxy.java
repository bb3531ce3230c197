package com.ibm.websphere.management.application;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the application server's application management proxy. The installed
 * applications are the .ear files in the folder named by system property "stubs.apps.dir"
 * (default: the working folder): application A is A.ear there.
 */
public class AppManagementProxy implements AppManagement {

    public static AppManagement getJMXProxyForServer() {
        return new AppManagementProxy();
    }

    public byte[] getApplicationContents(String appName, String fileURI, Hashtable<Object, Object> prefs, String workspaceID)
            throws Exception {
        File ear = new File(System.getProperty("stubs.apps.dir", "."), appName + ".ear");
        if (!ear.isFile()) {
            throw new FileNotFoundException("Application " + appName + " is not installed: no " + ear);
        }
        try (ZipFile zip = new ZipFile(ear)) {
            ZipEntry entry = zip.getEntry(fileURI);
            if (entry == null) {
                return null;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                return in.readAllBytes();
            }
        }
    }
}
