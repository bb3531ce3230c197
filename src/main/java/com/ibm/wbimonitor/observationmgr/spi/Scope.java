/*
 * Models a deployment target as one of four levels (cluster, cell, node or server) plus the names
 * that identify it. A Scope is built from explicit values, parsed from the config-data-id key of
 * an ObjectName, or parsed from a module-mapping string. Parsing sets only the names its matching
 * pattern captures, and it leaves the level at -1 when nothing matches. The level then decides the
 * JNDI prefix, the ordered search map and how convertToRealScope walks the Cell to the matching
 * configuration object. equals and hashCode both cover the level and all four names.
 */
package com.ibm.wbimonitor.observationmgr.spi;

import com.ibm.wbimonitor.server.configutil.Cell;
import com.ibm.wbimonitor.server.configutil.ConfigServiceConnection;
import com.ibm.wbimonitor.server.configutil.WBMManagementException;
import com.ibm.websphere.management.Session;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.ObjectName;

public class Scope implements Serializable {
   public static final String COPYRIGHT = "Copyright Sample Vendor 2006, 2009.";
   
   private static final long serialVersionUID = -8074587450680119264L;
   /**
    * Level codes run from 1 to 4, and the field default of -1 marks a scope whose level was never
    * set or parsed.
    */
   public static final int CLUSTER = 1;
   public static final int CELL = 2;
   public static final int NODE = 3;
   public static final int SERVER = 4;

   /**
    * Maps level codes to the labels used by toString; an unset level such as -1 has no entry, so
    * it prints as "null".
    */
   public static final Map<Integer, String> SCOPE_INT_TO_STRING_KEYS = new HashMap<Integer, String>();

   static {
      SCOPE_INT_TO_STRING_KEYS.put(CLUSTER, "CLUSTER");
      SCOPE_INT_TO_STRING_KEYS.put(CELL, "CELL");
      SCOPE_INT_TO_STRING_KEYS.put(NODE, "NODE");
      SCOPE_INT_TO_STRING_KEYS.put(SERVER, "SERVER");
   }

   private String cluster = null;
   private String cell = null;
   private String node = null;
   private String server = null;
   private int scope = -1;

   public Scope(String cluster, String cell, String node, String server, int scope) {
      this.cluster = cluster;
      this.cell = cell;
      this.node = node;
      this.server = server;
      this.scope = scope;
   }
   
   public Scope(ObjectName on)
   {
      // The id is tested against the server, node, cluster and cell patterns in that order, and
      // the first full match wins. For example, "cells/c1/nodes/n1/servers/s1|x" becomes SERVER
      // with cell c1, node n1 and server s1. If no pattern matches, all names stay null and the
      // level stays -1.
      String id = on.getKeyProperty("_Websphere_Config_Data_Id");
      Matcher match = null;
      
      if ((match = serverObjectNamePattern.matcher(id)).matches()) {
         cell = match.group(1);
         node = match.group(2);
         server = match.group(3);
         scope = Scope.SERVER;
      } else if ((match = nodeObjectNamePattern.matcher(id)).matches()) {
         cell = match.group(1);
         node = match.group(2);
         scope = Scope.NODE;
      } else if ((match = clusterObjectNamePattern.matcher(id)).matches()) {
         cell = match.group(1);
         cluster = match.group(2);
         scope = Scope.CLUSTER;
      } else if ((match = cellObjectNamePattern.matcher(id)).matches()) {
         cell = match.group(1);
         scope = Scope.CELL;
      }
   }
   
   /**
    * Only the server and cluster mapping forms are recognised. For example,
    * "WebSphere:cell=c1,node=n1,server=s1+WebSphere:..." yields SERVER s1, because the server
    * group stops at the first '+'. A string matching neither form leaves the level at -1.
    */
   public Scope(String assignedToString) {
      Matcher match = null;
      if ((match = serverModuleMappingPattern.matcher(assignedToString)).matches()) {
         cell = match.group(1);
         node = match.group(2);
         server = match.group(3);
         scope = Scope.SERVER;
      } else if ((match = clusterModuleMappingPattern.matcher(assignedToString)).matches()) {
         cell = match.group(1);
         cluster = match.group(2);
         scope = Scope.CLUSTER;
      }
   }

   /**
    * The prefix always starts with the literal "cell/" rather than the cell name. CELL and unset
    * levels add nothing further. A NODE n1 gives "cell/nodes/n1/", and a SERVER s1 on n1 gives
    * "cell/nodes/n1/servers/s1/".
    */
   public String getFullyQualifiedJNDIPrefix() {
      StringBuffer buff = new StringBuffer("cell/");
      switch(scope) {
      case Scope.CLUSTER: 
         buff.append("clusters/" + cluster + "/");
      break;
      case Scope.NODE: 
         buff.append("nodes/" + node + "/");
      break;
      case Scope.SERVER:
         buff.append("nodes/" + node + "/");
         buff.append("servers/" + server + "/");
      break;
      
      }
      return buff.toString();
   }
   
   public String toString() {
      return 
         "{"
         + "scope=" + SCOPE_INT_TO_STRING_KEYS.get(scope) + ", "
         + "cluster=" + cluster + ", "
         + "cell=" + cell + ", "
         + "node=" + node + ", "
         + "server=" + server
         + "}";
   }
   
