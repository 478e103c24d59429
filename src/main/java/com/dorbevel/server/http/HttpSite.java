package com.dorbevel.server.http;

import com.dorbevel.net.NetUtils;

import java.net.InetAddress;

/**
 * A web site of the HTTP server, as its listener serves it: its config, the Host header it
 * answers to (hostNameHeader, null for any) and the address it is tied to (particularAddress,
 * null for all). Sites order with host-named ones first, then address-bound ones, then the rest.
 */
public class HttpSite implements Comparable
{
  public String hostNameHeader;
  public InetAddress particularAddress;

  private final HttpSiteConfig config;

  public HttpSite(HttpSiteConfig config)
  {
    this.config = config;
    hostNameHeader = config.getHost();
    particularAddress = NetUtils.ZERO_ADDRESS.equals(config.getAddress()) ? null : config.getAddress();
  }

  public HttpSiteConfig getConfig()
  {
    return config;
  }

  public String getName()
  {
    return config.getName();
  }

  private int rank()
  {
    return hostNameHeader != null ? 0 : particularAddress != null ? 1 : 2;
  }

  public int compareTo(Object other)
  {
    return rank() - ((HttpSite) other).rank();
  }

  public String toString()
  {
    return getName();
  }
}
