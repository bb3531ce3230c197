package com.ibm.wbimonitor.server.configutil;

import com.ibm.websphere.management.Session;

import javax.management.ObjectName;

/**
 * The cell of the configuration service's connection, and the clusters and nodes within it.
 */
public class Cell extends ConfigObject {

    private Cell(ConfigServiceConnection conn, Session session, ObjectName objectName) {
        super(conn, session, "Cell=" + objectName.getKeyProperty("_Websphere_Config_Data_Display_Name"), objectName);
    }

    /**
     * The connection's configuration repository holds one cell.
     */
    public static Cell getCell(ConfigServiceConnection conn, Session session) throws WBMManagementException {
        return new Cell(conn, session, conn.resolve(session, "Cell="));
    }

    public Cluster getCluster(String name) throws WBMManagementException {
        return new Cluster(conn, session, containmentPath + ":ServerCluster=" + name);
    }

    public Node getNode(String name) throws WBMManagementException {
        return new Node(conn, session, containmentPath + ":Node=" + name);
    }
}
