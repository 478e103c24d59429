package com.dorbevel.server.ejb.deployment;

import com.dorbevel.server.deployment.InjectableReference;

import java.util.HashMap;
import java.util.Map;

/**
 * A persistence-context-ref of a bean: an EntityManager of a persistence unit, of type
 * "Transaction" (the default) or "Extended".
 */
public class PersistenceContextReference extends InjectableReference
{
  private final String unitName;
  private final String type;
  private final Map properties = new HashMap();

  public PersistenceContextReference(String name, String unitName, String type)
  {
    setName(name);
    this.unitName = unitName;
    this.type = (type == null) ? "Transaction" : type;
  }

  public String getUnitName()
  {
    return unitName;
  }

  public String getType()
  {
    return type;
  }

  /**
   * The persistence-property entries, name to value.
   */
  public Map getProperties()
  {
    return properties;
  }

  public String getReferenceClass()
  {
    return "javax.persistence.EntityManager";
  }
}
