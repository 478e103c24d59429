package oracle.oc4j.sql;

import com.dorbevel.server.connector.deployment.SharedConnectionPool;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.j2ee.datasource.DataSourceMessages;
import oracle.oc4j.sql.config.ConnectionPoolConfig;
import oracle.oc4j.sql.config.DataSourceConfigUtils;
import oracle.oc4j.sql.config.PropertyConfig;
import oracle.oc4j.sql.spi.ResourceAdapterImpl;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Static helpers of the data sources: class tests by name, reflective bean setters, the Oracle
 * fatal error codes and the making of connection pools.
 */
public class DataSourceUtils
{
  /**
   * The Oracle error codes after which the connection is gone: session killed, not logged on,
   * instance shutting down or unavailable, end of file or lost connection on the channel.
   */
  private static final int[] ORACLE_FATAL_ERROR_CODES = {
    28, 600, 1012, 1014, 1033, 1034, 1035, 1089, 1090, 1092, 3113, 3114, 12571, 17002, 17008, 17410, 17447
  };

  /**
   * True when the class, one of its superclasses or one of their interfaces has the given name.
   */
  public static boolean isClass(Class clazz, String className)
  {
    for (Class c = clazz; c != null; c = c.getSuperclass())
    {
      if (c.getName().equals(className))
        return true;
      Class[] interfaces = c.getInterfaces();
      for (int i = 0; i < interfaces.length; i++)
      {
        if (isClass(interfaces[i], className))
          return true;
      }
    }
    return false;
  }

  /**
   * Calls setUser(String) on the object; nothing is done for a null user.
   */
  public static void setUser(Object object, String user) throws DataSourceException
  {
    if (user == null)
      return;
    try
    {
      invokeSetter(object, new String[] { "setUser" }, user);
    }
    catch (Exception e)
    {
      throw new DataSourceException(DataSourceMessages.severeSetUser(object.getClass().getName(), e), e);
    }
  }

  /**
   * Calls setPassword(String) on the object; nothing is done for a null password.
   */
  public static void setPassword(Object object, String password) throws DataSourceException
  {
    if (password == null)
      return;
    try
    {
      invokeSetter(object, new String[] { "setPassword" }, password);
    }
    catch (Exception e)
    {
      throw new DataSourceException(DataSourceMessages.severeSetPassword(object.getClass().getName(), e), e);
    }
  }

  /**
   * Calls setUrl(String), or setURL(String) when there is no setUrl, on the object.
   */
  public static void setUrl(Object object, String url) throws DataSourceException
  {
    if (url == null)
      return;
    try
    {
      invokeSetter(object, new String[] { "setUrl", "setURL" }, url);
    }
    catch (Exception e)
    {
      throw new DataSourceException(DataSourceMessages.severeSetUrl(object.getClass().getName(), e), e);
    }
  }

  private static void invokeSetter(Object object, String[] names, String value) throws Exception
  {
    NoSuchMethodException missing = null;
    for (int i = 0; i < names.length; i++)
    {
      try
      {
        Method method = object.getClass().getMethod(names[i], new Class[] { String.class });
        method.invoke(object, new Object[] { value });
        return;
      }
      catch (NoSuchMethodException e)
      {
        if (missing == null)
          missing = e;
      }
    }
    throw missing;
  }

  /**
   * Sets each property through the object's public one-argument setter of that name (a String,
   * primitive or boxed parameter). A property with no such setter is logged and skipped; a setter
   * that fails stops the setup.
   */
  public static void setProperties(Object object, PropertyConfig[] properties) throws DataSourceException
  {
    if (properties == null)
      return;
    for (int i = 0; i < properties.length; i++)
    {
      String name = properties[i].getName();
      String value = properties[i].getValue();
      Method setter = findSetter(object.getClass(), name);
      if (setter == null)
      {
        DataSourceMessages.warningSetProperty(name, value, object.getClass().getName(),
                                              new NoSuchMethodException("set" + capitalize(name)));
        continue;
      }
      try
      {
        setter.invoke(object, new Object[] { convert(value, setter.getParameterTypes()[0]) });
      }
      catch (InvocationTargetException e)
      {
        throw new DataSourceException(DataSourceMessages.severeSetDataSourceProperty(name, e.getTargetException()),
                                      e.getTargetException());
      }
      catch (Exception e)
      {
        throw new DataSourceException(DataSourceMessages.severeSetDataSourceProperty(name, e), e);
      }
    }
  }

