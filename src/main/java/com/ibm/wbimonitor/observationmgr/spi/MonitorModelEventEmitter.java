package com.ibm.wbimonitor.observationmgr.spi;

import java.io.Serializable;
import java.util.List;

/**
 * Emits events on behalf of a monitor model.
 *
 */
public interface MonitorModelEventEmitter {
	public static final String COPYRIGHT = "Copyright Sample Vendor 2008, 2009.";
		
	/**
	 * Emit a list of messages.
	 * 
	 * @param msgs List of messages to submit
	 * @return List of booleans that indicate whether the message submission 
	 *   succeeded.
	 */
	List<Boolean> emitEvents(List<String> msgs) throws MMManagementException ;
	
    /**
     * Emit a single message.
     * 
     * @param msg Message to submit
     * @return true if message goes through
     */
	boolean emitEvent(String msg) throws MMManagementException ;
	
	/**
	 * Returns metadata about the MM Model Event Emitter.
	 * 
	 * @return MMEventEmitterMetadata object
	 */
	MMEventEmitterMetadata getMetadata();
	
	/**
	 * Serializable description of an emitter. It records whether the emitter serves a whole model
	 * or one version, which model and version, and the key it was issued with.
	 */
	public static class MMEventEmitterMetadata implements Serializable {
        public static final String COPYRIGHT = "Copyright Sample Vendor 2008, 2009.";
        
        private boolean forModel = false ;
		private boolean forVersion = true ;
		private String monitorModelID = null ;
		/**
		 * Boxed so it can be null.
		 */
		private Long monitorModelVersion = null ;
		/**
		 * The constructor always overwrites this. Keys issued by MonitoringModelManagement are
		 * System.currentTimeMillis() values, so in practice -1 never equals an issued key.
		 */
		private long validKey = -1 ; // Setting to -1 makes it obvious it isn't a valid key.
		
		public MMEventEmitterMetadata(boolean forModel, boolean forVersion,
				String monitorModelID, Long monitorModelVersion, long validKey) {
			this.forModel = forModel;
			this.forVersion = forVersion;
			this.monitorModelID = monitorModelID;
			this.monitorModelVersion = monitorModelVersion;
			this.validKey = validKey;
		}

		public boolean isForModel() {
			return forModel;
		}
		public boolean isForVersion() {
			return forVersion;
		}
		public String getMonitorModelID() {
			return monitorModelID;
		}
		public Long getMonitorModelVersion() {
			return monitorModelVersion;
		}
		public long getValidKey() {
			return validKey;
		}
		/**
		 * This is the only mutable field. A new key from getValidMonitorModelEventEmitterKey can
		 * replace one that no longer validates.
		 */
		public void setValidKey(long validKey) {
			this.validKey = validKey;
		}

		/**
		 * The output keeps a trailing comma, for example
		 * "{forModel=false,forVersion=true,monitorModelID=M1,monitorModelVersion=3,validKey=-1,}".
		 */
		public String toString() {
			StringBuilder sb = new StringBuilder() ;
			sb.append("{forModel=").append(forModel).append(",");
			sb.append("forVersion=").append(forVersion).append(",");
			sb.append("monitorModelID=").append(monitorModelID).append(",");
			sb.append("monitorModelVersion=").append(monitorModelVersion).append(",");
			sb.append("validKey=").append(validKey).append(",");
			sb.append("}");
			return sb.toString(); 
		}
		
		
		
	}
	
    public String toString() ; 

}
