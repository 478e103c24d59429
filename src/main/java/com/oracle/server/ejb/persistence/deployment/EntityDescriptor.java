package com.oracle.server.ejb.persistence.deployment;

/**
 * What a persistence manager is told about one entity bean.
 */
public interface EntityDescriptor
{
  String getBeanName();
}
