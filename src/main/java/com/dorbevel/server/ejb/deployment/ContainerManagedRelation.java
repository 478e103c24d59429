package com.dorbevel.server.ejb.deployment;

/**
 * The cmr-field of one side of a relationship: its name, its type for a collection side
 * (java.util.Collection or java.util.Set) and the entity field it resolves to. An unspecified one
 * is generated for a side that declares no cmr-field.
 */
public class ContainerManagedRelation
{
  private final String name;
  private final String type;
  private final boolean unspecified;
  private ContainerManagedField resolved;

  public ContainerManagedRelation(String name, String type, boolean unspecified)
  {
    this.name = name;
    this.type = type;
    this.unspecified = unspecified;
  }

  public String getName()
  {
    return name;
  }

  public String getType()
  {
    return type;
  }

  /**
   * True for a relation generated for a side without a cmr-field.
   */
  public boolean unspecifiedCMRField()
  {
    return unspecified;
  }

  public void setResolved(ContainerManagedField field)
  {
    resolved = field;
  }

  public ContainerManagedField getResolved()
  {
    return resolved;
  }
}
