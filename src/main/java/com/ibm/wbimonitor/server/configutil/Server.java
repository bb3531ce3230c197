/*
 * Resolves its containment path when constructed, so a server absent from its node throws
 * WBMManagementException.
 */
package com.ibm.wbimonitor.server.configutil;

import com.ibm.websphere.management.Session;

/**
 * An application server of a node.
 */
public class Server extends ConfigObject {

    Server(ConfigServiceConnection conn, Session session, String containmentPath) throws WBMManagementException {
        super(conn, session, containmentPath);
    }
}
