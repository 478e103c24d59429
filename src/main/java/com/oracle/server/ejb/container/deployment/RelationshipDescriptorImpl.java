/*
 * Keeps the two sides of one container-managed relationship as mutable role descriptors, each read
 * and written through its own getter and setter pair.
 */
package com.oracle.server.ejb.container.deployment;

import com.oracle.server.ejb.persistence.deployment.RelationshipRoleDescriptor;

/**
 * A relationship seen from its source role's bean.
 */
public class RelationshipDescriptorImpl
{
  /**
   * Both roles stay null until their setters are called.
   */
  private RelationshipRoleDescriptor sourceRole;
  private RelationshipRoleDescriptor targetRole;

  public RelationshipRoleDescriptor getSourceRole() { return sourceRole; }
  public void setSourceRole(RelationshipRoleDescriptor role) { this.sourceRole = role; }

  public RelationshipRoleDescriptor getTargetRole() { return targetRole; }
  public void setTargetRole(RelationshipRoleDescriptor role) { this.targetRole = role; }
}
