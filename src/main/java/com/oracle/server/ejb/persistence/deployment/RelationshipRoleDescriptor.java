package com.oracle.server.ejb.persistence.deployment;

/**
 * One side of a container-managed relationship: the bean, its cmr-field and multiplicity.
 */
public interface RelationshipRoleDescriptor
{
  String getBeanName();

  /** The cmr-field of this side, or null when this side has none. */
  String getCmrFieldName();

  String getCmrFieldType();

  boolean isMany();

  boolean isCascadeDelete();
}
