package com.dorbevel.server.ejb;

import java.io.ObjectStreamException;
import java.io.InvalidObjectException;
import java.io.Serializable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Stands for a local home in a stream; read back by looking up its path.
 */
public class LocalEJBHomeReferenceHolder implements Serializable
{
  public String homePath;

  protected Object readResolve() throws ObjectStreamException
  {
    try
    {
      return new InitialContext().lookup(homePath);
    }
    catch (NamingException e)
    {
      InvalidObjectException ie = new InvalidObjectException("Cannot find the local home " + homePath);
      ie.initCause(e);
      throw ie;
    }
  }
}
