/*
 * Tests Scope in both directions. It resolves cell, node, server and cluster scopes against a
 * configuration repository laid out in a temporary folder. It also parses configuration ids,
 * module-mapping strings and a plain name, then checks the JNDI prefix, searcher, copy and
 * equality of each result.
 */
package com.ibm.wbimonitor.observationmgr.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.ibm.wbimonitor.server.configutil.ConfigServiceConnection;
import com.ibm.wbimonitor.server.configutil.WBMManagementException;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.management.ObjectName;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScopeTest {

    @Rule
    public TemporaryFolder repository = new TemporaryFolder();

    @Test
    public void convertsToTheConfigurationObjectOfEachScope() throws Exception {
        // Empty marker files are enough, because ConfigService only checks that each level's
        // cell.xml, node.xml, server.xml or cluster.xml exists; node n2 has no servers.
        for (String document : new String[] { "cells/c1/cell.xml", "cells/c1/nodes/n1/node.xml",
                "cells/c1/nodes/n1/servers/s1/server.xml", "cells/c1/nodes/n2/node.xml",
                "cells/c1/clusters/cl1/cluster.xml" }) {
            File file = new File(repository.getRoot(), document);
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        ConfigServiceConnection conn = new ConfigServiceConnection(new ConfigService(repository.getRoot()));
        Session session = new Session();
        for (Scope scope : Arrays.asList(new Scope(null, "c1", "n1", "s1", Scope.SERVER),
                new Scope(null, "c1", "n2", null, Scope.NODE), new Scope("cl1", "c1", null, null, Scope.CLUSTER),
                new Scope(null, "c1", null, null, Scope.CELL))) {
            // Round trip: the resolved ObjectName carries an id such as
            // cells/c1/nodes/n1/servers/s1|server.xml, and parsing it back must rebuild a scope
            // equal to the original.
            assertEquals(scope, new Scope(scope.convertToRealScope(conn, session).getObjectName()));
        }
        // Server s1 exists only under n1, and n9 and cl9 do not exist at all, so each resolution
        // finds nothing and ConfigServiceConnection throws WBMManagementException.
        for (Scope missing : Arrays.asList(new Scope(null, "c1", "n2", "s1", Scope.SERVER),
                new Scope(null, "c1", "n9", null, Scope.NODE), new Scope("cl9", "c1", null, null, Scope.CLUSTER))) {
            try {
                missing.convertToRealScope(conn, session);
                fail(missing + " is not in the repository");
            } catch (WBMManagementException expected) {
            }
        }
    }

    @Test
    public void parsesConfigurationIdsAndModuleMappings() throws Exception {
        List<Scope> parsed = Arrays.asList(
                new Scope(new ObjectName("Websphere:_Websphere_Config_Data_Id=cells/c1/nodes/n1/servers/s1|server.xml")),
                new Scope(new ObjectName("Websphere:_Websphere_Config_Data_Id=cells/c1/nodes/n1|node.xml")),
                new Scope(new ObjectName("Websphere:_Websphere_Config_Data_Id=cells/c1/clusters/cl1|cluster.xml")),
                new Scope(new ObjectName("Websphere:_Websphere_Config_Data_Id=cells/c1|cell.xml")),
                new Scope("WebSphere:cell=c1,node=n1,server=s1+WebSphere:cell=c1,node=n1,server=s1,name=m"),
                new Scope("WebSphere:cell=c1,cluster=cl1+WebSphere:cell=c1,cluster=cl1,name=m"),
                new Scope("server1"));
        // A string that is neither a configuration id nor a mapping, here server1, is expected to
        // give an empty scope of type -1.
        List<Scope> expected = Arrays.asList(new Scope(null, "c1", "n1", "s1", Scope.SERVER),
                new Scope(null, "c1", "n1", null, Scope.NODE), new Scope("cl1", "c1", null, null, Scope.CLUSTER),
                new Scope(null, "c1", null, null, Scope.CELL), new Scope(null, "c1", "n1", "s1", Scope.SERVER),
                new Scope("cl1", "c1", null, null, Scope.CLUSTER), new Scope(null, null, null, null, -1));
        // Each expected prefix starts with cell/ and leaves out the cell's name, and the empty
        // scope gets plain cell/ too.
        String[] prefixes = { "cell/nodes/n1/servers/s1/", "cell/nodes/n1/", "cell/clusters/cl1/", "cell/",
                "cell/nodes/n1/servers/s1/", "cell/clusters/cl1/", "cell/" };
        // Searchers list the scope's names under containment keys, with a cluster under
        // ServerCluster; the empty scope gives {}.
        String[] searchers = { "{Cell=c1, Node=n1, Server=s1}", "{Cell=c1, Node=n1}", "{Cell=c1, ServerCluster=cl1}",
                "{Cell=c1}", "{Cell=c1, Node=n1, Server=s1}", "{Cell=c1, ServerCluster=cl1}", "{}" };
        for (int i = 0; i < parsed.size(); i++) {
            Scope scope = parsed.get(i);
            assertEquals(expected.get(i), scope);
            assertEquals(scope, scope.duplicate());
            // The set keeps one element only when the copy is equal to the original and has the
            // same hash code.
            assertEquals(1, new HashSet<Scope>(Arrays.asList(scope, scope.duplicate())).size());
            assertEquals(prefixes[i], scope.getFullyQualifiedJNDIPrefix());
            assertEquals(searchers[i], scope.getSearcher().toString());
        }
        Scope other = parsed.get(0).duplicate();
        // Changing the copy's server must leave it unequal to the original, which shows that
        // setServer on the copy does not reach the original.
        other.setServer("s2");
        assertNotEquals(parsed.get(0), other);
        // Node and server scopes of the same cell and node stay distinct.
        assertNotEquals(parsed.get(1), parsed.get(0));
    }
}
