/*
 * Enumerates routing layer kinds, each with three flags fixed at construction and read through the
 * getters. The two CEI stock and XPath2 filtering kinds are JMS based, and the two queue bypass
 * kinds are not. In every constant ceiBased is true, and exactly one of jmsBased and
 * queueBypassBased is true.
 */
package com.ibm.wbimonitor.observationmgr.spi;

public enum RoutingLayerType {
    
    CEI_WITH_STOCK_FILTERING(true, true, false),
    
    CEI_WITH_XPATH2_FILTERING(true, true, false),
    
    CEI_WITH_QUEUE_BYPASS_XPATH2_FILTERING(true, false, true),
    
    WSN_WITH_QUEUE_BYPASS_XPATH2_FILTERING(true, false, true);
    
    public static final String COPYRIGHT = "Copyright Sample Vendor 2008." ;
    
    private boolean ceiBased = false ;
    private boolean jmsBased = false ;
    private boolean queueBypassBased = false ;
    
    RoutingLayerType(boolean ceiBased, boolean jmsBased, boolean queueBypassBased) {
        this.ceiBased = ceiBased;
        this.jmsBased = jmsBased;
        this.queueBypassBased = queueBypassBased;
    }

    public boolean isCeiBased() {
        return ceiBased;
    }

    public boolean isJmsBased() {
        return jmsBased;
    }

    public boolean isQueueBypassBased() {
        return queueBypassBased;
    }
    
    
    
}
