/*
 * Serves one CMP 2.x entity bean. Calls on its home proxies go through invoke to remove, create,
 * find or an ejbHome method, and calls on its object proxies go through invokeObject and
 * removeObject. Each of these makes a fresh instance of the concrete class, loads its row by
 * primary key where a key applies, runs the bean method and writes the row and relations back; no
 * instance is kept between calls. createProxies must run first, because prepare fills the concrete
 * class and entity descriptor the other methods read. Statements run on openConnection's
 * connection, which within an active transaction is shared per data source through a static map
 * until completion.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.EntityBeanDescriptor;
import com.oracle.server.ejb.container.deployment.ContainerEntityDescriptor;
import com.sun.enterprise.deployment.EjbBundleDescriptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.NoSuchObjectException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.NoSuchObjectLocalException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;

import oracle.toplink.internal.ejb.cmp.CMPPersistenceManager;

/**
 * The home of a CMP 2.0 entity bean. Every call makes a bean instance of the generated concrete
 * class, loads its row, runs the bean method and stores the row and the changed cmr-fields, on
 * one connection per transaction.
 */
public class EntityEJBHome extends AbstractEJBHome
{
  /** Transaction to (data source name to the connection the transaction's statements run on). */
  private static final Map txConnections = new HashMap();

  /**
   * The descriptor cast to its entity type; it gives the names, interfaces and data source
   * location.
   */
  private final EntityBeanDescriptor entity;
  private final CMPPersistenceManager pm = CMPPersistenceManager.getInstance();
  /**
   * ed and concreteClass stay null until prepare has run.
   */
  private ContainerEntityDescriptor ed;
  private Class concreteClass;
  /**
   * Looked up once by getDataSource, then reused.
   */
  private DataSource dataSource;

  public EntityEJBHome(EJBContainer container, BeanDescriptor descriptor, ClassLoader loader)
  {
    super(container, descriptor, loader);
    this.entity = (EntityBeanDescriptor) descriptor;
  }

  /**
   * Makes the home proxies, the concrete bean class and the tables.
   */
  protected void createProxies() throws ClassNotFoundException
  {
    if (entity.getRemoteHomeName() != null)
      remoteHome = newProxy(this, Collections.singletonList(entity.getRemoteHomeName()));
    if (entity.getLocalHomeName() != null)
      localHome = newProxy(this, Collections.singletonList(entity.getLocalHomeName()));
    try
    {
      // Any failure of prepare comes out as ClassNotFoundException, the only checked exception
      // declared here, with the original as its cause.
      prepare();
    }
    catch (Exception e)
    {
      ClassNotFoundException ce = new ClassNotFoundException("Cannot deploy the CMP entity " + entity.getName() + ": " + e, e);
      throw ce;
    }
  }

  private synchronized void prepare() throws Exception
  {
    // A set concrete class means prepare already ran; with the method synchronized, the tables are
    // created at most once per home.
    if (concreteClass != null)
      return;
    if (!entity.isCMP2_0())
      throw new IllegalStateException("only CMP 2.x entity beans are supported");
    ed = entity.getEntityDescriptor();
    concreteClass = pm.getConcreteClass(ed, entity.getEJBClass().getClassLoader());
    // For each ejb-name a relation targets, the primary key type of that entity, which
    // createTables receives; a target named twice just overwrites its entry.
    Map keyTypes = new HashMap();
    for (Iterator i = ed.getRelations().values().iterator(); i.hasNext();)
    {
      String target = ((ContainerEntityDescriptor.Relation) i.next()).target.ejbName;
      keyTypes.put(target, getEntityBean(target).getEntityDescriptor().getPrimaryKeyType());
    }
    // Outside an active transaction this is a new connection, which the finally block closes even
    // when createTables fails.
    DataSourceConnection con = openConnection();
    try
    {
      pm.createTables(ed, con, keyTypes);
    }
    finally
    {
      release(con);
    }
  }

