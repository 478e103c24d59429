package com.oracle.server.ejb.container;

import com.dorbevel.server.ejb.deployment.PersistenceManagerDescriptor;
import com.oracle.server.ejb.container.deployment.ContainerEntityDescriptor;
import com.oracle.server.ejb.persistence.pm.JDBCPersistenceManager;
import com.oracle.server.ejb.persistence.pm.PersistenceManager;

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

  /** Every persistence manager name is served by the JDBC persistence manager. */
  public PersistenceManager getPM()
  {
    return JDBCPersistenceManager.getInstance();
  }
}
