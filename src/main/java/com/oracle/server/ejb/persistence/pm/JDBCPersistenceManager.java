package com.oracle.server.ejb.persistence.pm;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.server.ejb.DataSourceConnection;
import com.dorbevel.server.ejb.DorbevelEntityContext;
import com.dorbevel.server.ejb.EJBPrivileged;
import com.dorbevel.server.ejb.ExtendedContainerManagedObject;
import com.oracle.server.ejb.container.deployment.ContainerEntityDescriptor;
import com.oracle.server.ejb.persistence.deployment.EntityDescriptor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.CodeSource;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.StandardLocation;
import javax.tools.ToolProvider;

/**
 * The persistence manager of CMP 2.0 entities: generates the concrete bean class (accessors over
 * an Object[] of the cmp-fields, cmr-fields through the entity context) and keeps each entity in
 * one table through plain JDBC, each relationship in a join table.
 */
public class JDBCPersistenceManager implements PersistenceManager
{
  private static final JDBCPersistenceManager INSTANCE = new JDBCPersistenceManager();

  public static JDBCPersistenceManager getInstance() { return INSTANCE; }

  public void undeploy(ContainerEntityDescriptor descriptor) {}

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

  /**
   * The concrete bean class: the one the module's compilation produced, or else built from the
   * generated source in memory with the JDK's compiler.
   */
  public Class getConcreteClass(ContainerEntityDescriptor ed, ClassLoader loader) throws Exception
  {
    try {
      return Class.forName(ed.getConcreteBeanClassName(), true, loader);
    } catch (ClassNotFoundException e) {
      // not compiled at deployment
    }
    StringWriter source = new StringWriter();
    PrintWriter out = new PrintWriter(source);
    generateBeanSubclass(ed, out);
    out.flush();
    return compile(ed.getConcreteBeanClassName(), source.toString(), loader, ed);
  }

  private Class compile(final String className, final String source, ClassLoader parent,
                        ContainerEntityDescriptor ed) throws Exception
  {
    JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
    if (compiler == null)
      throw new IllegalStateException("No Java compiler in this runtime to build " + className);
    StandardJavaFileManager files = compiler.getStandardFileManager(null, null, StandardCharsets.UTF_8);
    final Class bean = ed.getEntityBeanDescriptor().getEJBClass();
    Set path = new LinkedHashSet();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
      if (entry.length() > 0)
        path.add(new File(entry));
    addCodeSource(path, ExtendedContainerManagedObject.class);
    addCodeSource(path, javax.ejb.EntityBean.class);
    for (Class c = bean; c != null; c = c.getSuperclass()) {
      addCodeSource(path, c);
      for (Class i : c.getInterfaces())
        addCodeSource(path, i);
    }
    for (Method m : bean.getMethods()) {
      addCodeSource(path, m.getReturnType());
      for (Class p : m.getParameterTypes())
        addCodeSource(path, p);
    }
    files.setLocation(StandardLocation.CLASS_PATH, path);

    final Map classes = new HashMap();
    JavaFileManager manager = new ForwardingJavaFileManager(files) {
      public JavaFileObject getJavaFileForOutput(Location location, final String name,
                                                 JavaFileObject.Kind kind, FileObject sibling) {
        return new SimpleJavaFileObject(URI.create("mem:///" + name.replace('.', '/') + ".class"), kind) {
          public OutputStream openOutputStream() {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            classes.put(name, bytes);
            return bytes;
          }
        };
      }
    };
    JavaFileObject unit = new SimpleJavaFileObject(URI.create("string:///" + className.replace('.', '/') + ".java"),
                                                   JavaFileObject.Kind.SOURCE) {
      public CharSequence getCharContent(boolean ignoreErrors) { return source; }
    };
    StringWriter errors = new StringWriter();
    if (!compiler.getTask(errors, manager, null, Arrays.asList("-nowarn", "-proc:none"), null, Arrays.asList(unit)).call())
      throw new IllegalStateException("Error compiling the CMP class " + className + ": " + errors + "\n" + source);

    ClassLoader loader = new ClassLoader(parent) {
      protected Class findClass(String name) throws ClassNotFoundException {
        ByteArrayOutputStream bytes = (ByteArrayOutputStream) classes.get(name);
        if (bytes == null)
          throw new ClassNotFoundException(name);
        byte[] data = bytes.toByteArray();
        return defineClass(name, data, 0, data.length, bean.getProtectionDomain());
      }
    };
    return loader.loadClass(className);
  }

