package com.ibm.ws.security.core;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

/**
 * Stand-in for the application server's security context manager: runAsSystem runs the action
 * in the caller's own context.
 */
public class ContextManagerFactory {

    private static final ContextManagerFactory INSTANCE = new ContextManagerFactory();

    public static ContextManagerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * A checked exception thrown by the action arrives wrapped in PrivilegedActionException.
     */
    public <T> T runAsSystem(PrivilegedExceptionAction<T> action) throws PrivilegedActionException {
        try {
            return action.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new PrivilegedActionException(e);
        }
    }
}
