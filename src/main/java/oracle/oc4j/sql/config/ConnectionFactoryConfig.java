package oracle.oc4j.sql.config;

import com.dorbevel.xml.XMLUtils;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is the concrete implementation of ConfigObject for all the
 * connection-factories that make up a data-source configuration. These are
 * used for reading and writing the XML configuration parameters.
 */
public class ConnectionFactoryConfig extends ConfigObject 
{
  //--------------------------< Constants >------------------------------
  public static final int DEFAULT_LOGIN_TIMEOUT = 0;
  
  public static final String ROOT_NODE_NAME = "connection-factory";
  public static final String FACTORY_CLASS_ATTRIBUTE = "factory-class";
  public static final String USER_ATTRIBUTE = "user";
  public static final String PASSWORD_ATTRIBUTE = "password";
  public static final String URL_ATTRIBUTE = "url";
  public static final String CR_TABLE_NAME_ATTRIBUTE = "commit-record-table-name";
  public static final String LOGIN_TIMEOUT_ATTRIBUTE = "login-timeout";

  //--------------------------< Instance Variables >------------------------------
  private String              m_factoryClass;
  private String              m_user = null;
  private String              m_password = null;
  private String              m_url = null;
  private String              m_commitRecordTableName = null;
  /**
   * 0 is the default timeout. createXML omits the attribute when the value equals it.
   */
  private int                 m_loginTimeout = DEFAULT_LOGIN_TIMEOUT;
  private PropertyConfig[]      m_properties = new PropertyConfig[0];
  private ProxyInterfaceConfig[]  m_proxyInterfaces = new ProxyInterfaceConfig[0];
  private XARecoveryConfig    m_xaRecoveryConfig = null;
  /**
   * Holds the value of the first property named dblink (any case). It is kept up to date by
   * setProperties, addPropertyConfig and removePropertyConfig.
   */
  private String              m_dbLinkPropertyValue = null;
  private FatalErrorCodesConfig m_fatalErrorCodesConfig =
    new FatalErrorCodesConfig(new ErrorCodeConfig[0]);
  private ConnectionPropertiesConfig m_connectionPropeertiesConfig =
    new ConnectionPropertiesConfig(new PropertyConfig[0]);

  //---------------------------------<Constructors>---------------------------------
  /**
   * Creates a new ConnectionFactoryConfig from an XML configuration node
   */
  public ConnectionFactoryConfig(Node rootNode)
    throws DataSourceConfigException
  {
    super(rootNode);

    // This check runs before any attribute is read, so a node that uses 'username' is rejected
    // outright instead of being parsed with no user set.
    if (DataSourceConfigUtils.usernameAttributeExists(rootNode))
      throw new DataSourceConfigException(
              "The 'username' attribute is invalid...use 'user' instead.");

    // Each private setter reads one attribute or child element of the root node. The first one
    // that throws aborts construction.
    setFactoryClass();
    setUser();
    setPassword();
    setUrl();
    setCommitRecordTableName();
    setLoginTimeout();
    setProperties();
    setProxyInterfaces();
    setXARecoveryConfig();
    setFatalErrorCodesConfig();
    setConnectionPropertiesConfig();
  }

