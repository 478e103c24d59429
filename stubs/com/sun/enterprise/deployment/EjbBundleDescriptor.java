// Stand-in for the EJB-QL compiler's bundle model (com.sun.enterprise.deployment.EjbBundleDescriptor): the entities of one ejb-jar.xml with their queries.
package com.sun.enterprise.deployment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EjbBundleDescriptor
{
  /** ejb-name to Entity, in document order. */
  final Map entities = new LinkedHashMap();

  public java.util.Collection getEntityNames()
  {
    return entities.keySet();
  }

  public Object getEjbByName(String name)
  {
    return entities.get(name);
  }

  /** The entity whose abstract-schema-name (or ejb-name) is the given one, or null. */
  public Entity getEntityBySchema(String schema)
  {
    for (Object o : entities.values()) {
      Entity e = (Entity) o;
      if (schema.equals(e.schemaName))
        return e;
    }
    return null;
  }

  /** One entity bean: its persistent fields and queries. */
  public static class Entity
  {
    public String ejbName;
    public String schemaName;
    public String primKeyField;
    public final List cmpFields = new ArrayList();
    public final List queries = new ArrayList();
    /** Role[2] pairs {this side, other side} of the relationships this entity takes part in. */
    public final List relationships = new ArrayList();

    /** The query of the given finder or select method and parameter count, or null. */
    public Query getQuery(String methodName, int paramCount)
    {
      for (Object o : queries) {
        Query q = (Query) o;
        if (q.methodName.equals(methodName) && q.paramTypes.size() == paramCount)
          return q;
      }
      return null;
    }
  }

  /** One ejb-relationship-role; relationName and first (document order) are shared by both sides. */
  public static class Role
  {
    public String relationName;
    public boolean first;
    public String ejbName;
    public String cmrField;
    public String cmrFieldType;
    public boolean many;
    public boolean cascadeDelete;
  }

  /** One query: the EJB-QL and, after SQLGenerator ran, its SQL and the EJB-QL number of each ?. */
  public static class Query
  {
    public String methodName;
    public final List paramTypes = new ArrayList();
    public String ejbql;
    public String sql;
    public int[] parameters;
  }
}
