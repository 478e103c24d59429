/*
 * Holds one request's user, password and transactional flag; equals and hashCode use all three
 * fields, so requests that differ only in the flag are unequal, while equalsIgnoreTransactional
 * matches on credentials alone.
 */
package oracle.oc4j.sql.spi;

import java.io.Serializable;

import javax.resource.spi.ConnectionRequestInfo;

/**
 * What an application asks a managed data source for: the user, the password and whether the
 * connection takes part in global transactions.
 */
public class ConnectionRequestInfoImpl implements ConnectionRequestInfo, Serializable
{
  private String m_user;
  private String m_password;
  private boolean m_transactional;

  public ConnectionRequestInfoImpl(String user, String password, boolean transactional)
  {
    m_user = user;
    m_password = password;
    m_transactional = transactional;
  }

  public String getUser()
  {
    return m_user;
  }

  public String getPassword()
  {
    return m_password;
  }

  public boolean isTransactional()
  {
    return m_transactional;
  }

  /**
   * Same user and password, whatever the transactional flag.
   */
  public boolean equalsIgnoreTransactional(ConnectionRequestInfoImpl other)
  {
    return other != null && same(m_user, other.m_user) && same(m_password, other.m_password);
  }

  private static boolean same(String one, String two)
  {
    // Null-safe: two nulls count as the same, a null and a non-null do not.
    return (one == null) ? two == null : one.equals(two);
  }

  public boolean equals(Object other)
  {
    // The instanceof test rejects null and other types before the casts.
    return other instanceof ConnectionRequestInfoImpl
           && equalsIgnoreTransactional((ConnectionRequestInfoImpl) other)
           && m_transactional == ((ConnectionRequestInfoImpl) other).m_transactional;
  }

  public int hashCode()
  {
    // With user hash 5, password hash 2 and the flag on, this gives 5*31+2+1 = 158; a null field
    // counts as 0.
    return (m_user == null ? 0 : m_user.hashCode()) * 31 + (m_password == null ? 0 : m_password.hashCode())
           + (m_transactional ? 1 : 0);
  }

  public String toString()
  {
    // The password is left out of the text.
    return "ConnectionRequestInfo[user=" + m_user + ", transactional=" + m_transactional + "]";
  }
}
