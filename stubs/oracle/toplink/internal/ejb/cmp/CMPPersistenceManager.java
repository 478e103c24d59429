// Stand-in for the object-relational mapping library's CMP persistence manager (the "toplink" persistence manager of
// EJB modules): hands on to EclipseLink. It generates the concrete bean classes, which the module's deployment compiles;
// an EclipseLink server session per entity, with a descriptor built here, creates the tables and reads and writes the
// rows on the connection of the container's call.
package oracle.toplink.internal.ejb.cmp;

import com.dorbevel.server.ejb.DataSourceConnection;
import com.dorbevel.server.ejb.DorbevelEntityContext;
import com.dorbevel.server.ejb.ExtendedContainerManagedObject;
import com.oracle.server.ejb.container.deployment.ContainerEntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;
import com.oracle.server.ejb.persistence.pm.PersistenceManager;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;
import java.util.function.Function;

import oracle.toplink.platform.database.oracle.Oracle9Platform;
import oracle.toplink.queryframework.ReadObjectQuery;
import oracle.toplink.sessions.DatabaseLogin;
import oracle.toplink.sessions.Project;
import oracle.toplink.threetier.ClientSession;
import oracle.toplink.threetier.ServerSession;
import oracle.toplink.tools.schemaframework.TableCreator;

import org.eclipse.persistence.descriptors.RelationalDescriptor;
import org.eclipse.persistence.exceptions.DatabaseException;
import org.eclipse.persistence.logging.SessionLog;
import org.eclipse.persistence.mappings.AttributeAccessor;
import org.eclipse.persistence.mappings.DirectToFieldMapping;
import org.eclipse.persistence.mappings.converters.SerializedObjectConverter;
import org.eclipse.persistence.queries.DataModifyQuery;
import org.eclipse.persistence.queries.DirectReadQuery;
import org.eclipse.persistence.sessions.Connector;
import org.eclipse.persistence.sessions.Session;
import org.eclipse.persistence.tools.schemaframework.FieldDefinition;
import org.eclipse.persistence.tools.schemaframework.TableDefinition;

/**
 * The persistence manager of CMP 2.0 entities: generates the concrete bean class (accessors over
 * an Object[] of the cmp-fields, cmr-fields through the entity context) and keeps each entity in
 * one table, each relationship in a join table. The SQL runs in EclipseLink: a server session per
 * entity maps the bean's state to its table; each call works in a client session on the connection
 * of the container's call or transaction, which the container commits.
 */
public class CMPPersistenceManager implements PersistenceManager
{
  private static final CMPPersistenceManager INSTANCE = new CMPPersistenceManager();
  /** The connection the statements of the running call go to; the sessions' connector hands it out. */
  private static final ThreadLocal CONNECTION = new ThreadLocal();
  /** ContainerEntityDescriptor to the server session that maps the entity. */
  private final Map sessions = new WeakHashMap();

  public static CMPPersistenceManager getInstance() { return INSTANCE; }

  public void undeploy(ContainerEntityDescriptor descriptor)
  {
    ServerSession session;
    synchronized (sessions) {
      session = (ServerSession) sessions.remove(descriptor);
    }
    if (session != null && session.isConnected())
      session.logout();
  }

  public void preInit(ContainerEntityDescriptor descriptor) {}

  public void postInit(ContainerEntityDescriptor descriptor) {}

  public void getPMDescriptorContents(EntityDescriptor descriptor, PrintWriter out)
  {
    out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    out.println("<persistence-manager-mapping/>");
  }