   /**
    * Compares the level first, then each name with null-aware equality: two nulls count as equal,
    * and a null never equals a non-null value.
    */
   public boolean equals(Object obj) {
      
      if (obj == null)
         return false;
      
      if (obj instanceof Scope) {
         Scope comp = (Scope)obj;
         if (scope != comp.scope)
            return false;
         if (cluster == null) {
            if (comp.cluster != null)
               return false;
         } else {
            if (comp.cluster == null) 
               return false;
            if (!cluster.equals(comp.cluster))
               return false;
         }
         if (server == null) {
            if (comp.server != null)
               return false;
         } else {
            if (comp.server == null) 
               return false;
            if (!server.equals(comp.server))
               return false;
         }
         if (node == null) {
            if (comp.node != null)
               return false;
         } else {
            if (comp.node == null) 
               return false;
            if (!node.equals(comp.node))
               return false;
         }
         if (cell == null) {
            if (comp.cell != null)
               return false;
         } else {
            if (comp.cell == null) 
               return false;
            if (!cell.equals(comp.cell))
               return false;
         }
         
         return true;
      }
      return false;
   }
   
   /**
    * Hashes the same five fields that equals compares, so equal scopes get equal hash codes.
    */
   public int hashCode() {
      return java.util.Objects.hash(scope, cluster, cell, node, server);
   }
   
   /**
    * Builds a new instance with the same level and names, so later setter calls on the copy leave
    * this object unchanged.
    */
   public Scope duplicate() {
      return new Scope(cluster, cell, node, server, scope);
   }
   
   
   public String getCluster() {
      return cluster;
   }

   public void setCluster(String cluster) {
      this.cluster = cluster;
   }

   public String getNode() {
      return node;
   }

   public void setNode(String node) {
      this.node = node;
   }
   
   public String getCell() {
      return cell;
   }

   public void setCell(String cell) {
      this.cell = cell;
   }

   public String getServer() {
      return server;
   }

   public void setServer(String server) {
      this.server = server;
   }
   
   public int getScope() {
      return scope;
   }

   public void setScope(int scope) {
      this.scope = scope;
   }

   /**
    * Insertion order is kept, so "Cell" always comes first, followed by the narrower keys for the
    * level. An unset level returns an empty map, and entries can hold null when a name was never
    * set.
    */
   public LinkedHashMap<String, String> getSearcher() {
      LinkedHashMap<String, String> settings = new LinkedHashMap<String, String>();
      
      
      switch (scope) {
      case Scope.CLUSTER:
         settings.put("Cell", cell);
         settings.put("ServerCluster", cluster);
         break;
      case Scope.CELL:
         settings.put("Cell", cell);
         break;
      case Scope.NODE:
         settings.put("Cell", cell);
         settings.put("Node", node);
         break;
      case Scope.SERVER:
         settings.put("Cell", cell);
         settings.put("Node", node);
         settings.put("Server", server);
         break;
      }

      return settings;
   
   }
   
   /**
    * Loads the Cell through the given connection and session, then navigates by this scope's
    * names; SERVER goes through its node first. An unset level returns null.
    */
   public com.ibm.wbimonitor.server.configutil.interfaces.Scope convertToRealScope(ConfigServiceConnection conn, Session session) throws WBMManagementException {
      com.ibm.wbimonitor.server.configutil.interfaces.Scope myScope = null;
      Cell cell = Cell.getCell(conn, session);
      
      switch (scope) {
      case Scope.CLUSTER:
         myScope = cell.getCluster(this.getCluster());
      break;
      case Scope.CELL:
         myScope = cell;
      break;
      case Scope.NODE:
         myScope = cell.getNode(this.getNode());
      break;
      case Scope.SERVER:
         myScope = cell.getNode(this.getNode()).getServer(this.getServer());
      break;
      }
      
      return myScope;
   }
   
   /**
    * Every object-name pattern needs a '|' right after the last captured name. matches() anchors
    * the whole id, so the cell pattern works without its leading '^', and a node id never
    * satisfies the server pattern.
    */
   private static Pattern cellObjectNamePattern = Pattern.compile("cells/([^/]+)\\|.*$");
   private static Pattern nodeObjectNamePattern = Pattern.compile("^cells/([^/]+)/nodes/([^/]+)\\|.*$");
   private static Pattern serverObjectNamePattern = Pattern.compile("^cells/([^/]+)/nodes/([^/]+)/servers/([^/]+)\\|.*$");
   private static Pattern clusterObjectNamePattern = Pattern.compile("^cells/([^/]+)/clusters/([^/]+)\\|.*$");
   /* eg: WebSphere:cell=wpbCell,node=wpbNode,server=server1+WebSphere:cell=wpbCell,node=wpbNode,server=server1,j2eeType=EJBModule,name=DefaultAdmin */
   private static Pattern serverModuleMappingPattern = Pattern.compile("^WebSphere:cell=([^,]+),node=([^,]+),server=([^\\+]+).*");
   /**
    * The cluster name runs from "cluster=" up to the first '+' or the end of the string.
    */
   private static Pattern clusterModuleMappingPattern = Pattern.compile("^WebSphere:cell=([^,]+),cluster=([^\\+]+).*");
}
