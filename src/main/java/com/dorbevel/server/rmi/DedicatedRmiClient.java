package com.dorbevel.server.rmi;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;

/** Special intermediate client used for establishing a dedicated RMI connection.
 */
class DedicatedRmiClient extends com.dorbevel.server.rmi.RMIClient
{
    static RMIClient newDedicatedClient()
    {
        return new DedicatedRmiClient();
    }
    public DedicatedRmiClient()
    {
        super((null == instance)? getClientInterceptors() : getDedicatedRmiClientInterceptors());
    }
    private static RMIInterceptor[] getDedicatedRmiClientInterceptors()
    {
        // Uses the interceptors registered with the current instance's
        //  interceptor manager for the dedicated client connection.
        assert(null != instance);
        List interceptors = instance.getInterceptorManager().getRegisteredInterceptors();
        return (RMIInterceptor[])(interceptors.toArray(new RMIInterceptor[interceptors.size()]));
    }

    protected RMIClientContext createContext(String domainName, Map environment)
    {
        return new ClientContext(this, domainName, environment);
    }

    protected void removeHandler(RMIConnection serverConnection)
    {
    }

    protected void removeBadConnection(Iterator clientState)
    {
    }

    /**
     * Provides special client context class that shuts down the associated
     * server when the context is closed.
     */
    class ClientContext extends RMIClientContext
    {
        public ClientContext(RMIClient client, String domainName, Map environment)
        { 
            super(client, domainName, environment);
        }
        public void close() throws NamingException 
        {
            super.close();
            shutdownAssociatedServer();
        }
    }
}
