package oracle.oc4j.sql.config;

import com.dorbevel.xml.XMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A class representing the OC4J XML DataSource configuration for connection pools.
 * The XML syntax is as follows:
 *
 * <code>
 *
 * &lt;connection-pool
 *   name="olapiConnnectionPool"
 *   min-connections="1"
 *   lower-threshold-limit="10"
 *   max-connections="10"
 *   property-check-interval="0"
 *   max-connect-attempts="1"
 *   abandoned-connection-timeout="0"
 *   connection-retry-interval="1"
 *   time-to-live-timeout="0"
 *   used-connection-wait-timeout="0"
 *   inactivity-timeout="0"
 *   validate-connection="false"
 *   &gt;
 *
 * </code>
 *
 * <p>
 *
 * A connection factory must be specified for the connection pool (see
 * {@link ConnectionFactoryConfig}).
 **/
public class ConnectionPoolConfig extends ConfigObject {

  /**
   * The name of the node that defines a connection pool configuration.
   **/
  public static final String ROOT_NODE_NAME = "connection-pool";

  /**
   * The name of the connection pool attribute "abandoned-connection-timeout".
   **/
  public static final String ABANDONED_CONNECTION_TIMEOUT_ATTRIBUTE =
    "abandoned-connection-timeout";
  
  /**
   * The name of the connection pool attribute "connection-retry-interval".
   **/
  public static final String CONNECTION_RETRY_INTERVAL_ATTRIBUTE =
    "connection-retry-interval";
  
  /**
   * The name of the connection pool attribute "inactivity-timeout".
   **/
  public static final String INACTIVITY_TIMEOUT_ATTRIBUTE = "inactivity-timeout";

  /**
   * The name of the connection pool attribute "initial-limit".
   **/
  public static final String INITIAL_LIMIT_ATTRIBUTE = "initial-limit";

  /**
   * The name of the connection pool attribute "lower-threshold-limit".
   **/
  public static final String LOWER_THRESHOLD_LIMIT = "lower-threshold-limit";

  /**
   * The name of the connection pool attribute "proxy-sessions".
   **/
  public static final String PROXY_SESSIONS_ATTRIBUTE = "proxy-sessions";

  /**
   * The name of the connection pool attribute "max-connect-attempts".
   **/
  public static final String MAX_CONNNECT_ATTEMPTS_ATTRIBUTE =
    "max-connect-attempts";
  
  /**
   * The name of the connection pool attribute "max-connections".
   **/
  public static final String MAX_CONNECTIONS_ATTRIBUTE = "max-connections";
  
  /**
   * The name of the connection pool attribute "min-connections".
   **/
  public static final String MIN_CONNECTIONS_ATTRIBUTE = "min-connections";
  
  /**
   * The name of the connection pool attribute "name".
   **/
  public static final String NAME_ATTRIBUTE = "name";

  /**
   * The name of the connection pool attribute "num-cached-statements".
   **/
  public static final String NUM_CACHED_STATEMENTS_ATTRIBUTE = 
    "num-cached-statements";

  /**
   * The name of the connection pool attribute "property-check-interval".
   **/
  public static final String PROPERTY_CHECK_INTERVAL_ATTRIBUTE =
    "property-check-interval";
  
  /**
   * The name of the connection pool attribute "time-to-live-timeout".
   **/
  public static final String TIME_TO_LIVE_TIMEOUT_ATTRIBUTE =
    "time-to-live-timeout";

  /**
   * The name of the connection pool attribute "used-connection-wait-timeout".
   **/
  public static final String USED_CONNECTION_WAIT_TIMEOUT_ATTRIBUTE =
    "used-connection-wait-timeout";
  
  /**
   * The name of the connection pool attribute "validate-connection".
   **/
  public static final String VALIDATE_CONNECTION_ATTRIBUTE =
    "validate-connection";

  /**
   * The name of the connection pool attribute "validate-connection-statement".
   **/
  public static final String VALIDATE_CONNECTION_STATEMENT_ATTRIBUTE =
    "validate-connection-statement";


  /**
   * The default value for the abandoned connection timeout.
   **/
  public static final int DEFAULT_ABANDONED_CONNECTION_TIMEOUT = 0;

