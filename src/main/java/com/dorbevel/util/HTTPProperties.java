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

  /**
   * How long an HTTP connection may stay idle between requests, in milliseconds: 30000 unless
   * http.socket.timeout says otherwise.
   */
  public static long getHttpSocketTimeout()
  {
    return Long.getLong("http.socket.timeout", 30000L).longValue();
  }

  /**
   * The largest AJP13 packet, 8192 bytes unless ajp.packet.size says otherwise.
   */
  public static int getAjpPacketSize()
  {
    return Integer.getInteger("ajp.packet.size", 8192);
  }
}
