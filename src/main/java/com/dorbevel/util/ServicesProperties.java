package com.dorbevel.util;

/**
 * Container service settings read from system properties.
 */
public class ServicesProperties
{
  /**
   * The pause of a container service between two runs, in milliseconds.
   */
  public static long getContainerServiceInterval()
  {
    return Long.getLong("containerservice.interval", 100).longValue();
  }

  public static boolean getContainerServiceDebug()
  {
    return Boolean.getBoolean("containerservice.debug");
  }

  /**
   * How many tasks the scheduler runs at once.
   */
  public static int getExecutorConcurrentTasks()
  {
    return Integer.getInteger("executor.concurrent.tasks", 10).intValue();
  }

  public static boolean getTimerServiceDebug()
  {
    return Boolean.getBoolean("timerservice.debug");
  }
}
