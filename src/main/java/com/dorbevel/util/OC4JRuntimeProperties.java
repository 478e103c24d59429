package com.dorbevel.util;

/**
 * Locations the process manager tells a server it starts, read from system properties; null when
 * no process manager started it.
 */
public class OC4JRuntimeProperties
{
  /**
   * The home directory of this server instance.
   */
  public static String getOracleOc4jLocalhome()
  {
    return System.getProperty("applicationserver.localhome");
  }

  /**
   * The home directory of the notification service.
   */
  public static String getOracleOnsOraclehome()
  {
    return System.getProperty("applicationserver.ons.home");
  }
}
