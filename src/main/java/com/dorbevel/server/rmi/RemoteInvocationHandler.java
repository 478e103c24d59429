/*
 * Turns each call on a client's proxy of a server object into a remote invocation, sent over the
 * connection it came from and keyed by the object's id; equals, hashCode and toString are answered
 * locally.
 */
package com.dorbevel.server.rmi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Behind a client's proxy of a server object: invokes its methods over the connection it came
 * from. equals, hashCode and toString are answered here.
 */
class RemoteInvocationHandler implements InvocationHandler
{
  private final RMIClientConnection m_connection;
  private final long m_id;
  private final long m_checksum;
  private final String m_name;

  RemoteInvocationHandler(RMIClientConnection connection, long id, long checksum, String name)
  {
    m_connection = connection;
    m_id = id;
    m_checksum = checksum;
    m_name = name;
  }

  RMIClientConnection getConnection()
  {
    return m_connection;
  }

  long getId()
  {
    return m_id;
  }

  long getChecksum()
  {
    return m_checksum;
  }

  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
  {
    if (method.getDeclaringClass() == Object.class)
    {
      if (method.getName().equals("equals"))
      {
        Object other = args[0];
        // Two proxies are equal only when both handlers share this connection object and this id;
        // checksum and name play no part.
        return other != null && Proxy.isProxyClass(other.getClass())
          && Proxy.getInvocationHandler(other) instanceof RemoteInvocationHandler
          && ((RemoteInvocationHandler) Proxy.getInvocationHandler(other)).m_connection == m_connection
          && ((RemoteInvocationHandler) Proxy.getInvocationHandler(other)).m_id == m_id;
      }
      if (method.getName().equals("hashCode"))
        return (int) (m_id ^ (m_id >>> 32));
      if (method.getName().equals("toString"))
        return "ORMI proxy " + (m_name == null ? "#" + m_id : m_name) + " at "
          + m_connection.getTransport().getLocation();
      return method.invoke(this, args);
    }
    // The proxy passes null args for a method without parameters, so an empty array goes over the
    // wire instead.
    return m_connection.invoke(this, method, args == null ? new Object[0] : args);
  }
}
