package com.dorbevel.server.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream for objects that uses an index-based format to
 * restore proxies.
 *
 */
public class RMIServerInputStream extends ClassLoaderObjectInputStream
{
    private ServerRmiMessageHandler m_handler;

    /**
     * Constructor that prepares the stream to replace callbacks.
     */
    public RMIServerInputStream(InputStream in, ServerRmiMessageHandler handler)
            throws IOException
    {
        super(in, null);
        enableResolveObject(true);

        m_handler = handler;
    }

    /**
     * Returns the class loader of the message handler.
     */
    public ClassLoader getClassLoader()
    {
        return m_handler.getClassLoader();
    }

    /**
     * Resolves a callback reference to the object bound under its id.
     *
     * @return the bound object or null, if none found.
     */
    public Object resolveObject(Object object) throws IOException
    {
        if(object instanceof CallbackReference)
        {
            BoundObject obj = m_handler.getBoundObject(((CallbackReference) object).id);
            return (obj == null) ? null : obj.getObject();
        } else
        {
            return object;
        }
    }
}
