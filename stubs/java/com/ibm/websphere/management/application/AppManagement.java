package com.ibm.websphere.management.application;

import java.util.Hashtable;

/**
 * Stand-in for the application server's application management interface.
 */
public interface AppManagement {

    /**
     * @return the bytes of entry fileURI of application appName, null when it has no such entry
     * @throws Exception when no such application is installed
     */
    byte[] getApplicationContents(String appName, String fileURI, Hashtable<Object, Object> prefs, String workspaceID)
            throws Exception;
}