  public void generateBeanSubclass(ContainerEntityDescriptor ed, PrintWriter out)
  {
    Class bean = ed.getEntityBeanDescriptor().getEJBClass();
    String name = ed.getConcreteBeanClassName();
    int dot = name.lastIndexOf('.');
    String[] fields = ed.getFields();
    List fieldList = Arrays.asList(fields);
    Map relations = ed.getRelations();
    String ctx = DorbevelEntityContext.class.getName();

    if (dot > 0)
      out.println("package " + name.substring(0, dot) + ";");
    out.println("public class " + name.substring(dot + 1) + " extends " + bean.getName().replace('$', '.')
                + " implements " + ExtendedContainerManagedObject.class.getName() + " {");
    out.println("  private final Object[] __state = new Object[" + fields.length + "];");
    out.println("  private " + ctx + " __context;");
    out.println("  public Object[] __getState() { return __state; }");
    out.println("  public void __setContext(" + ctx + " context) { __context = context; }");
    Method[] methods = bean.getMethods();
    for (int i = 0; i < methods.length; i++) {
      Method m = methods[i];
      if (!Modifier.isAbstract(m.getModifiers()))
        continue;
      String type = m.getReturnType().getCanonicalName();
      String field = m.getName().length() > 3 ? Character.toLowerCase(m.getName().charAt(3)) + m.getName().substring(4) : "";
      boolean getter = m.getName().startsWith("get") && m.getParameterTypes().length == 0;
      boolean setter = m.getName().startsWith("set") && m.getParameterTypes().length == 1 && m.getReturnType() == void.class;
      String params = setter ? m.getParameterTypes()[0].getCanonicalName() + " v" : "";
      out.print("  public " + type + " " + m.getName() + "(" + params + ") { ");
      if (getter && fieldList.contains(field)) {
        int index = fieldList.indexOf(field);
        if (m.getReturnType().isPrimitive())
          out.print("return __state[" + index + "] == null ? " + defaultValue(m.getReturnType()) + " : (" + wrapper(m.getReturnType()).getName() + ") __state[" + index + "];");
        else
          out.print("return (" + type + ") __state[" + index + "];");
      } else if (setter && fieldList.contains(field)) {
        out.print("__state[" + fieldList.indexOf(field) + "] = v;");
      } else if (getter && relations.containsKey(field)) {
        out.print("return (" + type + ") __context.getRelation(\"" + field + "\");");
      } else if (setter && relations.containsKey(field)) {
        out.print("__context.setRelation(\"" + field + "\", v);");
      } else if (m.getReturnType() == void.class) {
        // an unimplemented container callback
      } else {
        out.print("throw new javax.ejb.EJBException(\"" + m.getName() + " is not implemented\");");
      }
      out.println(" }");
    }
    out.println("}");
  }

  /** The concrete bean class, compiled at deployment, that the entity's session maps. */
  public Class getConcreteClass(ContainerEntityDescriptor ed, ClassLoader loader) throws Exception
  {
    return beanClass(session(ed, loader));
  }

  private static Class beanClass(Session session)
  {
    return session.getProject().getOrderedDescriptors().get(0).getJavaClass();
  }

  // ---------------------------------------------------------------- sessions

