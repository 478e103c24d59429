package com.dorbevel.server.connector;

import javax.security.auth.Subject;

/**
 * The security subject the container signs a resource connection on with.
 */
public class ContainerAuthenticationData
{
  private Subject m_subject;

  public ContainerAuthenticationData()
  {
  }

  public void setSubject(Subject subject)
  {
    m_subject = subject;
  }

  public Subject getSubject()
  {
    return m_subject;
  }
}
