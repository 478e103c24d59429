package oracle.oc4j.sql.spi;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

import oracle.j2ee.datasource.DataSourceMessages;
import oracle.oc4j.sql.proxy.ConstructionKey;
import oracle.oc4j.sql.security.CredentialUtility;

/**
 * One pooled physical connection: the XAConnection of the pool's data source and the connection it
 * gives. Applications get connection handles (generated ConnectionHandle subclasses) on it; the
 * connection manager hears when they are closed.
 */
public class ManagedConnectionImpl implements ManagedConnection
{
  private ManagedConnectionFactoryImpl m_managedConnectionFactory;
  private XAConnection m_xaConnection;
  private Connection m_connection;
  private XAResource m_xaResource;
  private ConnectionRequestInfoImpl m_connectionRequestInfo;
  private PasswordCredential m_credential;
  private boolean m_valid = true;
  private boolean m_globalTxActive = false;
  /**
   * The open handles. Weak, so that a handle the application dropped without closing can be
   * collected and its finalizer can close it.
   */
  private Set m_handles = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
  private List m_listeners = new ArrayList();
  private PrintWriter m_logWriter;

  public ManagedConnectionImpl(ManagedConnectionFactoryImpl managedConnectionFactory, XAConnection xaConnection,
                               Subject subject, ConnectionRequestInfoImpl connectionRequestInfo)
    throws ResourceException
  {
    m_managedConnectionFactory = managedConnectionFactory;
    m_xaConnection = xaConnection;
    m_connectionRequestInfo = connectionRequestInfo;
    m_credential = CredentialUtility.getCredential(managedConnectionFactory, subject, connectionRequestInfo);
    try
    {
      m_connection = xaConnection.getConnection();
    }
    catch (SQLException e)
    {
      try
      {
        xaConnection.close();
      }
      catch (SQLException ignored)
      {
      }
      throw new ResourceException(e.toString(), e);
    }
  }

  /**
   * A handle of this connection, made by the factory's proxy generator.
   */
  public Object getConnection(Subject subject, ConnectionRequestInfo connectionRequestInfo)
    throws ResourceException
  {
    if (connectionRequestInfo instanceof ConnectionRequestInfoImpl)
      m_connectionRequestInfo = (ConnectionRequestInfoImpl) connectionRequestInfo;
    try
    {
      return ConnectionHandle.getConnectionHandle(m_managedConnectionFactory.getBCELProxyFactory(), m_connection, this);
    }
    catch (SQLException e)
    {
      throw new ResourceException(e.toString(), e);
    }
  }

  /**
   * The physical connection.
   */
  public Connection getConnection()
  {
    return m_connection;
  }

  public boolean isValid()
  {
    return m_valid;
  }

  public void setValid(boolean valid)
  {
    m_valid = valid;
  }

  /**
   * A free connection matched for another request, possibly of another factory of the same pool.
   */
  public void initOnMatch(ManagedConnectionFactoryImpl managedConnectionFactory,
                          ConnectionRequestInfoImpl connectionRequestInfo)
  {
    m_managedConnectionFactory = managedConnectionFactory;
    if (connectionRequestInfo != null)
      m_connectionRequestInfo = connectionRequestInfo;
  }

  public PasswordCredential getCredential()
  {
    return m_credential;
  }

  public ConnectionRequestInfoImpl getConnectionRequestInfo()
  {
    return m_connectionRequestInfo;
  }

  public ManagedConnectionFactoryImpl getManagedConnectionFactory()
  {
    return m_managedConnectionFactory;
  }

  /**
   * Whether the connection is enlisted in a global transaction that has not completed; the
   * connection manager sets it.
   */
  public boolean isGlobalTxActive()
  {
    return m_globalTxActive;
  }

  public void setGlobalTxActive(boolean active)
  {
    m_globalTxActive = active;
  }

  /**
   * The number of handles not yet closed.
   */
  public int getHandleCount()
  {
    return m_handles.size();
  }

  void associateConnectionProxy(ConnectionHandle handle) throws SQLException
  {
    m_handles.add(handle);
    handle.oc4j_associate();
  }

  void dissociateConnectionProxy(ConnectionHandle handle) throws SQLException
  {
    m_handles.remove(handle);
    handle.oc4j_dissociate();
  }

  /**
   * Tells the listeners (the connection manager) that the application closed the handle.
   */
  void connectionClosed(ConnectionHandle handle)
  {
    ConnectionEvent event = new ConnectionEvent(this, ConnectionEvent.CONNECTION_CLOSED);
    event.setConnectionHandle(handle);
    Iterator listeners = listeners().iterator();
    while (listeners.hasNext())
      ((ConnectionEventListener) listeners.next()).connectionClosed(event);
  }

  private synchronized List listeners()
  {
    return new ArrayList(m_listeners);
  }

  /**
   * Enlists lazily when the connection manager does so.
   */
  void setupTransaction() throws ResourceException
  {
    m_managedConnectionFactory.enlist(this);
  }

  void callCommit() throws ResourceException
  {
    try
    {
      m_connection.commit();
      notifyHandles(LOCAL_COMMITTED);
    }
    catch (SQLException e)
    {
      throw new ResourceException(e.toString(), e);
    }
  }

  void callRollback() throws ResourceException
  {
    try
    {
      m_connection.rollback();
      notifyHandles(LOCAL_ROLLEDBACK);
    }
    catch (SQLException e)
    {
      throw new ResourceException(e.toString(), e);
    }
  }

