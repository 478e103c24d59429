package com.dorbevel.server.rmi;

import com.dorbevel.net.AddressContainer;
import com.dorbevel.security.User;
import com.dorbevel.server.administration.ApplicationClientConnector;
import com.dorbevel.server.administration.RemoteData;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * The JNDI namespace of one ORMI domain (the server's "default" one, or an application's), as
 * clients see it: flat names bound to objects, where any user may read and only users with the
 * "administration" permission may write. An application's domain is bound at
 * java:comp/ApplicationClientConnector too, to hand its clients the classes of its loader.
 */
public class RMIServerContext extends RMIContext implements ApplicationClientConnector
{
  static final RMIPermission WRITE_PERMISSION = new RMIPermission("administration");

  private final String m_name;
  private final ClassLoader m_classLoader;
  final Map<String, Object> m_bindings = new TreeMap<String, Object>();

  public RMIServerContext(String name, ClassLoader classLoader)
  {
    super(null);
    m_name = name;
    m_classLoader = classLoader;
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * The loader the classes of the objects clients send are resolved through.
   */
  public ClassLoader getClassLoader()
  {
    return m_classLoader;
  }

  /**
   * The class file of the loader with the time it was last modified; its bytes only when they
   * changed after lastModified, and null for a class the loader lacks.
   */
  public RemoteData getClassData(String className, long lastModified) throws RemoteException
  {
    URL url = m_classLoader.getResource(className.replace('.', '/') + ".class");
    if (url == null)
      return null;
    try
    {
      URLConnection connection = url.openConnection();
      // not the JVM's cached jar, which outlives a redeployment
      connection.setUseCaches(false);
      long modified = connection.getLastModified();
      try (InputStream in = connection.getInputStream())
      {
        return new RemoteData(modified > lastModified ? in.readAllBytes() : null, modified);
      }
    }
    catch (IOException e)
    {
      throw new RemoteException("Cannot read the class " + className, e);
    }
  }

  private static String normalize(String name) throws NamingException
  {
    if (name == null)
      throw new NamingException("No name given");
    while (name.startsWith("/"))
      name = name.substring(1);
    while (name.endsWith("/"))
      name = name.substring(0, name.length() - 1);
    return name;
  }

  /**
   * The object bound to the name, or null.
   */
  public Object lookupRemoteableObject(String name) throws NamingException
  {
    synchronized (m_bindings)
    {
      return m_bindings.get(normalize(name));
    }
  }

  /**
   * Any user that logged in may read.
   */
  public boolean hasReadAccess(String name, User user, AddressContainer sender)
  {
    return user != null;
  }

  public boolean hasWriteAccess(String name, User user, AddressContainer sender)
  {
    return user != null && user.hasPermission(WRITE_PERMISSION);
  }

  /**
   * True when a name above this one is bound, so that this one is resolved within that object
   * rather than here.
   */
  public boolean hasRemoteableBindingInParentHierarchy(String name)
  {
    if (name == null)
      return false;
    String parent;
    try
    {
      parent = normalize(name);
    }
    catch (NamingException e)
    {
      return false;
    }
    synchronized (m_bindings)
    {
      for (int slash = parent.lastIndexOf('/'); slash > 0; slash = parent.lastIndexOf('/'))
      {
        parent = parent.substring(0, slash);
        if (m_bindings.containsKey(parent))
          return true;
      }
    }
    return false;
  }

  /**
   * Binds the object, replacing what the name held.
   *
   * @param flags how the binding was asked for; all bind alike here
   */
  public void rebind(String name, Object object, int flags) throws NamingException
  {
    String key = normalize(name);
    if (key.length() == 0)
      throw new NamingException("Cannot bind the empty name");
    synchronized (m_bindings)
    {
      m_bindings.put(key, object);
    }
  }

  public void unbind(String name) throws NamingException
  {
    synchronized (m_bindings)
    {
      m_bindings.remove(normalize(name));
    }
  }

  /**
   * The names directly below the prefix with the class names of their objects; a name that has
   * names below it is listed as a javax.naming.Context. Empty when the user may not read.
   */
  public Map listLocalContext(String prefix, boolean resolveLinks, User user,
                              AddressContainer sender, boolean checkAccess)
  {
    Map<String, String> children = new TreeMap<String, String>();
    if (checkAccess && !hasReadAccess(prefix, user, sender))
      return children;
    String start;
    try
    {
      start = normalize(prefix);
    }
    catch (NamingException e)
    {
      return children;
    }
    if (start.length() > 0)
      start += "/";
    synchronized (m_bindings)
    {
      for (Map.Entry<String, Object> entry : m_bindings.entrySet())
      {
        String name = entry.getKey();
        if (!name.startsWith(start))
          continue;
        String rest = name.substring(start.length());
        int slash = rest.indexOf('/');
        if (slash >= 0)
          children.put(rest.substring(0, slash), Context.class.getName());
        else if (!children.containsKey(rest))
          children.put(rest, entry.getValue() == null ? null : entry.getValue().getClass().getName());
      }
    }
    return children;
  }

  // javax.naming.Context, for the server's own use

  public Object lookup(String name) throws NamingException
  {
    Object found = lookupRemoteableObject(name);
    if (found == null)
      throw new NameNotFoundException(name);
    return found;
  }

  public void bind(String name, Object object) throws NamingException
  {
    synchronized (m_bindings)
    {
      if (m_bindings.containsKey(normalize(name)))
        throw new NameAlreadyBoundException(name);
      rebind(name, object, 0);
    }
  }

  public void rebind(String name, Object object) throws NamingException
  {
    rebind(name, object, 0);
  }

  public NamingEnumeration<NameClassPair> list(String name) throws NamingException
  {
    return new NameClassPairs(listLocalContext(name, false, null, null, false));
  }

  public String toString()
  {
    return "RMIServerContext[" + m_name + "]";
  }

  /**
   * The pairs of a listing.
   */
  static class NameClassPairs implements NamingEnumeration<NameClassPair>
  {
    private final Iterator entries;

    NameClassPairs(Map listing)
    {
      entries = listing.entrySet().iterator();
    }

    public boolean hasMore()
    {
      return entries.hasNext();
    }

    public NameClassPair next()
    {
      Map.Entry entry = (Map.Entry) entries.next();
      return new NameClassPair((String) entry.getKey(), (String) entry.getValue());
    }

    public boolean hasMoreElements()
    {
      return hasMore();
    }

    public NameClassPair nextElement()
    {
      return next();
    }

    public void close()
    {
    }
  }
}
