package com.dorbevel.server.cluster;

import java.io.Serializable;

/**
 * Where a server of a group can be reached: host address and ORMI port, and when it started (0
 * when unknown).
 */
public class ServerIdentification implements Serializable
{
  private final String host;
  private final int port;
  private final long startTime;

  public ServerIdentification(String host, int port)
  {
    this(host, port, 0L);
  }

  public ServerIdentification(String host, int port, long startTime)
  {
    this.host = host;
    this.port = port;
    this.startTime = startTime;
  }

  public String getHost()
  {
    return host;
  }

  public int getPort()
  {
    return port;
  }

  public long getStartTime()
  {
    return startTime;
  }

  public String toString()
  {
    return host + ":" + port;
  }
}
