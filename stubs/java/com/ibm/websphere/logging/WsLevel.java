package com.ibm.websphere.logging;

import java.util.logging.Level;

/**
 * Stand-in for the application server's log levels. FINE, FINER and FINEST are Level's own.
 */
public class WsLevel extends Level {

    private static final long serialVersionUID = 1L;

    protected WsLevel(String name, int value) {
        super(name, value);
    }
}
