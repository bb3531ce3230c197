/*
 * Static entry point for monitor model management. A static initializer picks one
 * MMManagementDelegate from the Eclipse extension registry, and most methods then forward their
 * arguments unchanged to it. The class also keeps its own table of event-emitter keys, one per
 * model id, guarded by a single lock object. getValidMonitorModelEventEmitterKey returns the
 * stored key or creates one, and isMonitorModelEventEmitterValid compares a given key with it. The
 * delegate must have loaded before any forwarding call, since nothing checks it for null.
 */
package com.ibm.wbimonitor.observationmgr.spi;

import com.ibm.websphere.logging.WsLevel;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class MonitoringModelManagement {
    
    public static final String COPYRIGHT = "Copyright Sample Vendor 2006, 2009.";
    
    private static final String CLASSNAME = MonitoringModelManagement.class.getName();
    
    private static Logger logger = Logger.getLogger(MonitoringModelManagement.class.getName());
    
    /**
     * Set once in the static initializer. It stays null when no extension is contributed or the
     * class cannot be created, and every forwarding method then throws NullPointerException.
     */
    private static MMManagementDelegate delegate = null ;
    
    static {
        
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, CLASSNAME, "STATIC", "Entry");
        }
        
        // Looks up the MMManagementDelegate extension point in this package's namespace; each
        // contribution names its implementing class.
        IExtensionPoint extension = Platform.getExtensionRegistry().
            getExtensionPoint("com.ibm.wbimonitor.observationmgr.spi", "MMManagementDelegate");
        
        IConfigurationElement[] elements = extension.getConfigurationElements();
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, "STATIC", "Number of contributor elements : "  + elements.length);
        }
        
        // With several contributions, only the first returned by the registry is used and the
        // others are ignored; with none, the delegate stays null.
        if ( elements.length > 0)
        {
            // just use the first element
            IConfigurationElement element = elements[0];
            
            try {
                // Instantiates the class named by the element's classname attribute. A class that
                // does not implement MMManagementDelegate would fail this cast with
                // ClassCastException.
                delegate = (MMManagementDelegate) element.createExecutableExtension("classname");
            }
            catch(CoreException ce) {
                // The failure is recorded through FFDC and logged at SEVERE, but class
                // initialization still completes, leaving the delegate null.
                FFDCFilter.processException(ce, MonitoringModelManagement.class.getName(), 
                        "static_0001", new Object[] {extension, elements});
                if (logger.isLoggable(Level.SEVERE)) {
                    logger.logp(Level.SEVERE, CLASSNAME, "STATIC", "Required bean interface provider not specified", ce);
                }
            }
            
		} 
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, CLASSNAME, "STATIC", "Exit");
        }
        
        
    }
    
    /**
     * Except for the RemoteCell overload, each method from here down to
     * createMonitorModelEventEmitter(String) passes its arguments unchanged to the delegate and
     * lets its MMManagementException propagate.
     */
    public static void unbindQueue(String mmid, long version)
    throws MMManagementException {
        delegate.unbindQueue(mmid, version);
    }

    public static void bindPrimaryQueue(String mmid, long version)
            throws MMManagementException {
        delegate.bindPrimaryQueue(mmid, version);
    }

    public static void bindAlternateQueue(String mmid, long version)
            throws MMManagementException {
        delegate.bindAlternateQueue(mmid, version);
    }

    public static void bindSpecifiedPrimaryQueue(String mmid, long version, String qname, long qversion)
    throws MMManagementException {
        delegate.bindSpecifiedPrimaryQueue(mmid, version, qname, qversion);
    }

    public static void bindSpecifiedAlternateQueue(String mmid, long version, String qname, long qversion)
    throws MMManagementException {
        delegate.bindSpecifiedAlternateQueue(mmid, version, qname, qversion);
    }

    public static void unbindQueueBypass(String mmid, long version)
    throws MMManagementException {
        delegate.unbindQueueBypass(mmid, version);
    }

    public static void bindPrimaryQueueBypass(String mmid, long version)
            throws MMManagementException {
        delegate.bindPrimaryQueueBypass(mmid, version);
    }

    public static void bindAlternateQueueBypass(String mmid, long version)
            throws MMManagementException {
        delegate.bindAlternateQueueBypass(mmid, version);
    }

    public static void bindSpecifiedPrimaryQueueBypass(String mmid, long version, String qname, long qversion)
    throws MMManagementException {
        delegate.bindSpecifiedPrimaryQueueBypass(mmid, version, qname, qversion);
    }

    public static void bindSpecifiedAlternateQueueBypass(String mmid, long version, String qname, long qversion)
    throws MMManagementException {
        delegate.bindSpecifiedAlternateQueueBypass(mmid, version, qname, qversion);
    }
    
    public static void bindSpecifiedFragmentEntryQueue(String mmid, long version, String qname, long qversion)
    throws MMManagementException {
        delegate.bindSpecifiedFragmentEntryQueue(mmid, version, qname, qversion);
    }
    
    public static CEIConfigurationSession createCEIConfigurationSession(Scope scope, String mmid)
    throws MMManagementException {
        return delegate.createCEIConfigurationSession(scope, mmid);
    }
    
    public static CEIConfigurationSession createCEIConfigurationSession(RemoteCell cell, 
            Scope scope, String mmid)
    throws MMManagementException {
        // Unpacks the RemoteCell connection details. A secure cell supplies host, port, username
        // and password, while a non-secure one passes only host and port to the shorter delegate
        // overload.
        if (cell.isSecure()) {
            return delegate.createCEIConfigurationSession(scope, mmid, cell.getHostname(), 
                    cell.getPort(), cell.getUsername(), cell.getPassword());
        } else {
            return delegate.createCEIConfigurationSession(scope, mmid, cell.getHostname(), 
                    cell.getPort());
        }
    }
    
    public static void unregisterWPSTransferTargets(String mmid, long version)
    throws MMManagementException {
        delegate.unregisterWPSTransferTargets(mmid, version);
    }

    public static MonitorModelEventEmitter createMonitorModelEventEmitter(String mmid, long version)
    throws MMManagementException {
        return delegate.createMonitorModelEventEmitter(mmid, version);
    }

    public static MonitorModelEventEmitter createMonitorModelEventEmitter(String mmid) {
        return delegate.createMonitorModelEventEmitter(mmid);
    }

    /**
     * Guards every read and write of emitterKeys, since HashMap itself is not thread-safe.
     */
    private static final Object emitterKeyLock = new Object();
    /**
     * Maps a model id to its current emitter key, a timestamp in milliseconds. This class only
     * adds entries and never removes them.
     */
    private static final Map<String,Long> emitterKeys = new HashMap<String,Long>();
    
    /**
     * Gets the valid key from the internal hashmap, generating a new one if the model has none yet.
     * 
     * @param mmid
     * @return valid key
     */
    public static long getValidMonitorModelEventEmitterKey(String mmid) {
        if (logger.isLoggable(WsLevel.FINER)) {
            logger.logp(WsLevel.FINER, CLASSNAME, 
                    "getValidMonitorModelEventEmitterKey", "Entry: modelID=" + mmid);
        }
        
        if (logger.isLoggable(WsLevel.FINEST)) {
            logger.logp(WsLevel.FINEST, CLASSNAME, 
                    "getValidMonitorModelEventEmitterKey", "waiting for lock" );
        }
        synchronized(emitterKeyLock) {
            if (logger.isLoggable(WsLevel.FINEST)) {
                logger.logp(WsLevel.FINEST, CLASSNAME, 
                        "getValidMonitorModelEventEmitterKey", "got lock" );
            }
            // The key is created on the first request for a model, and later calls return that
            // same value. For example, a first call for model A at 1700 ms stores and returns
            // 1700, and every later call for A returns 1700 again.
            Long validKey = emitterKeys.get(mmid);
            if (validKey == null) {
                if (logger.isLoggable(WsLevel.FINEST)) {
                    logger.logp(WsLevel.FINEST, CLASSNAME, 
                            "getValidMonitorModelEventEmitterKey", "was null, get a new one" );
                }
                // regen enters emitterKeyLock again, which is allowed because Java monitors are
                // reentrant for the thread that already holds them.
                regenMonitorModelEventEmitterKeys(mmid);
                validKey = emitterKeys.get(mmid);
            }
            if (logger.isLoggable(WsLevel.FINEST)) {
                logger.logp(WsLevel.FINEST, CLASSNAME, 
                        "getValidMonitorModelEventEmitterKey", "release lock" );
            }
            if (logger.isLoggable(WsLevel.FINER)) {
                logger.logp(WsLevel.FINER, CLASSNAME, 
                        "getValidMonitorModelEventEmitterKey", "Exit: ret=" + validKey);            
            }
            // The Long unboxes to the long return type; it is non-null here because either it was
            // found or regen has just stored a value for this id.
            return validKey ;
        }
    }
    
    /**
     * Replaces the model's key with the current time in milliseconds, so a key handed out earlier
     * no longer matches in isMonitorModelEventEmitterValid.
     */
    private static void regenMonitorModelEventEmitterKeys(String mmid) {
        if (logger.isLoggable(WsLevel.FINER)) {
            logger.logp(WsLevel.FINER, CLASSNAME, 
                    "regenMonitorModelEventEmitterKeys", "Entry: modelID=" + mmid);
        }

        if (logger.isLoggable(WsLevel.FINEST)) {
            logger.logp(WsLevel.FINEST, CLASSNAME, 
                    "regenMonitorModelEventEmitterKeys", "waiting for lock" );
        }

        synchronized (emitterKeyLock) {
            if (logger.isLoggable(WsLevel.FINEST)) {
                logger.logp(WsLevel.FINEST, CLASSNAME, 
                        "regenMonitorModelEventEmitterKeys", "got lock" );
            }
        
            // Two models keyed within the same millisecond get equal values, but keys are only
            // ever compared per model id.
            long newval = System.currentTimeMillis();
            emitterKeys.put(mmid, Long.valueOf(newval));
            if (logger.isLoggable(WsLevel.FINEST)) {
                logger.logp(WsLevel.FINEST, CLASSNAME, 
                        "regenMonitorModelEventEmitterKeys", "release lock" );
            }

            if (logger.isLoggable(WsLevel.FINER)) {
                logger.logp(WsLevel.FINER, CLASSNAME, 
                        "regenMonitorModelEventEmitterKeys", "Exit.  newval=" + newval);
            }
        }
    }
    
    /**
     * Tests a key against the one in the internal hashmap.
     * 
     * @param mmid
     * @param key The key to test
     * @return whether the key matches the stored key for the model
     */
    public static boolean isMonitorModelEventEmitterValid(String mmid, long key) {
        if (logger.isLoggable(WsLevel.FINER)) {
            logger.logp(WsLevel.FINER, CLASSNAME, 
                    "isMonitorModelEventEmitterValid", "Entry: modelID=" + mmid + " key to test=" + key);
        }
        if (logger.isLoggable(WsLevel.FINEST)) {
            logger.logp(WsLevel.FINEST, CLASSNAME, 
                    "isMonitorModelEventEmitterValid", "waiting for lock" );
        }
        synchronized (emitterKeyLock) {            
            if (logger.isLoggable(WsLevel.FINEST)) {
                logger.logp(WsLevel.FINEST, CLASSNAME, 
                        "isMonitorModelEventEmitterValid", "got lock" );
            }
            // No key is created here: for a model that never requested one, the stored key is null
            // and the result is false. With a stored key of 1700, testing 1700 gives true and
            // testing 1699 gives false.
            Long validKey = emitterKeys.get(mmid) ;
            if (logger.isLoggable(WsLevel.FINEST)) {
                logger.logp(WsLevel.FINEST, CLASSNAME, 
                        "isMonitorModelEventEmitterValid", "validKey=" + validKey);
            }
            
            boolean ret = false;
            // The null check comes first, since unboxing a missing entry would throw
            // NullPointerException.
            if (validKey != null && validKey.longValue() == key)
                ret = true;
            
            if (logger.isLoggable(WsLevel.FINEST)) {
                logger.logp(WsLevel.FINEST, CLASSNAME, 
                        "isMonitorModelEventEmitterValid", "release lock" );
            }
            if (logger.isLoggable(WsLevel.FINER)) {
                logger.logp(WsLevel.FINER, CLASSNAME, 
                        "isMonitorModelEventEmitterValid", "Exit: ret=" + ret);
            }
            return ret;
        }
        
    }
}