  /**
   * The default value for the connection retry interval.
   **/
  public static final int DEFAULT_CONNECTION_RETRY_INTERVAL = 1;

  /**
   * The default value for the connection pool inactivity timeout.
   **/
  public static final int DEFAULT_INACTIVITY_TIMEOUT = 60;

  /**
   * The default value for the connection pool initial limit.
   **/
  public static final int DEFAULT_INITIAL_LIMIT = 0;

  /**
   * The default value for the lower threshold limit.
   **/
  public static final int DEFAULT_LOWER_THRESHOLD_LIMIT = 20;

  /**
   * The default value for the maximum connect attempts.
   **/
  public static final int DEFAULT_MAX_CONNECT_ATTEMPTS = 3;

  /**
   * The default value for the maximum connections.
   **/
  public static final int DEFAULT_MAX_CONNECTIONS = -1;

  /**
   * The default value for the minimum connections.
   **/
  public static final int DEFAULT_MIN_CONNECTIONS = 0;

  /**
   * The default value for the number of cached statements.
   **/
  public static final int DEFAULT_NUM_CACHED_STATEMENTS = 0;

  /**
   * The default property check interval.
   **/
  public static final int DEFAULT_PROPERTY_CHECK_INTERVAL = 900;

  /**
   * The default time to live timeout.
   **/
  public static final int DEFAULT_TIME_TO_LIVE_TIMEOUT = 0;

  /**
   * The default used connection wait timeout.
   **/
  public static final int DEFAULT_USED_CONNECTION_WAIT_TIMEOUT = 0;

  /**
   * The default validate connection flag.
   **/
  public static final boolean DEFAULT_VALIDATE_CONNECTION = false;

  /**
   * The default validate connection statement.
   */
  public static final String DEFAULT_VALIDATE_CONNECTION_STATEMENT = "";

  /**
   * The default value for the proxy sessions flag.
   */
  public static final boolean DEFAULT_PROXY_SESSIONS = false;

  /**
   * The connection factory.
   **/
  private ConnectionFactoryConfig m_connectionFactoryConfig = null;

  /**
   * The abandoned connection timeout.
   **/
  private int m_abandonedConnectionTimeout = DEFAULT_ABANDONED_CONNECTION_TIMEOUT;

  /**
   * The connection retry interval.
   **/
  private int m_connectionRetryInterval = DEFAULT_CONNECTION_RETRY_INTERVAL;
  
  /**
   * The connection pool inactivity timeout.
   **/
  private int m_inactivityTimeout = DEFAULT_INACTIVITY_TIMEOUT;

  /**
   * The connection pool initial limit.
   **/
  private int m_initialLimit = DEFAULT_INITIAL_LIMIT;

  /**
   * The connection pool lower threshold limit.
   **/
  private int m_lowerThresholdLimit = DEFAULT_LOWER_THRESHOLD_LIMIT;
  
  /**
   * The connection pool proxy sessions flag.
   */
  private boolean m_proxySessions = DEFAULT_PROXY_SESSIONS;

  /**
   * The maximum number of connection attempts before reporting that a
   * database connection cannot be made.
   **/
  private int m_maxConnectAttempts = DEFAULT_MAX_CONNECT_ATTEMPTS;
  
  /**
   * The maximum number of connections.
   **/
  private int m_maxConnections = DEFAULT_MAX_CONNECTIONS;
  

  /**
   * The minimum number connections.
   **/
  private int m_minConnections = DEFAULT_MIN_CONNECTIONS;
  

  /**
   * The connection pool name.
   **/
  private String m_name = ""; // no default value


  /**
   * The number of cached statements.
   **/
  private int m_numCachedStatements = DEFAULT_NUM_CACHED_STATEMENTS;

  /**
   * The time to live timeout.
   **/
  private int m_timeToLiveTimeout = DEFAULT_TIME_TO_LIVE_TIMEOUT;

  /**
   * The property check interval.
   **/
  private int m_propertyCheckInterval = DEFAULT_PROPERTY_CHECK_INTERVAL;