  /**
   * The server session of the entity, made on first use: a descriptor of the concrete class whose
   * mappings reach the cmp-fields in the bean's state, no cache (the rows are read on every call),
   * connections from the running call and no commits of its own.
   */
  private ServerSession session(ContainerEntityDescriptor ed, ClassLoader loader) throws Exception
  {
    synchronized (sessions) {
      ServerSession session = (ServerSession) sessions.get(ed);
      if (session != null)
        return session;
      Class bean = Class.forName(ed.getConcreteBeanClassName(), true, loader);
      RelationalDescriptor descriptor = new RelationalDescriptor();
      descriptor.setJavaClass(bean);
      descriptor.setTableName(ed.getTableName());
      for (int i = 0; i < ed.getFields().length; i++) {
        Class type = wrapper(ed.getFieldTypes()[i]);
        DirectToFieldMapping mapping = new DirectToFieldMapping();
        mapping.setAttributeName(ed.getFields()[i]);
        mapping.setAttributeAccessor(new StateAccessor(i, type));
        mapping.setAttributeClassification(type);
        mapping.setFieldName(ed.getColumnName(i));
        mapping.getField().setType(fieldType(type));
        if (fieldType(type) == byte[].class && type != byte[].class)
          mapping.setConverter(new SerializedObjectConverter(mapping));
        descriptor.addMapping(mapping);
      }
      descriptor.addPrimaryKeyFieldName(ed.getColumnName(ed.getPrimaryKeyIndex()));
      descriptor.useNoIdentityMap();
      descriptor.getQueryManager().checkDatabaseForDoesExist();
      org.eclipse.persistence.sessions.Project mapping = new org.eclipse.persistence.sessions.Project();
      mapping.setName(ed.getBeanName());
      mapping.addDescriptor(descriptor);
      Project project = new Project(mapping);
      DatabaseLogin login = project.getLogin();
      login.usePlatform(new Oracle9Platform());
      login.setConnector(new CallConnector());
      login.useExternalConnectionPooling();
      login.setUsesExternalTransactionController(true);
      session = project.createServerSession();
      session.setLogLevel(SessionLog.SEVERE);
      session.getDatasourcePlatform().getConversionManager().setLoader(bean.getClassLoader());
      sessions.put(ed, session);
      return session;
    }
  }

  /**
   * Runs work in a client session of the entity's session on the connection of the call. The
   * session's transaction only groups the statements: the container commits the connection.
   * Database errors come out as the driver's SQLException.
   */
  private Object run(ContainerEntityDescriptor ed, DataSourceConnection con, Function<ClientSession, Object> work)
    throws SQLException
  {
    CONNECTION.set(con.getConnection());
    ClientSession client = null;
    try {
      ServerSession session = session(ed, ed.getEntityBeanDescriptor().getEJBClass().getClassLoader());
      synchronized (session) {
        if (!session.isConnected())
          session.login();
      }
      client = session.acquireClientSession();
      client.beginTransaction();
      Object result = work.apply(client);
      client.commitTransaction();
      return result;
    } catch (DatabaseException e) {
      throw e.getInternalException() instanceof SQLException ? (SQLException) e.getInternalException()
                                                               : new SQLException(e.getMessage(), e);
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new SQLException("Cannot map the CMP entity " + ed.getBeanName() + ": " + e, e);
    } finally {
      if (client != null)
        client.release();
      CONNECTION.remove();
    }
  }

