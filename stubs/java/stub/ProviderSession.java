package stub;

import com.ibm.wbimonitor.observationmgr.spi.CEIConfigurationSession;
import com.ibm.wbimonitor.observationmgr.spi.RoutingLayerType;
import com.ibm.wbimonitor.observationmgr.spi.Scope;
import com.ibm.websphere.management.Session;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the provider's CEI configuration session. It keeps what it was created with and
 * prints one line for each call; it configures nothing.
 */
public class ProviderSession implements CEIConfigurationSession {

    private final Scope scope;
    private final String mmid;
    private final String hostname;
    private final int port;
    private final String username;

    ProviderSession(Scope scope, String mmid, String hostname, int port, String username) {
        this.scope = scope;
        this.mmid = mmid;
        this.hostname = hostname;
        this.port = port;
        this.username = username;
    }

    private void printCall(String call, Object... args) {
        ProviderDelegate.print(toString(), call, args);
    }

    public RoutingLayerType determineBestRoutingLayerType(String mmid, long mmVersion) {
        printCall("determineBestRoutingLayerType", mmid, mmVersion);
        return RoutingLayerType.CEI_WITH_XPATH2_FILTERING;
    }

    public RoutingLayerType determineBestActiveRoutingLayerType(String mmid, long mmVersion) {
        printCall("determineBestActiveRoutingLayerType", mmid, mmVersion);
        return RoutingLayerType.CEI_WITH_XPATH2_FILTERING;
    }

    public List<RoutingLayerType> getPossibleRoutingLayerTypes(String mmid, long mmVersion) {
        printCall("getPossibleRoutingLayerTypes", mmid, mmVersion);
        return Arrays.asList(RoutingLayerType.values());
    }

    public boolean isValidConfiguration(String mmid, long mmVersion) {
        printCall("isValidConfiguration", mmid, mmVersion);
        return true;
    }

    public void uninstall(String mmid, long mmVersion) {
        printCall("uninstall", mmid, mmVersion);
    }

    public void removeDistributionQueue(String mmid, long mmVersion) {
        printCall("removeDistributionQueue", mmid, mmVersion);
    }

    public void configurePrimaryDistributionQueue(String mmid, long mmVersion, RoutingLayerType type) {
        printCall("configurePrimaryDistributionQueue", mmid, mmVersion, type);
    }

    public void configureAlternateDistributionQueue(String mmid, long mmVersion, RoutingLayerType type) {
        printCall("configureAlternateDistributionQueue", mmid, mmVersion, type);
    }

    public void applyChanges() {
        printCall("applyChanges");
    }

    public void reloadCEIConfig(String[] nodes) {
        printCall("reloadCEIConfig", Arrays.toString(nodes));
    }

    public boolean isRemoteSession() {
        return hostname != null;
    }

    public void setSession(Session ses) {
        printCall("setSession", ses);
    }

    public void discardSession() {
        printCall("discardSession");
    }

    public String toString() {
        return "CEIConfigurationSession{scope=" + scope + ", mmid=" + mmid + ", host=" + hostname
                + ", port=" + port + ", user=" + username + "}";
    }
}