  /**
   * The used connection wait timeout.
   **/
  private int m_usedConnectionWaitTimeout = DEFAULT_USED_CONNECTION_WAIT_TIMEOUT;
  
  /**
   * The validate connection flag.
   **/
  private boolean m_validateConnection = DEFAULT_VALIDATE_CONNECTION;

  /**
   * The validate connection statement.
   **/
  private String m_validateConnectionStatement = DEFAULT_VALIDATE_CONNECTION_STATEMENT;


  /**
   * Constructs a new connection pool configuration object.
   *
   * @param rootNode the XML node holding the connection pool configuration.
   * @throws DataSourceConfigException if the XML configuration was invalid.
   **/
  public ConnectionPoolConfig( Node rootNode ) throws DataSourceConfigException {
    // The superclass must be set up first, because every private reader below gets its node from
    // getRootNode(). The factory is read first, so an invalid connection-factory subnode fails
    // construction before any attribute is read. Any DataSourceConfigException from a later step
    // aborts construction as well.
    super( rootNode );
    setConnectionFactory();
    setAbandonedConnectionTimeout();
    setConnectionRetryInterval();
    setInactivityTimeout();
    setInitialLimit();
    setLowerThresholdLimit();
    setProxySessions();
    setMaxConnectAttempts();
    setMaxConnections();
    setName();
    setMinConnections();
    setNumCachedStatements();
    setPropertyCheckInterval();
    setTimeToLiveTimeout();
    setUsedConnectionWaitTimeout();
    setValidateConnection();
    setValidateConnectionStatement();
  } 


  /**
   * Constructs a connection pool configuration with default property values.
   *
   * @param connectionFactory the connection factory. May not be null.
   * @param name the connection pool name.
   * @throws DataSourceConfigException if the connection factory is null or
   * the name is malformed.
   **/
  public ConnectionPoolConfig(ConnectionFactoryConfig connectionFactory,
                              String name) throws DataSourceConfigException {
    // Passing null as the template means every pool property keeps its default value.
    this(connectionFactory, name, null);
  }


  /**
   * Constructs a connection pool configuration, copying the property values
   * from the given configuration if one is supplied.
   *
   * @param connectionFactory the connection factory. May not be null.
   * @param name the connection pool name.
   * @param connectionPoolConfig the object used for connection pool property
   * values; may be null to keep the defaults.
   * @throws DataSourceConfigException if the connection factory is null or
   * the name is malformed.
   **/
  public ConnectionPoolConfig(ConnectionFactoryConfig connectionFactory,
                              String name,
                              ConnectionPoolConfig connectionPoolConfig)
    throws DataSourceConfigException
    {
      // No XML node is parsed on this path. None of the private attribute readers run, so every
      // field keeps its initializer default unless it is copied below.
      super(ROOT_NODE_NAME);
      setConnectionFactoryConfig(connectionFactory);
      setName(name);
      // A null template keeps the defaults. The factory and name always come from the arguments
      // and are never copied from the template.
      if (connectionPoolConfig != null) {
        setAbandonedConnectionTimeout(connectionPoolConfig.getAbandonedConnectionTimeout());
        setConnectionRetryInterval(connectionPoolConfig.getConnectionRetryInterval());
        setInactivityTimeout(connectionPoolConfig.getInactivityTimeout());
        setInitialLimit(connectionPoolConfig.getInitialLimit());
        setLowerThresholdLimit(connectionPoolConfig.getLowerThresholdLimit());
        setProxySessions(connectionPoolConfig.isProxySessions());
        setMaxConnectAttempts(connectionPoolConfig.getMaxConnectAttempts());
        setMaxConnections(connectionPoolConfig.getMaxConnections());
        setMinConnections(connectionPoolConfig.getMinConnections());
        setNumCachedStatements(connectionPoolConfig.getNumCachedStatements());
        setPropertyCheckInterval(connectionPoolConfig.getPropertyCheckInterval());
        setTimeToLiveTimeout(connectionPoolConfig.getTimeToLiveTimeout());
        setUsedConnectionWaitTimeout(connectionPoolConfig.getUsedConnectionWaitTimeout());
        setValidateConnection(connectionPoolConfig.isValidateConnection());
        // This goes through the setter, so the copied statement is normalized again in the same
        // way.
        setValidateConnectionStatement(connectionPoolConfig.getValidateConnectionStatement());
      }
    }
  
  
  /**
   * Returns the connection factory.
   **/
  public ConnectionFactoryConfig getConnectionFactoryConfig() {
    return m_connectionFactoryConfig;
  }


