/*
 * Loads the META-INF/monResources.xml descriptor of a monitor application into a
 * MonitorWasResources model. The descriptor comes either from an installed application, fetched
 * through the AppManagement admin proxy, or from an EARFile archive. Both paths end in the
 * InputStream overload, which copies the bytes to a temporary file with writeToOutputStream and
 * loads that file through the EMF resource factory for the model. A missing descriptor yields null
 * rather than an exception. The installed-application path runs under the system identity and
 * wraps its failures in MMManagementException.
 */
package com.ibm.wbimonitor.observationmgr.spi;

import com.ibm.etools.commonarchive.EARFile;
import com.ibm.wbimonitor.monresources.DocumentRoot;
import com.ibm.wbimonitor.monresources.MonitorWasResources;
import com.ibm.wbimonitor.monresources.util.MonresourcesResourceFactoryImpl;
import com.ibm.websphere.logging.WsLevel;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.AppManagementProxy;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.security.core.ContextManagerFactory;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Logger;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.commonarchivecore.internal.File;

/**
 * Utilities for managing/retrieving monitor applications/monitor resources.
 *
 */
public class MMApplicationUtils {

     public static final String COPYRIGHT = "Copyright Sample Vendor 2007, 2009." ; 

    /**
     * Path of the descriptor inside the application, used both by getApplicationContents and by
     * EARFile.getFile.
     */
    public static final String MON_RESOURCES_LOCATION = "META-INF/monResources.xml";

    
    private static Logger logger = Logger.getLogger(MMApplicationUtils.class.getName());

    
    /**
     * Retrieves the monitor resources for the application, running as system.
     */
    public static MonitorWasResources getMonitorWasResources(final String appName)
    throws MMManagementException {

        
        try {
            // runAsSystem executes the lookup under the system identity rather than the caller's;
            // checked exceptions thrown inside run() arrive here wrapped in
            // PrivilegedActionException.
            Object ret = ContextManagerFactory.getInstance().runAsSystem(new PrivilegedExceptionAction<Object>() {

                public Object run() throws Exception {
                    
                    AppManagement mgmt = getAdminApp();
                    Hashtable<Object, Object> ht = new Hashtable<Object, Object>();
                    byte[] content = mgmt.getApplicationContents(appName, MON_RESOURCES_LOCATION, ht, null);
                    if (content == null) {
                    	// Then the file was not found in the app ...
                    	return null;
                    }
                    
                    ByteArrayInputStream bais = new ByteArrayInputStream(content);

                    // Parsing is delegated to the InputStream overload, which also closes this
                    // stream.
                    return getMonitorWasResources(bais);

                }
                
            });
            
            // The result is null when the application has no descriptor, so callers must check it
            // before use.
            return (MonitorWasResources) ret;
            
        } catch (PrivilegedActionException e) {
            FFDCFilter.processException(e, MMApplicationUtils.class.getName(), "0001", new Object[] {appName} );
            // The PrivilegedActionException is kept as the cause, and the real failure is that
            // exception's own cause.
            throw new MMManagementException(e);
        }
        
    }
    
    public static MonitorWasResources getMonitorWasResources(EARFile earfile) {

        try {
            File f = earfile.getFile(MON_RESOURCES_LOCATION);
            // A null file and a FileNotFoundException are both treated as an absent descriptor and
            // produce null.
            if (f == null) return null;
            return getMonitorWasResources(f.getInputStream());
        } catch (FileNotFoundException e) {
            FFDCFilter.processException(e, MMApplicationUtils.class.getName(), "0002", new Object[] {earfile} );
            if (logger.isLoggable(WsLevel.FINE)) {
                logger.logp(WsLevel.FINE, MMApplicationUtils.class.getName(), "getMonitorWasResources(EARFile earfile)",
                        "Didn't find a monResources.xml in the ear.  Error was {0}", e);
            }
            return null;
        } catch (IOException e) {
            FFDCFilter.processException(e, MMApplicationUtils.class.getName(), "0003", new Object[] {earfile} );
            if (logger.isLoggable(WsLevel.FINE)) {
                logger.logp(WsLevel.FINE, MMApplicationUtils.class.getName(), "getMonitorWasResources(EARFile earfile)",
                        "Didn't find a monResources.xml in the ear.  Error was {0}", e);
            }
            return null;
        }
        
        
    }
    
    /**
     * Consumes and closes instream, so the caller must not reuse it. Returns the
     * MonitorWasResources child of the loaded document root.
     */
    public static MonitorWasResources getMonitorWasResources(InputStream instream)
    throws IOException {

        if (logger.isLoggable(WsLevel.FINER)) {
            logger.logp(WsLevel.FINER, MMApplicationUtils.class.getName(), "getMonitorWasResources(InputStream instream)", "Entry");
        }
        
        MonitorWasResources ret = null ;

        // The stream is written to a temp file so that it can be loaded using EMF.
        java.io.File temp = java.io.File.createTempFile("monResources", ".xml");
        if (logger.isLoggable(WsLevel.FINEST)) {
            logger.logp(WsLevel.FINEST, MMApplicationUtils.class.getName(), 
                    "getMonitorWasResources(InputStream instream)",
                    "Writing to " + temp.getAbsolutePath());
        }

        try {
            FileOutputStream fos = new FileOutputStream(temp);
            // writeToOutputStream closes fos, so the temp file is fully written and released
            // before EMF opens it by URI below.
            writeToOutputStream(fos, instream);
            
            URI uri = URI.createFileURI(temp.getAbsolutePath());
            // Load the resource through our own resource factory.
            Resource common = new MonresourcesResourceFactoryImpl().createResource(uri);
            common.load(Collections.EMPTY_MAP);
            List allContent = common.getContents();
            // The first root object is taken as the DocumentRoot. An empty resource would make
            // get(0) throw IndexOutOfBoundsException, and a different root type would throw
            // ClassCastException.
            DocumentRoot docroot = (DocumentRoot) allContent.get(0);
            ret = docroot.getMonitorWasResources();
        } finally {
            // The loaded model objects stay in memory, so the temp file is not needed after load,
            // nor kept when the copy or the load fails.
            temp.delete(); 
        }
        
        if (logger.isLoggable(WsLevel.FINER)) {
            logger.logp(WsLevel.FINER, MMApplicationUtils.class.getName(), "getMonitorWasResources(InputStream instream)", "Exit");
        }
        
        return ret ; 
        
    }

    /**
     * Obtains the AppManagement proxy from AppManagementProxy.getJMXProxyForServer. Any failure
     * propagates as a checked Exception, which getMonitorWasResources(String) receives wrapped in
     * PrivilegedActionException.
     */
    public static AppManagement getAdminApp() throws Exception {
		
		return AppManagementProxy.getJMXProxyForServer();
		
	}
    
    /**
     * Copies the input stream to the output stream and closes both.
     * 
     * @param os
     * @param is
     * @throws IOException
     */
    public static void writeToOutputStream(final OutputStream os, final InputStream is) throws IOException
    {
        byte[] buffer = new byte[1024];
        try {
            // Copies in chunks of at most 1024 bytes until read returns -1. For example, a
            // 2500-byte stream read in full chunks takes writes of 1024, 1024 and 452 bytes.
            for (int length = -1; (length = is.read(buffer, 0, buffer.length)) != -1; ) {
                os.write(buffer, 0, length);
            }
        } finally {
            // The nested finally blocks close os even when closing is fails, and close both
            // streams even when reading or writing fails.
            try {
                is.close();
            } finally {
                os.close();
            }
        }
    }

}
