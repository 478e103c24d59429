package com.dorbevel.server;

/**
 * The names of the protocols the server's listeners speak.
 */
public class OC4JServiceInfo
{
  public static final String HTTP = "http";
  public static final String HTTPS = "https";
}