  /**
   * Sets the connection factory.
   *
   * @param connectionFactoryConfig the non-null connection factory.
   * @throws DataSourceConfigException if connection factory is null.
   **/
  public void setConnectionFactoryConfig(ConnectionFactoryConfig connectionFactoryConfig)
    throws DataSourceConfigException {

    // Null is rejected so that createXML can append the factory without checking for it.
    if(connectionFactoryConfig == null) {
      throw new DataSourceConfigException(
                                          "The connection factory may not be null." );
    } else {
      // The previous factory is replaced only when the new one is non-null.
      m_connectionFactoryConfig = connectionFactoryConfig;
    }

  }


  /**
   * Sets the connection factory.
   **/
  private void setConnectionFactory() throws DataSourceConfigException {
      // The factory is parsed from the "connection-factory" subnode of this pool's node. Any
      // exception from ConnectionFactoryConfig propagates and stops construction.
      setConnectionFactoryConfig(new ConnectionFactoryConfig(XMLUtils.getSubnode(
                                                     getRootNode(),
                                                     "connection-factory" ) ) );
  }


  /**
   * Returns the minimum number of connections.
   **/
  public int getMinConnections() {
    return m_minConnections;
  }


  /**
   * Sets the minimum number of connections.
   **/
  public void setMinConnections(int minConnections) {
    // No range check is made here. Any int is stored, including negative values and values above
    // the maximum.
    m_minConnections = minConnections;
  }


  /**
   * Sets the minimum number of connections.
   **/
  private void setMinConnections() throws DataSourceConfigException {
    // The default given here must match the one createXML compares against, or a round trip
    // through XML would change the value.
    setMinConnections(DataSourceConfigUtils.getIntAttribute( getRootNode(),
                                                             MIN_CONNECTIONS_ATTRIBUTE,
                                                             DEFAULT_MIN_CONNECTIONS) );
  }


  /**
   * Returns the proxy sessions flag.
   */
  public boolean isProxySessions() {
    return m_proxySessions;
  }

  
  /**
   * Sets the proxy sessions flag.
   */
  public void setProxySessions(boolean proxySessions) {
    m_proxySessions = proxySessions;
  }

  /**
   * Sets the proxy sessions flag.
   */
  private void setProxySessions() throws DataSourceConfigException {
    // The proxy-sessions flag falls back to DEFAULT_PROXY_SESSIONS, the same constant createXML
    // compares against.
    setProxySessions(DataSourceConfigUtils.
                     getBooleanAttribute( getRootNode(),
                                          PROXY_SESSIONS_ATTRIBUTE,
                                          DEFAULT_PROXY_SESSIONS ) );
  }


  /**
   * Returns the maximum number of connections.
   **/
  public int getMaxConnections() {
    return m_maxConnections;
  }


  /**
   * Sets the maximum number of connections.
   **/
  public void setMaxConnections(int maxConnections) {
    // Any int is stored unchecked. The default is DEFAULT_MAX_CONNECTIONS, which is -1.
    m_maxConnections = maxConnections;
  }


  /**
   * Sets the maximum number of connections.
   **/
  private void setMaxConnections() throws DataSourceConfigException {
    // The same default constant is used when reading and when createXML decides whether to omit
    // the attribute.
    setMaxConnections(DataSourceConfigUtils.getIntAttribute(getRootNode(),
                                                            MAX_CONNECTIONS_ATTRIBUTE,
                                                            DEFAULT_MAX_CONNECTIONS) );
  }


  /**
   * Returns the connection pool name.
   **/
  public String getName() {
    return m_name;
  } 


