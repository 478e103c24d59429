/*
 * Holds the name, class name and property map for one server extension provider, and creates the
 * provider object from its class name when it is first requested. getProvider delegates to the
 * static factory. The factory loads the class by name, builds it with its no-argument constructor
 * and checks its type. Load, access and type failures are all turned into InstantiationException.
 */
package oracle.oc4j.runtime;

import com.dorbevel.server.ServerExtensionProvider;

import java.util.Map;

/**
 * Class that manages instantiation and access to ServerExtensionProviders
 */
public class ServerExtensionProviderSpec
{
    private String m_providerName;
    private String m_providerClassName;
    private Map m_properties;
    /**
     * Null until getProvider first succeeds; after that it holds the one instance that every later
     * call returns.
     */
    private ServerExtensionProvider m_provider;

    public ServerExtensionProviderSpec(String providerName, String providerClassName, Map properties)
    {
        m_providerName = providerName;
        m_providerClassName = providerClassName;
        m_properties = properties;
    }

    /**
     * Get the name of this provider
     */
    public String getProviderName()
    {
        return m_providerName;
    }

    /**
     * Get the properties that configure this provider
     */
    public Map getProperties()
    {
        return m_properties;
    }

    /**
     * Does the work of instantiating the ServerExtensionProvider once
     */
    public ServerExtensionProvider getProvider() throws InstantiationException
    {
        // If instantiation throws, the field stays null, so the next call tries again.
        if (m_provider == null)
        {
            m_provider = instantiateServiceExceptionProvider(m_providerClassName);
        }
        return m_provider;
    }

    /**
     * Instantiate and return a new ServerExtensionProvider
     */
    public static ServerExtensionProvider instantiateServiceExceptionProvider(String providerClassName)
        throws InstantiationException
    {
        try
        {
            // newInstance needs an accessible no-argument constructor; its own
            // InstantiationException passes through, since the handlers below do not catch it.
            Object genericInstance = Class.forName(providerClassName).newInstance();
            // A class that loads but has the wrong type is rejected here, before the cast.
            if (!(genericInstance instanceof ServerExtensionProvider))
            {
                throw new InstantiationException("Service-extension-provider class '" + providerClassName
                                                 + "' was not an instance of a com.dorbevel.server.ServiceExtensionProvider");
            }
            return (ServerExtensionProvider) genericInstance;
        }
        catch (ClassNotFoundException e)
        {
            throw new InstantiationException("server-extension-provider class '" + providerClassName
                                             + "' not found");
        }
        catch (IllegalAccessException e)
        {
            throw new InstantiationException("Error accessing server-extension-provider class '"
                                             + providerClassName + "', make sure access is public");
        }
    }
}