  /**
   * Turning auto-commit off starts a local transaction, which the handles' listeners hear of.
   */
  void callSetAutoCommit(boolean autoCommit) throws ResourceException
  {
    try
    {
      boolean starts = !autoCommit && m_connection.getAutoCommit();
      m_connection.setAutoCommit(autoCommit);
      if (starts)
        notifyHandles(LOCAL_STARTED);
    }
    catch (SQLException e)
    {
      throw new ResourceException(e.toString(), e);
    }
  }

  private static final int LOCAL_STARTED = 0;
  private static final int LOCAL_COMMITTED = 1;
  private static final int LOCAL_ROLLEDBACK = 2;

  private void notifyHandles(int what)
  {
    Object[] handles = m_handles.toArray();
    for (int i = 0; i < handles.length; i++)
    {
      ConnectionHandle handle = (ConnectionHandle) handles[i];
      if (what == LOCAL_STARTED)
        handle.oc4j_localTransactionStarted();
      else if (what == LOCAL_COMMITTED)
        handle.oc4j_localTransactionCommitted();
      else
        handle.oc4j_localTransactionRolledback();
    }
  }

  /**
   * No statements are cached (num-cached-statements is not kept).
   */
  Object getCachedObject(ConstructionKey key)
  {
    return null;
  }

  boolean addObjectToCache(ConstructionKey key, Object object, boolean shareable)
  {
    return false;
  }

  /**
   * Moves a handle of another managed connection to this one.
   */
  public void associateConnection(Object connection) throws ResourceException
  {
    if (!(connection instanceof ConnectionHandle))
      throw new ResourceException("Not a connection handle of a managed data source: " + connection);
    ((ConnectionHandle) connection).oc4j_associateManagedConnection(this);
  }

  /**
   * Before the connection goes back to the pool: its remaining handles are closed off, and
   * outside a global transaction a local transaction left open is rolled back and auto-commit
   * turned on again.
   */
  public void cleanup() throws ResourceException
  {
    Object[] handles = m_handles.toArray();
    m_handles.clear();
    for (int i = 0; i < handles.length; i++)
    {
      try
      {
        ((ConnectionHandle) handles[i]).oc4j_dissociate();
      }
      catch (SQLException e)
      {
      }
      ((ConnectionHandle) handles[i]).oc4j_invalidate();
    }
    if (m_globalTxActive)
      return;
    try
    {
      if (!m_connection.getAutoCommit())
      {
        if (DataSourceMessages.LOG_LEVEL_FINER_OR_HIGHER)
          DataSourceMessages.finerUncommittedLocalTxDetected();
        m_connection.rollback();
        m_connection.setAutoCommit(true);
      }
    }
    catch (SQLException e)
    {
      m_valid = false;
      throw new ResourceException(e.toString(), e);
    }
  }

  /**
   * Closes the XAConnection and with it the physical connection.
   */
  public void destroy() throws ResourceException
  {
    m_valid = false;
    m_handles.clear();
    try
    {
      m_xaConnection.close();
    }
    catch (SQLException e)
    {
      throw new ResourceException(e.toString(), e);
    }
  }

  public synchronized void addConnectionEventListener(ConnectionEventListener listener)
  {
    m_listeners.add(listener);
  }

  public synchronized void removeConnectionEventListener(ConnectionEventListener listener)
  {
    m_listeners.remove(listener);
  }

  /**
   * The XAResource of the XAConnection, the same one on every call.
   */
  public synchronized XAResource getXAResource() throws ResourceException
  {
    if (m_xaResource == null)
    {
      try
      {
        m_xaResource = m_xaConnection.getXAResource();
      }
      catch (SQLException e)
      {
        throw new ResourceException(e.toString(), e);
      }
    }
    return m_xaResource;
  }

  /**
   * A local transaction on the physical connection.
   */
  public LocalTransaction getLocalTransaction()
  {
    return new LocalTransaction()
    {
      public void begin() throws ResourceException
      {
        callSetAutoCommit(false);
      }

      public void commit() throws ResourceException
      {
        callCommit();
        callSetAutoCommit(true);
      }

      public void rollback() throws ResourceException
      {
        callRollback();
        callSetAutoCommit(true);
      }
    };
  }

  public ManagedConnectionMetaData getMetaData() throws ResourceException
  {
    final DatabaseMetaData metaData;
    try
    {
      metaData = m_connection.getMetaData();
    }
    catch (SQLException e)
    {
      throw new ResourceException(e.toString(), e);
    }
    return new ManagedConnectionMetaData()
    {
      public String getEISProductName() throws ResourceException
      {
        try
        {
          return metaData.getDatabaseProductName();
        }
        catch (SQLException e)
        {
          throw new ResourceException(e.toString(), e);
        }
      }

      public String getEISProductVersion() throws ResourceException
      {
        try
        {
          return metaData.getDatabaseProductVersion();
        }
        catch (SQLException e)
        {
          throw new ResourceException(e.toString(), e);
        }
      }

      public int getMaxConnections() throws ResourceException
      {
        try
        {
          return metaData.getMaxConnections();
        }
        catch (SQLException e)
        {
          throw new ResourceException(e.toString(), e);
        }
      }

      public String getUserName() throws ResourceException
      {
        try
        {
          return metaData.getUserName();
        }
        catch (SQLException e)
        {
          throw new ResourceException(e.toString(), e);
        }
      }
    };
  }

  public void setLogWriter(PrintWriter logWriter)
  {
    m_logWriter = logWriter;
  }

  public PrintWriter getLogWriter()
  {
    return m_logWriter;
  }
}