  /**
   * Sets the connection pool name.
   *
   * @param name null is not allowed.
   * @throws DataSourceConfigException if name is malformed
   **/
  public void setName(String name) throws DataSourceConfigException {
    // The field is assigned only after trimEmptyNotAllowed returns. If it throws, m_name keeps its
    // previous value.
    m_name = DataSourceConfigUtils.trimEmptyNotAllowed(name, NAME_ATTRIBUTE);
  }


  /**
   * Sets the connection pool name.
   **/
  private void setName() throws DataSourceConfigException {
    // No default is supplied for the name. Whether an absent or blank attribute is accepted is
    // decided entirely by setName.
    setName(DataSourceConfigUtils.getAttribute( getRootNode(), NAME_ATTRIBUTE) );
  }


  /**
   * Returns the used connection wait timeout.
   **/
  public int getUsedConnectionWaitTimeout() {
    return m_usedConnectionWaitTimeout;
  } 


  /**
   * Sets the used connection wait timeout.
   **/
  public void setUsedConnectionWaitTimeout(int usedConnectionWaitTimeout) {
    m_usedConnectionWaitTimeout = usedConnectionWaitTimeout;
  }


  /**
   * Sets the used connection wait timeout.
   **/
  private void setUsedConnectionWaitTimeout() throws DataSourceConfigException {
    // The same default constant is used for reading and for omission in createXML.
    setUsedConnectionWaitTimeout(DataSourceConfigUtils.getIntAttribute( getRootNode(),
                                                                        USED_CONNECTION_WAIT_TIMEOUT_ATTRIBUTE,
                                                                        DEFAULT_USED_CONNECTION_WAIT_TIMEOUT) );
  }


  /**
   * Returns the connection pool inactivity timeout. 
   **/
  public int getInactivityTimeout() {
    return m_inactivityTimeout;
  } 


  /**
   * Sets the connection pool inactivity timeout. 
   **/
  public void setInactivityTimeout(int inactivityTimeout) {
    m_inactivityTimeout = inactivityTimeout;
  }


  /**
   * Sets the connection pool inactivity timeout.
   **/
  private void setInactivityTimeout() throws DataSourceConfigException {
    // The inactivity timeout is the only timeout here with a non-zero default (60). A stored 60 is
    // therefore omitted from the XML.
    setInactivityTimeout(DataSourceConfigUtils.getIntAttribute(getRootNode(),
                                                               INACTIVITY_TIMEOUT_ATTRIBUTE,
                                                               DEFAULT_INACTIVITY_TIMEOUT) );
  }


  /**
   * Returns the connection pool initial limit (Number of connections to
   * add at startup).
   **/
  public int getInitialLimit() {
    return m_initialLimit;
  } 


  /**
   * Sets the connection pool initial limit (Number of connections to
   * add at startup).
   **/
  public void setInitialLimit(int limit) {
    m_initialLimit = limit;
  } 


  /**
   * Sets the connection pool initial limit (Number of connections to
   * add at startup).
   **/
  private void setInitialLimit() throws DataSourceConfigException {
    // The initial limit defaults to DEFAULT_INITIAL_LIMIT when read. A stored value equal to it is
    // omitted from the XML.
    setInitialLimit(DataSourceConfigUtils.getIntAttribute(getRootNode(),
                                                          INITIAL_LIMIT_ATTRIBUTE,
                                                          DEFAULT_INITIAL_LIMIT));
  }


  /**
   * Returns the connection pool lower threshold limit.
   **/
  public int getLowerThresholdLimit() {
    return m_lowerThresholdLimit;
  } 


  /**
   * Sets the connection pool lower threshold limit.
   **/
  public void setLowerThresholdLimit(int lowerThresholdLimit) {
    m_lowerThresholdLimit = lowerThresholdLimit;
  }


  /**
   * Sets the connection pool lower threshold limit.
   **/
  protected void setLowerThresholdLimit() throws DataSourceConfigException {
    // Unlike the other attribute readers, this one is protected and can be overridden. The
    // constructor calls it, so an override runs before any subclass field initializers have run.
    setLowerThresholdLimit(DataSourceConfigUtils.getIntAttribute( getRootNode(),
                                                                  LOWER_THRESHOLD_LIMIT,
                                                                  DEFAULT_LOWER_THRESHOLD_LIMIT));
  }


