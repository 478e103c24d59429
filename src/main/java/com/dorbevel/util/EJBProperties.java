package com.dorbevel.util;

/**
 * EJB container switches read from system properties.
 */
public class EJBProperties
{
  public static boolean getEjbClusterDebug()
  {
    return Boolean.getBoolean("ejb.cluster.debug");
  }
}
