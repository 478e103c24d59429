package com.dorbevel.server.http;

import com.dorbevel.server.Application;
import com.dorbevel.server.ContextContainer;

/**
 * A web application of the server, inside its enterprise application.
 */
public class HttpApplication implements ContextContainer
{
  private final Application application;
  private final HttpApplicationConfig config;

  public HttpApplication(Application application, HttpApplicationConfig config)
  {
    this.application = application;
    this.config = config;
  }

  public Application getApplication()
  {
    return application;
  }

  public HttpApplicationConfig getConfig()
  {
    return config;
  }
}
