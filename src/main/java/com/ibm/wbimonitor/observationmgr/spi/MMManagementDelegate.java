/*
 * Declares the operations that MonitoringModelManagement forwards one-to-one to a single
 * implementation loaded from the MMManagementDelegate extension point. They cover binding and
 * unbinding primary, alternate and fragment-entry queues for a model id and version, both directly
 * and in bypass form. They also cover creating CEIConfigurationSession objects, unregistering
 * transfer targets and creating MonitorModelEventEmitter objects.
 */
package com.ibm.wbimonitor.observationmgr.spi;

public interface MMManagementDelegate {
    public static final String COPYRIGHT = "Copyright Sample Vendor 2006, 2009.";

	
	void unbindQueue(String mmid, long version) throws MMManagementException ;
	
    void bindPrimaryQueue(String mmid, long version) throws MMManagementException ;
	
    void bindAlternateQueue(String mmid, long version) throws MMManagementException ;

	/**
	 * The specified variants name the queue and its version explicitly, unlike bindPrimaryQueue
	 * and bindAlternateQueue, which take only the model id and version.
	 */
	void bindSpecifiedPrimaryQueue(String mmid, long version, String qname, long qversion) throws MMManagementException ;

	void bindSpecifiedAlternateQueue(String mmid, long version, String qname, long qversion) throws MMManagementException ;

	void unbindQueueBypass(String mmid, long version) throws MMManagementException ;
	
    void bindPrimaryQueueBypass(String mmid, long version) throws MMManagementException ;
	
    void bindAlternateQueueBypass(String mmid, long version) throws MMManagementException ;

	void bindSpecifiedPrimaryQueueBypass(String mmid, long version, String qname, long qversion) throws MMManagementException ;

	void bindSpecifiedAlternateQueueBypass(String mmid, long version, String qname, long qversion) throws MMManagementException ;

    void bindSpecifiedFragmentEntryQueue(String mmid, long version, String qname, long qversion) throws MMManagementException ; 
    
	CEIConfigurationSession createCEIConfigurationSession(Scope scope, String mmid) throws MMManagementException ;

	/**
	 * MonitoringModelManagement calls this host-and-port overload for a RemoteCell that is not
	 * secure, and the overload below with username and password for one that is.
	 */
	CEIConfigurationSession createCEIConfigurationSession(Scope scope, String mmid, String connector_hostname, int port) throws MMManagementException ;

	
	CEIConfigurationSession createCEIConfigurationSession(Scope scope, String mmid, String connector_hostname, int port, String username, String password) throws MMManagementException ;

    void unregisterWPSTransferTargets(String mmid, long version) throws MMManagementException ;

    /**
     * Creates a Monitor Model event emitter for the given model version.
     * 
     * @param mmid
     * @param version
     * @return Monitor Model event emitter
     * @throws MMManagementException
     */
    MonitorModelEventEmitter createMonitorModelEventEmitter(String mmid, long version) throws MMManagementException;

    /**
     * Creates a Monitor Model event emitter for the given model.
     * 
     * @param mmid
     * @return Monitor Model event emitter
     */
    MonitorModelEventEmitter createMonitorModelEventEmitter(String mmid);

}
