package com.dorbevel.server;

import com.dorbevel.net.AddressContainer;
import com.dorbevel.security.User;
import com.dorbevel.server.deployment.SecurityRole;

import java.util.Iterator;

import oracle.security.jazn.oc4j.JAZNGroupAdaptor;

/**
 * A security role as calls are checked against it: the users and groups it is mapped to.
 */
public class RuntimeSecurityRole
{
  private final SecurityRole role;

  public RuntimeSecurityRole(SecurityRole role)
  {
    this.role = role;
  }

  /**
   * True when the role implies all users, names the user or one of the user's groups, or is the
   * role a run-as identity stands for.
   */
  public boolean impliesUser(User user, AddressContainer address)
  {
    if (role.isImpliesAll())
      return true;
    if (user == null)
      return false;
    if (user instanceof RoleUser && ((RoleUser) user).getRole() != null
        && role.getName().equals(((RoleUser) user).getRole().getName()))
      return true;
    if (role.getUsers().contains(user.getName()))
      return true;
    for (Iterator i = user.getGroups().iterator(); i.hasNext(); )
    {
      Object group = i.next();
      String name = group instanceof JAZNGroupAdaptor ? ((JAZNGroupAdaptor) group).getName() : String.valueOf(group);
      if (role.getGroups().contains(name))
        return true;
    }
    return false;
  }
}
