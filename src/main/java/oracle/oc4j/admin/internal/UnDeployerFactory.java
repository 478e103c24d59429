package oracle.oc4j.admin.internal;

import oracle.oc4j.admin.management.shared.SharedModuleType;

/**
 * Gives the undeployer of a deployment; applications and connectors are removed alike.
 */
public class UnDeployerFactory
{
  public static UnDeployerIF getInstance(String name, SharedModuleType type)
  {
    return new ApplicationUnDeployer(name);
  }
}
