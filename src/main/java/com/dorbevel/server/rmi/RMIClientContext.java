/*
 * Each JNDI operation first calls getConnection, which keeps the connection it got until that
 * connection reports being disconnected. Only then does it ask RMIClient for one, keyed by the
 * provider URL's location, this context's domain, the principal and the password. lookup falls
 * back to a listing so that a name with bindings below it reads as a context. bind checks the name
 * with a lookup before binding, while rebind binds at once. SubContext sends every call back to
 * its parent with its prefix composed into the name.
 */
package com.dorbevel.server.rmi;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * A client's JNDI context over an ORMI connection to one domain of a server: lookup, bind,
 * rebind, unbind and list go to the server's namespace. The connection is opened at first use
 * and opened again when it was lost.
 */
public class RMIClientContext extends RMIContext
{
  private final RMIClient m_client;
  private final String m_domainName;
  private RMIClientConnection m_connection;

  public RMIClientContext(RMIClient client, String domainName, Map environment)
  {
    super(environment == null ? new Hashtable() : new Hashtable(environment));
    m_client = client;
    m_domainName = domainName;
  }

  /**
   * Synchronized so that threads sharing this context do not each open a connection and overwrite
   * one another's field.
   */
  synchronized RMIClientConnection getConnection() throws NamingException
  {
    if (m_connection == null || m_connection.isDisconnected())
    {
      // A char[] credential is turned into a String; any other value is cast to String, and null
      // means no password.
      Object credentials = m_environment.get(Context.SECURITY_CREDENTIALS);
      String password = credentials instanceof char[] ? new String((char[]) credentials)
                                                      : (String) credentials;
      m_connection = m_client.getConnection(
        RMIClient.parseURL((String) m_environment.get(Context.PROVIDER_URL))[0], m_domainName,
        (String) m_environment.get(Context.SECURITY_PRINCIPAL), password);
    }
    return m_connection;
  }

  public Object lookup(String name) throws NamingException
  {
    // An empty name gives a new context with the same domain and a copy of the environment, so its
    // connection comes from the client's cache.
    if (name.length() == 0)
      return new RMIClientContext(m_client, m_domainName, m_environment);
    try
    {
      return getConnection().lookup(name);
    }
    catch (NameNotFoundException e)
    {
      // A name bound to nothing may still be the prefix of bound names: if listing it yields any
      // entry, it is returned as a SubContext, otherwise the original NameNotFoundException is
      // rethrown.
      if (!list(name).hasMore())
        throw e;
      return new SubContext(this, name);
    }
  }

  public void bind(String name, Object object) throws NamingException
  {
    try
    {
      // The connection's bind replaces an existing binding, so this lookup is what makes bind
      // refuse a bound name; only NameNotFoundException lets the bind go ahead.
      getConnection().lookup(name);
    }
    catch (NameNotFoundException e)
    {
      getConnection().bind(name, object);
      return;
    }
    throw new NameAlreadyBoundException(name);
  }

  public void rebind(String name, Object object) throws NamingException
  {
    // The connection's bind replaces the old binding, which is exactly what rebind needs.
    getConnection().bind(name, object);
  }

  public void unbind(String name) throws NamingException
  {
    getConnection().unbind(name);
  }

  public NamingEnumeration<NameClassPair> list(String name) throws NamingException
  {
    return new RMIServerContext.NameClassPairs(getConnection().list(name));
  }

  public String toString()
  {
    return "RMIClientContext[" + m_environment.get(Context.PROVIDER_URL) + "]";
  }

  /**
   * The names below a prefix that a listing shows as a context, seen as a context of their own.
   */
  static class SubContext extends RMIContext
  {
    private final Context m_parent;
    private final String m_prefix;

    SubContext(RMIContext parent, String prefix)
    {
      super(new Hashtable(parent.m_environment));
      m_parent = parent;
      m_prefix = prefix;
    }

    public Object lookup(String name) throws NamingException
    {
      // An empty name means this subcontext itself; any other name is resolved through the parent
      // after composing it with the prefix.
      return name.length() == 0 ? this : m_parent.lookup(composeName(name, m_prefix));
    }

    public void bind(String name, Object object) throws NamingException
    {
      m_parent.bind(composeName(name, m_prefix), object);
    }

    public void rebind(String name, Object object) throws NamingException
    {
      m_parent.rebind(composeName(name, m_prefix), object);
    }

    public void unbind(String name) throws NamingException
    {
      m_parent.unbind(composeName(name, m_prefix));
    }

    public NamingEnumeration<NameClassPair> list(String name) throws NamingException
    {
      return m_parent.list(composeName(name, m_prefix));
    }

    public String getNameInNamespace()
    {
      return m_prefix;
    }
  }
}
