/*
 * On the way to the server, a proxy of a remote object that came back over this same connection is
 * written as a CallbackReference holding only that object's id, in place of the proxy itself.
 */
package com.dorbevel.server.rmi;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * The client's request stream: a proxy of the same connection travels as a reference to the
 * server's object.
 */
public class RMIClientOutputStream extends RMIOutputStream
{
  private final RMIClientConnection m_connection;

  public RMIClientOutputStream(OutputStream out, RMIClientConnection connection) throws IOException
  {
    super(out);
    m_connection = connection;
  }

  protected Object replaceObject(Object object) throws IOException
  {
    if (object != null && Proxy.isProxyClass(object.getClass()))
    {
      InvocationHandler handler = Proxy.getInvocationHandler(object);
      // A proxy of any other connection, or one with a different handler, gets the superclass's
      // replacement.
      if (handler instanceof RemoteInvocationHandler
          && ((RemoteInvocationHandler) handler).getConnection() == m_connection)
        return new CallbackReference(((RemoteInvocationHandler) handler).getId());
    }
    return super.replaceObject(object);
  }
}
