package com.dorbevel.server.ejb.deployment;

import com.dorbevel.server.deployment.InjectableReference;

/**
 * A persistence-unit-ref of a bean: an EntityManagerFactory of a persistence unit.
 */
public class PersistenceUnitReference extends InjectableReference
{
  private final String unitName;

  public PersistenceUnitReference(String name, String unitName)
  {
    setName(name);
    this.unitName = unitName;
  }

  public String getUnitName()
  {
    return unitName;
  }

  public String getReferenceClass()
  {
    return "javax.persistence.EntityManagerFactory";
  }
}
