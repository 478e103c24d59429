package com.dorbevel.server.deployment;

/**
 * A resource-ref of a component: a connection factory (data source, JMS factory ...) mapped to a
 * location by resource-ref-mapping.
 */
public class ResourceReference extends InjectableReference
{
  private String type;
  private String auth;
  private String sharingScope;

  public ResourceReference(String name, String type, String auth, String sharingScope)
  {
    setName(name);
    this.type = type;
    this.auth = auth;
    this.sharingScope = sharingScope;
  }

  public String getType()
  {
    return type;
  }

  public String getReferenceClass()
  {
    return type;
  }

  /**
   * "Container" or "Application", or null.
   */
  public String getAuth()
  {
    return auth;
  }

  public String getSharingScope()
  {
    return sharingScope;
  }
}
