/*
 * Implements a JCA managed connection factory whose physical connections are XA connections drawn
 * from a connection pool's XA data source. Configuration arrives as XML through
 * setManagedDataSourceConfigXML, which needs the resource adapter set first; it finds the named
 * pool, caches the pool's properties and binds this factory to it. createConnectionFactory wraps
 * this factory and a connection manager in a ManagedDataSource. The container then calls
 * createManagedConnection to open XA connections and matchManagedConnections to reuse pooled ones.
 * A lazily rebuilt proxy factory decides which java.sql objects are wrapped, according to the
 * manageSqlObjects setting. Invalid connections are flagged under a shared lock and reported
 * through getInvalidConnections, and readObject rebuilds the transient adapter, pool and proxy
 * map.
 */
package oracle.oc4j.sql.spi;

import com.dorbevel.server.connector.deployment.SharedConnectionPool;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LazyAssociatableConnectionManager;
import javax.resource.spi.LazyEnlistableConnectionManager;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;
import javax.resource.spi.ValidatingManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.sql.XAConnection;
import javax.sql.XADataSource;

import oracle.j2ee.admin.jmx.JMXStateFactory;
import oracle.j2ee.connector.ExtendedConnectionManager;
import oracle.j2ee.connector.ExtendedManagedConnectionFactory;
import oracle.j2ee.connector.proxy.BCELProxyClassLoader;
import oracle.j2ee.datasource.DataSourceMessages;
import oracle.oc4j.sql.DataSourceConnectionPool;
import oracle.oc4j.sql.DataSourceUtils;
import oracle.oc4j.sql.ManagedDataSource;
import oracle.oc4j.sql.config.ConnectionPoolConfig;
import oracle.oc4j.sql.config.DataSourceConfigUtils;
import oracle.oc4j.sql.config.ManagedDataSourceConfig;
import oracle.oc4j.sql.mbean.DMSUtils;
import oracle.oc4j.sql.proxy.CallableStatementBCELProxy;
import oracle.oc4j.sql.proxy.PreparedStatementBCELProxy;
import oracle.oc4j.sql.proxy.ResultSetBCELProxy;
import oracle.oc4j.sql.proxy.SQLBCELProxy;
import oracle.oc4j.sql.proxy.SQLBCELProxyFactory;
import oracle.oc4j.sql.proxy.StatementBCELProxy;
import oracle.oc4j.sql.security.CredentialUtility;
import oracle.oc4j.sql.xa.EmulatedXADataSource;

public class ManagedConnectionFactoryImpl implements ManagedConnectionFactory, ExtendedManagedConnectionFactory, ResourceAdapterAssociation, ValidatingManagedConnectionFactory, Serializable
{
  /**
   * Set by createConnectionFactory; the capability interfaces it implements are cached in the
   * three typed manager fields below.
   */
  private ConnectionManager		m_connectionManager;
  /**
   * Only a ResourceAdapterImpl is accepted; being transient, readObject restores it by looking up
   * the adapter registered under m_applicationName.
   */
  private transient ResourceAdapterImpl m_ResourceAdapter;    
  // NOTE: Proxy interfaces are runtime metadata and are not serialized
  private transient Map m_proxyInterfaces = new HashMap ( );
  private ManagedDataSourceConfig m_managedDataSourceConfig;
  /**
   * Source of the XA data source; getXADataSource, getNumCachedStatements and getBCELProxyFactory
   * dereference it, so it must be set before any of them run.
   */
  private transient DataSourceConnectionPool m_dataSourceConnectionPool;
  /**
   * Kept serializable together with m_applicationName so readObject can find or rebuild the pool
   * and adapter by name.
   */
  private ConnectionPoolConfig m_connectionPoolConfig;
  private String m_applicationName;
  private ManagedDataSource m_managedDataSource;
  private boolean m_oracleSQLTraceActive = false;
  private transient PrintWriter m_logWriter;
  /**
   * True only when the configured tx level is exactly "global".
   */
  private boolean m_supports2PC;
  /**
   * Set true by setDataSourceConnectionPool when the pool is ICC or the URL contains one of three
   * driver prefixes; that method only ever sets it to true.
   */
  private boolean m_isOracle;
  private boolean m_isICC;
  private boolean m_proxySessions;
  private LazyAssociatableConnectionManager m_lazyAssociatableConnectionManager;
  private LazyEnlistableConnectionManager m_lazyEnlistableConnectionManager; 
  private ExtendedConnectionManager m_extendedConnectionManager;
  protected transient ConnectionHandle m_reassociatehandle;
  /**
   * Built lazily by getBCELProxyFactory and rebuilt when m_manageSqlObjectsDirty is set; being
   * transient, it is also rebuilt on first use after deserialization.
   */
  private transient SQLBCELProxyFactory m_proxyFactory;
  private boolean m_isEmulatedXADataSource = false;
  private boolean m_manageSqlObjectsDirty = false;
  /**
   * True when manageSqlObjects is "minimal"; its negation is passed to the proxy factory, and it
   * must be current before a rebuild.
   */
  private boolean m_minimalManagement = false;
  
