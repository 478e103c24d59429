/*
 * A serializable Principal that names a user and carries a changeable set of groups. Equality and
 * the hash code use the name only, so two principals with the same name but different groups are
 * equal.
 */
package oracle.j2ee.connector;

import java.io.Serializable;
import java.security.Principal;
import java.util.HashSet;
import java.util.Set;

/**
 * The user on whose behalf a resource connection is made, with the groups it belongs to.
 */
public class InitiatingPrincipal implements Principal, Serializable
{
  private String m_name;
  /**
   * getGroups returns this set itself, so groups added through it and through addGroup end up in
   * the same place. A group equal by name to one already here is dropped.
   */
  private Set m_groups = new HashSet();

  public InitiatingPrincipal(String name)
  {
    m_name = name;
  }

  public String getName()
  {
    return m_name;
  }

  public void addGroup(InitiatingGroup group)
  {
    m_groups.add(group);
  }

  public Set getGroups()
  {
    return m_groups;
  }

  public boolean equals(Object other)
  {
    return other instanceof InitiatingPrincipal && m_name.equals(((InitiatingPrincipal) other).m_name);
  }

  public int hashCode()
  {
    return m_name.hashCode();
  }

  public String toString()
  {
    return "InitiatingPrincipal[" + m_name + "]";
  }
}
