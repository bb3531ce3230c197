/*
 * Unlike the application server's configuration service, which works within the given session's
 * workspace and knows many more configuration types, this stub ignores the session. It accepts
 * only Cell, Node, Server and ServerCluster and throws IllegalArgumentException for any other
 * type.
 */
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.management.ObjectName;

/**
 * Stand-in for the application server's configuration service. It resolves containment paths
 * against a folder laid out like the server's configuration repository:
 * cells/C/cell.xml, cells/C/nodes/N/node.xml, cells/C/nodes/N/servers/S/server.xml and
 * cells/C/clusters/L/cluster.xml.
 */
public class ConfigService {

    private final File repository;

    public ConfigService(File repository) {
        this.repository = repository;
    }

    /**
     * @param containmentPath such as "Cell=c1:Node=n1:Server=s1"; an empty name matches any
     * @return the names of the matching configuration objects, none when nothing matches
     */
    public ObjectName[] resolve(Session session, String containmentPath) throws Exception {
        List<String> dirs = List.of("");
        String type = null;
        String file = null;
        for (String step : containmentPath.split(":")) {
            String[] pair = step.split("=", 2);
            type = pair[0];
            String name = pair.length > 1 ? pair[1] : "";
            String folder = switch (type) {
                case "Cell" -> "cells";
                case "Node" -> "nodes";
                case "Server" -> "servers";
                case "ServerCluster" -> "clusters";
                default -> throw new IllegalArgumentException("Unknown type " + type);
            };
            file = folder.substring(0, folder.length() - 1) + ".xml";
            List<String> next = new ArrayList<String>();
            for (String dir : dirs) {
                String parent = dir.isEmpty() ? folder : dir + "/" + folder;
                String[] children = new File(repository, parent).list();
                for (String child : children == null ? new String[0] : children) {
                    String path = parent + "/" + child;
                    if ((name.isEmpty() || name.equals(child)) && new File(repository, path + "/" + file).isFile()) {
                        next.add(path);
                    }
                }
            }
            dirs = next;
        }
        ObjectName[] found = new ObjectName[dirs.size()];
        for (int i = 0; i < found.length; i++) {
            String dir = dirs.get(i);
            found[i] = new ObjectName("Websphere:_Websphere_Config_Data_Id=" + dir + "|" + file
                    + ",_Websphere_Config_Data_Type=" + type
                    + ",_Websphere_Config_Data_Display_Name=" + dir.substring(dir.lastIndexOf('/') + 1));
        }
        return found;
    }
}
