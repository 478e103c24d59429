package com.dorbevel.server.connector.deployment;

import java.io.Serializable;

/**
 * A configured user name with its password, such as a recovery credential.
 */
public class PrincipalHolder implements Serializable
{
  private String m_user;
  private String m_password;

  public PrincipalHolder(String user, String password)
  {
    m_user = user;
    m_password = password;
  }

  public String getUser()
  {
    return m_user;
  }

  public String getPassword()
  {
    return m_password;
  }
}
