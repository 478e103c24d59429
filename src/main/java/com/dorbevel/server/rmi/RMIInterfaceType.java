package com.dorbevel.server.rmi;

import java.io.Serializable;
import java.rmi.Remote;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The remote interfaces of a class, by name, as a client builds its proxies from them.
 */
public class RMIInterfaceType implements Serializable
{
  private final String[] interfaceNames;
  private transient Class type;

  public RMIInterfaceType(Class type)
  {
    this.type = type;
    Set<String> names = new LinkedHashSet<String>();
    for (Class c = type; c != null; c = c.getSuperclass())
      addRemoteInterfaces(c.getInterfaces(), names);
    interfaceNames = names.toArray(new String[names.size()]);
  }

  private static void addRemoteInterfaces(Class[] interfaces, Set<String> names)
  {
    for (Class i : interfaces)
    {
      if (Remote.class.isAssignableFrom(i))
        names.add(i.getName());
      addRemoteInterfaces(i.getInterfaces(), names);
    }
  }

  /**
   * True when the type was made from that class.
   */
  public boolean matchesType(Class type)
  {
    return this.type == type;
  }

  /**
   * The interfaces the loader finds; the others are left out.
   */
  Class[] getInterfaces(ClassLoader loader)
  {
    List<Class> found = new ArrayList<Class>();
    for (String name : interfaceNames)
    {
      try
      {
        found.add(Class.forName(name, false, loader));
      }
      catch (ClassNotFoundException e)
      {
        // the client lacks it
      }
    }
    if (found.isEmpty())
      found.add(Remote.class);
    return found.toArray(new Class[found.size()]);
  }
}
