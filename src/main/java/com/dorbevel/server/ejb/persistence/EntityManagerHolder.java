/*
 * Carries a persistence unit name and a property map, both fixed in the constructor and read back
 * through the getters; implementing Serializable lets an instance be written to an object stream.
 */
package com.dorbevel.server.ejb.persistence;

import java.io.Serializable;
import java.util.Map;

/**
 * Stands for a transaction-scoped EntityManager in a stream.
 */
public class EntityManagerHolder implements Serializable
{
  private final String name;
  private final Map properties;

  public EntityManagerHolder(String name, Map properties)
  {
    this.name = name;
    this.properties = properties;
  }

  public String getName() { return name; }

  public Map getProperties() { return properties; }
}
