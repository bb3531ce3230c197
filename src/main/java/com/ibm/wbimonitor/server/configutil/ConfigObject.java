/*
 * Keeps the connection, session and containment path that subclasses use to build child paths,
 * plus the ObjectName the path resolved to. The three-argument constructor resolves through
 * ConfigServiceConnection and takes the first match.
 */
package com.ibm.wbimonitor.server.configutil;

import com.ibm.wbimonitor.server.configutil.interfaces.Scope;
import com.ibm.websphere.management.Session;

import javax.management.ObjectName;

/**
 * A configuration object resolved through the configuration service by its containment path.
 */
public abstract class ConfigObject implements Scope {

    protected final ConfigServiceConnection conn;
    protected final Session session;
    protected final String containmentPath;
    private final ObjectName objectName;

    protected ConfigObject(ConfigServiceConnection conn, Session session, String containmentPath)
            throws WBMManagementException {
        this(conn, session, containmentPath, conn.resolve(session, containmentPath));
    }

    /**
     * Takes a name that is already resolved, as Cell does after resolving "Cell=" and rebuilding
     * its path from the display name.
     */
    protected ConfigObject(ConfigServiceConnection conn, Session session, String containmentPath,
            ObjectName objectName) {
        this.conn = conn;
        this.session = session;
        this.containmentPath = containmentPath;
        this.objectName = objectName;
    }

    public ObjectName getObjectName() {
        return objectName;
    }
}
