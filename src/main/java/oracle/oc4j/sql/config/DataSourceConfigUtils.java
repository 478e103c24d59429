package oracle.oc4j.sql.config;

import com.dorbevel.security.SecuritySensitive;
import com.dorbevel.xml.XMLUtils;

import java.lang.reflect.Method;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.XADataSource;

import oracle.j2ee.datasource.DataSourceMessages;
import oracle.oc4j.sql.DataSourceConnectionFactory;
import oracle.oc4j.sql.DataSourceConnectionFactoryImpl;
import oracle.oc4j.sql.DataSourceConnectionPoolDataSource;
import oracle.oc4j.sql.DataSourceException;
import oracle.oc4j.sql.DataSourceUtils;
import oracle.oc4j.sql.DriverDataSource;
import oracle.oc4j.sql.xa.EmulatedXADataSource;
import oracle.oc4j.sql.xa.GenericRecoverableCommitStrategy;
import oracle.oc4j.sql.xa.ICCXADataSource;
import oracle.oc4j.sql.xa.OracleRecoverableCommitStrategy;
import oracle.oc4j.sql.xa.RecoverableCommitStrategy;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DataSourceConfigUtils contains useful utility methods for DataSourceConfig and
 * the various configurations it contains -- such as ConnectionFactoryConfig.
 */
public class DataSourceConfigUtils
{

  /**
   * Lazily filled caches for loadClass results; they stay null until first use.
   */
  static Class propertiesClass;
  static Class arrayClass;
  static Class blobClass;
  static Class callableStatementClass;
  static Class clobClass;
  static Class connectionClass;
  static Class databaseMetaDataClass;
  static Class parameterMetaDataClass;
  static Class preparedStatementClass;
  static Class refClass;
  static Class resultSetClass;
  static Class resultSetMetaDataClass;
  static Class savepointClass;
  static Class sqlDataClass;
  static Class sqlInputClass;
  static Class sqlOutputClass;
  static Class statementClass;
  static Class structClass;
  
  /**
   * doesPropertyExist returns true if the given property is found
   * in the given array of PropertyConfig objects.  If property is null,
   * false is returned.
   * @param existingProperties an array of PropertyConfig objects to search.
   * @param property a PropertyConfig to find
   * @return true if the property is found, false otherwise.
   */
  public static boolean doesPropertyExist(PropertyConfig[] existingProperties, PropertyConfig property)
  {
    // A null property is treated as absent; otherwise the match is by name only.
    if (property == null)
    {
      return false;
    }

    return doesPropertyExist(existingProperties, property.getName());
  }

