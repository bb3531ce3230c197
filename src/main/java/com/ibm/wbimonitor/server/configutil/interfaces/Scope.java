package com.ibm.wbimonitor.server.configutil.interfaces;

import javax.management.ObjectName;

/**
 * A cell, cluster, node or server of the configuration service.
 */
public interface Scope {

    /**
     * @return the configuration object's name in the configuration service
     */
    ObjectName getObjectName();
}
