package com.dorbevel.server;

import com.dorbevel.security.UserManager;

import javax.naming.Context;

/**
 * A deployed application of the server: its name, its users and its JNDI context.
 */
public class Application implements ContextContainer
{
  private final String name;
  private final ApplicationServer server;
  private UserManager userManager;
  private Context context;

  public Application(String name, ApplicationServer server, UserManager userManager, Context context)
  {
    this.name = name;
    this.server = server;
    this.userManager = userManager;
    // without a given context, the application gets its own, empty but for java:comp/env
    this.context = context == null ? new ApplicationContext() : context;
  }

  public String getName()
  {
    return name;
  }

  public ApplicationServer getServer()
  {
    return server;
  }

  public UserManager getUserManager()
  {
    return userManager;
  }

  public Context getContext()
  {
    return context;
  }

  public Application getApplication()
  {
    return this;
  }

  public String toString()
  {
    return name;
  }
}
