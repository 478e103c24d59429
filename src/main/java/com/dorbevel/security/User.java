package com.dorbevel.security;

import java.security.Permission;
import java.security.Principal;
import java.util.Collection;

/**
 * A user the server knows: a principal with a password it can check and the permissions it was
 * granted.
 */
public interface User extends Principal
{
  public String getName();

  /**
   * True when the password is this user's password.
   */
  public boolean authenticate(String password);

  public boolean hasPermission(Permission permission);

  public String getPassword();

  /**
   * The groups the user belongs to, as the sign-in service's JAZNGroupAdaptor objects.
   */
  public Collection getGroups();
}
