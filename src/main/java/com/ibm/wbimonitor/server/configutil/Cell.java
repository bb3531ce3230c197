package com.ibm.wbimonitor.server.configutil;

import com.ibm.websphere.management.Session;

/**
 * The cell of the configuration service's connection, and the clusters and nodes within it.
 */
public class Cell extends ConfigObject {

    private Cell(ConfigServiceConnection conn, Session session, String name) throws WBMManagementException {
        super(conn, session, "Cell=" + name);
    }

    /**
     * The connection's configuration repository holds one cell.
     */
    public static Cell getCell(ConfigServiceConnection conn, Session session) throws WBMManagementException {
        String name = conn.resolve(session, "Cell=").getKeyProperty("_Websphere_Config_Data_Display_Name");
        return new Cell(conn, session, name);
    }

    public Cluster getCluster(String name) throws WBMManagementException {
        return new Cluster(conn, session, containmentPath + ":ServerCluster=" + name);
    }

    public Node getNode(String name) throws WBMManagementException {
        return new Node(conn, session, containmentPath + ":Node=" + name);
    }
}
