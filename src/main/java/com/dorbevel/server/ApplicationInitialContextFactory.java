package com.dorbevel.server;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * The initial context factory inside the server: new InitialContext() gives the naming context
 * of the current thread's application.
 */
public class ApplicationInitialContextFactory implements InitialContextFactory
{
  public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException
  {
    return ApplicationContext.getCurrentContext();
  }
}
