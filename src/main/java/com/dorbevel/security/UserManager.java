package com.dorbevel.security;

import java.util.Properties;

/**
 * Looks up the users of a server or an application. A manager with a parent may hand it the
 * names it does not know.
 */
public interface UserManager
{
  /**
   * Returns the user of that name, or null.
   */
  public User getUser(String name);

  public User getAdminUser();

  public User getAnonymousUser();

  public void init(Properties properties) throws InstantiationException;

  public void setParent(UserManager parent);

  public UserManager getParent();
}
