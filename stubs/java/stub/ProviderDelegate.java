package stub;

import com.ibm.wbimonitor.observationmgr.spi.CEIConfigurationSession;
import com.ibm.wbimonitor.observationmgr.spi.MMManagementDelegate;
import com.ibm.wbimonitor.observationmgr.spi.MonitorModelEventEmitter;
import com.ibm.wbimonitor.observationmgr.spi.Scope;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Stand-in for the provider plug-in that the application server contributes to extension point
 * com.ibm.wbimonitor.observationmgr.spi.MMManagementDelegate (see provider.xml beside it). It
 * prints one line for each call, naming the call and its arguments; passwords print as ****.
 */
public class ProviderDelegate implements MMManagementDelegate {

    static void print(String who, String call, Object... args) {
        System.out.println(who + "." + call + "("
                + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ")) + ")");
    }

    private void printCall(String call, Object... args) {
        print("MMManagementDelegate", call, args);
    }

    public void unbindQueue(String mmid, long version) {
        printCall("unbindQueue", mmid, version);
    }

    public void bindPrimaryQueue(String mmid, long version) {
        printCall("bindPrimaryQueue", mmid, version);
    }

    public void bindAlternateQueue(String mmid, long version) {
        printCall("bindAlternateQueue", mmid, version);
    }

    public void bindSpecifiedPrimaryQueue(String mmid, long version, String qname, long qversion) {
        printCall("bindSpecifiedPrimaryQueue", mmid, version, qname, qversion);
    }

    public void bindSpecifiedAlternateQueue(String mmid, long version, String qname, long qversion) {
        printCall("bindSpecifiedAlternateQueue", mmid, version, qname, qversion);
    }

    public void unbindQueueBypass(String mmid, long version) {
        printCall("unbindQueueBypass", mmid, version);
    }

    public void bindPrimaryQueueBypass(String mmid, long version) {
        printCall("bindPrimaryQueueBypass", mmid, version);
    }

    public void bindAlternateQueueBypass(String mmid, long version) {
        printCall("bindAlternateQueueBypass", mmid, version);
    }

    public void bindSpecifiedPrimaryQueueBypass(String mmid, long version, String qname, long qversion) {
        printCall("bindSpecifiedPrimaryQueueBypass", mmid, version, qname, qversion);
    }

    public void bindSpecifiedAlternateQueueBypass(String mmid, long version, String qname, long qversion) {
        printCall("bindSpecifiedAlternateQueueBypass", mmid, version, qname, qversion);
    }

    public void bindSpecifiedFragmentEntryQueue(String mmid, long version, String qname, long qversion) {
        printCall("bindSpecifiedFragmentEntryQueue", mmid, version, qname, qversion);
    }

    public CEIConfigurationSession createCEIConfigurationSession(Scope scope, String mmid) {
        printCall("createCEIConfigurationSession", scope, mmid);
        return new ProviderSession(scope, mmid, null, 0, null);
    }

    public CEIConfigurationSession createCEIConfigurationSession(Scope scope, String mmid, String connector_hostname, int port) {
        printCall("createCEIConfigurationSession", scope, mmid, connector_hostname, port);
        return new ProviderSession(scope, mmid, connector_hostname, port, null);
    }

    public CEIConfigurationSession createCEIConfigurationSession(Scope scope, String mmid, String connector_hostname, int port,
            String username, String password) {
        printCall("createCEIConfigurationSession", scope, mmid, connector_hostname, port, username, "****");
        return new ProviderSession(scope, mmid, connector_hostname, port, username);
    }

    public void unregisterWPSTransferTargets(String mmid, long version) {
        printCall("unregisterWPSTransferTargets", mmid, version);
    }

    public MonitorModelEventEmitter createMonitorModelEventEmitter(String mmid, long version) {
        printCall("createMonitorModelEventEmitter", mmid, version);
        return new ProviderEmitter(mmid, version);
    }

    public MonitorModelEventEmitter createMonitorModelEventEmitter(String mmid) {
        printCall("createMonitorModelEventEmitter", mmid);
        return new ProviderEmitter(mmid, null);
    }
}
