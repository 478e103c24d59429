package com.dorbevel.server.deployment;

import java.util.ArrayList;
import java.util.List;

/**
 * A security role that an application declares, known by its name.
 */
public class SecurityRole
{
  private String name;
  private final List groups = new ArrayList();

  public SecurityRole(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }

  /**
   * The names of the groups mapped to the role; none unless added to this list.
   */
  public List getGroups()
  {
    return groups;
  }

  public String toString()
  {
    return name;
  }
}
