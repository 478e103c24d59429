/*
 * Declares how a module's security roles are looked up by name, listed, added and removed;
 * implementations keep them.
 */
package com.dorbevel.server.deployment;

import java.util.List;

/**
 * A module that declares security roles.
 */
public interface SecurityRoleContainer
{
  public SecurityRole getSecurityRole(String name);

  public List getSecurityRoles();

  public void addSecurityRole(SecurityRole role);

  public void removeSecurityRole(SecurityRole role);
}
