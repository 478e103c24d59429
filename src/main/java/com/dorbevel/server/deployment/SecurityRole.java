package com.dorbevel.server.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * A security role that an application declares, known by its name.
 */
public class SecurityRole implements XMLizable
{
  private String name;
  private final List groups = new ArrayList();
  private final List users = new ArrayList();
  private boolean impliesAll;

  public SecurityRole(String name)
  {
    this.name = name;
  }

  // the description of the ejb-jar.xml security-role
  private String description;

  public SecurityRole(String name, boolean impliesAll)
  {
    this.name = name;
    this.impliesAll = impliesAll;
  }

  /**
   * Reads a security-role element of an assembly descriptor: role-name and description.
   */
  public SecurityRole(Node node)
  {
    this.name = XMLUtils.getSubnodeValue(node, "role-name");
    this.description = XMLUtils.getSubnodeValue(node, "description");
  }

  public String getName()
  {
    return name;
  }

  /**
   * The names of the groups mapped to the role; none unless added to this list.
   */
  public List getGroups()
  {
    return groups;
  }

  public String toString()
  {
    return name;
  }

  /**
   * The names of the users mapped to the role.
   */
  public List getUsers()
  {
    return users;
  }

  /**
   * True when every user is in the role.
   */
  public boolean isImpliesAll()
  {
    return impliesAll;
  }

  public void setImpliesAll(boolean impliesAll)
  {
    this.impliesAll = impliesAll;
  }

  /**
   * Reads a security-role-mapping element: the impliesAll attribute and the group and user
   * elements, by their name attributes.
   */
  public void readNode(Node node)
  {
    String all = XMLUtils.getNodeAttribute(node, "impliesAll");
    if (all != null)
      impliesAll = all.trim().equalsIgnoreCase("true");
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String value = XMLUtils.getNodeAttribute(child, "name");
      if (value == null)
        continue;
      List list = child.getNodeName().equals("group") ? groups : child.getNodeName().equals("user") ? users : null;
      if (list != null && !list.contains(value))
        list.add(value);
    }
  }

  public void parseOrionXML(Node node)
  {
    readNode(node);
  }

  /**
   * Writes the role's security-role-mapping element.
   */
  public void writeOrionXML(PrintWriter out, String indent)
  {
    out.print(indent + "<security-role-mapping name=\"" + XMLUtils.encode(name) + "\"");
    if (impliesAll)
      out.print(" impliesAll=\"true\"");
    if (groups.isEmpty() && users.isEmpty())
    {
      out.println(" />");
      return;
    }
    out.println(">");
    for (int i = 0; i < groups.size(); i++)
      out.println(indent + "\t<group name=\"" + XMLUtils.encode(String.valueOf(groups.get(i))) + "\" />");
    for (int i = 0; i < users.size(); i++)
      out.println(indent + "\t<user name=\"" + XMLUtils.encode(String.valueOf(users.get(i))) + "\" />");
    out.println(indent + "</security-role-mapping>");
  }

  /**
   * Writes the role's security-role element of an assembly descriptor.
   */
  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<security-role>");
    if (description != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(description) + "</description>");
    out.println(indent + "\t<role-name>" + XMLUtils.encode(name) + "</role-name>");
    out.println(indent + "</security-role>");
  }

  /**
   * Roles are equal by name.
   */
  public boolean equals(Object other)
  {
    return other instanceof SecurityRole && String.valueOf(name).equals(String.valueOf(((SecurityRole) other).name));
  }

  public int hashCode()
  {
    return String.valueOf(name).hashCode();
  }
}
