/*
 * Declares a session for configuring how a monitor model version is wired to event routing. Every
 * configuration call is keyed by model id and version: choosing among RoutingLayerType values,
 * checking the configuration, uninstalling, and binding or removing primary and alternate
 * distribution queues. The session works inside a WebSphere management Session given through
 * setSession, and is obtained from MMManagementDelegate.createCEIConfigurationSession.
 */
package com.ibm.wbimonitor.observationmgr.spi;

import com.ibm.websphere.management.Session;

import java.util.List;

public interface CEIConfigurationSession {

    public static final String COPYRIGHT = "Copyright Sample Vendor 2006, 2009.";
    
    /**
     * determineBestRoutingLayerType and determineBestActiveRoutingLayerType each return a single
     * RoutingLayerType, while getPossibleRoutingLayerTypes returns every candidate for the same
     * model version.
     */
    public RoutingLayerType determineBestRoutingLayerType(String mmid, long mmVersion)
    throws MMManagementException ;

    public RoutingLayerType determineBestActiveRoutingLayerType(String mmid, long mmVersion)
    throws MMManagementException ;
    
    public List<RoutingLayerType> getPossibleRoutingLayerTypes(String mmid, long mmVersion)
    throws MMManagementException ;

    public boolean isValidConfiguration(String mmid, long mmVersion)
    throws MMManagementException ;

    public void uninstall(String mmid, long mmVersion)
    throws MMManagementException ;

    public void removeDistributionQueue(String mmid, long mmVersion)
    throws MMManagementException ;

    public void configurePrimaryDistributionQueue(String mmid, long mmVersion, RoutingLayerType type)
    throws MMManagementException ;
    
    public void configureAlternateDistributionQueue(String mmid, long mmVersion, RoutingLayerType type)
    throws MMManagementException ;
    
    public void applyChanges() throws MMManagementException ;
    
    public void reloadCEIConfig(String[] nodes)
    throws MMManagementException ;
    
    
    public boolean isRemoteSession();
    
    /**
     * Sets the WAS session this configuration session works in.
     * 
     * @param ses
     */
    public void setSession(Session ses);
    
    public void discardSession();
    
}