  private static void addCodeSource(Set path, Class c)
  {
    while (c.isArray())
      c = c.getComponentType();
    if (c.isPrimitive() || c.getProtectionDomain() == null)
      return;
    CodeSource source = c.getProtectionDomain().getCodeSource();
    try {
      if (source != null && source.getLocation() != null && "file".equals(source.getLocation().getProtocol()))
        path.add(new File(source.getLocation().toURI()));
    } catch (Exception e) {
      // not a file location
    }
  }

  // ---------------------------------------------------------------- tables and rows

  /** Creates the entity's table and the join tables of its relationships unless they exist. */
  public void createTables(ContainerEntityDescriptor ed, DataSourceConnection con, Map targetKeyTypes)
    throws SQLException
  {
    String[] fields = ed.getFields();
    StringBuffer sql = new StringBuffer("CREATE TABLE IF NOT EXISTS " + ed.getTableName() + " (");
    for (int i = 0; i < fields.length; i++)
      sql.append(ed.getColumnName(i)).append(' ').append(sqlType(ed.getFieldTypes()[i])).append(", ");
    sql.append("PRIMARY KEY (").append(ed.getColumnName(ed.getPrimaryKeyIndex())).append("))");
    execute(con, sql.toString());
    String keyType = sqlType(ed.getFieldTypes()[ed.getPrimaryKeyIndex()]);
    for (Iterator i = ed.getRelations().values().iterator(); i.hasNext();) {
      ContainerEntityDescriptor.Relation rel = (ContainerEntityDescriptor.Relation) i.next();
      Class targetKey = (Class) targetKeyTypes.get(rel.target.ejbName);
      execute(con, "CREATE TABLE IF NOT EXISTS " + rel.getTableName() + " (" + rel.getSourceColumn() + " " + keyType
              + ", " + rel.getTargetColumn() + " " + sqlType(targetKey) + ")");
    }
  }

  public void insert(ContainerEntityDescriptor ed, DataSourceConnection con, Object[] state) throws SQLException
  {
    String[] fields = ed.getFields();
    StringBuffer sql = new StringBuffer("INSERT INTO " + ed.getTableName() + " (");
    StringBuffer values = new StringBuffer();
    for (int i = 0; i < fields.length; i++) {
      sql.append(i > 0 ? ", " : "").append(ed.getColumnName(i));
      values.append(i > 0 ? ", ?" : "?");
    }
    sql.append(") VALUES (").append(values).append(')');
    PreparedStatement ps = EJBPrivileged.getCustomStatement(con, sql.toString());
    try {
      for (int i = 0; i < fields.length; i++)
        bind(ps, i + 1, state[i]);
      ps.executeUpdate();
    } finally {
      ps.close();
    }
  }

  /** Reads the row of the primary key into state; false when there is none. */
  public boolean load(ContainerEntityDescriptor ed, DataSourceConnection con, Object primaryKey, Object[] state)
    throws SQLException
  {
    String[] fields = ed.getFields();
    StringBuffer sql = new StringBuffer("SELECT ");
    for (int i = 0; i < fields.length; i++)
      sql.append(i > 0 ? ", " : "").append(ed.getColumnName(i));
    sql.append(" FROM ").append(ed.getTableName()).append(" WHERE ").append(ed.getColumnName(ed.getPrimaryKeyIndex())).append(" = ?");
    PreparedStatement ps = EJBPrivileged.getCustomStatement(con, sql.toString());
    try {
      bind(ps, 1, primaryKey);
      ResultSet rs = ps.executeQuery();
      if (!rs.next())
        return false;
      ClassLoader loader = ed.getEntityBeanDescriptor().getEJBClass().getClassLoader();
      for (int i = 0; i < fields.length; i++)
        state[i] = read(rs, i + 1, ed.getFieldTypes()[i], loader);
      return true;
    } finally {
      ps.close();
    }
  }

