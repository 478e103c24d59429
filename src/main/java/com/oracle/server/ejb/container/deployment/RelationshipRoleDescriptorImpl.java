/*
 * Stores one side of a container-managed relationship in plain mutable fields, which the
 * RelationshipRoleDescriptor getters read back after the setters fill them in.
 */
package com.oracle.server.ejb.container.deployment;

import com.oracle.server.ejb.persistence.deployment.RelationshipRoleDescriptor;

/**
 * Relationship role built by EJBPackage from an ejb-relationship-role.
 */
public class RelationshipRoleDescriptorImpl implements RelationshipRoleDescriptor
{
  private String beanName;
  /**
   * Stays null until set, which getCmrFieldName reports as this side having no cmr-field.
   */
  private String cmrFieldName;
  private String cmrFieldType;
  /**
   * Both flags default to false, so an unset role reads as single-valued and without cascade
   * delete.
   */
  private boolean many;
  private boolean cascadeDelete;

  public String getBeanName() { return beanName; }
  public void setBeanName(String beanName) { this.beanName = beanName; }

  public String getCmrFieldName() { return cmrFieldName; }
  public void setCmrFieldName(String cmrFieldName) { this.cmrFieldName = cmrFieldName; }

  public String getCmrFieldType() { return cmrFieldType; }
  public void setCmrFieldType(String cmrFieldType) { this.cmrFieldType = cmrFieldType; }

  public boolean isMany() { return many; }
  public void setIsMany(boolean many) { this.many = many; }

  public boolean isCascadeDelete() { return cascadeDelete; }
  public void setIsCascadeDelete(boolean cascadeDelete) { this.cascadeDelete = cascadeDelete; }
}
