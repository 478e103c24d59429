package com.dorbevel.server;

import javax.naming.NamingException;

/**
 * Something that runs inside one application: the application itself, a web application, an
 * execution context.
 */
public interface ContextContainer
{
  public Application getApplication() throws NamingException;
}