  /**
   * Returns the connection retry interval. 
   **/
  public int getConnectionRetryInterval() {
    return m_connectionRetryInterval;
  } 


  /**
   * Sets the connection retry interval. 
   **/
  public void setConnectionRetryInterval(int connectionRetryInterval) {
    m_connectionRetryInterval = connectionRetryInterval;
  }


  /**
   * Sets the connection retry interval. 
   **/
  private void setConnectionRetryInterval() throws DataSourceConfigException {
    // The retry interval defaults to 1, not 0. A stored 0 is therefore written out explicitly.
    setConnectionRetryInterval(DataSourceConfigUtils.getIntAttribute( getRootNode(),
                                                                      CONNECTION_RETRY_INTERVAL_ATTRIBUTE,
                                                                      DEFAULT_CONNECTION_RETRY_INTERVAL) );
  }


  /**
   * Returns the maximum number of connection attempts. 
   **/
  public int getMaxConnectAttempts() {
    return m_maxConnectAttempts;
  } 


  /**
   * Sets the maximum number of connection attempts. 
   **/
  public void setMaxConnectAttempts(int maxConnectAttempts) {
    m_maxConnectAttempts = maxConnectAttempts;
  }


  /**
   * Sets the maximum number of connection attempts. 
   **/
  private void setMaxConnectAttempts() throws DataSourceConfigException {
    // The value is read using the MAX_CONNNECT_ATTEMPTS_ATTRIBUTE constant name as it stands. Its
    // default is 3.
    setMaxConnectAttempts(DataSourceConfigUtils.getIntAttribute( getRootNode(),
                                                                 MAX_CONNNECT_ATTEMPTS_ATTRIBUTE,
                                                                 DEFAULT_MAX_CONNECT_ATTEMPTS) );
  }


  /**
   * Returns the validate connection flag. 
   **/
  public boolean isValidateConnection() {
    return m_validateConnection;
  } 


  /**
   * Sets the validate connection flag. 
   **/
  public void setValidateConnection(boolean validateConnection) {
    m_validateConnection = validateConnection;
  }


  /**
   * Sets the validate connection flag. 
   **/
  private void setValidateConnection() {
    // This reader declares no DataSourceConfigException, unlike the int readers.
    setValidateConnection(DataSourceConfigUtils.getBooleanAttribute( getRootNode(),
                                                                     VALIDATE_CONNECTION_ATTRIBUTE,
                                                                     DEFAULT_VALIDATE_CONNECTION) );
  }


  /**
   * Returns the validate connection statement. 
   **/
  public String getValidateConnectionStatement() {
    return m_validateConnectionStatement;
  } 


  /**
   * Sets the validate connection statement. 
   **/
  public void setValidateConnectionStatement(String validateConnectionStatement) {

    // Null is accepted and treated as the default, so the field is never null afterwards. The
    // String overload of addAttribute relies on this.
    if(validateConnectionStatement == null) {
      validateConnectionStatement = DEFAULT_VALIDATE_CONNECTION_STATEMENT;
    } 

    // The value is trimmed before storing, so surrounding blanks never reach the XML.
    m_validateConnectionStatement = validateConnectionStatement.trim();

    // A value made only of blanks trims to length zero and falls back to the default. For example,
    // "  select 1  " is stored as "select 1".
    if( m_validateConnectionStatement.length() == 0) {
      m_validateConnectionStatement = DEFAULT_VALIDATE_CONNECTION_STATEMENT;
    }

  }


  /**
   * Sets the validate connection statement. 
   **/
  private void setValidateConnectionStatement() {
    // No default is passed here, unlike the int and boolean readers. Whatever getAttribute returns
    // for an absent attribute goes through the setter's null and blank handling.
    setValidateConnectionStatement(DataSourceConfigUtils.getAttribute
                                   (getRootNode(),
                                    VALIDATE_CONNECTION_STATEMENT_ATTRIBUTE)
                                   );
  }


  /**
   * Returns the number of cached statements per connection.
   **/
  public int getNumCachedStatements() {
    return m_numCachedStatements;
  } 


  /**
   * Sets the number of cached statements per connection. 
   **/
  public void setNumCachedStatements(int numCachedStatements) {
    m_numCachedStatements = numCachedStatements;
  }