  /**
   * Creates a new ConnectionFactoryConfig by copying another one
   */
  public ConnectionFactoryConfig(ConnectionFactoryConfig config)
    throws DataSourceConfigException
  {
    super(ROOT_NODE_NAME);

    // Fields are copied through the setters, so the factory class and url are checked again by
    // trimEmptyNotAllowed.
    setFactoryClass(config.getFactoryClass());
    setUser(config.getUser());
    setPassword(config.getPassword());
    setUrl(config.getUrl());
    setCommitRecordTableName(config.getCommitRecordTableName());
    setLoginTimeout(config.getLoginTimeout());
    
    PropertyConfig[] properties = config.getProperties();

    int numProperties = config.getProperties().length;

    PropertyConfig[] newProperties = new PropertyConfig[numProperties];
    for (int i=0; i < properties.length; ++i) {
      // Each entry is rebuilt from its name and value so that edits to the copy's properties never
      // reach the original. setProperties then derives the dblink value from the copies.
      newProperties[i] = new PropertyConfig(properties[i].getName(),
                                              properties[i].getValue());
    }

    setProperties(newProperties);

    ProxyInterfaceConfig[] proxies = config.getProxyInterfaces();
    int numProxies = config.getProxyInterfaces().length;

    ProxyInterfaceConfig[] newProxies = new ProxyInterfaceConfig[numProxies];
    for (int i=0; i < proxies.length; ++i) {
      newProxies[i] = new ProxyInterfaceConfig(proxies[i].getSqlObject(),
                                                 proxies[i].getInterface());
    }
    setProxyInterfaces(newProxies);

    // A missing recovery config stays null, and createXML then leaves that element out.
    XARecoveryConfig xaRecoveryConfig = config.getXARecoveryConfig();
    
    if (xaRecoveryConfig == null) {
      m_xaRecoveryConfig = null;
    } else {
      XARecoveryConfig copiedXARecoveryConfig = new XARecoveryConfig(xaRecoveryConfig);
      setXARecoveryConfig(copiedXARecoveryConfig);
    }
    
    ErrorCodeConfig[] errorCodes = config.getFatalErrorCodesConfig().getErrorCodes();
    int numErrorCodes = errorCodes.length;

    ErrorCodeConfig[] newErrorCodes = new ErrorCodeConfig[numErrorCodes];
    for (int i=0; i < numErrorCodes; ++i) {
      newErrorCodes[i] = new ErrorCodeConfig(errorCodes[i].getCode());
    }
    setFatalErrorCodesConfig(new FatalErrorCodesConfig(newErrorCodes));    

    PropertyConfig[] connectionProperties = 
      config.getConnectionPropertiesConfig().getProperties();
    int numConnectionProperties = connectionProperties.length;

    PropertyConfig[] newconnectionProperties = new PropertyConfig[numConnectionProperties];
    for (int i=0; i < numConnectionProperties; ++i) {
      newconnectionProperties[i] = new PropertyConfig(
        connectionProperties[i].getName(), connectionProperties[i].getValue());
    }    

    PropertyConfig[] copiedConnectionProperties = 
      new PropertyConfig[connectionProperties.length];
    for (int i=0; i<connectionProperties.length; ++i)
      copiedConnectionProperties[i] = new PropertyConfig(
        connectionProperties[i].getName(), connectionProperties[i].getValue());

    setConnectionPropertiesConfig(
      new ConnectionPropertiesConfig(copiedConnectionProperties));
  }

  /**
   * Creates a new ConnectionFactoryConfig from specified values.
   */
  public ConnectionFactoryConfig(String factoryClass,
                                 String user,
                                 String password,
                                 String url,
                                 int loginTimeout,
                                 PropertyConfig[] properties,
                                 ProxyInterfaceConfig[] proxies, 
                                 XARecoveryConfig xaRecoveryConfig,
                                 FatalErrorCodesConfig fatalErrorCodesConfig,
                                 ConnectionPropertiesConfig connectionPropertiesConfig)
    throws DataSourceConfigException
  {
    // The commit record table name has no parameter here, so it stays null and is not written by
    // createXML.
    super(ROOT_NODE_NAME);

    setFactoryClass(factoryClass);
    setUser(user);
    setPassword(password);
    setUrl(url);
    setLoginTimeout(loginTimeout);
    setProperties(properties);
    setProxyInterfaces(proxies);
    setXARecoveryConfig(xaRecoveryConfig);
    setFatalErrorCodesConfig(fatalErrorCodesConfig);
    setConnectionPropertiesConfig(connectionPropertiesConfig);
  }

  //----------------------------< Property Accessor Methods >----------------------------
  /**
   * Returns class name of the connection factory.
   */
  public String getFactoryClass()
  {
    return m_factoryClass;
  }

  /**
   * Sets the class name of the connection factory.
   */
  public void setFactoryClass(String factoryClass)
    throws DataSourceConfigException
  {
    // Unlike user and password, the factory class goes through trimEmptyNotAllowed. The attribute
    // name is passed along with the value.
    m_factoryClass = DataSourceConfigUtils.trimEmptyNotAllowed(
                factoryClass, FACTORY_CLASS_ATTRIBUTE);
  }
  
