/*
 * Keeps units in a HashMap keyed by their getName value; adding a second unit with the same name
 * replaces the first, and an unknown name gives null.
 */
package com.dorbevel.server.ejb.persistence;

import java.util.HashMap;
import java.util.Map;

/**
 * The persistence units of a module, by name.
 */
public class PersistenceUnitManager
{
  private final Map units = new HashMap();

  public void addPersistenceUnit(PersistenceUnit unit)
  {
    units.put(unit.getName(), unit);
  }

  public PersistenceUnit getPersistenceUnit(String name)
  {
    return (PersistenceUnit) units.get(name);
  }
}