  private EntityBeanDescriptor getEntityBean(String name)
  {
    // Looked up among this module's beans; a missing name fails at once.
    EntityBeanDescriptor bean = (EntityBeanDescriptor) entity.getEJBPackage().getBeanX(name);
    if (bean == null)
      throw new IllegalStateException("No entity bean " + name + " in the module of " + entity.getName());
    return bean;
  }

  public ContainerEntityDescriptor getEntityDescriptor()
  {
    return ed;
  }

  /** The home of the other side of a relationship. */
  public EntityEJBHome getTargetHome(ContainerEntityDescriptor.Relation rel)
  {
    // Resolved at call time in this deployment's package; the cast expects the target to be an
    // entity home.
    EntityEJBHome home = (EntityEJBHome) getEJBPackage().getHome(rel.target.ejbName);
    if (home == null)
      throw new IllegalStateException("The entity " + rel.target.ejbName + " is not deployed");
    return home;
  }

  // ---------------------------------------------------------------- objects

  /** The remote or local object proxy of the entity with the primary key. */
  public Object getObject(Object primaryKey, boolean local)
  {
    // Only the proxy is made, with no database read, so a key without a row fails at the first
    // call, when load finds nothing.
    DorbevelEntityContext ctx = new DorbevelEntityContext(this, primaryKey);
    return local ? new LocalObject(ctx).getProxy() : new RemoteDBEntityEJBObject(ctx).getProxy();
  }

  /** The remote object of the primary key, without a look at the database. */
  public Object getLazyInstance(Object primaryKey)
  {
    return getObject(primaryKey, false);
  }

  Object newObjectProxy(DBEntityEJBObject handler, boolean remote)
  {
    try
    {
      return newProxy(handler, Collections.singletonList(interfaceName(remote)));
    }
    catch (ClassNotFoundException e)
    {
      throw new EJBException(e);
    }
  }

  /** The remote or local component interface of the bean. */
  private String interfaceName(boolean remote)
  {
    Collection names = remote ? entity.getRemoteInterfaceNames() : entity.getLocalInterfaceNames();
    // Only the first listed interface is used; null when the bean declares none.
    return names.isEmpty() ? null : (String) names.iterator().next();
  }

  /**
   * The local entity object; its proxy implements the bean's local interface.
   */
  static class LocalObject extends LocalDBEntityEJBObject
  {
    LocalObject(DorbevelEntityContext ctx)
    {
      super(ctx, true);
    }
  }

  // ---------------------------------------------------------------- calls

  /** A call on a home proxy. */
  public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable
  {
    // Methods that isObjectMethod picks are answered by objectMethod, outside call and any
    // transaction handling.
    if (isObjectMethod(method))
      return objectMethod(proxy, method, args, descriptor.getName());
    // Local only when the call came through the local home proxy; any other proxy counts as
    // remote.
    final boolean local = proxy == localHome;
    String name = method.getName();
    // getEJBMetaData and getHomeHandle are answered directly, before call, so no transaction
    // attribute applies to them.
    if (name.equals("getEJBMetaData"))
      return new EntityMetaData(getRemoteHome(), Class.forName(entity.getRemoteHomeName(), false, loader),
                                Class.forName(interfaceName(true), false, loader),
                                ed.getPrimaryKeyType());
    if (name.equals("getHomeHandle"))
      return getHomeHandle();
    // The second argument is true for home calls and false for object calls; the BeanCall does the
    // work inside call.
    return call(method, true, local, new BeanCall() {
      public Object run() throws Throwable {
        return homeMethod(method, args, local);
      }
    }, null);
  }