  private void setFactoryClass()
    throws DataSourceConfigException
  {
    setFactoryClass(DataSourceConfigUtils.getAttribute(
                 getRootNode(), FACTORY_CLASS_ATTRIBUTE));
  }

  /**
   * Returns the user name the connection factory will use when it contacts RDBMS
   */
  public String getUser()
  {
    return m_user;
  }

  /**
   * Sets the user name the connection factory will use when it contacts RDBMS
   */
  public void setUser(String user)
  {
    m_user = user;
  }

  private void setUser()
  {
    setUser(XMLUtils.getNodeAttribute(getRootNode(), USER_ATTRIBUTE));
  }

  /**
   * Returns the password that connection factory will use when it contacts RDBMS
   */
  public String getPassword()
  {
    return m_password;
  }

  /**
   * Sets the password that connection factory will use when it contacts RDBMS
   */
  public void setPassword(String password)
  {
    m_password = password;
  }

  private void setPassword()
  {
    setPassword(XMLUtils.getNodeAttribute(getRootNode(), PASSWORD_ATTRIBUTE));
  }

  /**
   * Returns the URL that the connection factory will use when it contacts RDBMS
   */
  public String getUrl()
  {
    return m_url;
  }

  /**
   * Sets the URL that the connection factory will use when it contacts RDBMS
   */
  public void setUrl(String url)
    throws DataSourceConfigException
  {
    m_url = DataSourceConfigUtils.trimEmptyNotAllowed(url, URL_ATTRIBUTE);
  }

  private void setUrl()
    throws DataSourceConfigException
  {
    setUrl(DataSourceConfigUtils.getAttribute(
                getRootNode(), URL_ATTRIBUTE));
  }

  /**
   * Returns the name of the table prefix (for the commit timestamp data) 
   * that XA connections will use.
   */
  public String getCommitRecordTableName()
  {
    return m_commitRecordTableName;
  }

  /**
   * Sets the name of the table prefix (for the commit timestamp data) 
   * that XA connections will use.
   */
  public void setCommitRecordTableName(String commitRecordTableName)
    throws DataSourceConfigException
  {
    // No emptiness check is done here, unlike url and factory-class.
    m_commitRecordTableName = commitRecordTableName;
  }

  private void setCommitRecordTableName()
    throws DataSourceConfigException
  {
    setCommitRecordTableName(
       DataSourceConfigUtils.getAttribute(
          getRootNode(), CR_TABLE_NAME_ATTRIBUTE));
  }

  /**
   * Returns the default connection time out value.
   */
  public int getLoginTimeout()
  {
    return m_loginTimeout;
  }

  /**
   * Sets the default connection time out value.
   */
  public void setLoginTimeout(int loginTimeout)
  {
    m_loginTimeout = loginTimeout;
  }

  private void setLoginTimeout()
    throws DataSourceConfigException
  {
    // When login-timeout is absent, DEFAULT_LOGIN_TIMEOUT (0) is used.
    setLoginTimeout(DataSourceConfigUtils.getIntAttribute(getRootNode(), 
      LOGIN_TIMEOUT_ATTRIBUTE, DEFAULT_LOGIN_TIMEOUT));
  }

  /**
   * Returns the set of properties.
   */
 public PropertyConfig[] getProperties()
  {
    return m_properties;
  }

  /**
   * Adds the specified PropertyConfig
   */
  public void addPropertyConfig(PropertyConfig propertyConfig)
  {
    // first, make sure that the given property does not exist already
    if (DataSourceConfigUtils.doesPropertyExist(m_properties, 
                                                propertyConfig)) 
    {
      // An existing property is never replaced, so adding a second dblink entry leaves the tracked
      // dblink value unchanged.
      return; // property already exists
    } 
    
    // property does not exist, go ahead and add it
    PropertyConfig[] curProperties = new PropertyConfig[m_properties.length + 1];
      
    for (int i = 0; i < m_properties.length; i++) 
    {
      curProperties[i] = m_properties[i];
    }
    
    curProperties[m_properties.length] = propertyConfig;
    
    m_properties = curProperties;
    
    // if this is the dblink property... track the value in a variable
    if (propertyConfig.getName().equalsIgnoreCase("dblink")) 
    {
      setDbLinkPropertyValue(propertyConfig.getValue());
    }
  }
  