  public void store(ContainerEntityDescriptor ed, DataSourceConnection con, Object[] state) throws SQLException
  {
    String[] fields = ed.getFields();
    int pk = ed.getPrimaryKeyIndex();
    StringBuffer sql = new StringBuffer("UPDATE " + ed.getTableName() + " SET ");
    List values = new ArrayList();
    for (int i = 0; i < fields.length; i++) {
      if (i == pk)
        continue;
      sql.append(values.isEmpty() ? "" : ", ").append(ed.getColumnName(i)).append(" = ?");
      values.add(state[i]);
    }
    if (values.isEmpty())
      return;
    sql.append(" WHERE ").append(ed.getColumnName(pk)).append(" = ?");
    values.add(state[pk]);
    update(con, sql.toString(), values.toArray());
  }

  /** Deletes the row and the join table rows of the primary key. */
  public void delete(ContainerEntityDescriptor ed, DataSourceConnection con, Object primaryKey) throws SQLException
  {
    for (Iterator i = ed.getRelations().values().iterator(); i.hasNext();) {
      ContainerEntityDescriptor.Relation rel = (ContainerEntityDescriptor.Relation) i.next();
      update(con, "DELETE FROM " + rel.getTableName() + " WHERE " + rel.getSourceColumn() + " = ?", new Object[] { primaryKey });
    }
    update(con, "DELETE FROM " + ed.getTableName() + " WHERE " + ed.getColumnName(ed.getPrimaryKeyIndex()) + " = ?",
           new Object[] { primaryKey });
  }

  /** The primary keys a query selects: first column of each row, read as keyType. */
  public List selectKeys(DataSourceConnection con, String sql, Object[] args, Class keyType) throws SQLException
  {
    PreparedStatement ps = EJBPrivileged.getCustomStatement(con, sql);
    try {
      for (int i = 0; args != null && i < args.length; i++)
        bind(ps, i + 1, args[i]);
      ResultSet rs = ps.executeQuery();
      List keys = new ArrayList();
      while (rs.next())
        keys.add(read(rs, 1, keyType, null));
      return keys;
    } finally {
      ps.close();
    }
  }

  public boolean exists(ContainerEntityDescriptor ed, DataSourceConnection con, Object primaryKey) throws SQLException
  {
    String column = ed.getColumnName(ed.getPrimaryKeyIndex());
    return !selectKeys(con, "SELECT " + column + " FROM " + ed.getTableName() + " WHERE " + column + " = ?",
                       new Object[] { primaryKey }, ed.getFieldTypes()[ed.getPrimaryKeyIndex()]).isEmpty();
  }

  /** Primary keys of the beans related to source through the relationship. */
  public List selectRelated(ContainerEntityDescriptor.Relation rel, DataSourceConnection con, Object source,
                            Class targetKeyType) throws SQLException
  {
    return selectKeys(con, "SELECT " + rel.getTargetColumn() + " FROM " + rel.getTableName() + " WHERE "
                      + rel.getSourceColumn() + " = ?", new Object[] { source }, targetKeyType);
  }

  /**
   * Relates source and target. A target of a one-side source leaves its former source, and a
   * single-valued field leaves its former target.
   */
  public void relate(ContainerEntityDescriptor.Relation rel, DataSourceConnection con, Object source, Object target)
    throws SQLException
  {
    if (!rel.source.many)
      update(con, "DELETE FROM " + rel.getTableName() + " WHERE " + rel.getTargetColumn() + " = ?", new Object[] { target });
    if (!rel.target.many)
      update(con, "DELETE FROM " + rel.getTableName() + " WHERE " + rel.getSourceColumn() + " = ?", new Object[] { source });
    unrelate(rel, con, source, target);
    update(con, "INSERT INTO " + rel.getTableName() + " (" + rel.getSourceColumn() + ", " + rel.getTargetColumn()
           + ") VALUES (?, ?)", new Object[] { source, target });
  }

  public void unrelate(ContainerEntityDescriptor.Relation rel, DataSourceConnection con, Object source, Object target)
    throws SQLException
  {
    update(con, "DELETE FROM " + rel.getTableName() + " WHERE " + rel.getSourceColumn() + " = ? AND "
           + rel.getTargetColumn() + " = ?", new Object[] { source, target });
  }

