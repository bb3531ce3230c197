package com.ibm.wbimonitor.server.configutil;

/**
 * Thrown when the configuration service cannot resolve a configuration object.
 */
public class WBMManagementException extends Exception {

    private static final long serialVersionUID = 1L;

    public WBMManagementException(String message) {
        super(message);
    }

    public WBMManagementException(String message, Throwable t) {
        super(message, t);
    }
}
