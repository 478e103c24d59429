package com.dorbevel.server.deployment;

/**
 * A resource-env-ref of a component: an administered object mapped to a location by
 * resource-env-ref-mapping.
 */
public class ResourceEnvironmentReference extends InjectableReference
{
  private String type;

  public ResourceEnvironmentReference(String name, String type)
  {
    setName(name);
    this.type = type;
  }

  public String getType()
  {
    return type;
  }

  public String getReferenceClass()
  {
    return type;
  }
}