  /**
   * Removes the specified PropertyConfig
   */
  public void removePropertyConfig(String propertyConfigName) 
  {
    m_properties = DataSourceConfigUtils.removePropertyConfig(m_properties, propertyConfigName);
    
    // if this is the dblink property... track the value in a variable
    if ((propertyConfigName != null) && (propertyConfigName.equalsIgnoreCase("dblink"))) 
    {
      // The tracked value is cleared whenever the name is dblink, whether or not a property was
      // actually removed.
      setDbLinkPropertyValue(null);
    }
  }

  /**
   * Sets the set of properties.
   */
  public void setProperties(PropertyConfig[] properties)
  {
    // A null argument becomes an empty array, so loops over m_properties need no null check.
    if(properties == null)
    {
      properties = new PropertyConfig[0];
    }
    
    // The caller's array is kept, not copied, so later changes to it show through getProperties
    // and are written by createXML.
    m_properties = properties;
    setDbLinkPropertyValue(null);
    boolean found = false;
    
    // Names match "dblink" ignoring case, and the loop stops at the first match, so only the first
    // such property sets the tracked value.
    for (int i=0; ((i<m_properties.length) && (!found)); i++) 
    {    
      if (m_properties[i].getName().equalsIgnoreCase("dblink")) 
      {
        setDbLinkPropertyValue(m_properties[i].getValue());
        found = true;
      }
    }
  }

  private void setProperties()
    throws DataSourceConfigException
  {
    setProperties(DataSourceConfigUtils.getPropertyConfigs(
                       getRootNode(), "property"));
  }

  /**
   * Adds the specified ProxyInterfaceConfig.
   */  
  public synchronized void addProxyInterfaceConfig(ProxyInterfaceConfig 
                                                          proxyInterfaceConfig) 
  {
    if (proxyInterfaceConfig == null)
      return; // no point in adding a null object

    // first, make sure that the given ProxyInterfaceConfig does not exist already
    String sqlObject = proxyInterfaceConfig.getSqlObject();
    String theInterface = proxyInterfaceConfig.getInterface();
  
    for (int i=0; i<m_proxyInterfaces.length; i++) 
    {
      // A duplicate means both sqlObject and interface are equal. Stored entries are dereferenced,
      // so each must return non-null values from both getters.
      if (m_proxyInterfaces[i].getSqlObject().equals(sqlObject) &&
          m_proxyInterfaces[i].getInterface().equals(theInterface)) 
      {
        // config object already exists
        return;
      }
    }
    
    // if we are here, then we need to add the new ProxyInterfaceConfig
    ProxyInterfaceConfig[] newProxyInterfaces = 
      new ProxyInterfaceConfig[m_proxyInterfaces.length + 1];
    
    // A new array is built instead of growing the old one in place, so arrays already returned by
    // getProxyInterfaces keep their old contents.
    System.arraycopy(m_proxyInterfaces, 0, newProxyInterfaces, 0, m_proxyInterfaces.length);
    newProxyInterfaces[m_proxyInterfaces.length] = proxyInterfaceConfig;
    m_proxyInterfaces = newProxyInterfaces;
  }

  /**
   * Removes the ProxyInterfaceConfig defined by the given parameters.
   */              
  public synchronized void removeProxyInterfaceConfig(String sqlObject, String theInterface) 
  {
    if ((sqlObject == null) || (theInterface == null))
      return; // no point in removing something with a null search parameter
    
    Vector vector = new Vector();
    
    for (int i=0; i<m_proxyInterfaces.length; i++) 
    {
      // Every entry matching both values is dropped, not just the first. When nothing matches, the
      // result is a new array with the same entries.
      if (!(m_proxyInterfaces[i].getSqlObject().equals(sqlObject) &&
            m_proxyInterfaces[i].getInterface().equals(theInterface))) 
      {
        vector.add(m_proxyInterfaces[i]);
      }
    }
    
    int vectorSize = vector.size();
    
    m_proxyInterfaces = new ProxyInterfaceConfig[vectorSize];
    
    for (int i=0; i<vectorSize; i++) 
    {
      m_proxyInterfaces[i] = (ProxyInterfaceConfig)vector.get(i);
    }
  }
  