  private Object homeMethod(Method method, Object[] args, boolean local) throws Throwable
  {
    String name = method.getName();
    if (name.equals("remove"))
    {
      // A home remove takes either a Handle, resolved through its EJBObject to a primary key, or
      // the key itself.
      Object key = args[0] instanceof Handle ? ((Handle) args[0]).getEJBObject().getPrimaryKey() : args[0];
      removeBean(key, local);
      return null;
    }
    if (name.startsWith("create"))
      return create(method, args, local);
    if (name.startsWith("find"))
      return find(method, args, local);
    // Any other home method maps to ejbHome plus the capitalised name, e.g. countAll to
    // ejbHomeCountAll, run on a bean without a primary key and without loading a row.
    Method beanMethod = getBeanMethod("ejbHome" + Character.toUpperCase(name.charAt(0)) + name.substring(1), method.getParameterTypes());
    return beanMethod.invoke(newBean(new DorbevelEntityContext(this, null)), args);
  }

  private Object create(Method method, Object[] args, boolean local) throws Throwable
  {
    // e.g. createByName gives the suffix ByName, so ejbCreateByName and ejbPostCreateByName with
    // the same parameter types.
    String suffix = method.getName().substring("create".length());
    Method ejbCreate = getBeanMethod("ejbCreate" + suffix, method.getParameterTypes());
    Method ejbPostCreate = getBeanMethod("ejbPostCreate" + suffix, method.getParameterTypes());
    DorbevelEntityContext ctx = new DorbevelEntityContext(this, null);
    ExtendedContainerManagedObject bean = newBean(ctx);
    // Set on the context so that cmr-field code in the bean methods uses the same connection; the
    // finally block clears it.
    DataSourceConnection con = ctx.connection = openConnection();
    try
    {
      ejbCreate.invoke(bean, args);
      Object[] state = bean.__getState();
      // The key is read from the cmp-field state at the primary key index after ejbCreate;
      // ejbCreate must have set it.
      Object key = state[ed.getPrimaryKeyIndex()];
      if (key == null)
        throw new CreateException("ejbCreate" + suffix + " of " + entity.getName() + " set no primary key");
      // Checked before the insert so that an existing key gives DuplicateKeyException.
      if (pm.exists(ed, con, key))
        throw new DuplicateKeyException(entity.getName() + " " + key + " exists already");
      pm.insert(ed, con, bean);
      // The context gets the key only after the row exists, so ejbPostCreate runs with it set.
      ctx.primaryKey = key;
      ejbPostCreate.invoke(bean, args);
      // Writes what ejbPostCreate changed, cmr-fields included.
      store(bean, ctx, con);
      return getObject(key, local);
    }
    finally
    {
      ctx.connection = null;
      release(con);
    }
  }

  private Object find(Method method, Object[] args, boolean local) throws Throwable
  {
    String name = method.getName();
    List keys;
    DataSourceConnection con = openConnection();
    try
    {
      // findByPrimaryKey is a single existence check; the argument itself becomes the only key.
      if (name.equals("findByPrimaryKey"))
        keys = pm.exists(ed, con, args[0]) ? Collections.singletonList(args[0]) : Collections.EMPTY_LIST;
      else
      {
        // The query is matched by name and argument count; null args counts as zero.
        EjbBundleDescriptor.Query query = ed.getEntity().getQuery(name, args == null ? 0 : args.length);
        if (query == null || query.sql == null)
          throw new FinderException("No EJB-QL query for " + entity.getName() + "." + name);
        Object[] values = new Object[query.parameters.length];
        for (int i = 0; i < values.length; i++)
        {
          // query.parameters holds 1-based argument positions, e.g. {2, 1} gives values {args[1],
          // args[0]}; entity objects are replaced by their primary keys.
          Object arg = args[query.parameters[i] - 1];
          if (arg instanceof EJBLocalObject)
            arg = ((EJBLocalObject) arg).getPrimaryKey();
          else if (arg instanceof EJBObject)
            arg = ((EJBObject) arg).getPrimaryKey();
          values[i] = arg;
        }
        keys = pm.selectKeys(ed, con, query.sql, values);
      }
    }
    finally
    {
      // Released before the proxies are built, since getObject reads no data.
      release(con);
    }
    Class type = method.getReturnType();
    // Collection and Enumeration finders return every match, possibly none; a single-object finder
    // throws ObjectNotFoundException on none and takes the first key when several match.
    if (Collection.class.isAssignableFrom(type) || type == Enumeration.class)
    {
      List objects = new ArrayList();
      for (Iterator i = keys.iterator(); i.hasNext();)
        objects.add(getObject(i.next(), local));
      return type == Enumeration.class ? (Object) Collections.enumeration(objects) : objects;
    }
    if (keys.isEmpty())
      throw new ObjectNotFoundException("No " + entity.getName() + " found by " + name);
    return getObject(keys.get(0), local);
  }

