package com.ibm.wbimonitor.monresources;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The root object of a loaded monResources.xml document. It holds the document's
 * monitorWasResources element, or null when the root element is another one.
 */
public class DocumentRoot extends MinimalEObjectImpl.Container {

    private MonitorWasResources monitorWasResources;

    public DocumentRoot(MonitorWasResources monitorWasResources) {
        this.monitorWasResources = monitorWasResources;
    }

    public MonitorWasResources getMonitorWasResources() {
        return monitorWasResources;
    }
}