  /**
   * Returns the set of proxy interfaces.
   */
  public ProxyInterfaceConfig[] getProxyInterfaces()
  {
    return m_proxyInterfaces;
  }

  /**
   * Sets the set of proxy interfaces.
   */
  public void setProxyInterfaces(ProxyInterfaceConfig[] proxyInterfaces)
  {
    // A null argument becomes an empty array, so the add, remove and createXML loops need no null
    // check.
    if (proxyInterfaces == null) 
    {
      proxyInterfaces = new ProxyInterfaceConfig[0];
    }
    
    m_proxyInterfaces = proxyInterfaces;
  }

  /**
   * Returns the dblink property's value. 
   */
  public String getDbLinkPropertyValue() 
  {
    return m_dbLinkPropertyValue;
  }
  
  /**
   * Sets the dblink property's value.
   */
  public void setDbLinkPropertyValue(String dbLinkPropertyValue) 
  {
    m_dbLinkPropertyValue = dbLinkPropertyValue;
  }

  private ProxyInterfaceConfig[] getProxyInterfacConfigs()
    throws DataSourceConfigException
  {
    Node parentNode = getRootNode();
    
    // With no root node, the result is an empty array, never null.
    if (parentNode == null)
      return new ProxyInterfaceConfig[0];
      
    Vector proxies = new Vector();      
    NodeList nodes = parentNode.getChildNodes();
    
    if (nodes != null)
    {
      for (int i = 0; i < nodes.getLength(); i++)
  	  {
        Node node = nodes.item(i);
        String name = node.getNodeName();
        
        // Only direct children named proxy-interface are taken, in document order. Text and
        // comment nodes fail the name test and are skipped.
        if (name.equals("proxy-interface"))
        {
          proxies.add(new ProxyInterfaceConfig(node));
        }
      }
    }

    int numProxies = proxies.size();
    ProxyInterfaceConfig[] proxyConfigs = new ProxyInterfaceConfig[numProxies];
    
    for (int i=0; i<numProxies; i++) 
    {
      proxyConfigs[i] = (ProxyInterfaceConfig)proxies.get(i);
    }
    
    return proxyConfigs;
  }

  private void setProxyInterfaces()
    throws DataSourceConfigException
  {
    setProxyInterfaces(getProxyInterfacConfigs());
  }

  /**
   * Returns the XARecoveryConfig object.
   */
  public XARecoveryConfig getXARecoveryConfig() 
  {
    return m_xaRecoveryConfig;
  }

  /**
   * Sets the given XARecoveryConfig object.
   */
   public void setXARecoveryConfig(XARecoveryConfig xaRecoveryConfig) 
   {
     m_xaRecoveryConfig = xaRecoveryConfig;
   }
  
  private void setXARecoveryConfig()
    throws DataSourceConfigException
  {
    // When there is no xa-recovery-config child, the field becomes null. It is not set to an empty
    // instance.
    Node node = XMLUtils.getSubnode(getRootNode(), 
                            "xa-recovery-config");
      
    if (node == null) 
    {
      m_xaRecoveryConfig = null;
    } 
    else 
    {
      setXARecoveryConfig(new XARecoveryConfig(node));
    }
  }
    
  /**
   * Returns the set of fatal error codes.
   */
  public FatalErrorCodesConfig getFatalErrorCodesConfig()
  {
    return m_fatalErrorCodesConfig;
  }
  
  /**
   * Sets the set of fatal error codes.
   */
  public void setFatalErrorCodesConfig( FatalErrorCodesConfig fatalErrorCodesConfig )
  {
    // A null argument is replaced with an empty instance, so createXML and the copy constructor
    // can call getErrorCodes without a null check.
    if( fatalErrorCodesConfig == null ) {
      try{
        fatalErrorCodesConfig = new FatalErrorCodesConfig( new ErrorCodeConfig[0] );
      } catch( DataSourceConfigException dataSourceConfigException ) {
        // ignore this
      }
    }
    
    m_fatalErrorCodesConfig = fatalErrorCodesConfig;
  }
  
