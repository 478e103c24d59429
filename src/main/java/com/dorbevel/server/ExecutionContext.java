package com.dorbevel.server;

import com.dorbevel.security.UserManager;

/**
 * The application a remote call runs in: its name and its users.
 */
public class ExecutionContext implements ContextContainer
{
  private final Application application;

  public ExecutionContext(Application application)
  {
    this.application = application;
  }

  public Application getApplication()
  {
    return application;
  }

  public String getName()
  {
    return application.getName();
  }

  public UserManager getUserManager()
  {
    return application.getUserManager();
  }

  public String toString()
  {
    return "ExecutionContext[" + getName() + "]";
  }
}
