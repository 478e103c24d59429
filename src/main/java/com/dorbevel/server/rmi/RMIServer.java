package com.dorbevel.server.rmi;

/**
 * The server's remote-protocol listener, as the other parts see it: its configuration.
 */
public class RMIServer
{
  private final RMIServerConfig config;

  public RMIServer(RMIServerConfig config)
  {
    this.config = config;
  }

  public RMIServerConfig getConfig()
  {
    return config;
  }
}
