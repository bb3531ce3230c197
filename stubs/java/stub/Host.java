package stub;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * Stand-in for the application server's part: it builds the Eclipse extension registry outside
 * OSGi with the library's plugin.xml, under the plug-in's own name, and the stand-in provider's
 * contribution, and makes it the default registry. The default can be set once per JVM, so
 * later calls do nothing.
 */
public class Host {

    private static boolean started = false;

    public static synchronized void start() throws CoreException, IOException {
        if (started) {
            return;
        }
        Object token = new Object();
        IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, token);
        add(registry, "/plugin.xml", "com.ibm.wbimonitor.observationmgr.spi", token);
        add(registry, "/stub/provider.xml", "stub.provider", token);
        RegistryFactory.setDefaultRegistryProvider(() -> registry);
        started = true;
    }

    private static void add(IExtensionRegistry registry, String resource, String contributor, Object token)
            throws IOException {
        try (InputStream in = Host.class.getResourceAsStream(resource)) {
            registry.addContribution(in, ContributorFactorySimple.createContributor(contributor), false,
                    resource, null, token);
        }
    }
}
