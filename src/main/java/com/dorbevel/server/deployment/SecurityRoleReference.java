package com.dorbevel.server.deployment;

import com.dorbevel.util.AbstractDescribable;
import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;

/**
 * A security-role-ref of a component: the role name its code uses, linked to a security role.
 */
public class SecurityRoleReference extends AbstractDescribable implements XMLizable
{
  private String link;

  public SecurityRoleReference(String name, String link)
  {
    setName(name);
    this.link = link;
  }

  /**
   * The role-link, or null when the code uses a declared role's own name.
   */
  public String getLink()
  {
    return link;
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<security-role-ref>");
    if (getDescription() != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(getDescription()) + "</description>");
    out.println(indent + "\t<role-name>" + XMLUtils.encode(getName()) + "</role-name>");
    if (link != null)
      out.println(indent + "\t<role-link>" + XMLUtils.encode(link) + "</role-link>");
    out.println(indent + "</security-role-ref>");
  }

  public String toString()
  {
    return "security-role-ref " + getName() + " -> " + link;
  }
}
