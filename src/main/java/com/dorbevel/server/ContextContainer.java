package com.dorbevel.server;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Something that runs inside one application: the application itself, a web application, an
 * execution context.
 */
public interface ContextContainer
{
  public Application getApplication() throws NamingException;

  /**
   * Its own java:comp/env context (a bean's, a web module's), or null when it has the
   * application's.
   */
  default Context getEnvironmentContext() throws NamingException
  {
    return null;
  }
}
