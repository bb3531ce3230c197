package com.ibm.wbimonitor.server.configutil;

import com.ibm.websphere.management.Session;

/**
 * A node of the cell, and the servers within it.
 */
public class Node extends ConfigObject {

    Node(ConfigServiceConnection conn, Session session, String containmentPath) throws WBMManagementException {
        super(conn, session, containmentPath);
    }

    public Server getServer(String name) throws WBMManagementException {
        return new Server(conn, session, containmentPath + ":Server=" + name);
    }
}