  /**
   * doesPropertyExist returns true if the given propertyName is found
   * in the given array of PropertyConfig objects.  If property or propertyName
   * are null, false is returned.
   * @param existingProperties an array of PropertyConfig objects to search.
   * @param propertyName a String with the desired property name to find.
   * @return true if the property is found, false otherwise.
   */
  public static boolean doesPropertyExist(PropertyConfig[] existingProperties, String propertyName)
  {
    if (existingProperties == null || propertyName == null)
    {
      return false;
    }

    for (int i = 0; i < existingProperties.length; i++)
    {
      // Matching is case-sensitive, and the first match wins.
      if (existingProperties[i].getName().equals(propertyName))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * getPropertyValue returns the String value of the propertyName found
   * in the given array of PropertyConfig objects.  If the properties or propertyName
   * are null, or the property is not found, defaultValue is returned.
   * @param existingProperties an array of PropertyConfig objects to search.
   * @param propertyName a String with the desired property name to find.
   * @param defaultValue the value to return if no value is found.
   * @return the String returned by the PropertyConfig found for the propertyName or
   * defaultValue if the propertyName could not be found.
   */
  public static String getPropertyValue(PropertyConfig[] existingProperties, String propertyName, String defaultValue)
  {
    if (existingProperties == null || propertyName == null)
    {
      return defaultValue;
    }

    for (int i = 0; i < existingProperties.length; i++)
    {
      // With duplicate names, the value of the first one is returned.
      if (existingProperties[i].getName().equals(propertyName))
      {
        return existingProperties[i].getValue();
      }
    }

    return defaultValue;
  }

  /**
   * getAttribute returns the value of the requested attribute, trimmed
   * of leading and trailing spaces.  If the value is non-existant, the
   * empty string is returned.  Equality of "" with null should not be
   * made (i.e. "foo".equals(attributeValue) is best instead of 
   * value.equals("foo")).
   * @param attributeName a String with the attribute name desired.
   * @return a String version of attributeValue.  An empty string ("") is 
   * returned instead of null if the attributeValue is not found.
   */
  public static String getAttribute(Node node, String attributeName)
  {
    String attribute = XMLUtils.getNodeAttribute(node, attributeName);

    if (attribute == null)
    {
      attribute = "";
    }

    return attribute.trim();
  }

  /**
   * getIntAttribute returns the String value of attributeName, trimmed
   * of leading and trailing whitespace, and then converts this value
   * to an int (using the Interger class).  If the value is null, an empty 
   * string, or if the value is non-existant, the return value is the defaultValue.
   * @param attributeName a String with the attribute name desired.
   * @param defaultValue an int which is the default value of the requested attribute -- when
   * the value for attributeName cannot be found.
   * @return an int version of attributeName 
   * @exception DataSourceConfigException is thrown if the value of "attributeName" cannot
   * be converted to an int.
   */
  public static int getIntAttribute(Node node, String attributeName, int defaultValue)
      throws DataSourceConfigException
  {
    // Same as calling with emptyAllowed true.
    return getIntAttribute(node, attributeName, true, defaultValue);
  }


  /**
   * getIntAttribute returns the String value of attributeName, trimmed
   * of leading and trailing whitespace, and then converts this value
   * to an int (using the Interger class).  If the attributeName returns null or ""
   * emptyAllowed determines whether the value should be defaultValue or
   * an exception should be thrown.
   * @param attributeName a String with the attribute name desired.
   * @param emptyAllowed a boolean indicating whether "" is a valid value.
   * If true, and the value for attributeName is empty, the return value will
   * be defaultValue, otherwise, an exception is thrown.
   * @param defaultValue an int which is the default value of the requested attribute -- when
   * the value for attributeName cannot be found.
   * @return an int version of attributeName 
   * @exception DataSourceConfigException is thrown if the value of "attributeName" cannot
   * be converted to an int.
   */
  public static int getIntAttribute(Node node, String attributeName, boolean emptyAllowed, int defaultValue)
      throws DataSourceConfigException
  {
    String attribute = XMLUtils.getNodeAttribute(node, attributeName);

    if (attribute == null)
    {
      attribute = "";
    }

    attribute = attribute.trim();

    // Absent and blank are treated alike. With emptyAllowed false, both throw instead of returning
    // defaultValue.
    if (attribute.length() == 0)
    {
      if (emptyAllowed)
      {
        return defaultValue;
      }
      else
      {
        throw new DataSourceConfigException("The " + attributeName + " cannot be empty.");
      }
    }

    int value = defaultValue;

    try
    {
      // Accepts an optional sign and decimal digits only. A value outside the int range, such as
      // "3000000000", fails here and is reported with the parse message.
      value = (new Integer(attribute)).intValue();
    }
    catch (NumberFormatException numberFormatException)
    {
      throw new DataSourceConfigException(numberFormatException.getMessage());
    }

    return value;
  }

  /**
   * getBooleanAttribute returns the String value of the attributeValue, trimmed
   * of leading and trailing whitespace, and then converts this value
   * to a boolean (using java.lang.Boolean).  If the attributeName returns null or ""
   * defaultValue is returned.
   * @param attributeName a String with the attribute name desired.
   * @param defaultValue a boolean indicating the default value to use
   * when the value for attributeName is empty.
   * @return a boolean version of attributeName or defaultValue if the value 
   * for attributeName was empty.
   */
  public static boolean getBooleanAttribute(Node node, String attributeName, boolean defaultValue)
  {
    String attribute = XMLUtils.getNodeAttribute(node, attributeName);

    if (attribute == null)
    {
      attribute = "";
    }

    attribute = attribute.trim();

    if (attribute.length() == 0)
    {
      return defaultValue;
    }

    // Only "true" in any case gives true; any other non-blank text gives false rather than
    // defaultValue.
    return (new Boolean(attribute)).booleanValue();
  }

  /**
   * getPropertyConfigs returns an array of PropertyConfigs extracted from the elements
   * found in the given parentNode.
   * @param parentNode a DOM Node containing the element children for which we desire
   * to create a PropertyConfig[].
   * @param propertyNodeName a String with the name of the element that represents the 
   * items we desire to translate into a PropertyConfig.  These items should be direct
   * children of parentNode.
   * @return an array of PropertyConfig objects that contain all the name/value pairs for the 
   * elements that are found in parentNode and are child nodes with the name of 
   * propertyNodeName.
   * @exception DataSourceConfigException thrown if either the name or the value of a
   * PropertyConfig object cannot be created.
   */
  public static PropertyConfig[] getPropertyConfigs(Node parentNode, String propertyNodeName)
      throws DataSourceConfigException
  {
    if (parentNode == null)
    {
      // A null parent yields an empty array, never null.
      return new PropertyConfig[0];
    }

    Vector properties = new Vector();
    Node node;
    NodeList nodes;
    String name;
    int numProperties;

    nodes = parentNode.getChildNodes();

    if (nodes != null)
    {
      for (int i = 0; i < nodes.getLength(); i++)
      {
        node = nodes.item(i);
        name = node.getNodeName();

        // Only direct children are examined, and their document order is kept. Text and comment
        // nodes carry names such as "#text", so they never match.
        if (name.equals(propertyNodeName))
        {
          properties.add(new PropertyConfig(node));
        }
      }
    }

    numProperties = properties.size();

    PropertyConfig[] propertyConnfigs = new PropertyConfig[numProperties];

    for (int i = 0; i < numProperties; i++)
    {
      propertyConnfigs[i] = (PropertyConfig) properties.get(i);
    }

    return propertyConnfigs;
  }



  /**
   * trimEmptyNotAllowed trims the passed in configItem for leading and trailing
   * spaces and raises a DataSourceConfigException if the configItem is null or empty
   * with the description of "The configItemName cannot be empty."
   * @param configItem the configuration item in question.
   * @param configItemName the description of the configuration item to be used if an exception
   * is thrown.
   * @return a String representing the configItem passed in, trimmed of leading and trailing
   * whitespace.
   * @exception DataSourceConfigException is thrown if the configItem returns null or ""
   */
  public static String trimEmptyNotAllowed(String configItem, String configItemName)
      throws DataSourceConfigException
  {
    // A null name still yields a message, with the name left blank.
    if (configItemName == null)
    {
      configItemName = "";
    }

    if (configItem == null)
    {
      configItem = "";
    }

    configItem = configItem.trim();

    if (configItem.length() == 0)
    {
      throw new DataSourceConfigException("The " + configItemName + " cannot be empty.");
    }

    return configItem;
  }

  /**
   * trim trims the passed in configItem for leading and trailing
   * spaces.  It is basically the same as configItem.trim() but 
   * accounts for configItem being null
   * @param configItem the configuration item in question.
   * @return a String representing the configItem passed in, trimmed of leading and trailing
   * whitespace.
   */
  public static String trim(String configItem)
  {
    if (configItem == null)
    {
      configItem = "";
    }

    return configItem.trim();
  }

  public static DataSourceConnectionFactory createConnectionFactory(
      ConnectionFactoryConfig connectionFactoryConfig, ClassLoader loader)
      throws DataSourceConfigException, DataSourceException
  {
    String user = connectionFactoryConfig.getUser();
    String password = connectionFactoryConfig.getPassword();
    SecuritySensitive securitySensitive = SecuritySensitive.global();

    if (securitySensitive != null)
    {
      // With a global SecuritySensitive the configured password is decoded first; without one the
      // configured string is used as is.
      password = securitySensitive.decode(password, null);
    }

    String url = connectionFactoryConfig.getUrl();
    int loginTimeout = connectionFactoryConfig.getLoginTimeout();
    Object connectionFactory = null;
    Class clazz = null;

    try
    {
      // Passing true runs static initializers on load. newInstance needs a public no-argument
      // constructor, and any failure here, including a missing class, is reported as a config
      // error.
      clazz = Class.forName(connectionFactoryConfig.getFactoryClass(), true, loader);
      connectionFactory = clazz.newInstance();
    }
    catch (Exception exception)
    {
      throw new DataSourceConfigException("Unable to create : " + 
                                          connectionFactoryConfig.getFactoryClass(), exception);
    }

    XADataSource xaDataSource = null;
    ConnectionPoolDataSource connectionPoolDataSource = null;

    // Checked once against the concrete factory class, before any wrapping. The result later
    // chooses the Oracle or the generic commit strategy for emulated XA, and decides whether
    // connection properties are pushed through setConnectionProperties.
    boolean isOracleDataSource = DataSourceUtils.isClass(connectionFactory.getClass(),
        "oracle.jdbc.pool.OracleDataSource");

    // Branch order matters: a class implementing several of these interfaces is treated as XA
    // first, then ConnectionPoolDataSource, then DataSource, then Driver.
    if (connectionFactory instanceof XADataSource)
    {
      // Ensure that if the Oracle XA datasource is being used and the value for 
      // connectionCachingEnabled is true, that the driver's own connection caching
      // is turned off and the data source is wrapped in an ICCXADataSource instead.
      
      String propertyValue = getPropertyValue(connectionFactoryConfig.getProperties(), "connectionCachingEnabled","true");
      // A missing property defaults to "true", so caching is on unless configured otherwise.
      // Boolean accepts only "true" in any case; "yes" or "1" turn caching off.
      boolean connectionCachingEnabled = (new Boolean(propertyValue)).booleanValue();
      boolean driverUsesICC = false;
      boolean isOracleXADataSource = false;

      if (connectionCachingEnabled) 
      {
        driverUsesICC = true;
        // Determine whether the Oracle XA data source is being used
        isOracleXADataSource = DataSourceUtils.isClass(connectionFactory.getClass(), "oracle.jdbc.xa.client.OracleXADataSource");

        if (isOracleXADataSource)
        {
            try {
                // Reflection lets this run against drivers that lack setConnectionCachingEnabled.
                // Passing false turns off the driver's own cache so that ICCXADataSource can take
                // over.
                Class[] paramTypes = { boolean.class };
                Object[] args = { new Boolean(false) };
                Method method = connectionFactory.getClass().getMethod("setConnectionCachingEnabled", paramTypes);
      			        method.invoke(connectionFactory,args);
            } catch (Exception e) {
                // This version of the driver does not have the method, so it cannot have connection caching
                // turned on.
                driverUsesICC = false;
            }
        }
      }        

      xaDataSource = (XADataSource) connectionFactory;
      // now that we deal with the DataSourceUtils for the reflection on all the
      // getters and setters, we need to set the user, password, and URL explicitly
      // because the getters and setters for XADataSources do not include these methods
      // because this is not part of the interface for XADataSource or ConnectionPoolDataSource
      // even though almost all describe these methods and implement them.
      DataSourceUtils.setUser(xaDataSource, user);
      DataSourceUtils.setPassword(xaDataSource, password);
      DataSourceUtils.setUrl(xaDataSource, url);
      // The XADataSource overload is picked here, so a failure surfaces as
      // DataSourceConfigException rather than DataSourceException.
      setLoginTimeout(xaDataSource, loginTimeout, connectionFactoryConfig);
      // Generic properties are applied after user, password and URL. If a property sets one of
      // those same attributes, its value is the one that stays.
      DataSourceUtils.setProperties(connectionFactory, connectionFactoryConfig.getProperties());

      if (isOracleXADataSource && driverUsesICC)
      {
           // Only xaDataSource is replaced by the wrapper; connectionFactory still refers to the
           // raw driver object handed to DataSourceConnectionFactoryImpl. The cast relies on the
           // Oracle XA class also implementing DataSource.
           xaDataSource = new ICCXADataSource((DataSource) connectionFactory);
      }
    }
    else if (connectionFactory instanceof ConnectionPoolDataSource)
    {
      connectionPoolDataSource = (ConnectionPoolDataSource) connectionFactory;
      DataSourceUtils.setUser(connectionPoolDataSource, user);
      DataSourceUtils.setPassword(connectionPoolDataSource, password);
      DataSourceUtils.setUrl(connectionPoolDataSource, url);
      setLoginTimeout(connectionPoolDataSource, loginTimeout, connectionFactoryConfig);
      DataSourceUtils.setProperties(connectionFactory, connectionFactoryConfig.getProperties());
    }
    else if (connectionFactory instanceof DataSource)
    {
      DataSource ds = (DataSource) connectionFactory;
      DataSourceUtils.setUser(ds, user);
      DataSourceUtils.setPassword(ds, password);
      DataSourceUtils.setUrl(ds, url);
      // JDBC treats a timeout of zero as the default or no timeout.
      setLoginTimeout(ds, loginTimeout, connectionFactoryConfig);
      DataSourceUtils.setProperties(connectionFactory, connectionFactoryConfig.getProperties());
      // A plain DataSource is adapted into a ConnectionPoolDataSource so that it ends up in XA
      // emulation below like the other non-XA kinds.
      connectionPoolDataSource = new DataSourceConnectionPoolDataSource(ds);
    }
    else if (connectionFactory instanceof Driver)
    {
      connectionPoolDataSource =
          new DataSourceConnectionPoolDataSource(createDriverDataSource((Driver) connectionFactory,
                                                                        connectionFactoryConfig));
    }
    else
    {
      // Reached only when the instance implements none of the four accepted types.
      throw new DataSourceException(
          "Connection Factory must be one of: Driver, DataSource, ConnectionPoolDataSource, " +
          "or XADataSource.  It is: " + clazz.getName());
    }

    // Null only on the XADataSource path. Every other accepted kind has a pool data source by now
    // and gets an EmulatedXADataSource.
    if (connectionPoolDataSource != null)
    {

      RecoverableCommitStrategy strategy =
          isOracleDataSource
          ? new OracleRecoverableCommitStrategy(connectionFactoryConfig.getCommitRecordTableName())
          : new GenericRecoverableCommitStrategy(connectionFactoryConfig.getCommitRecordTableName());
      xaDataSource = new EmulatedXADataSource(connectionPoolDataSource, strategy);
    }

    /*
      Apply the configured connection properties to an Oracle connection
      factory through its setConnectionProperties method.
    */
    PropertyConfig[] connectionProperties = connectionFactoryConfig.getConnectionPropertiesConfig().getProperties();
    // Connection properties reach only Oracle factories. For other factories they are ignored
    // without notice, and an empty list skips the reflection altogether.
    if (connectionProperties.length > 0 && isOracleDataSource)
    {
      Properties properties = new Properties();
      for (int i=0; i<connectionProperties.length; i++)
      {
        properties.put(connectionProperties[i].getName(),connectionProperties[i].getValue());
      }
      try {
          // The Properties class is looked up once and cached in the static field. A repeat lookup
          // yields the same Class, so an overlapping first use only repeats the work.
          Class[] paramTypes = { (propertiesClass == null) ? (propertiesClass = loadClass("java.util.Properties")) : propertiesClass };
          Object[] args = { properties };
          Method method = connectionFactory.getClass().getMethod("setConnectionProperties",paramTypes);
          method.invoke(connectionFactory,args);
        }
      catch (Exception e)
      {
          // Unlike the caching switch above, a missing setConnectionProperties method or a failing
          // call aborts creation of the factory.
          throw new DataSourceException("Exception occurred setting the connection properties.", e);
      }
    } 

    // Both the XA view and the raw factory object are kept; the raw object is still the configured
    // instance.
    return new DataSourceConnectionFactoryImpl(xaDataSource, connectionFactory,
                                               connectionFactoryConfig);
  }

  protected static DriverDataSource createDriverDataSource(Driver driver,
                                                           ConnectionFactoryConfig connectionFactoryConfig)
      throws DataSourceConfigException, DataSourceException
  {
    DriverDataSource driverDataSource = new DriverDataSource(driver);
    String password;
    driverDataSource.setUser(connectionFactoryConfig.getUser());
    password = connectionFactoryConfig.getPassword();

    SecuritySensitive securitySensitive = SecuritySensitive.global();

    // Same decoding rule as in createConnectionFactory; both paths must stay in step so that
    // Driver-based factories accept the same password form.
    if (securitySensitive != null)
    {
      password = securitySensitive.decode(password, null);
    }

    driverDataSource.setPassword(password);
    driverDataSource.setUrl(connectionFactoryConfig.getUrl());
    try
    {
      driverDataSource.setLoginTimeout(connectionFactoryConfig.getLoginTimeout());
    }
    catch (SQLException sqlException)
    {
      String msg =
          DataSourceMessages.severeCreateDriverDataSourceException(connectionFactoryConfig.getFactoryClass(),
                                                                   sqlException);
      throw new DataSourceConfigException(msg, sqlException);
    }

    PropertyConfig properties[] = connectionFactoryConfig.getProperties();

    // Each configured property becomes a driver property by name and value, in array order.
    for (int i = 0; i < properties.length; i++)
    {
      driverDataSource.setDriverProperty(properties[i].getName(),
                                         properties[i].getValue());
    }

    return driverDataSource;
  }


  /**
   * createDataSource instantiates the named DataSource class using the
   * context class loader of the current thread.
   * 
   * @param dataSourceClassName the name of the DataSource class to create.
   * @exception DataSourceException if the class cannot be loaded or instantiated.
   * @return the new DataSource
   */
  public static DataSource createDataSource(String dataSourceClassName)
      throws DataSourceException
  {

    DataSource dataSource = null;

    try
    {
      // Uses the thread's context loader, unlike createConnectionFactory, which takes its loader
      // as a parameter. A class that is not a DataSource fails the cast and is reported the same
      // way as a missing class.
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      Class clazz = Class.forName(dataSourceClassName, true, loader);
      dataSource = (DataSource) clazz.newInstance();
    }
    catch (Exception exception)
    {
      throw new DataSourceException("Unable to create: " + dataSourceClassName, exception);
    }

    return dataSource;
  }


  /**
   * setLoginTimeout is an overloaded method -- javax.sql.DataSource, XADataSource, and
   * ConnectionPoolDataSource each declare setLoginTimeout, but not through a common
   * interface, so the method is defined here once for each of these types.
   */

  private static void setLoginTimeout(DataSource ds, int loginTimeout,
       ConnectionFactoryConfig connectionFactoryConfig) throws DataSourceException
  {
    try
    {
      ds.setLoginTimeout(loginTimeout);
    }
    catch (SQLException sqlException)
    {
      String msg =
          DataSourceMessages.severeSetDataSourceLoginTimeout(connectionFactoryConfig.getFactoryClass(),
                                                             sqlException);
      // Only this overload keeps the SQLException as the cause.
      throw new DataSourceException(msg, sqlException);
    }
  }

  private static void setLoginTimeout(ConnectionPoolDataSource connectionPoolDataSource, int loginTimeout,
       ConnectionFactoryConfig connectionFactoryConfig) throws DataSourceException
  {
    try
    {
      connectionPoolDataSource.setLoginTimeout(loginTimeout);
    }
    catch (SQLException sqlException)
    {
      String msg =
          DataSourceMessages.severeSetConnectionPoolDataSourceLoginTimeout(connectionFactoryConfig.getFactoryClass(), 
                                                                           sqlException);

      throw new DataSourceException(msg);
    }
  }

  private static void setLoginTimeout(XADataSource xaDataSource, int loginTimeout,
       ConnectionFactoryConfig connectionFactoryConfig) throws DataSourceConfigException
  {
    try
    {
      xaDataSource.setLoginTimeout(loginTimeout);
    }
    catch (SQLException sqlException)
    {
      String msg = DataSourceMessages.severeSetXADataSourceLoginTimeout(connectionFactoryConfig.getFactoryClass(),
                                                                        sqlException);
      throw new DataSourceConfigException(msg);
    }
  }



  /**
   * Maps each java.sql interface Class to a Class[] of the configured proxy interfaces for it. A
   * type gets an entry only if at least one of its interfaces loaded. sqlObject names are matched
   * case-sensitively; an unknown name logs a warning and is skipped.
   */
  public static Map createProxyInterfaceMap(ProxyInterfaceConfig[] proxies)
  {
    HashMap map = new HashMap();
    if (proxies == null) return map;

    HashSet arrayProxies = null;
    HashSet blobProxies = null;
    HashSet callableStatementProxies = null;
    HashSet clobProxies = null;
    HashSet connectionProxies = null;
    HashSet databaseMetaDataProxies = null;
    HashSet parameterMetaDataProxies = null;
    HashSet preparedStatementProxies = null;
    HashSet refProxies = null;
    HashSet resultSetProxies = null;
    HashSet resultSetMetaDataProxies = null;
    HashSet savepointProxies = null;
    HashSet sqlDataProxies = null;
    HashSet sqlInputProxies = null;
    HashSet sqlOutputProxies = null;
    HashSet statementProxies = null;
    HashSet structProxies = null;



    for (int i=0; i<proxies.length; i++)
    {
      ProxyInterfaceConfig proxy = proxies[i];
      String sqlObject = proxy.getSqlObject();
      String interfaceName = proxy.getInterface();
      if (sqlObject.equals("Array"))
      {
        arrayProxies = makeProxyInterfaceEntry(arrayProxies,interfaceName);
      }
      else if (sqlObject.equals("Blob"))
      {
        blobProxies = makeProxyInterfaceEntry(blobProxies,interfaceName);
      }
      else if (sqlObject.equals("CallableStatement"))
      {
        callableStatementProxies = makeProxyInterfaceEntry(callableStatementProxies,interfaceName);
      }
      else if (sqlObject.equals("Clob"))
      {
        clobProxies = makeProxyInterfaceEntry(clobProxies,interfaceName);
      }
      else if (sqlObject.equals("Connection"))
      {
        connectionProxies = makeProxyInterfaceEntry(connectionProxies,interfaceName);
      }
      else if (sqlObject.equals("DatabaseMetaData"))
      {
        databaseMetaDataProxies = makeProxyInterfaceEntry(databaseMetaDataProxies,interfaceName);
      }
      else if (sqlObject.equals("ParameterMetaData"))
      {
        parameterMetaDataProxies = makeProxyInterfaceEntry(parameterMetaDataProxies,interfaceName);
      }
      else if (sqlObject.equals("PreparedStatement"))
      {
        preparedStatementProxies = makeProxyInterfaceEntry(preparedStatementProxies,interfaceName);
      }
      else if (sqlObject.equals("Ref"))
      {
        refProxies = makeProxyInterfaceEntry(refProxies,interfaceName);
      }
      else if (sqlObject.equals("ResultSet"))
      {
        resultSetProxies = makeProxyInterfaceEntry(resultSetProxies,interfaceName);
      }
      else if (sqlObject.equals("ResultSetMetaData"))
      {
        resultSetMetaDataProxies = makeProxyInterfaceEntry(resultSetMetaDataProxies,interfaceName);
      }
      else if (sqlObject.equals("Savepoint"))
      {
        savepointProxies = makeProxyInterfaceEntry(savepointProxies,interfaceName);
      }
      else if (sqlObject.equals("SQLData"))
      {
        sqlDataProxies = makeProxyInterfaceEntry(sqlDataProxies,interfaceName);
      }
      else if (sqlObject.equals("SQLInput"))
      {
        sqlInputProxies = makeProxyInterfaceEntry(sqlInputProxies,interfaceName);
      }
      else if (sqlObject.equals("SQLOutput"))
      {
        sqlOutputProxies = makeProxyInterfaceEntry(sqlOutputProxies,interfaceName);
      }
      else if (sqlObject.equals("Statement"))
      {
        statementProxies = makeProxyInterfaceEntry(statementProxies,interfaceName);
      }
      else if (sqlObject.equals("Struct"))
      {
        structProxies = makeProxyInterfaceEntry(structProxies,interfaceName);
      }
      else
      {
        DataSourceMessages.warningExceptionSettingProxyInterfaces(sqlObject,interfaceName);
      }
    }

    // Keys are loaded lazily through loadClass and cached in the static fields. Array order in
    // each value follows HashSet iteration, not configuration order.
    addToMap(map,(arrayClass == null)             ? (arrayClass = loadClass("java.sql.Array"))                         : arrayClass ,arrayProxies            );
    addToMap(map,(blobClass == null)              ? (blobClass = loadClass("java.sql.Blob"))                           : blobClass ,blobProxies              );
    addToMap(map,(callableStatementClass == null) ? (callableStatementClass = loadClass("java.sql.CallableStatement"))  : callableStatementClass ,callableStatementProxies);
    addToMap(map,(clobClass == null)              ? (clobClass = loadClass("java.sql.Clob"))                           : clobClass ,clobProxies              );
    addToMap(map,(connectionClass == null)        ? (connectionClass = loadClass("java.sql.Connection"))               : connectionClass ,connectionProxies  );
    addToMap(map,(databaseMetaDataClass == null)  ? (databaseMetaDataClass = loadClass("java.sql.DatabaseMetaData"))   : databaseMetaDataClass ,databaseMetaDataProxies  );
    addToMap(map,(parameterMetaDataClass == null) ? (parameterMetaDataClass = loadClass("java.sql.ParameterMetaData")) : parameterMetaDataClass ,parameterMetaDataProxies);
    addToMap(map,(preparedStatementClass == null) ? (preparedStatementClass = loadClass("java.sql.PreparedStatement"))  : preparedStatementClass ,preparedStatementProxies);
    addToMap(map,(refClass == null)               ? (refClass = loadClass("java.sql.Ref"))                             : refClass ,refProxies                );
    addToMap(map,(resultSetClass == null)         ? (resultSetClass = loadClass("java.sql.ResultSet"))                 : resultSetClass ,resultSetProxies    );
    addToMap(map,(resultSetMetaDataClass == null) ? (resultSetMetaDataClass = loadClass("java.sql.ResultSetMetaData"))   : resultSetMetaDataClass ,resultSetMetaDataProxies  );
    addToMap(map,(savepointClass == null)         ? (savepointClass = loadClass("java.sql.Savepoint"))                 : savepointClass ,savepointProxies    );
    addToMap(map,(sqlDataClass == null)           ? (sqlDataClass = loadClass("java.sql.SQLData"))                     : sqlDataClass ,sqlDataProxies        );
    addToMap(map,(sqlInputClass == null)          ? (sqlInputClass = loadClass("java.sql.SQLInput"))                   : sqlInputClass ,sqlInputProxies      );
    addToMap(map,(sqlOutputClass == null)         ? (sqlOutputClass = loadClass("java.sql.SQLOutput"))                 : sqlOutputClass ,sqlOutputProxies    );
    addToMap(map,(statementClass == null)         ? (statementClass = loadClass("java.sql.Statement"))                 : statementClass ,statementProxies    );
    addToMap(map,(structClass == null)            ? (structClass = loadClass("java.sql.Struct"))                       : structClass ,structProxies          );

    return map;
  }

  private static void addToMap(Map map, Class key, HashSet proxySet)
  {
    // A null set means nothing was configured for that type or nothing loaded, so no key is added.
    if (proxySet != null)
    {
      int size = proxySet.size();
      Class[] array = new Class[size];
      int i = 0;
      Iterator iter = proxySet.iterator();
      while (iter.hasNext())
      {
        array[i++] = (Class)iter.next();
      }
      map.put(key,array);
    }
  }

  private static HashSet makeProxyInterfaceEntry(HashSet proxies, String interfaceName)
  {
    try
    {
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      // Only ClassNotFoundException is caught and logged; other errors from loading or
      // initializing the interface propagate.
      Class clazz = Class.forName(interfaceName, true, loader);

      if (proxies == null)
      {
        // The set is created only on the first successful load, which keeps a type whose
        // interfaces all fail at null. Duplicate names collapse to one entry.
        proxies = new HashSet();
      }

      proxies.add(clazz);
    }
    catch (ClassNotFoundException cnfe)
    {
      DataSourceMessages.warningClassNotFoundExceptionCreatingProxyInterface(interfaceName,cnfe);
    }
    return proxies;
  }


  /**
   * Remove the Property found by the given name from the given array
   * of PropertyConfig objects.
   * @param propertyConfigs an array of PropertyConfig objects from 
   * which we desire to remove the PropertyConfig of the given name.
   * @param propertyConfigName the name of the element name we desire
   * to remove from propertyConfigs.
   * @return propertyConfigs with the first item of the same name removed
   * or an empty PropertyConfig[] array if propertyConfigs is null.  If 
   * propertyConfigName is null or an element with a matching name is not found
   * in the propertyConfigs array, the propertyConfigs array is returned with
   * no missing elements.
   */
  public static PropertyConfig[] removePropertyConfig(PropertyConfig[] propertyConfigs, String propertyConfigName)
  {

    if (propertyConfigs == null)
    {
      return new PropertyConfig[0];
    }

    if (propertyConfigName == null)
    {
      return propertyConfigs;
    }

    for (int i = 0; i < propertyConfigs.length; i++)
    {

      if (propertyConfigs[i].getName().equals(propertyConfigName))
      {
        // Only the first match is removed. For example, length 3 with a match at i=1 copies
        // element 0, then element 2, into a new array of length 2. A single-element array yields
        // an empty array.
        PropertyConfig[] newPropertyConfigs = new PropertyConfig[propertyConfigs.length-1];

        if (propertyConfigs.length > 1)
        {
          System.arraycopy(propertyConfigs, 0, newPropertyConfigs, 0, i);

          if (i < propertyConfigs.length-1)
          {
            System.arraycopy(propertyConfigs, i+1, newPropertyConfigs, i, propertyConfigs.length-(i+1));
          }
        }

        return newPropertyConfigs;
      }
    }
    // With no match, the same array instance is returned rather than a copy.
    return propertyConfigs;
  }



  /**
   * Returns true if the username attribute exists, otherwise
   * false if the username attribute does not exist.
   */
  public static boolean usernameAttributeExists(Node node)
  {
    // Only a null result counts as missing, so a present but blank attribute still counts as
    // existing.
    if (XMLUtils.getNodeAttribute(node, "username") == null)
    {
      return false;
    }
    else
    {
      return true;
    }
  }

 
  /**
   * Loads a class by name, throwing NoClassDefFoundError if it cannot be found.
   * @param className The classname of the class being loaded.
   * @return The Class that was found from the classname.
   */
  static Class loadClass( final String className ) {
    try {
      // The one-argument forName uses this class's own loader. ClassNotFoundException is rethrown
      // as the unchecked NoClassDefFoundError with the cause kept, so the inline lazy lookups need
      // no throws clause.
      return Class.forName( className  );
    }
    catch( ClassNotFoundException cnfe ) {
      NoClassDefFoundError e = (NoClassDefFoundError) new NoClassDefFoundError().initCause( cnfe );
      throw e;
    }    
  }

}
