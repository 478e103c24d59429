package oracle.j2ee.connector;

import java.io.Serializable;
import java.security.Principal;

/**
 * A group of the user on whose behalf a resource connection is made.
 */
public class InitiatingGroup implements Principal, Serializable
{
  private String m_name;

  public InitiatingGroup(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public boolean equals(Object other)
  {
    return other instanceof InitiatingGroup && m_name.equals(((InitiatingGroup) other).m_name);
  }

  public int hashCode()
  {
    return m_name.hashCode();
  }

  public String toString()
  {
    return "InitiatingGroup[" + m_name + "]";
  }
}
