/*
 * Holds an entity's home and key and answers the EntityContext queries: EJB objects through the
 * home, roles through the current thread's user, and rollback through the transaction manager. It
 * caches each cmr-field value by field name. A single-valued field is read through selectRelated
 * and written at once through the persistence manager. A collection field becomes a RelationSet
 * whose adds and removes are written later by persistRelations. When the connection field is set,
 * statements use it; otherwise selectRelated opens and releases its own.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ThreadState;
import com.dorbevel.server.deployment.SecurityRole;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.oracle.server.ejb.container.deployment.ContainerEntityDescriptor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityContext;
import javax.transaction.UserTransaction;

import oracle.toplink.internal.ejb.cmp.CMPPersistenceManager;

/**
 * The context of an entity bean instance (or of an entity object): its home, its primary key
 * and, during a call, the connection and the cmr-field values of the bean.
 */
public class DorbevelEntityContext extends AbstractEJBContext implements EntityContext, EJBObjectKey
{
  private final EntityEJBHome home;
  /**
   * Null until the bean has an identity, and getPrimaryKey throws while it is null.
   */
  Object primaryKey;
  /** The connection of the running call, or null. */
  DataSourceConnection connection;
  /**
   * Maps a field name to its cached value. A single field with no related bean is stored as null.
   */
  private final Map relations = new HashMap();

  public DorbevelEntityContext(EntityEJBHome home, Object primaryKey)
  {
    this.home = home;
    this.primaryKey = primaryKey;
  }

  public EntityEJBHome getHome() { return home; }

  public AbstractEJBHome getDorbevelHome() { return home; }

  public BeanDescriptor getBeanDescriptor() { return home.getBeanDescriptor(); }

  /** Statements of this bean have run, so its cmr collections must be read before they change. */
  public boolean isSqlExecuted() { return true; }

  public Object getPrimaryKey()
  {
    if (primaryKey == null)
      throw new IllegalStateException("The bean has no identity yet");
    return primaryKey;
  }

  public EJBObject getEJBObject()
  {
    if (home.getRemoteHome() == null)
      throw new IllegalStateException("The bean has no remote interface");
    // The flag passed to getObject is false for the remote object and true for the local one, as
    // at the cmr-field reads below.
    return (EJBObject) home.getObject(getPrimaryKey(), false);
  }

  public EJBLocalObject getEJBLocalObject()
  {
    if (home.getLocalHome() == null)
      throw new IllegalStateException("The bean has no local interface");
    return (EJBLocalObject) home.getObject(getPrimaryKey(), true);
  }

  public boolean isCallerInRole(String roleName)
  {
    SecurityRole role = getBeanDescriptor().getEJBPackage().getSecurityRole(roleName);
    ThreadState state = ThreadState.getCurrentState();
    return AbstractEJBHome.isInRole(role, state.getUser(), state);
  }

  public UserTransaction getUserTransaction()
  {
    throw new IllegalStateException("Entity beans have container-managed transactions");
  }

  public void setRollbackOnly()
  {
    EJBTransactionManager.getInstance().setContainerRollbackOnly();
  }

  public boolean getRollbackOnly()
  {
    return EJBTransactionManager.getInstance().getRollbackOnly();
  }

  // ---------------------------------------------------------------- cmr-fields

  /** The value of a cmr-field: a RelationSet for a collection, else the related local object or null. */
  public Object getRelation(String field)
  {
    Object value = relations.get(field);
    // The containsKey test keeps a cached null from being read from the database again.
    if (value != null || relations.containsKey(field))
      return value;
    ContainerEntityDescriptor.Relation rel = (ContainerEntityDescriptor.Relation) home.getEntityDescriptor().getRelations().get(field);
    if (rel.isCollection())
      value = new RelationSet(this, rel);
    else
    {
      List keys = selectRelated(rel);
      // Only the first related key is used, and no keys gives null.
      value = keys.isEmpty() ? null : home.getTargetHome(rel).getObject(keys.get(0), true);
    }
    relations.put(field, value);
    return value;
  }