  /**
   * Sets the number of cached statements per connection.
   **/
  private void setNumCachedStatements() throws DataSourceConfigException {
    // The default is DEFAULT_NUM_CACHED_STATEMENTS, so the attribute is omitted from the XML when
    // it equals that value.
    setNumCachedStatements(DataSourceConfigUtils.getIntAttribute( getRootNode(),
                                                                  NUM_CACHED_STATEMENTS_ATTRIBUTE,
                                                                  DEFAULT_NUM_CACHED_STATEMENTS) );
  }


  /**
   * Returns the property check interval.
   **/
  public int getPropertyCheckInterval() {
    return m_propertyCheckInterval;
  } 


  /**
   * Sets the property check interval. 
   **/
  public void setPropertyCheckInterval(int propertyCheckInterval) {
    m_propertyCheckInterval = propertyCheckInterval;
  }


  /**
   * Sets the property check interval.
   **/
  private void setPropertyCheckInterval() throws DataSourceConfigException {
    // The default of 900 is the value createXML leaves out for this attribute.
    setPropertyCheckInterval(DataSourceConfigUtils.getIntAttribute( getRootNode(),
                                                                    PROPERTY_CHECK_INTERVAL_ATTRIBUTE,
                                                                    DEFAULT_PROPERTY_CHECK_INTERVAL) );
  }


  /**
   * Returns the time to live timeout. 
   **/
  public int getTimeToLiveTimeout() {
    return m_timeToLiveTimeout;
  } 


  /**
   * Sets the time to live timeout. 
   **/
  public void setTimeToLiveTimeout(int timeToLiveTimeout) {
    m_timeToLiveTimeout = timeToLiveTimeout;
  }


  /**
   * Sets the time to live timeout. 
   **/
  private void setTimeToLiveTimeout() throws DataSourceConfigException {
    // The same default constant is used for reading and for omission in createXML.
    setTimeToLiveTimeout(DataSourceConfigUtils.getIntAttribute( getRootNode(),
                                                                TIME_TO_LIVE_TIMEOUT_ATTRIBUTE,
                                                                DEFAULT_TIME_TO_LIVE_TIMEOUT) );
  }


  /**
   * Returns the abandoned connection timeout. 
   **/
  public int getAbandonedConnectionTimeout() {
    return m_abandonedConnectionTimeout;
  } 


  /**
   * Sets the abandoned connection timeout. 
   **/
  public void setAbandonedConnectionTimeout(int abandonedConnectionTimeout) {
    m_abandonedConnectionTimeout = abandonedConnectionTimeout;
  }


  /**
   * Sets the abandoned connection timeout. 
   **/
  private void setAbandonedConnectionTimeout() throws DataSourceConfigException {
    // The same default constant is used for reading and for omission in createXML.
    setAbandonedConnectionTimeout(DataSourceConfigUtils.getIntAttribute( getRootNode(),
                                                                         ABANDONED_CONNECTION_TIMEOUT_ATTRIBUTE,
                                                                         DEFAULT_ABANDONED_CONNECTION_TIMEOUT) );
  }


