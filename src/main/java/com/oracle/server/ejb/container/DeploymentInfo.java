package com.oracle.server.ejb.container;

import com.dorbevel.server.ejb.deployment.PersistenceManagerDescriptor;
import com.oracle.server.ejb.container.deployment.ContainerEntityDescriptor;
import com.oracle.server.ejb.persistence.pm.PersistenceManager;

import oracle.toplink.internal.ejb.cmp.CMPPersistenceManager;

/**
 * A CMP entity handed to a pluggable persistence manager, with the manager its package names.
 */
public class DeploymentInfo
{
  private final ContainerEntityDescriptor entityDescriptor;

  public DeploymentInfo(ContainerEntityDescriptor entityDescriptor)
  {
    this.entityDescriptor = entityDescriptor;
  }

  public ContainerEntityDescriptor getEntityDescriptor() { return entityDescriptor; }

  /** The name of the package's persistence-manager entry, "toplink" when there is none. */
  public String getPMName()
  {
    PersistenceManagerDescriptor pmd = entityDescriptor.getEntityBeanDescriptor().getEJBPackage().getPersistenceManagerDescriptor();
    return pmd == null ? "toplink" : pmd.getName();
  }

  /**
   * The "toplink" persistence manager, the object-relational mapping library's; it is the one in the
   * server, so it serves the other names as well.
   */
  public PersistenceManager getPM()
  {
    return CMPPersistenceManager.getInstance();
  }
}