  /** Sets a cmr-field: a collection replaces the members of the set, an object the related one. */
  public void setRelation(String field, Object value)
  {
    ContainerEntityDescriptor.Relation rel = (ContainerEntityDescriptor.Relation) home.getEntityDescriptor().getRelations().get(field);
    if (rel.isCollection())
    {
      if (value == null)
        throw new IllegalArgumentException("A collection cmr-field cannot be set to null, see the EJB specification 10.3.8");
      // The members are copied before the set is cleared, because value may be that same set.
      // setRelation("items", getRelation("items")) would otherwise end empty.
      Collection members = new ArrayList((Collection) value);
      RelationSet set = (RelationSet) getRelation(field);
      set.clear();
      for (Iterator i = members.iterator(); i.hasNext();)
        set.add(i.next());
      return;
    }
    try
    {
      CMPPersistenceManager pm = CMPPersistenceManager.getInstance();
      // Null unlinks every related bean; otherwise the bean is linked to the new object's key.
      if (value == null)
        pm.unrelateAll(home.getEntityDescriptor(), rel, connection, getPrimaryKey());
      else
        pm.relate(home.getEntityDescriptor(), rel, connection, getPrimaryKey(), ((EJBLocalObject) value).getPrimaryKey());
    }
    catch (SQLException e)
    {
      throw new EJBException(e);
    }
    // Runs only after the write succeeded, so an SQLException leaves the cache unchanged.
    relations.put(field, value);
  }

  /** Writes the changes of the collection cmr-fields; the end of every call on the bean. */
  void persistRelations(DataSourceConnection con) throws SQLException
  {
    // Only dirty collection values are written here, since single fields were written in
    // setRelation.
    for (Iterator i = relations.values().iterator(); i.hasNext();)
    {
      Object value = i.next();
      if (value instanceof CMRCollectionField && ((CMRCollectionField) value).isDirty())
        ((CMRCollectionField) value).persist(con);
    }
  }

  private List selectRelated(ContainerEntityDescriptor.Relation rel)
  {
    // con differs from connection only when it was opened here, so finally releases only a
    // connection this method opened.
    DataSourceConnection con = connection;
    try
    {
      if (con == null)
        con = home.openConnection();
      EntityEJBHome target = home.getTargetHome(rel);
      return CMPPersistenceManager.getInstance().selectRelated(home.getEntityDescriptor(), rel, con, getPrimaryKey(),
        target.getEntityDescriptor().getPrimaryKeyType());
    }
    catch (Exception e)
    {
      throw new EJBException(e);
    }
    finally
    {
      if (con != connection)
        home.release(con);
    }
  }

  /**
   * A collection cmr-field: read on first use, its adds and removes written on persist.
   */
  static class RelationSet extends ORSet
  {
    private final ContainerEntityDescriptor.Relation rel;

    RelationSet(DorbevelEntityContext context, ContainerEntityDescriptor.Relation rel)
    {
      this.context = context;
      // The key is taken at creation, so a set cannot be made for a bean that has no identity yet.
      this.primaryKey = context.getPrimaryKey();
      this.rel = rel;
    }

    public Object[] getObjects()
    {
      // Reads the related keys again on each call and maps each one to its local object through
      // the target home.
      List keys = context.selectRelated(rel);
      EntityEJBHome target = context.getHome().getTargetHome(rel);
      Object[] result = new Object[keys.size()];
      for (int i = 0; i < result.length; i++)
        result[i] = target.getObject(keys.get(i), true);
      setToLoaded();
      return result;
    }

    public void checkScope()
    {
    }

    public boolean isImmutable()
    {
      return false;
    }

    public void persist(DataSourceConnection con) throws SQLException
    {
      CMPPersistenceManager pm = CMPPersistenceManager.getInstance();
      ContainerEntityDescriptor ed = context.getHome().getEntityDescriptor();
      List live = new ArrayList();
      for (int i = 0; i < objects.length; i++)
      {
        Object o = objects[i];
        // An entry with only a new value is an add and is related. One with only an old value is a
        // remove and is unrelated. One with both values writes nothing but keeps the new value.
        if (o instanceof ChangedValue)
        {
          ChangedValue v = (ChangedValue) o;
          if (v.oldValue == null && v.newValue != null)
            pm.relate(ed, rel, con, primaryKey, ((EJBLocalObject) v.newValue).getPrimaryKey());
          else if (v.oldValue != null && v.newValue == null)
            pm.unrelate(ed, rel, con, primaryKey, ((EJBLocalObject) v.oldValue).getPrimaryKey());
          if (v.newValue != null)
            live.add(v.newValue);
        }
        else
          live.add(o);
      }
      // After the writes the array holds only live members, and deleted and dirty are reset, so a
      // second persist writes nothing.
      objects = live.toArray();
      deleted = 0;
      dirty = false;
    }

    public void deleteEntries(DataSourceConnection con) throws SQLException
    {
      // Drops every link this bean has for the relation, whatever the in-memory members are.
      CMPPersistenceManager.getInstance().unrelateAll(context.getHome().getEntityDescriptor(), rel, con, primaryKey);
    }
  }
}