  /** A business call on an entity object. */
  Object invokeObject(final Object key, final Method method, final Object[] args, final boolean local) throws Throwable
  {
    return call(method, false, local, new BeanCall() {
      public Object run() throws Throwable {
        return business(key, method, args, local);
      }
    }, null);
  }

  private Object business(Object key, Method method, Object[] args, boolean local) throws Throwable
  {
    // Resolved on the bean class by the interface method's name and parameter types.
    Method beanMethod = getBeanMethod(method.getName(), method.getParameterTypes());
    DorbevelEntityContext ctx = new DorbevelEntityContext(this, key);
    ExtendedContainerManagedObject bean = newBean(ctx);
    DataSourceConnection con = ctx.connection = openConnection();
    try
    {
      load(bean, key, con, local);
      Object result;
      try
      {
        // On an application exception the changes made before it are stored first; on any other
        // exception store is skipped, so this call writes nothing. The exception is rethrown
        // either way.
        result = beanMethod.invoke(bean, args);
      }
      catch (InvocationTargetException e)
      {
        // an application exception leaves the changes made before it
        if (isApplicationException(e.getTargetException()))
          store(bean, ctx, con);
        throw e;
      }
      store(bean, ctx, con);
      ((EntityBean) bean).ejbPassivate();
      return result;
    }
    finally
    {
      ctx.connection = null;
      release(con);
    }
  }

  /** remove() on an entity object; method is the interface method, or null. */
  Object removeObject(final Object key, Method method, final boolean local) throws Throwable
  {
    // Without a method, the remove of EJBLocalObject or EJBObject is used, so call always has a
    // method to work with.
    if (method == null)
      method = local ? EJBLocalObject.class.getMethod("remove") : EJBObject.class.getMethod("remove");
    return call(method, false, local, new BeanCall() {
      public Object run() throws Throwable {
        removeBean(key, local);
        return null;
      }
    }, null);
  }

  /** Removes the entity: ejbRemove, then its cascade-deleted targets, its relations and its row. */
  void removeBean(Object key, boolean local) throws Throwable
  {
    DorbevelEntityContext ctx = new DorbevelEntityContext(this, key);
    ExtendedContainerManagedObject bean = newBean(ctx);
    DataSourceConnection con = ctx.connection = openConnection();
    try
    {
      // Loaded before ejbRemove so the bean sees its state; a missing row throws there.
      load(bean, key, con, local);
      ((EntityBean) bean).ejbRemove();
      for (Iterator i = ed.getRelations().values().iterator(); i.hasNext();)
      {
        ContainerEntityDescriptor.Relation rel = (ContainerEntityDescriptor.Relation) i.next();
        if (!rel.target.cascadeDelete)
          continue;
        EntityEJBHome target = getTargetHome(rel);
        // The related keys are read before unrelateAll deletes the links they are found through;
        // each target is then removed as a local entity.
        List related = pm.selectRelated(ed, rel, con, key, target.ed.getPrimaryKeyType());
        pm.unrelateAll(ed, rel, con, key);
        for (Iterator r = related.iterator(); r.hasNext();)
          target.removeBean(r.next(), true);
      }
      // The row goes last, after every cascade has run.
      pm.delete(ed, con, bean);
    }
    finally
    {
      ctx.connection = null;
      release(con);
    }
  }

  private ExtendedContainerManagedObject newBean(DorbevelEntityContext ctx) throws Exception
  {
    // Needs a no-argument constructor. The context is set twice: __setContext for the cmr-fields,
    // setEntityContext for the bean's own callback.
    ExtendedContainerManagedObject bean = (ExtendedContainerManagedObject) concreteClass.getDeclaredConstructor().newInstance();
    bean.__setContext(ctx);
    ((EntityBean) bean).setEntityContext(ctx);
    return bean;
  }

