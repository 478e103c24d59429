package com.dorbevel.util;

/**
 * Container service switches read from system properties.
 */
public class ServicesProperties
{
  public static boolean getTimerServiceDebug()
  {
    return Boolean.getBoolean("timerservice.debug");
  }
}
