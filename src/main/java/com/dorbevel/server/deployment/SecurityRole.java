package com.dorbevel.server.deployment;

/**
 * A security role that an application declares, known by its name.
 */
public class SecurityRole
{
  private String name;

  public SecurityRole(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  public String toString()
  {
    return name;
  }
}
