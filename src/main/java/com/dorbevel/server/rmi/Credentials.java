package com.dorbevel.server.rmi;

/**
 * The user name and password a client logs in with.
 */
public interface Credentials
{
  public String getUsername();

  public String getPassword();
}
