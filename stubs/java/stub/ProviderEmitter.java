package stub;

import com.ibm.wbimonitor.observationmgr.spi.MonitorModelEventEmitter;
import com.ibm.wbimonitor.observationmgr.spi.MonitoringModelManagement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the provider's event emitter: it prints each event instead of sending it, and
 * describes the model, or model version, it was made for with the model's valid key.
 */
public class ProviderEmitter implements MonitorModelEventEmitter {

    private final MMEventEmitterMetadata metadata;

    ProviderEmitter(String mmid, Long version) {
        metadata = new MMEventEmitterMetadata(version == null, version != null, mmid, version,
                MonitoringModelManagement.getValidMonitorModelEventEmitterKey(mmid));
    }

    public List<Boolean> emitEvents(List<String> msgs) {
        List<Boolean> sent = new ArrayList<Boolean>();
        for (String msg : msgs) {
            sent.add(emitEvent(msg));
        }
        return sent;
    }

    public boolean emitEvent(String msg) {
        ProviderDelegate.print("MonitorModelEventEmitter", "emitEvent", msg);
        return true;
    }

    public MMEventEmitterMetadata getMetadata() {
        return metadata;
    }

    public String toString() {
        return "MonitorModelEventEmitter" + metadata;
    }
}
