package com.dorbevel.server.deployment;

import com.dorbevel.util.AbstractDescribable;

/**
 * A reference of a component's environment (java:comp/env) that names a type and may be mapped to
 * a location of the application's namespace.
 */
public abstract class InjectableReference extends AbstractDescribable
{
  private String location;

  /**
   * The name of the class or interface the reference stands for.
   */
  public abstract String getReferenceClass();

  /**
   * The location the reference is mapped to by the deployment descriptor, or null.
   */
  public String getLocation()
  {
    return location;
  }

  public void setLocation(String location)
  {
    this.location = location;
  }
}
