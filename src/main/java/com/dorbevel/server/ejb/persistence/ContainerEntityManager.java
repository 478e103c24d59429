package com.dorbevel.server.ejb.persistence;

import java.util.Map;

/**
 * An EntityManager the container injects; a transaction-scoped one is written to a stream as the
 * name of its persistence unit.
 */
public interface ContainerEntityManager
{
  /** "TRANSACTION" or "EXTENDED". */
  String getType();

  PersistenceUnit getPersistenceUnit();

  Map getProperties();
}
