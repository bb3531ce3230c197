/*
 * Resolves its containment path when constructed, so a cluster name the configuration service
 * lacks throws WBMManagementException.
 */
package com.ibm.wbimonitor.server.configutil;

import com.ibm.websphere.management.Session;

/**
 * A server cluster of the cell.
 */
public class Cluster extends ConfigObject {

    Cluster(ConfigServiceConnection conn, Session session, String containmentPath) throws WBMManagementException {
        super(conn, session, containmentPath);
    }
}
