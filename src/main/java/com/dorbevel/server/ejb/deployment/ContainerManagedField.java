package com.dorbevel.server.ejb.deployment;

import com.dorbevel.util.AbstractDescribable;
import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * A persistent field of a CMP entity: a cmp-field, or the cmr-field of a relationship role. The
 * database name comes from cmp-field-mapping persistence-name in orion-ejb-jar.xml.
 */
public class ContainerManagedField extends AbstractDescribable implements XMLizable
{
  private final EntityBeanDescriptor bean;
  private EJBRelationshipRole role;
  private String databaseName;

  /**
   * @param node a cmp-field element to read, or null for a field known by its name
   */
  public ContainerManagedField(Node node, EntityBeanDescriptor bean, String name)
  {
    this.bean = bean;
    if (node != null)
    {
      setDescription(XMLUtils.getSubnodeValue(node, "description"));
      name = XMLUtils.getSubnodeValue(node, "field-name");
    }
    setName(name);
  }

  public EntityBeanDescriptor getBean()
  {
    return bean;
  }

  public void setEJBRelationshipRole(EJBRelationshipRole role)
  {
    this.role = role;
  }

  /**
   * The relationship role this field holds the other side of, or null for a cmp-field.
   */
  public EJBRelationshipRole getEJBRelationshipRole()
  {
    return role;
  }

  public boolean isRelation()
  {
    return role != null;
  }

  /**
   * The column name orion-ejb-jar.xml gives, or null.
   */
  public String internalGetDatabaseName()
  {
    return databaseName;
  }

  public void setDatabaseName(String databaseName)
  {
    this.databaseName = databaseName;
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<cmp-field>");
    if (getDescription() != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(getDescription()) + "</description>");
    out.println(indent + "\t<field-name>" + XMLUtils.encode(getName()) + "</field-name>");
    out.println(indent + "</cmp-field>");
  }

  /**
   * Writes the cmp-field-mapping of the field.
   */
  public void writeOrionXML(PrintWriter out, String indent)
  {
    out.print(indent + "<cmp-field-mapping name=\"" + XMLUtils.encode(getName()) + "\"");
    if (databaseName != null)
      out.print(" persistence-name=\"" + XMLUtils.encode(databaseName) + "\"");
    out.println(" />");
  }
}
