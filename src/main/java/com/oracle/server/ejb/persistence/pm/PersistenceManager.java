package com.oracle.server.ejb.persistence.pm;

import com.oracle.server.ejb.container.deployment.ContainerEntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import java.io.PrintWriter;

/**
 * A pluggable persistence manager of CMP entities, notified by EJBPackage as a module deploys.
 */
public interface PersistenceManager
{
  void undeploy(ContainerEntityDescriptor descriptor) throws Exception;

  void preInit(ContainerEntityDescriptor descriptor) throws Exception;

  void postInit(ContainerEntityDescriptor descriptor) throws Exception;

  /** Writes the source of the concrete bean class named by getConcreteBeanClassName(). */
  void generateBeanSubclass(ContainerEntityDescriptor descriptor, PrintWriter out) throws Exception;

  /** Writes the default contents of the manager's descriptor file. */
  void getPMDescriptorContents(EntityDescriptor descriptor, PrintWriter out);
}