  // Invalid connection state
  private boolean m_hasInvalidConnections = false;
  /**
   * Used only as the monitor guarding m_hasInvalidConnections and connection validity; it is a
   * Serializable instance so the field is written with the factory instead of being null after
   * deserialization.
   */
  private Serializable m_invalidConnectionLock = new Serializable() {};

  public ManagedConnectionFactoryImpl()
  {
    // Default log target is standard output with auto-flush; readObject recreates it because the
    // field is transient.
    m_logWriter = new PrintWriter(System.out, true);
  }

  public Object createConnectionFactory(ConnectionManager connectionManager) throws ResourceException
  {
    // The manager is registered first so its capability interfaces are cached before the data
    // source is built; the returned data source is kept, and getManageSqlObjects then prefers it
    // over the config.
    this.setConnectionManager(connectionManager);
    m_managedDataSource = new ManagedDataSource(this,connectionManager);
    return m_managedDataSource;
  }

  public Object createConnectionFactory() throws ResourceException
  {
    // With no container-supplied manager, a local ConnectionManagerImpl is used.
    return createConnectionFactory(new ConnectionManagerImpl());
  }

  public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo connectionRequestInfo)
        throws ResourceException
  {
    // The request info must be a ConnectionRequestInfoImpl, otherwise the cast throws
    // ClassCastException; null passes through the cast.
    ConnectionRequestInfoImpl cxRequestInfo = (ConnectionRequestInfoImpl)connectionRequestInfo;
    XAConnection xaConnection = createXAConnection(subject, cxRequestInfo);
    return new ManagedConnectionImpl(this, xaConnection, subject, cxRequestInfo);
  }

  /**
   * Create an XAConnection.
   * @param subject the subject
   * @param cxRequestInfo the connection request info
   * @return XAConnection the XA connection
   * @throws ResourceException thrown if unable to create and XA connection
   */
  protected XAConnection createXAConnection(Subject subject, ConnectionRequestInfoImpl cxRequestInfo)
        throws ResourceException
  {
    XAConnection xaConnection = null;
    try
    { 
      // Credentials from the Subject take priority; the request info is consulted only when there
      // is no Subject or it yields no PasswordCredential.
      PasswordCredential passcrd = (subject == null?
                                    null : CredentialUtility.getCredentialFromSubject(this, subject));
      String userName = null;
      String password = null;
      if (passcrd != null)
      { 
        userName = passcrd.getUserName();
        password = new String(passcrd.getPassword());
      }
      else if (cxRequestInfo != null)
      {
        password = cxRequestInfo.getPassword();
        userName = cxRequestInfo.getUser();
      }
         
      XADataSource xads = getXADataSource();

      if (DataSourceMessages.LOG_LEVEL_FINER_OR_HIGHER)
        DataSourceMessages.debugBeforeGetConnection(xads);

      // If either value is null or empty, the no-argument call is used; for example a user of
      // "app" with password "" still gets getXAConnection() with no credentials.
      if (userName == null || userName.equals("") || password == null || password.equals(""))
        /* User or password null or empty string */
        xaConnection = xads.getXAConnection();
      else 
        /* User and password non-null and non-empty string */
        xaConnection = xads.getXAConnection(userName, password);
      
      if (DataSourceMessages.LOG_LEVEL_FINER_OR_HIGHER)
        DataSourceMessages.debugAfterGetConnection(xads);

    }
    catch (SQLException sqlxcp)
    {
      // Only SQLException is wrapped; runtime exceptions from the data source propagate unchanged.
      throw new ResourceException(sqlxcp);
    }

    return xaConnection;
  }

  public ManagedConnection matchManagedConnections(Set set, Subject subject, ConnectionRequestInfo connectionRequestInfo)
        throws ResourceException
  {
    ConnectionRequestInfoImpl cxRequestInfo = (ConnectionRequestInfoImpl)connectionRequestInfo;
    // Returns the first candidate that is valid and matches, after initOnMatch re-initialises it
    // for this request; returning null tells the container to create a new connection. Every
    // element must be a ManagedConnectionImpl.
    Iterator iterator = set.iterator();
    while(iterator.hasNext())
    {
      ManagedConnectionImpl managedConnection = (ManagedConnectionImpl)iterator.next();
      // Validity is checked first, so connections marked by setInvalidConnection are never handed
      // out again.
      if(managedConnection.isValid() && isManagedConnectionMatch(managedConnection, subject, cxRequestInfo))
      {
        managedConnection.initOnMatch(this, cxRequestInfo);
        return managedConnection;
      }
    }

    return null;
  }

  /**
   * Utility method used as helper by matchManagedConnections. This verifies that the ManagedConnection
   * has the same credential or ConnectionRequestInfo as the Subject or ConnectionRequestInfo passed in.
   */
  protected final boolean isManagedConnectionMatch(ManagedConnectionImpl managedConnection, Subject subject,
                 ConnectionRequestInfoImpl connectionRequestInfo)
  {
    // With a Subject, the credential realized from it and the request info is compared with the
    // connection's stored credential; without one, the two request infos are compared ignoring
    // their transactional setting.
    if (subject != null)
    {
      // We have a non-null subject, so get the realized credentials
      PasswordCredential cx2 = CredentialUtility.getCredential(this, subject, connectionRequestInfo);
      if (CredentialUtility.areCredentialsEqual(managedConnection.getCredential(), cx2))
        return true;
    }
    else // private connection, use ConnectionRequestInfo
    {
      ConnectionRequestInfoImpl cxRequestInfo = managedConnection.getConnectionRequestInfo();
      if (cxRequestInfo.equalsIgnoreTransactional(connectionRequestInfo))
        return true;
    }
    return false;
  }

  public void setLogWriter(PrintWriter printWriter) throws ResourceException
  {
    m_logWriter = printWriter;
  }

  public PrintWriter getLogWriter() throws ResourceException
  {
    return m_logWriter;
  }

  public ResourceAdapter getResourceAdapter()
  {
    return m_ResourceAdapter;
  }

  public void setResourceAdapter(ResourceAdapter resourceAdapter) throws ResourceException
  {
    // instanceof is false for null, so a null adapter is rejected with the same ResourceException.
    if (!(resourceAdapter instanceof ResourceAdapterImpl))
    {
      String msg = DataSourceMessages.severeManagedConnectionFactorySetResourceAdapterInvalidImplementationClass(ResourceAdapterImpl.class.getName());
      throw new ResourceException(msg); 
    }
    m_ResourceAdapter = (ResourceAdapterImpl)resourceAdapter;
  }
  
  // NOTE: Returned type is a live, modifiable Map
  public Map getProxyInterfaces ()
  {
    return m_proxyInterfaces;
  }
  
  protected ConnectionManager getConnectionManager()
  {
    return m_connectionManager;
  }

  protected void setConnectionManager (ConnectionManager cm)
  {
    // Each typed field is assigned only when the manager implements that interface; the extended
    // manager additionally has reassociation for unshareable connections switched off.
    m_connectionManager = cm;
    if (m_connectionManager instanceof LazyAssociatableConnectionManager)
      m_lazyAssociatableConnectionManager = (LazyAssociatableConnectionManager)m_connectionManager;
    if (m_connectionManager instanceof LazyEnlistableConnectionManager)
      m_lazyEnlistableConnectionManager = (LazyEnlistableConnectionManager)m_connectionManager;
    if (m_connectionManager instanceof ExtendedConnectionManager)
    {
      m_extendedConnectionManager = (ExtendedConnectionManager)m_connectionManager;
      m_extendedConnectionManager.setAllowReassociationForUnshareableConnections(false);
    }
  }

  public XADataSource getXADataSource() throws ResourceException
  {
    // Requires the pool to be set, since it is dereferenced directly.
    return m_dataSourceConnectionPool.getConnectionFactory().getXADataSource();
  }

  public void setManagedDataSourceConfigXML(String managedDataSourceConfigXML) throws ResourceException
  {
    // Requires setResourceAdapter to have run, because m_ResourceAdapter is dereferenced; every
    // exception, including the ResourceException thrown below, is rewrapped in a new
    // ResourceException.
    try
    {
      m_managedDataSourceConfig = new ManagedDataSourceConfig(DataSourceUtils.createDom(managedDataSourceConfigXML).getDocumentElement());
      m_supports2PC = (m_managedDataSourceConfig.getTxLevel().equals("global"));
      // m_managedDataSource is normally still null here, so getManageSqlObjects reads the value
      // from the config parsed just above.
      m_minimalManagement = getManageSqlObjects().equals("minimal");
      DataSourceConnectionPool cf = m_ResourceAdapter.getDataSourceConnectionPool(m_managedDataSourceConfig.getConnectionPoolName());
      if (cf != null)
        setDataSourceConnectionPool(cf);
      else
      {
        String msg = DataSourceMessages.warningManagedConnectionFactorySetManagedDataSourceConfigXML(m_managedDataSourceConfig.getConnectionPoolName());
        throw new ResourceException(msg);
      }
    }
    catch(Exception e)
    {
      throw new ResourceException(e.toString(), e);
    }
  }

  public ManagedDataSourceConfig getManagedDataSourceConfig()
  {
    return m_managedDataSourceConfig;
  }

  public ManagedDataSource getManagedDataSource()
  {
    return m_managedDataSource;
  }

  public DataSourceConnectionPool getDataSourceConnectionPool()
  {
    return m_dataSourceConnectionPool;
  }

  public void setDataSourceConnectionPool(DataSourceConnectionPool dataSourceConnectionPool) throws IllegalArgumentException
  {
    // The order matters: the pool is stored, its properties cached, the adapter registered under
    // the application name, the proxy map loaded, and only then is the factory bound to the pool.
    if (dataSourceConnectionPool == null)
    {
      String msg = DataSourceMessages.severeManagedConnectionFactorySetDataSourceConnectionPool();
      throw new IllegalArgumentException(msg);
    }
    m_dataSourceConnectionPool = dataSourceConnectionPool;

    // Cache properties from dataSourceConnectionPool
    XADataSource xads = m_dataSourceConnectionPool.getConnectionFactory().getXADataSource();
    if (xads instanceof EmulatedXADataSource)
      m_isEmulatedXADataSource = true;
    else
      m_isEmulatedXADataSource = false;
    
    m_connectionPoolConfig = m_dataSourceConnectionPool.getConfig();
    m_applicationName = m_dataSourceConnectionPool.getApplicationName();
    m_isICC = m_dataSourceConnectionPool.isICC();
    String connUrl = dataSourceConnectionPool.getConfig().getConnectionFactoryConfig().getUrl();
    // indexOf matches the prefix anywhere in the URL, not only at its start; any match, or an ICC
    // pool, marks the factory as isOracle.
    if (  m_isICC
       || connUrl.indexOf("jdbc:oracle:thin:") >= 0
       || connUrl.indexOf("jdbc:oracle:oci8:") >= 0
       || connUrl.indexOf("jdbc:oracle:oci:") >= 0 )
    {
      m_isOracle = true;
    }
    m_proxySessions = dataSourceConnectionPool.getConfig().isProxySessions();

    // Registering the adapter under the application name is what lets readObject find it again
    // after deserialization.
    ResourceAdapterImpl.addResourceAdapter(m_applicationName,m_ResourceAdapter);
 
    //Set proxy interfaces
    setProxyInterfacesFromConfig();

    m_ResourceAdapter.bindConnectionFactoryToConnectionPool(this);
  }

  private void setProxyInterfacesFromConfig ()
  {
    Map mapFromConfig = DataSourceConfigUtils.createProxyInterfaceMap(
      m_dataSourceConnectionPool.getConnectionFactory().getConnectionFactoryConfig().getProxyInterfaces()
    );
    // The config map is copied into a new HashMap, so later edits through getProxyInterfaces do
    // not touch the config's map.
    if (mapFromConfig == null)
      m_proxyInterfaces = null; // Allow GC
    else
      m_proxyInterfaces = new HashMap ( mapFromConfig );
  }

  //Number of statements to cache, taken from the connection pool config
  protected int getNumCachedStatements()
  {
    return m_dataSourceConnectionPool.getConfig().getNumCachedStatements();
  }

  protected void checkAssociation(ConnectionHandle connectionHandle,
                                  ManagedConnection managedConnection,
                                  ConnectionRequestInfo cxRequestInfo)
    throws ResourceException
  {
    // When the manager lacks the extended interface, the association check is skipped; enlist and
    // activateConnection likewise do nothing when their interface is absent.
    if (m_extendedConnectionManager != null)
    {
      m_extendedConnectionManager.checkAssociation(connectionHandle,managedConnection,this,cxRequestInfo);
    }
  }
 
  protected void enlist(ManagedConnection managedConnection) throws ResourceException
  {
    if(m_lazyEnlistableConnectionManager != null)
    {
      m_lazyEnlistableConnectionManager.lazyEnlist(managedConnection);
    }
  }

  protected void activateConnection(ConnectionHandle connection,
                                    ConnectionRequestInfo cxRequestInfo)
    throws ResourceException
  {
    if(m_lazyAssociatableConnectionManager != null)
    {
      m_lazyAssociatableConnectionManager.associateConnection(connection,this,cxRequestInfo);
    }
  }

  /**
   * Synchronized with setManageSqlObjectsDirty, so the dirty flag and m_minimalManagement cannot
   * change partway through a rebuild.
   */
  protected synchronized SQLBCELProxyFactory getBCELProxyFactory()
  {
    // If proxy factory is null or the manageSqlObjects setting changed, create a new proxy factory
    if (m_proxyFactory == null || m_manageSqlObjectsDirty)
    {
      String manageSqlObjects = getManageSqlObjects(); 

      m_proxyFactory = new SQLBCELProxyFactory(
                         new BCELProxyClassLoader(m_ResourceAdapter.getClassLoaderForProxyCreation()),
                         m_proxyInterfaces, null, 2, !m_minimalManagement);

      // For java.sql.Connection, use the oc4j non-proxy super class ConnectionHandle
      m_proxyFactory.setProxySuperClassMapping(java.sql.Connection.class, ConnectionHandle.class);
    
      // "basic": proxy the statement classes
      if (manageSqlObjects.equals("basic"))
      {
        m_proxyFactory.setProxySuperClassMapping(java.sql.CallableStatement.class, CallableStatementBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.PreparedStatement.class, PreparedStatementBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.Statement.class, StatementBCELProxy.class);
      }
      // "all": proxy statements, result sets and the other java.sql objects
      else if(manageSqlObjects.equals("all"))
      {
        m_proxyFactory.setProxySuperClassMapping(java.sql.CallableStatement.class, CallableStatementBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.PreparedStatement.class, PreparedStatementBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.Statement.class, StatementBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.ResultSet.class, ResultSetBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.Array.class, SQLBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.Blob.class, SQLBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.Clob.class, SQLBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.DatabaseMetaData.class, SQLBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.ParameterMetaData.class, SQLBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.Ref.class, SQLBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.ResultSetMetaData.class, SQLBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.Savepoint.class, SQLBCELProxy.class);
        m_proxyFactory.setProxySuperClassMapping(java.sql.SQLData.class, SQLBCELProxy.class);
      }

      // If this is an Oracle DB, use the Oracle connection handle
      if (isOracle())
      {
        // Allow Oracle db to specialize this mapping
        m_proxyFactory.setProxySuperClassMapping(java.sql.Connection.class, OracleConnectionHandle.class);
        // If a reflected class cannot be loaded, the exception is ignored: the Connection mapping
        // stays, but no no-proxy-result methods are registered.
        try 
        {
          m_proxyFactory.setNoProxyResultMethods(
                           OracleConnectionHandle.class,
                           OracleConnectionHandle.oc4j_getNoProxyResultMethods(
                               m_ResourceAdapter.getClassLoaderForProxyCreation()));
        }
        catch (ClassNotFoundException exception) {} // a reflected class can't be found
      }
      // Cleared only after the whole rebuild, so a later dirty mark triggers another rebuild.
      m_manageSqlObjectsDirty = false;
    } 
    return m_proxyFactory;
  }

  private String getManageSqlObjects()
  {
    String manageSqlObjects;
    // Precedence: the managed data source's value, then the config's, then "basic" when neither
    // exists yet.
    if (m_managedDataSource == null)
    {
      if (m_managedDataSourceConfig == null)
      {
        // Neither the managed data source nor its config is set yet; default to basic
        manageSqlObjects = "basic";
      }
      else
        manageSqlObjects = m_managedDataSourceConfig.getManageSqlObjects();
    }
    else
      manageSqlObjects = m_managedDataSource.getManageSqlObjects();

    return manageSqlObjects;
  }

  public boolean isManageSqlObjectsDirty()
  {
    return m_manageSqlObjectsDirty;
  }

  public synchronized void setManageSqlObjectsDirty()
  {
    // m_minimalManagement is refreshed here so the next getBCELProxyFactory rebuild uses the new
    // setting.
    m_manageSqlObjectsDirty = true;
    m_minimalManagement = getManageSqlObjects().equals("minimal");
  }

  public boolean isOracleSQLTraceActive()
  {
    return m_oracleSQLTraceActive;
  }

  public void  setOracleSQLTraceActive(boolean oracleSQLTraceActive)
  {
    m_oracleSQLTraceActive = oracleSQLTraceActive;
  }

  public boolean supportsGlobalTx()
  {
    return m_supports2PC;
  }

  public boolean isOracle()
  {
    return m_isOracle;
  }

  protected void setOracle(boolean oracle)
  {
    m_isOracle = oracle;
  }

  public boolean isICC()
  {
    return m_isICC;
  }

  protected void setICC(boolean icc)
  {
    m_isICC = icc;
  }

  public boolean isProxySession()
  {
    return m_proxySessions;
  }

  protected void setProxySession(boolean proxy)
  {
    m_proxySessions = proxy;
  }

  public boolean isMinimalManagement()
  {
    return m_minimalManagement;
  }

  protected void setMinimalManagement(boolean minimal)
  {
    m_minimalManagement = minimal;
  }

  protected boolean isEmulatedXADataSource() 
  { 
    return m_isEmulatedXADataSource; 
  }

  private void readObject(ObjectInputStream s) throws ClassNotFoundException, java.io.IOException
  {
    // Restores fields in order: default fields, the log writer, the DMS state, the adapter by
    // application name, the pool by name (created if absent), then the proxy map. m_proxyFactory
    // stays null until getBCELProxyFactory rebuilds it.
    s.defaultReadObject();

    m_logWriter = new PrintWriter(System.out, true);

    // Make sure DMS values are set correctly
    try
    {
      // An IllegalStateException from getJMXState is taken as "JMX state not available" and turns
      // DMS off.
      JMXStateFactory.getJMXState();
    }
    catch (IllegalStateException exception) // JMX state not available
    {
      DMSUtils.setDMSActive(false);
    }
    
    try
    {
      setResourceAdapter(ResourceAdapterImpl.getResourceAdapter(m_applicationName));
  
      m_dataSourceConnectionPool = 
        m_ResourceAdapter.getDataSourceConnectionPool(m_connectionPoolConfig.getName());

      // When the adapter holds no pool under the saved name, a new SharedConnectionPool of that
      // name backs a pool built from the saved config.
      if (m_dataSourceConnectionPool == null)
      {
        // Create a connection pool
        SharedConnectionPool jcaConnectionPool = new SharedConnectionPool(m_connectionPoolConfig.getName());

        m_dataSourceConnectionPool = DataSourceUtils.getDataSourceConnectionPool(m_ResourceAdapter, 
          m_connectionPoolConfig, jcaConnectionPool,null,null, m_applicationName);
      }
      
      // Restore proxy interfaces
      setProxyInterfacesFromConfig();
    }
    catch (Exception e)
    {
      // Only the message of the underlying exception is kept in the IOException.
      throw new IOException(e.toString());
    }

  }

  public Set getInvalidConnections(Set connections) throws ResourceException
  {
    // Returns null rather than an empty set when nothing is found or no connection was flagged.
    Set invalidConnections = null;
    synchronized (m_invalidConnectionLock)
    {
      // The flag is cleared after one scan; for example, with the flag set and three connections
      // of which one is invalid, a set of one is returned and the flag goes false, so the next
      // call returns null without scanning.
      if (m_hasInvalidConnections && connections != null)
      {
        Iterator iter = connections.iterator();
        while (iter.hasNext())
        {
          ManagedConnectionImpl mc = (ManagedConnectionImpl)iter.next();
          if (!mc.isValid())
          {
            if (invalidConnections == null)
              invalidConnections = new HashSet( );
            invalidConnections.add(mc);
          }
        }
        m_hasInvalidConnections = false;
      }
    }
    return invalidConnections;
  }

  protected void setInvalidConnection(ManagedConnectionImpl conn)
  {
    // Marking the connection invalid and setting the flag under the same lock keeps a concurrent
    // getInvalidConnections scan from seeing the flag cleared while this connection is not yet
    // reported.
    synchronized (m_invalidConnectionLock)
    {
      conn.setValid(false);
      m_hasInvalidConnections = true;
    }
  }
}