  public void unrelateAll(ContainerEntityDescriptor.Relation rel, DataSourceConnection con, Object source)
    throws SQLException
  {
    update(con, "DELETE FROM " + rel.getTableName() + " WHERE " + rel.getSourceColumn() + " = ?", new Object[] { source });
  }

  // ---------------------------------------------------------------- values

  private void execute(DataSourceConnection con, String sql) throws SQLException
  {
    Statement st = con.getConnection().createStatement();
    try {
      st.execute(sql);
    } finally {
      st.close();
    }
  }

  private void update(DataSourceConnection con, String sql, Object[] args) throws SQLException
  {
    PreparedStatement ps = EJBPrivileged.getCustomStatement(con, sql);
    try {
      for (int i = 0; i < args.length; i++)
        bind(ps, i + 1, args[i]);
      ps.executeUpdate();
    } finally {
      ps.close();
    }
  }

  private static final List PLAIN = Arrays.asList(new Class[] {
    String.class, Integer.class, Long.class, Short.class, Byte.class, Double.class, Float.class, Boolean.class,
    BigDecimal.class, BigInteger.class, java.sql.Date.class, java.sql.Time.class, Timestamp.class, byte[].class });

  static String sqlType(Class type)
  {
    type = wrapper(type);
    if (type == String.class) return "VARCHAR";
    if (type == Integer.class) return "INTEGER";
    if (type == Long.class) return "BIGINT";
    if (type == Short.class) return "SMALLINT";
    if (type == Byte.class) return "TINYINT";
    if (type == Double.class) return "DOUBLE PRECISION";
    if (type == Float.class) return "REAL";
    if (type == Boolean.class) return "BOOLEAN";
    if (type == Character.class) return "CHAR(1)";
    if (type == BigDecimal.class) return "NUMERIC(38, 10)";
    if (type == BigInteger.class) return "NUMERIC(38)";
    if (type == java.sql.Date.class) return "DATE";
    if (type == java.sql.Time.class) return "TIME";
    if (Timestamp.class == type || java.util.Date.class == type) return "TIMESTAMP";
    return "VARBINARY";
  }

  static void bind(PreparedStatement ps, int index, Object value) throws SQLException
  {
    if (value == null || PLAIN.contains(value.getClass()))
      ps.setObject(index, value);
    else if (value instanceof Character)
      ps.setString(index, value.toString());
    else if (value.getClass() == java.util.Date.class)
      ps.setTimestamp(index, new Timestamp(((java.util.Date) value).getTime()));
    else {
      try {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(value);
        out.close();
        ps.setBytes(index, bytes.toByteArray());
      } catch (java.io.IOException e) {
        throw new SQLException("Cannot store " + value.getClass().getName() + ": " + e, e);
      }
    }
  }

  static Object read(ResultSet rs, int index, Class type, ClassLoader loader) throws SQLException
  {
    type = wrapper(type);
    if (PLAIN.contains(type))
      return rs.getObject(index, type);
    if (type == Character.class) {
      String s = rs.getString(index);
      return s == null || s.length() == 0 ? null : Character.valueOf(s.charAt(0));
    }
    if (type == java.util.Date.class) {
      Timestamp t = rs.getTimestamp(index);
      return t == null ? null : new java.util.Date(t.getTime());
    }
    byte[] bytes = rs.getBytes(index);
    if (bytes == null)
      return null;
    try {
      return new ClassLoaderObjectInputStream(new ByteArrayInputStream(bytes), loader).readObject();
    } catch (Exception e) {
      throw new SQLException("Cannot read a " + type.getName() + ": " + e, e);
    }
  }

  public static Class wrapper(Class type)
  {
    if (!type.isPrimitive()) return type;
    if (type == int.class) return Integer.class;
    if (type == long.class) return Long.class;
    if (type == boolean.class) return Boolean.class;
    if (type == double.class) return Double.class;
    if (type == float.class) return Float.class;
    if (type == short.class) return Short.class;
    if (type == byte.class) return Byte.class;
    if (type == char.class) return Character.class;
    return Void.class;
  }

  private static String defaultValue(Class type)
  {
    return type == boolean.class ? "false" : "(" + type.getName() + ") 0";
  }
}
