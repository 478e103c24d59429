package com.dorbevel.server.http;

/**
 * A web application's configuration together with where it was read from.
 */
public interface HttpApplicationConfigContext
{
  public Object getConfiguration();
}