  private void load(ExtendedContainerManagedObject bean, Object key, DataSourceConnection con, boolean local)
    throws Exception
  {
    // false means no row; local callers get NoSuchObjectLocalException, remote ones
    // NoSuchObjectException.
    if (!pm.load(ed, con, key, bean))
    {
      String message = "No " + entity.getName() + " with the primary key " + key;
      if (local)
        throw new NoSuchObjectLocalException(message);
      throw new NoSuchObjectException(message);
    }
    ((EntityBean) bean).ejbActivate();
    ((EntityBean) bean).ejbLoad();
  }

  private void store(ExtendedContainerManagedObject bean, DorbevelEntityContext ctx, DataSourceConnection con)
    throws Exception
  {
    ((EntityBean) bean).ejbStore();
    // ejbStore runs before the write so fields it changes are stored; then the row, then the
    // relations through the context.
    pm.store(ed, con, bean);
    ctx.persistRelations(con);
  }

  // ---------------------------------------------------------------- connections

  /**
   * The connection for the CMP statements: within a transaction the one kept for it (closed when
   * it completes), else a new one that release closes.
   */
  DataSourceConnection openConnection() throws Exception
  {
    DataSource ds = getDataSource();
    final Transaction tx = ApplicationServer.getInstance().getTransactionManager().getTransaction();
    // Without a transaction, or when its status is not active (e.g. marked for rollback), the
    // caller gets an unshared connection that release closes.
    if (tx == null || tx.getStatus() != Status.STATUS_ACTIVE)
      return new DataSourceConnection(ds.getConnection());
    synchronized (txConnections)
    {
      // Keyed by transaction, then by data source name, so homes using one data source share a
      // connection within one transaction.
      Map byName = (Map) txConnections.get(tx);
      if (byName == null)
      {
        final Map connections = byName = new HashMap();
        // Registered once per transaction, when its map is made; afterCompletion drops the entry
        // under the lock and closes the connections outside it.
        tx.registerSynchronization(new Synchronization() {
          public void beforeCompletion() {}
          public void afterCompletion(int status) {
            synchronized (txConnections) {
              txConnections.remove(tx);
            }
            for (Iterator i = connections.values().iterator(); i.hasNext();)
            {
              try
              {
                ((DataSourceConnection) i.next()).close();
              }
              catch (SQLException e)
              {
                // closed already
              }
            }
          }
        });
        // Put after the synchronization is registered, so a failed registration leaves no entry
        // that nothing would remove.
        txConnections.put(tx, byName);
      }
      DataSourceConnection con = (DataSourceConnection) byName.get(getDataSourceName());
      if (con == null)
      {
        con = new DataSourceConnection(ds.getConnection());
        // Marks it for release to leave open; afterCompletion closes it.
        con.shared = true;
        byName.put(getDataSourceName(), con);
      }
      return con;
    }
  }

  void release(DataSourceConnection con)
  {
    try
    {
      // Tolerates null and leaves shared connections open.
      if (con != null && !con.shared)
        con.close();
    }
    catch (SQLException e)
    {
      OC4J_log("Cannot close a connection: " + e, e);
    }
  }

  private String getDataSourceName()
  {
    String name = entity.getDataSourceLocation();
    // The default name when the descriptor gives no location.
    return name != null ? name : "jdbc/DefaultDS";
  }

  private synchronized DataSource getDataSource() throws NamingException
  {
    if (dataSource == null)
    {
      try
      {
        // The bean's environment first, then the global context; a failure there propagates.
        dataSource = (DataSource) getEnvironmentContext().lookup(getDataSourceName());
      }
      catch (NamingException e)
      {
        dataSource = (DataSource) new InitialContext().lookup(getDataSourceName());
      }
    }
    return dataSource;
  }
}
