/*
 * Each resource created here overrides doLoad: it buffers the whole stream, parses it with a
 * namespace-aware DOM parser and adds one DocumentRoot. That root holds a MonitorWasResources only
 * when the root element's local name matches ROOT_ELEMENT, whatever its namespace.
 */
package com.ibm.wbimonitor.monresources.util;

import com.ibm.wbimonitor.monresources.DocumentRoot;
import com.ibm.wbimonitor.monresources.MonitorWasResources;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Element;

/**
 * Creates resources that load a monResources.xml document as one DocumentRoot. An empty
 * document loads with no contents; malformed XML fails the load with an IOException.
 */
public class MonresourcesResourceFactoryImpl extends ResourceFactoryImpl {

    public static final String ROOT_ELEMENT = "monitorWasResources";

    @Override
    public Resource createResource(URI uri) {
        return new ResourceImpl(uri) {
            @Override
            protected void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
                // Buffering first lets zero bytes be caught before parsing, since the DOM parser
                // would reject an empty document.
                byte[] content = inputStream.readAllBytes();
                if (content.length == 0) {
                    return;
                }
                Element root;
                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // Without namespace awareness getLocalName returns null, and every root would
                    // then give a DocumentRoot holding null.
                    factory.setNamespaceAware(true);
                    root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content)).getDocumentElement();
                } catch (Exception e) {
                    // Parser setup errors and parse errors alike become IOException, and the
                    // message names the resource URI.
                    throw new IOException("Cannot read " + getURI() + ": " + e.getMessage(), e);
                }
                getContents().add(new DocumentRoot(
                        ROOT_ELEMENT.equals(root.getLocalName()) ? new MonitorWasResources() : null));
            }
        };
    }
}
