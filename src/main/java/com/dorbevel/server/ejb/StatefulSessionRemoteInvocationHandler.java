package com.dorbevel.server.ejb;

import java.util.Hashtable;

import javax.naming.NamingException;

/**
 * The handler of a client's stand-in for a stateful session object: it remembers the naming
 * environment the session was found through, so a reference to it can be resolved again there.
 */
public class StatefulSessionRemoteInvocationHandler
{
  private final Hashtable environment;

  public StatefulSessionRemoteInvocationHandler(Hashtable environment)
  {
    this.environment = environment;
  }

  public Hashtable getContextEnvironment() throws NamingException
  {
    return environment;
  }
}
