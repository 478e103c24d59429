/*
 * Reads one ejb-relationship-role element into multiplicity, cascade-delete, the source entity's
 * ejb-name and an optional cmr-field, and writes it back. Each role keeps its owning
 * EJBRelationship, through which getPeer finds the opposite role; the RoleSource starts with only
 * a name and gets its EntityBeanDescriptor later through setResolved.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.util.AbstractDescribable;
import com.dorbevel.xml.XMLUtils;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * One ejb-relationship-role of an ejb-relation: the entity it starts from (relationship-role-source),
 * its multiplicity, cascade-delete and the cmr-field of the entity that holds the other side.
 */
public class EJBRelationshipRole extends AbstractDescribable
{
  private final EJBRelationship relationship;
  private boolean many;
  private boolean cascadeDelete;
  private final RoleSource roleSource = new RoleSource();
  private ContainerManagedRelation relation;

  public EJBRelationshipRole(EJBRelationship relationship, Node node) throws InstantiationException
  {
    this.relationship = relationship;
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      // Text and comment nodes between elements are skipped; any other unknown element fails the
      // parse.
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String tag = child.getNodeName();
      // Multiplicity matches "Many" in any case and anything else means one; cascade-delete counts
      // by its presence alone, whatever it contains; a second cmr-field replaces the first.
      if (tag.equals("description"))
        setDescription(XMLUtils.getStringValue(child));
      else if (tag.equals("ejb-relationship-role-name"))
        setName(XMLUtils.getStringValue(child));
      else if (tag.equals("multiplicity"))
        many = XMLUtils.getStringValue(child).equalsIgnoreCase("Many");
      else if (tag.equals("cascade-delete"))
        cascadeDelete = true;
      else if (tag.equals("relationship-role-source"))
        roleSource.name = XMLUtils.getSubnodeValue(child, "ejb-name");
      else if (tag.equals("cmr-field"))
      {
        // cmr-field-type may be absent, leaving the relation's type null, which writeXML then
        // omits.
        String field = XMLUtils.getSubnodeValue(child, "cmr-field-name");
        if (field == null)
          throw new InstantiationException("cmr-field without cmr-field-name in ejb-relationship-role " + getName());
        relation = new ContainerManagedRelation(field, XMLUtils.getSubnodeValue(child, "cmr-field-type"), false);
      }
      else
        throw new InstantiationException("Unknown ejb-relationship-role subtag: " + tag);
    }
    // The source ejb-name is the one required child, since getDisplayName falls back on it and
    // writeXML always prints it.
    if (roleSource.name == null)
      throw new InvalidEJBAssemblyException("ejb-relationship-role " + getName() + " without relationship-role-source ejb-name", "10.3.13");
  }

  /**
   * The display name, else the role name, else the source bean's name.
   */
  public String getDisplayName()
  {
    if (super.getDisplayName() != null)
      return super.getDisplayName();
    return getName() != null ? getName() : roleSource.name;
  }

  public EJBRelationship getEJBRelationship()
  {
    return relationship;
  }

  /**
   * The other role of the relationship.
   */
  public EJBRelationshipRole getPeer()
  {
    // Compares by identity, so it relies on this object being one of the two roles its
    // relationship stored; called from inside the EJBRelationship constructor it returns null.
    return relationship.getFirstRole() == this ? relationship.getSecondRole() : relationship.getFirstRole();
  }

  public boolean isMany()
  {
    return many;
  }

  public boolean isCascadeDelete()
  {
    return cascadeDelete;
  }

  public RoleSource getRoleSource()
  {
    return roleSource;
  }

  /**
   * The cmr-field of this side, or null when the relationship is not navigable from it.
   */
  public ContainerManagedRelation getRelation()
  {
    return relation;
  }

  public void setRelation(ContainerManagedRelation relation)
  {
    this.relation = relation;
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<ejb-relationship-role>");
    if (getDescription() != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(getDescription()) + "</description>");
    if (getName() != null)
      out.println(indent + "\t<ejb-relationship-role-name>" + XMLUtils.encode(getName()) + "</ejb-relationship-role-name>");
    // Multiplicity is always written, normalised to Many or One, so a value read in as "many" or
    // "ONE" comes back as Many or One.
    out.println(indent + "\t<multiplicity>" + (many ? "Many" : "One") + "</multiplicity>");
    if (cascadeDelete)
      out.println(indent + "\t<cascade-delete/>");
    out.println(indent + "\t<relationship-role-source><ejb-name>" + XMLUtils.encode(roleSource.name) + "</ejb-name></relationship-role-source>");
    // No cmr-field is written when the relation is absent or reports an unspecified field name.
    if (relation != null && !relation.unspecifiedCMRField())
    {
      out.println(indent + "\t<cmr-field>");
      out.println(indent + "\t\t<cmr-field-name>" + XMLUtils.encode(relation.getName()) + "</cmr-field-name>");
      if (relation.getType() != null)
        out.println(indent + "\t\t<cmr-field-type>" + XMLUtils.encode(relation.getType()) + "</cmr-field-type>");
      out.println(indent + "\t</cmr-field>");
    }
    out.println(indent + "</ejb-relationship-role>");
  }

  /**
   * The relationship-role-source: the entity bean by its ejb-name, resolved once the beans are
   * known.
   */
  public static class RoleSource
  {
    /**
     * Set only by the enclosing role's constructor, which can reach this private field directly.
     */
    private String name;
    private EntityBeanDescriptor resolved;

    public String getName()
    {
      return name;
    }

    public void setResolved(EntityBeanDescriptor entity)
    {
      resolved = entity;
    }

    public EntityBeanDescriptor getResolved()
    {
      return resolved;
    }
  }
}
