package com.oracle.server.ejb.container.deployment;

import com.dorbevel.server.ejb.deployment.ContainerManagedField;
import com.dorbevel.server.ejb.deployment.EJBRelationship;
import com.dorbevel.server.ejb.deployment.EJBRelationshipRole;
import com.dorbevel.server.ejb.deployment.EntityBeanDescriptor;
import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.sun.ejb.sqlgen.OracleGenericDBInfo;
import com.sun.enterprise.deployment.EjbBundleDescriptor;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One CMP entity as the persistence manager maps it: table, columns of the cmp-fields, primary
 * key column and the join tables of its relationships.
 */
public class ContainerEntityDescriptor implements EntityDescriptor
{
  private static final OracleGenericDBInfo DB = new OracleGenericDBInfo();

  private final EntityBeanDescriptor bean;
  private EjbBundleDescriptor.Entity entity;
  private String[] fields;
  private Class[] types;
  private int primaryKeyIndex = -1;
  private Map relations;

  public ContainerEntityDescriptor(EntityBeanDescriptor bean)
  {
    this.bean = bean;
  }

  public String getBeanName() { return bean.getName(); }

  public EntityBeanDescriptor getEntityBeanDescriptor() { return bean; }

  public String getConcreteBeanClassName() { return bean.getEJBClassName() + "_Persistent"; }

  public boolean isEJB20() { return bean.isCMP2_0(); }

  /**
   * The entity of the package's descriptors, with the queries that the package's EJB-QL
   * translation left (none for a module without queries to translate).
   */
  public synchronized EjbBundleDescriptor.Entity getEntity()
  {
    if (entity != null)
      return entity;
    entity = new EjbBundleDescriptor.Entity();
    entity.ejbName = getBeanName();
    entity.primKeyField = bean.getPrimaryKeyFieldName();
    for (Iterator i = bean.getContainerManagedFields().iterator(); i.hasNext();) {
      ContainerManagedField field = (ContainerManagedField) i.next();
      EJBRelationshipRole role = field.getEJBRelationshipRole();
      if (role == null)
        entity.cmpFields.add(field.getName());
      else
        entity.relationships.add(new EjbBundleDescriptor.Role[] { role(role), role(role.getPeer()) });
    }
    EjbBundleDescriptor.Entity translated = (EjbBundleDescriptor.Entity) bean.getEjbqlDescriptor();
    if (translated != null)
      entity.queries.addAll(translated.queries);
    return entity;
  }

  /** A relationship role as the EJB-QL reader gives it. */
  private EjbBundleDescriptor.Role role(EJBRelationshipRole role)
  {
    EJBRelationship relationship = role.getEJBRelationship();
    EjbBundleDescriptor.Role r = new EjbBundleDescriptor.Role();
    r.relationName = relationship.getName() != null ? relationship.getName()
      : "REL" + (bean.getEJBPackage().getEJBRelationships().indexOf(relationship) + 1);
    r.first = relationship.getFirstRole() == role;
    r.ejbName = role.getRoleSource().getName();
    if (!role.getRelation().unspecifiedCMRField())
      r.cmrField = role.getRelation().getName();
    r.many = role.isMany();
    r.cascadeDelete = role.isCascadeDelete();
    return r;
  }

  /** The cmp-field names; a bean's persistent state is an Object[] in this order. */
  public synchronized String[] getFields()
  {
    if (fields == null) {
      List names = getEntity().cmpFields;
      String[] f = (String[]) names.toArray(new String[names.size()]);
      types = new Class[f.length];
      for (int i = 0; i < f.length; i++) {
        types[i] = getAccessor(bean.getEJBClass(), f[i]).getReturnType();
        if (f[i].equals(getEntity().primKeyField))
          primaryKeyIndex = i;
      }
      if (primaryKeyIndex < 0)
        throw new IllegalStateException("CMP entity " + getBeanName() + " needs a primkey-field");
      fields = f;
    }
    return fields;
  }

  public Class[] getFieldTypes() { getFields(); return types; }

  public int getPrimaryKeyIndex() { getFields(); return primaryKeyIndex; }

  /** The type of the primkey-field. */
  public Class getPrimaryKeyType() { return getFieldTypes()[getPrimaryKeyIndex()]; }

  public String getTableName() { return DB.getTableName(getBeanName()); }

  public String getColumnName(int field) { return DB.getColumnName(getFields()[field]); }

  /** cmr-field name to Relation, for the relationships where this bean has a cmr-field. */
  public synchronized Map getRelations()
  {
    if (relations == null) {
      Map map = new LinkedHashMap();
      for (Object o : getEntity().relationships) {
        EjbBundleDescriptor.Role[] pair = (EjbBundleDescriptor.Role[]) o;
        map.put(pair[0].cmrField != null ? pair[0].cmrField : "#" + pair[0].relationName, new Relation(pair[0], pair[1]));
      }
      relations = map;
    }
    return relations;
  }

  /** The abstract getter of a persistent field on the bean class. */
  public static Method getAccessor(Class beanClass, String field)
  {
    String name = "get" + Character.toUpperCase(field.charAt(0)) + field.substring(1);
    try {
      return beanClass.getMethod(name);
    } catch (NoSuchMethodException e) {
      throw new IllegalStateException("No accessor " + name + "() for the field " + field + " on " + beanClass.getName());
    }
  }

  /**
   * One relationship seen from this bean: a join table with one key column per side (K1 for the
   * first role of the ejb-relation, K2 for the second).
   */
  public static class Relation
  {
    public final EjbBundleDescriptor.Role source;
    public final EjbBundleDescriptor.Role target;

    Relation(EjbBundleDescriptor.Role source, EjbBundleDescriptor.Role target)
    {
      this.source = source;
      this.target = target;
    }

    public String getTableName() { return DB.quote("REL_" + source.relationName); }

    public String getSourceColumn() { return source.first ? "\"K1\"" : "\"K2\""; }

    public String getTargetColumn() { return source.first ? "\"K2\"" : "\"K1\""; }

    /** Whether the cmr-field holds a collection (the other side is many). */
    public boolean isCollection() { return target.many; }
  }
}
