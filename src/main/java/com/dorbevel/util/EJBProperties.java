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

  /**
   * The old USE_JAAS switch; deployment warns that it is deprecated.
   */
  public static boolean getUseJAAS()
  {
    return Boolean.getBoolean("USE_JAAS");
  }

  /**
   * The persistence manager ("orion" or "toplink") that overrides every module's choice, for
   * testing; null when not set.
   */
  public static String getOc4jEjbPmName()
  {
    return System.getProperty("oc4j.ejb.pm.name");
  }

  /**
   * True turns off the translation of EJB-QL queries into SQL at deployment.
   */
  public static boolean getDisableEJBQL()
  {
    return Boolean.getBoolean("DisableEJBQL");
  }
}
