/*
 * Builds an ejb-relation from its DOM element and writes it back as XML. The constructor reads the
 * description, name and role children, creating each EJBRelationshipRole with a back-reference to
 * this relationship, and rejects any relation without exactly two roles; writeXML then emits the
 * two roles in their document order.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * An ejb-relation of the relationships section: a name and its two relationship roles.
 */
public class EJBRelationship implements XMLizable
{
  private String name;
  private String description;
  private EJBRelationshipRole firstRole;
  private EJBRelationshipRole secondRole;

  public EJBRelationship(Node node) throws InstantiationException
  {
    // Roles are gathered first and only assigned once the count is checked, so while each role is
    // being constructed getFirstRole and getSecondRole still return null.
    List roles = new ArrayList();
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String tag = child.getNodeName();
      if (tag.equals("description"))
        description = XMLUtils.getStringValue(child);
      else if (tag.equals("ejb-relation-name"))
        name = XMLUtils.getStringValue(child);
      else if (tag.equals("ejb-relationship-role"))
        roles.add(new EJBRelationshipRole(this, child));
      else
        throw new InstantiationException("Unknown ejb-relation subtag: " + tag);
    }
    // For example three roles, or a single one, fail here; a missing name simply drops out of the
    // message.
    if (roles.size() != 2)
      throw new InvalidEJBAssemblyException("ejb-relation " + (name == null ? "" : name + " ")
                                            + "must have two ejb-relationship-role elements", "10.3.13");
    firstRole = (EJBRelationshipRole) roles.get(0);
    secondRole = (EJBRelationshipRole) roles.get(1);
  }

  public String getName()
  {
    return name;
  }

  /**
   * The description, else the name.
   */
  public String getDescription()
  {
    // writeXML uses the raw field, so a name standing in here is never written back as a
    // description.
    return description != null ? description : name;
  }

  public EJBRelationshipRole getFirstRole()
  {
    return firstRole;
  }

  public EJBRelationshipRole getSecondRole()
  {
    return secondRole;
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<ejb-relation>");
    if (description != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(description) + "</description>");
    if (name != null)
      out.println(indent + "\t<ejb-relation-name>" + XMLUtils.encode(name) + "</ejb-relation-name>");
    firstRole.writeXML(out, indent + "\t");
    secondRole.writeXML(out, indent + "\t");
    out.println(indent + "</ejb-relation>");
  }
}
