package com.dorbevel.server.http;

import oracle.oc4j.admin.config.HttpServerConfig;

/**
 * The server's HTTP listener, as the other parts see it: its configuration.
 */
public class HttpServer
{
  private final HttpServerConfig config;

  public HttpServer(HttpServerConfig config)
  {
    this.config = config;
  }

  public HttpServerConfig getConfig()
  {
    return config;
  }
}
