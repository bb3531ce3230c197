package com.ibm.etools.commonarchive;

import java.io.FileNotFoundException;

import org.eclipse.jst.j2ee.commonarchivecore.internal.CommonarchiveFactory;
import org.eclipse.jst.j2ee.commonarchivecore.internal.File;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.OpenFailureException;
import org.eclipse.wst.common.internal.emf.resource.RendererFactory;

/**
 * Stand-in for the application server's EAR archive: it opens an .ear by path with the Eclipse
 * common archive and hands getFile on to it. Deployment descriptors are read without
 * validation, since their schemas can't be fetched.
 */
public class EARFile {

    private final org.eclipse.jst.j2ee.commonarchivecore.internal.EARFile archive;

    public EARFile(String path) throws OpenFailureException {
        RendererFactory.getDefaultRendererFactory().setValidating(false);
        archive = CommonarchiveFactory.eINSTANCE.openEARFile(path);
    }

    /**
     * @throws FileNotFoundException when the archive has no such entry
     */
    public File getFile(String uri) throws FileNotFoundException {
        return archive.getFile(uri);
    }
}