  private static Method findSetter(Class clazz, String property)
  {
    String name = "set" + capitalize(property);
    Method[] methods = clazz.getMethods();
    for (int i = 0; i < methods.length; i++)
    {
      if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == 1
          && isSimpleType(methods[i].getParameterTypes()[0]))
        return methods[i];
    }
    return null;
  }

  private static boolean isSimpleType(Class type)
  {
    return type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type)
           || type == Boolean.class || type == Character.class;
  }

  private static Object convert(String value, Class type)
  {
    if (type == String.class)
      return value;
    String text = value.trim();
    if (type == int.class || type == Integer.class)
      return Integer.valueOf(text);
    if (type == long.class || type == Long.class)
      return Long.valueOf(text);
    if (type == boolean.class || type == Boolean.class)
      return Boolean.valueOf(text);
    if (type == short.class || type == Short.class)
      return Short.valueOf(text);
    if (type == byte.class || type == Byte.class)
      return Byte.valueOf(text);
    if (type == double.class || type == Double.class)
      return Double.valueOf(text);
    if (type == float.class || type == Float.class)
      return Float.valueOf(text);
    return Character.valueOf(text.charAt(0));
  }

  private static String capitalize(String name)
  {
    return name.length() == 0 ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
  }

  /**
   * True for the vendor codes of the Oracle errors that leave the connection unusable. The codes
   * are Oracle's own, so callers ask only for Oracle connections.
   */
  public static boolean isOracleFatalError(SQLException exception)
  {
    int code = exception.getErrorCode();
    for (int i = 0; i < ORACLE_FATAL_ERROR_CODES.length; i++)
    {
      if (code == ORACLE_FATAL_ERROR_CODES[i])
        return true;
    }
    return false;
  }

  public static Document createDom(String xml) throws Exception
  {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
  }

  /**
   * Makes the connection pool of a connection-pool element and registers it with the resource
   * adapter. Without a given connection factory one is made from the pool's connection-factory
   * element, with the given class loader or, when it is null, the adapter's.
   */
  public static DataSourceConnectionPool getDataSourceConnectionPool(ResourceAdapterImpl resourceAdapter,
                                                                     ConnectionPoolConfig connectionPoolConfig,
                                                                     SharedConnectionPool sharedConnectionPool,
                                                                     ClassLoader loader,
                                                                     DataSourceConnectionFactory connectionFactory,
                                                                     String applicationName)
    throws Exception
  {
    if (resourceAdapter == null)
      throw new DataSourceException(DataSourceMessages.severeDataSourceConnectionPoolConstructorResourceAdapterNull());
    if (connectionPoolConfig == null)
      throw new DataSourceException(DataSourceMessages.severeDataSourceConnectionPoolConstructorConfigurationNull());
    if (connectionFactory == null)
    {
      if (loader == null)
        loader = resourceAdapter.getClassLoaderForProxyCreation();
      connectionFactory =
        DataSourceConfigUtils.createConnectionFactory(connectionPoolConfig.getConnectionFactoryConfig(), loader);
    }
    DataSourceConnectionPool pool =
      new DataSourceConnectionPool(connectionPoolConfig, connectionFactory, sharedConnectionPool, applicationName);
    resourceAdapter.addDataSourceConnectionPool(pool);
    return pool;
  }
}
