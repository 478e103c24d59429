package com.dorbevel.security;

import java.security.Permission;
import java.security.Principal;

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
}
