package com.ibm.ws.ffdc;

/**
 * Stand-in for the application server's first-failure data capture: it prints one line to
 * standard error with the source, the probe id and the exception.
 */
public class FFDCFilter {

    public static void processException(Throwable th, String sourceId, String probeId, Object[] objectArray) {
        System.err.println("FFDC " + sourceId + " probe " + probeId + ": " + th);
    }
}
