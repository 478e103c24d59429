package com.dorbevel.util;

/**
 * HTTP switches read from system properties.
 */
public class HTTPProperties
{
  public static boolean getHttpClusterDebug()
  {
    return Boolean.getBoolean("http.cluster.debug");
  }
}
