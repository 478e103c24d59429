package com.dorbevel.server;

import com.dorbevel.security.User;
import com.dorbevel.server.deployment.SecurityRole;

import java.security.Permission;
import java.util.Collection;
import java.util.Collections;

/**
 * The identity a component runs as when it runs as a security role: it has the role's name, no
 * password and no permissions of its own.
 */
public class RoleUser implements User
{
  private final SecurityRole role;

  public RoleUser(SecurityRole role)
  {
    this.role = role;
  }

  public SecurityRole getRole()
  {
    return role;
  }

  public String getName()
  {
    return role.getName();
  }

  public boolean authenticate(String password)
  {
    return false;
  }

  public boolean hasPermission(Permission permission)
  {
    return false;
  }

  public String getPassword()
  {
    return null;
  }

  /**
   * A role has no groups.
   */
  public Collection getGroups()
  {
    return Collections.EMPTY_LIST;
  }

  public String toString()
  {
    return "RoleUser[" + getName() + "]";
  }
}
