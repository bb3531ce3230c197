package com.ibm.wbimonitor.monresources;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The monitorWasResources element of a monResources.xml document.
 */
public class MonitorWasResources extends MinimalEObjectImpl.Container {
}
