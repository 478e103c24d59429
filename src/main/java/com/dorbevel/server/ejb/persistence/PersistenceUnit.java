package com.dorbevel.server.ejb.persistence;

import java.util.Map;

import javax.persistence.EntityManager;

/**
 * A persistence unit of a module.
 */
public interface PersistenceUnit
{
  String getName();

  /** An EntityManager that works in the caller's transaction. */
  EntityManager getEntityManagerProxy(Map properties);
}