  /**
   * Returns an XML representation of the ConnectionPoolConfig object.
   */
  protected Node createXML(Document document) throws Exception {
    // The attribute defaults used here are the same constants the XML constructor reads with. A
    // value equal to its default is left out and comes back as that default when read again.
    // Changing a DEFAULT_* constant therefore also changes what every stored file without that
    // attribute means.
    Element element = document.createElement(ROOT_NODE_NAME);
    // The name is always written, even though the other attributes are left out when they equal
    // their defaults. Reading the XML back passes no default for the name.
    element.setAttribute(NAME_ATTRIBUTE,
                         m_name);
    addAttribute(element,
                 m_abandonedConnectionTimeout,
                 ABANDONED_CONNECTION_TIMEOUT_ATTRIBUTE,
                 DEFAULT_ABANDONED_CONNECTION_TIMEOUT);
    addAttribute(element,
                 m_connectionRetryInterval,
                 CONNECTION_RETRY_INTERVAL_ATTRIBUTE,
                 DEFAULT_CONNECTION_RETRY_INTERVAL);
    addAttribute(element,
                 m_inactivityTimeout,
                 INACTIVITY_TIMEOUT_ATTRIBUTE,
                 DEFAULT_INACTIVITY_TIMEOUT);
    addAttribute(element,
                 m_initialLimit,
                 INITIAL_LIMIT_ATTRIBUTE,
                 DEFAULT_INITIAL_LIMIT);
    addAttribute(element,
                 m_lowerThresholdLimit,
                 LOWER_THRESHOLD_LIMIT,
                 DEFAULT_LOWER_THRESHOLD_LIMIT);
    addAttribute(element,
                 m_proxySessions,
                 PROXY_SESSIONS_ATTRIBUTE,
                 DEFAULT_PROXY_SESSIONS);
    addAttribute(element,
                 m_maxConnectAttempts,
                 MAX_CONNNECT_ATTEMPTS_ATTRIBUTE,
                 DEFAULT_MAX_CONNECT_ATTEMPTS);
    addAttribute(element,
                 m_maxConnections,
                 MAX_CONNECTIONS_ATTRIBUTE,
                 DEFAULT_MAX_CONNECTIONS);
    addAttribute(element,
                 m_minConnections,
                 MIN_CONNECTIONS_ATTRIBUTE,
                 DEFAULT_MIN_CONNECTIONS);
    addAttribute(element,
                 m_numCachedStatements,
                 NUM_CACHED_STATEMENTS_ATTRIBUTE,
                 DEFAULT_NUM_CACHED_STATEMENTS);
    addAttribute(element,
                 m_propertyCheckInterval,
                 PROPERTY_CHECK_INTERVAL_ATTRIBUTE,
                 DEFAULT_PROPERTY_CHECK_INTERVAL);
    addAttribute(element,
                 m_timeToLiveTimeout,
                 TIME_TO_LIVE_TIMEOUT_ATTRIBUTE,
                 DEFAULT_TIME_TO_LIVE_TIMEOUT);
    addAttribute(element,
                 m_usedConnectionWaitTimeout,
                 USED_CONNECTION_WAIT_TIMEOUT_ATTRIBUTE,
                 DEFAULT_USED_CONNECTION_WAIT_TIMEOUT);
    addAttribute(element,
                 m_validateConnection,
                 VALIDATE_CONNECTION_ATTRIBUTE,
                 DEFAULT_VALIDATE_CONNECTION);
    addAttribute(element,
                 m_validateConnectionStatement,
                 VALIDATE_CONNECTION_STATEMENT_ATTRIBUTE,
                 DEFAULT_VALIDATE_CONNECTION_STATEMENT);
    // The factory is appended as a child element after all attributes are set. Both constructors
    // reject a null factory, so no null check is made here.
    element.appendChild(m_connectionFactoryConfig.createXML(document));
    // The caller receives a detached element created by the given document and is responsible for
    // inserting it.
    return element; 
  }


  /**
   * Sets the attribute only when the value differs from its default.
   **/
  private void addAttribute(Element element,
                            int attributeValue,
                            String attributeName,
                            int defaultValue) {
    // Example: with maxConnections at DEFAULT_MAX_CONNECTIONS (-1) nothing is written, while a
    // value of 10 is written as "10".
    if (attributeValue != defaultValue) {
      element.setAttribute(attributeName,
                           new Integer(attributeValue).toString());
    }
  }


  private void addAttribute(Element element,
                            boolean attributeValue,
                            String attributeName,
                            boolean defaultValue) {
    // The attribute text is "true" or "false". It is written only when the flag differs from its
    // default.
    if (attributeValue != defaultValue) {
      element.setAttribute(attributeName,
                           new Boolean(attributeValue).toString());
    }
  }


  private void addAttribute(Element element,
                            String attributeValue,
                            String attributeName,
                            String defaultValue) {
    // Every caller must pass a non-null value, because equals is called on it. Only the validate
    // connection statement comes through this overload, and its setter never stores null.
    if (!attributeValue.equals(defaultValue)) {
      element.setAttribute(attributeName,
                           attributeValue);
    }
  }


}
