package com.dorbevel.security;

import java.util.Properties;

/**
 * A user manager that hands every call to another one, its delegatee, which subclasses build
 * on demand and keep as the underlying manager.
 */
public abstract class IndirectUserManager implements UserManager
{
  private UserManager underlying;

  public UserManager getUnderlying()
  {
    return underlying;
  }

  public void setUnderlying(UserManager underlying)
  {
    this.underlying = underlying;
  }

  /**
   * Returns the manager the calls go to, or null when there is none.
   */
  public abstract UserManager delegatee();

  public User getUser(String name)
  {
    UserManager um = delegatee();
    return um == null ? null : um.getUser(name);
  }

  public User getAdminUser()
  {
    UserManager um = delegatee();
    return um == null ? null : um.getAdminUser();
  }

  public User getAnonymousUser()
  {
    UserManager um = delegatee();
    return um == null ? null : um.getAnonymousUser();
  }

  public void init(Properties properties) throws InstantiationException
  {
    UserManager um = delegatee();
    if (um != null)
      um.init(properties);
  }

  public void setParent(UserManager parent)
  {
    UserManager um = delegatee();
    if (um != null)
      um.setParent(parent);
  }

  public UserManager getParent()
  {
    UserManager um = delegatee();
    return um == null ? null : um.getParent();
  }
}
