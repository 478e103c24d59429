package com.dorbevel.util;

/**
 * Server switches read from system properties.
 */
public class ServerProperties
{
  public static boolean getApplicationServerDebug()
  {
    return Boolean.getBoolean("applicationserver.debug");
  }

  /**
   * Retries of the archive lock in FileUtils.autoUnpack, 100 ms apart; a negative count takes no
   * lock.
   */
  public static int getAutoUnpackLockCount()
  {
    return Integer.getInteger("applicationserver.autounpack.lockcount", 20).intValue();
  }

  /**
   * The index the process manager gave this process; null when no process manager started it.
   */
  public static String getOracleOnsIndexID()
  {
    return System.getProperty("applicationserver.ons.index");
  }

  /**
   * True when a process manager runs this server as part of a managed installation; remote admin
   * clients that cannot log their commands may then not look up the server administrator.
   */
  public static boolean getRunningInIAS()
  {
    return Boolean.getBoolean("applicationserver.managed");
  }

  /**
   * True when descriptors are read as strictly as the compatibility test suite wants (the order of
   * a filter-mapping's elements is checked).
   */
  public static boolean getOracleCtsUseCtsFlags()
  {
    return Boolean.getBoolean("applicationserver.cts");
  }
}