  /** Hands EclipseLink the connection of the running call, which stays open when EclipseLink releases it. */
  private static class CallConnector implements Connector
  {
    public Connection connect(Properties properties, Session session)
    {
      final Connection con = (Connection) CONNECTION.get();
      if (con == null)
        throw new IllegalStateException("No connection of a call for the session " + session.getName());
      return (Connection) Proxy.newProxyInstance(CallConnector.class.getClassLoader(), new Class[] { Connection.class },
        (proxy, method, args) -> {
          if (method.getName().equals("close"))
            return null;
          try {
            return method.invoke(con, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        });
    }

    public Object clone() { return this; }

    public void toString(PrintWriter out) { out.print("the connection of the container's call"); }

    public String getConnectionDetails() { return "call"; }
  }

  /** Reaches one cmp-field in the state of a concrete bean. */
  private static class StateAccessor extends AttributeAccessor
  {
    private final int index;
    private final Class type;

    StateAccessor(int index, Class type)
    {
      this.index = index;
      this.type = type;
    }

    public Class getAttributeClass() { return type; }

    public void initializeAttributes(Class beanClass) {}

    public Object getAttributeValueFromObject(Object bean)
    {
      return ((ExtendedContainerManagedObject) bean).__getState()[index];
    }

    public void setAttributeValueInObject(Object bean, Object value)
    {
      ((ExtendedContainerManagedObject) bean).__getState()[index] = value;
    }
  }

  // ---------------------------------------------------------------- tables and rows

  /** Creates the entity's table and the join tables of its relationships unless they exist. */
  public void createTables(ContainerEntityDescriptor ed, DataSourceConnection con, Map targetKeyTypes)
    throws SQLException
  {
    TableCreator creator = new TableCreator();
    TableDefinition table = table(ed.getTableName());
    for (int i = 0; i < ed.getFields().length; i++) {
      FieldDefinition field = field(ed.getColumnName(i), ed.getFieldTypes()[i]);
      field.setIsPrimaryKey(i == ed.getPrimaryKeyIndex());
      table.addField(field);
    }
    creator.addTableDefinition(table);
    Class keyType = ed.getPrimaryKeyType();
    for (Iterator i = ed.getRelations().values().iterator(); i.hasNext();) {
      ContainerEntityDescriptor.Relation rel = (ContainerEntityDescriptor.Relation) i.next();
      table = table(rel.getTableName());
      table.addField(field(rel.getSourceColumn(), keyType));
      table.addField(field(rel.getTargetColumn(), (Class) targetKeyTypes.get(rel.target.ejbName)));
      creator.addTableDefinition(table);
    }
    run(ed, con, client -> {
      creator.createTables((ServerSession) client.getParent());
      return null;
    });
  }

  public void insert(ContainerEntityDescriptor ed, DataSourceConnection con, ExtendedContainerManagedObject bean)
    throws SQLException
  {
    run(ed, con, client -> client.insertObject(bean));
  }

  /** Reads the row of the primary key into the bean; false when there is none. */
  public boolean load(ContainerEntityDescriptor ed, DataSourceConnection con, Object primaryKey,
                      ExtendedContainerManagedObject bean) throws SQLException
  {
    bean.__getState()[ed.getPrimaryKeyIndex()] = primaryKey;
    ReadObjectQuery query = new ReadObjectQuery(bean.getClass());
    query.setSelectionObject(bean);
    query.loadResultIntoSelectionObject();
    return run(ed, con, client -> client.executeQuery(query)) != null;
  }

  public void store(ContainerEntityDescriptor ed, DataSourceConnection con, ExtendedContainerManagedObject bean)
    throws SQLException
  {
    if (ed.getFields().length > 1) // else only the key, which does not change
      run(ed, con, client -> client.updateObject(bean));
  }

  /** Deletes the bean's row and the join table rows of its primary key. */
  public void delete(ContainerEntityDescriptor ed, DataSourceConnection con, ExtendedContainerManagedObject bean)
    throws SQLException
  {
    for (Iterator i = ed.getRelations().values().iterator(); i.hasNext();)
      unrelateAll(ed, (ContainerEntityDescriptor.Relation) i.next(), con, bean.__getState()[ed.getPrimaryKeyIndex()]);
    run(ed, con, client -> client.deleteObject(bean));
  }

  public boolean exists(ContainerEntityDescriptor ed, DataSourceConnection con, Object primaryKey) throws SQLException
  {
    return run(ed, con, client -> {
      ReadObjectQuery query = new ReadObjectQuery(beanClass(client));
      query.setSelectionId(primaryKey);
      return client.executeQuery(query);
    }) != null;
  }

  /** The primary keys a finder's SQL selects: first column of each row. */
  public List selectKeys(ContainerEntityDescriptor ed, DataSourceConnection con, String sql, Object[] args)
    throws SQLException
  {
    return select(ed, con, sql, args, ed.getPrimaryKeyType());
  }

  /** Primary keys of the beans related to source through the relationship. */
  public List selectRelated(ContainerEntityDescriptor ed, ContainerEntityDescriptor.Relation rel, DataSourceConnection con,
                            Object source, Class targetKeyType) throws SQLException
  {
    return select(ed, con, "SELECT " + rel.getTargetColumn() + " FROM " + rel.getTableName() + " WHERE "
                  + rel.getSourceColumn() + " = ?", new Object[] { source }, targetKeyType);
  }

  /**
   * Relates source and target. A target of a one-side source leaves its former source, and a
   * single-valued field leaves its former target.
   */
  public void relate(ContainerEntityDescriptor ed, ContainerEntityDescriptor.Relation rel, DataSourceConnection con,
                     Object source, Object target) throws SQLException
  {
    if (!rel.source.many)
      update(ed, con, "DELETE FROM " + rel.getTableName() + " WHERE " + rel.getTargetColumn() + " = ?", target);
    if (!rel.target.many)
      unrelateAll(ed, rel, con, source);
    unrelate(ed, rel, con, source, target);
    update(ed, con, "INSERT INTO " + rel.getTableName() + " (" + rel.getSourceColumn() + ", " + rel.getTargetColumn()
           + ") VALUES (?, ?)", source, target);
  }

  public void unrelate(ContainerEntityDescriptor ed, ContainerEntityDescriptor.Relation rel, DataSourceConnection con,
                       Object source, Object target) throws SQLException
  {
    update(ed, con, "DELETE FROM " + rel.getTableName() + " WHERE " + rel.getSourceColumn() + " = ? AND "
           + rel.getTargetColumn() + " = ?", source, target);
  }

  public void unrelateAll(ContainerEntityDescriptor ed, ContainerEntityDescriptor.Relation rel, DataSourceConnection con,
                          Object source) throws SQLException
  {
    update(ed, con, "DELETE FROM " + rel.getTableName() + " WHERE " + rel.getSourceColumn() + " = ?", source);
  }

  /** Runs a statement of the join tables, the arguments bound to its ? in order. */
  private void update(ContainerEntityDescriptor ed, DataSourceConnection con, String sql, Object... args)
    throws SQLException
  {
    DataModifyQuery query = new DataModifyQuery(sql);
    for (int i = 0; i < args.length; i++)
      query.addArgument(String.valueOf(i + 1));
    run(ed, con, client -> client.executeQuery(query, Arrays.asList(args)));
  }

  /** The first column of the rows a query selects, converted to type. */
  private List select(ContainerEntityDescriptor ed, DataSourceConnection con, String sql, Object[] args, Class type)
    throws SQLException
  {
    DirectReadQuery query = new DirectReadQuery(sql);
    for (int i = 0; args != null && i < args.length; i++)
      query.addArgument(String.valueOf(i + 1));
    return (List) run(ed, con, client -> {
      List keys = new ArrayList();
      for (Object value : (List) client.executeQuery(query, args == null ? new ArrayList() : Arrays.asList(args)))
        keys.add(client.getDatasourcePlatform().convertObject(value, wrapper(type)));
      return keys;
    });
  }

  // ---------------------------------------------------------------- values

  private static TableDefinition table(String name)
  {
    TableDefinition table = new TableDefinition();
    table.setName(name);
    return table;
  }

  private static FieldDefinition field(String name, Class type)
  {
    FieldDefinition field = new FieldDefinition(name, fieldType(wrapper(type)));
    if (field.getType() == BigDecimal.class) {
      field.setSize(38);
      field.setSubSize(10);
    }
    return field;
  }

  private static final List PLAIN = Arrays.asList(new Class[] {
    String.class, Integer.class, Long.class, Short.class, Byte.class, Double.class, Float.class, Boolean.class,
    BigDecimal.class, BigInteger.class, java.sql.Date.class, java.sql.Time.class, Timestamp.class, byte[].class,
    Character.class });

  /** The column type of a cmp-field type: its own, a timestamp for a java.util.Date, else the serialized bytes. */
  private static Class fieldType(Class type)
  {
    if (type == java.util.Date.class)
      return Timestamp.class;
    return PLAIN.contains(type) ? type : byte[].class;
  }

  private static Class wrapper(Class type)
  {
    return java.lang.invoke.MethodType.methodType(type).wrap().returnType();
  }

  private static String defaultValue(Class type)
  {
    return type == boolean.class ? "false" : "(" + type.getName() + ") 0";
  }
}
