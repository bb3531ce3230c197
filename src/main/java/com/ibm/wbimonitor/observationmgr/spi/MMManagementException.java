/*
 * Checked exception thrown by the monitor model management operations; its four constructors pass
 * the message and cause straight to Exception.
 */
package com.ibm.wbimonitor.observationmgr.spi;

public class MMManagementException extends Exception {
   
   public static final String COPYRIGHT = "Copyright Sample Vendor 2006, 2008." ; 

	private static final long serialVersionUID = -2634440257510962595L;
	
	public MMManagementException() { }
	
	public MMManagementException(String message) {
		super(message);
	}
	
	public MMManagementException(String message, Throwable t) { 
		super(message, t);
	}
	
	public MMManagementException(Throwable t) { 
		super(t);
	}	

}
