package com.ibm.wbimonitor.server.configutil;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;

import javax.management.ObjectName;

/**
 * Holds the application server's configuration service and resolves configuration objects
 * through it.
 */
public class ConfigServiceConnection {

    private ConfigService configService;

    public ConfigServiceConnection(ConfigService configService) {
        this.configService = configService;
    }

    /**
     * @param containmentPath such as "Cell=c1:Node=n1:Server=s1"; an empty last name matches any
     * @return the first configuration object that matches
     * @throws WBMManagementException when nothing matches or the service fails
     */
    ObjectName resolve(Session session, String containmentPath) throws WBMManagementException {
        ObjectName[] found;
        try {
            found = configService.resolve(session, containmentPath);
        } catch (Exception e) {
            throw new WBMManagementException("Cannot resolve " + containmentPath, e);
        }
        if (found.length == 0) {
            throw new WBMManagementException("No configuration object " + containmentPath);
        }
        return found[0];
    }
}