  private void setFatalErrorCodesConfig()
    throws DataSourceConfigException
  {
    Node node = 
      XMLUtils.getSubnode( getRootNode(), 
                           "fatal-error-codes" );
      
    if( node == null ){
      // A missing fatal-error-codes element ends up as an empty config, not null.
      setFatalErrorCodesConfig( null );
    } else{
      setFatalErrorCodesConfig( new FatalErrorCodesConfig( node ) );
    }
  }

  /**
   * Returns the set of connection properties name-value pairs.
   */
  public ConnectionPropertiesConfig getConnectionPropertiesConfig()
  {
    return m_connectionPropeertiesConfig;
  }
  
  /**
   * Sets the set of connection properties name-value pairs.
   */  
  public void setConnectionPropertiesConfig(ConnectionPropertiesConfig
                                                connectionPropertiesConfig)
  {
    // A null argument is replaced with an empty instance, so createXML and the copy constructor
    // can call getProperties on it directly.
    if (connectionPropertiesConfig == null) {
      try{
        connectionPropertiesConfig = 
          new ConnectionPropertiesConfig(new PropertyConfig[0]);
      } catch(DataSourceConfigException dataSourceConfigException) {
        // ignore this
      }
    }
    
    m_connectionPropeertiesConfig = connectionPropertiesConfig;
  }
  
  private void setConnectionPropertiesConfig()
    throws DataSourceConfigException
  {
    Node node =
      XMLUtils.getSubnode(getRootNode(),
        "connection-properties");
      
    if (node == null) {
      setConnectionPropertiesConfig(null);
    } else {
      setConnectionPropertiesConfig(new ConnectionPropertiesConfig(node));
    }
  }
  
  /**
   * Returns the object appropriately filled in with this objects attributes.
   */
  protected Node createXML(Document document)
    throws Exception
  {
    Element element = document.createElement(ROOT_NODE_NAME);
    // factory-class and url are always written, because every constructor passes them through
    // trimEmptyNotAllowed.
    element.setAttribute(FACTORY_CLASS_ATTRIBUTE, m_factoryClass);
    
    // A null user or password is left out, not written as an empty attribute.
    if (m_user != null)
    {
      element.setAttribute(USER_ATTRIBUTE, m_user);
    }
    
    if (m_password != null)
    {
      element.setAttribute(PASSWORD_ATTRIBUTE, m_password);
    }
    
    element.setAttribute(URL_ATTRIBUTE, m_url);

    if (m_commitRecordTableName != null)
    {
      element.setAttribute(CR_TABLE_NAME_ATTRIBUTE, m_commitRecordTableName);
    }

    // The timeout is written only when it differs from the default of 0. Reading back with that
    // same default gives the same value.
    if (getLoginTimeout() != DEFAULT_LOGIN_TIMEOUT)
    {
      element.setAttribute(LOGIN_TIMEOUT_ATTRIBUTE, 
                          new Integer(getLoginTimeout()).toString());
    }

    for (int i=0; i<m_properties.length; i++)
    {
      element.appendChild(m_properties[i].createXML(document));
    }
    
    for (int i=0; i<m_proxyInterfaces.length; i++)
    {
      element.appendChild(m_proxyInterfaces[i].createXML(document));
    }
    
    if (m_xaRecoveryConfig != null)
    {
      element.appendChild(m_xaRecoveryConfig.createXML(document));
    }

    // An empty list is left out of the XML. Reading it back finds no element and rebuilds an empty
    // config, so the round trip still holds.
    if (m_fatalErrorCodesConfig.getErrorCodes().length > 0) {
      element.appendChild(m_fatalErrorCodesConfig.createXML(document));
    }
    
    // Same rule as the fatal error codes: an empty list is omitted and reads back as empty.
    if (m_connectionPropeertiesConfig.getProperties().length > 0) {
      element.appendChild(m_connectionPropeertiesConfig.createXML(document));
    }

    return element;
  }
}
