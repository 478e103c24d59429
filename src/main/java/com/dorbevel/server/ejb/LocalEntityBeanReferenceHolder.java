/*
 * Replaces itself on deserialization with the local entity object it names: readResolve looks up
 * the local home at homePath through a new InitialContext and calls its findByPrimaryKey with
 * primaryKey.
 */
package com.dorbevel.server.ejb;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Stands for a local entity object in a stream; read back through its local home.
 */
public class LocalEntityBeanReferenceHolder implements Serializable
{
  public String homePath;
  public Object primaryKey;

  protected Object readResolve() throws ObjectStreamException
  {
    try
    {
      Object home = new InitialContext().lookup(homePath);
      java.lang.reflect.Method[] methods = home.getClass().getMethods();
      // The first public method named findByPrimaryKey is used, whatever its parameter types; a
      // home without one ends in NoSuchMethodException, wrapped below like any other failure.
      for (int i = 0; i < methods.length; i++)
        if (methods[i].getName().equals("findByPrimaryKey"))
          return methods[i].invoke(home, primaryKey);
      throw new NoSuchMethodException("findByPrimaryKey");
    }
    catch (Exception e)
    {
      InvalidObjectException ie = new InvalidObjectException("Cannot find the local entity " + primaryKey + " at " + homePath);
      ie.initCause(e);
      throw ie;
    }
  }
}
