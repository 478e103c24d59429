/*
 * Wraps a pooled physical JDBC connection in the handle that applications use. Commit, rollback
 * and auto-commit changes go through the managed connection, and they are refused while a global
 * transaction is active. Before each of those calls, oc4j_intercept checks that the handle is open
 * and valid, re-checks the association of transactional handles, activates an inactive handle and
 * sets up the transaction. SQL failures pass through oc4j_handleSQLException, which invalidates
 * the handle and refreshes the pool when the error code is fatal, then rethrows. Transaction event
 * listeners are called under the handle's lock, and listener changes made during a notification
 * are held back until it ends.
 */
package oracle.oc4j.sql.spi;

import com.dorbevel.util.ArraySet;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Iterator;
import java.util.logging.Level;

import javax.resource.ResourceException;

import oracle.j2ee.datasource.DataSourceMessages;
import oracle.oc4j.sql.DataSourceConnectionEventListener;
import oracle.oc4j.sql.DataSourceConnectionLocalTxEvent;
import oracle.oc4j.sql.DataSourceConnectionPool;
import oracle.oc4j.sql.DataSourceConnectionXAResourceEvent;
import oracle.oc4j.sql.DataSourceException;
import oracle.oc4j.sql.ListenableConnection;
import oracle.oc4j.sql.ManagedDataSource;
import oracle.oc4j.sql.config.ErrorCodeConfig;
import oracle.oc4j.sql.proxy.ConnectionBCELProxy;
import oracle.oc4j.sql.proxy.ConstructionKey;
import oracle.oc4j.sql.proxy.SQLBCELProxy;
import oracle.oc4j.sql.proxy.SQLBCELProxyBuilder;
import oracle.oc4j.sql.proxy.SQLBCELProxyEvent;
import oracle.oc4j.sql.proxy.SQLBCELProxyFactory;

public abstract class ConnectionHandle extends ConnectionBCELProxy
  implements ListenableConnection
{
  /**
   * Set by oc4j_setManagedConnection, which getConnectionHandle calls right after building the
   * proxy. The commit, rollback, auto-commit, global-transaction check and cache methods
   * dereference it directly, so they require that call to have happened first.
   */
  private ManagedConnectionImpl m_managedConnection;
  private ManagedConnectionFactoryImpl m_managedConnectionFactory;
  /**
   * Copied from the managed connection's request info. When true, every intercepted call re-checks
   * the association and sets up the transaction.
   */
  private boolean m_isTransactional;
  /**
   * Holds the transaction event listeners. clone gives the copy a fresh set, so a copy never
   * shares listeners with its source.
   */
  private DeferredOperationHashSet m_listeners;
  private long m_waitTime;
  private long m_createTime;

  private ConnectionFinalizer m_finalizer = null;
  
  /**
   * True while a notification loop iterates m_listeners. Adds and removes are then queued instead
   * of changing the set, which would otherwise break the running HashSet iterator with a
   * ConcurrentModificationException.
   */
  private boolean m_notificationInProgress = false;

  protected ConnectionHandle(Object target, SQLBCELProxy parent)
  {
    super(target, parent);
    createListenerSet();
    m_createTime = System.currentTimeMillis();
  }

  /**
   * Only performs the global-transaction check, throwing an SQLException when one is active.
   */
  public void preInvokeBCELProxy_setSavepoint()
    throws SQLException
  {
    oc4j_throwSQLExceptionIfGlobalTxActive("setSavepoint");
  }

  public void preInvokeBCELProxy_setSavepoint(String name)
    throws SQLException
  {
    oc4j_throwSQLExceptionIfGlobalTxActive("setSavepoint");
  }

  public void preInvokeBCELProxy_rollback(Savepoint savepoint)
    throws SQLException
  {
    oc4j_throwSQLExceptionIfGlobalTxActive("rollback");
  }

  /**
   * The refusal inside a global transaction is thrown outside the try, so it never goes through
   * fatal-error handling. A ResourceException from the managed connection is wrapped into an
   * SQLException with the original as cause, so that, like intercept failures, it reaches
   * oc4j_handleSQLException, which always rethrows.
   */
  public void commit()
    throws SQLException
  {
    oc4j_throwSQLExceptionIfGlobalTxActive("commit");
    try
    {
      oc4j_intercept();
      try 
      {
        m_managedConnection.callCommit();
      } 
      catch (ResourceException e) 
      {
        SQLException sqlException = new SQLException(e.toString());
        sqlException.initCause(e);
        throw sqlException;
      }
    }
    catch (SQLException e)
    {
      oc4j_handleSQLException(e);
    }
  }

  /**
   * Same flow as commit, except the managed connection performs a rollback.
   */
  public void rollback()
    throws SQLException
  {
    oc4j_throwSQLExceptionIfGlobalTxActive("rollback");
    try
    {
      oc4j_intercept();
      try 
      {
        m_managedConnection.callRollback();
      } 
      catch (ResourceException e) 
      {
        SQLException sqlException = new SQLException(e.toString());
        sqlException.initCause(e);
        throw sqlException;
      }
    }
    catch (SQLException e)
    {
      oc4j_handleSQLException(e);
    }
  }

  public void setAutoCommit(boolean autoCommit)
    throws SQLException
  {
    // Only turning auto-commit on is refused in a global transaction; setAutoCommit(false) always
    // proceeds.
    if (autoCommit)
    {
      oc4j_throwSQLExceptionIfGlobalTxActive("setAutoCommit(true)");
    }
    try
    {
      oc4j_intercept();
      try 
      {
        m_managedConnection.callSetAutoCommit(autoCommit);
      } 
      catch (ResourceException e) 
      {
        SQLException sqlException = new SQLException(e.toString());
        sqlException.initCause(e);
        throw sqlException;
      }
    }
    catch (SQLException e)
    {
      oc4j_handleSQLException(e);
    }
  }

  /**
   * A second close does nothing, because oc4j_close returns early once the closed flag is set.
   * Failures go through fatal-error handling and are rethrown.
   */
  public void close()
    throws SQLException
  {
    try
    {
      oc4j_close(true);
    }
    catch (SQLException e)
    {
      oc4j_handleSQLException(e);
    }
  }

  /**
   * Synchronized with the notification methods, so another thread waits until a running
   * notification ends. Only a listener calling back on the notifying thread sees the flag set, and
   * its change is applied after the loop.
   */
  public synchronized void addConnectionEventListener(DataSourceConnectionEventListener listener)
  {
    if (m_notificationInProgress)
      m_listeners.deferredAdd(listener);
    else
      m_listeners.add(listener);
  }

  public synchronized void removeConnectionEventListener(DataSourceConnectionEventListener listener)
  {
    if (m_notificationInProgress)
      m_listeners.deferredRemove(listener);
    else
      m_listeners.remove(listener);
  }

  /**
   * Returns false if the handle is already closed, true otherwise. The closed flag is set before
   * any cleanup, so a re-entrant close during cleanup returns early. Cleanup runs only for an
   * active handle, in this order: data source cleanup, close notification to child proxies,
   * dissociation from the managed connection, then the connection-closed call.
   */
  protected boolean oc4j_close(boolean removeFromParent)
    throws SQLException
  {
    if (m_isClosed)
      return false;
    m_isClosed = true;

    if (m_isActive)
    {
      // mds may be null. Cleanup and debug logging are then skipped, but the handle is still
      // dissociated and reported closed.
      ManagedDataSource mds = m_managedConnection.getManagedConnectionFactory().getManagedDataSource();
      if (mds != null)
        mds.cleanupConnection(this);
      
      oc4j_notifyChildren(SQLBCELProxyEvent.CLOSE_EVENT);
      
      m_managedConnection.dissociateConnectionProxy(this);
      m_managedConnection.connectionClosed(this);

      if(DataSourceMessages.LOG_LEVEL_FINER_OR_HIGHER && mds != null)
      	mds.getDebug().connectionClosed(this);      	       
    }
    return true;
  }

  protected void oc4j_releaseTarget()
    throws SQLException
  {
    m_target = null;
  }

  /**
   * Gate run before commit, rollback and setAutoCommit. A closed handle fails before the validity
   * check, so a handle that is both closed and invalid reports closed. For transactional handles
   * the association is checked before activation and the transaction is set up after it. A
   * ResourceException from any step becomes an SQLException with the original as cause.
   */
  protected void oc4j_intercept()
    throws SQLException
  {
    if (m_isClosed)
      throw new SQLException(DataSourceMessages.warningClosedHandle(this));
    if (!m_isValid)
      throw new SQLException(DataSourceMessages.severeInvalidHandle(this));
    try
    {
      if (m_isTransactional)
        m_managedConnectionFactory.checkAssociation(this, m_managedConnection, m_managedConnection.getConnectionRequestInfo());
      if (!m_isActive)
        m_managedConnectionFactory.activateConnection(this, m_managedConnection.getConnectionRequestInfo());
      if (m_isTransactional)
        m_managedConnection.setupTransaction();
    }
    catch (ResourceException e)
    {
      String result = DataSourceMessages.severeIntercept(e);
      SQLException se = new SQLException(result);
      se.initCause(e);
      throw se;
    }
  }

  protected void oc4j_setActive(boolean active)
  {
    m_isActive = active;
  }

  protected boolean oc4j_isActive()
  {
    return m_isActive;
  }

  /**
   * When no managed connection is set, walks the parent chain to its root, casts the root to
   * ConnectionHandle and takes that root's managed connection. The result is cached in the field.
   */
  protected ManagedConnectionImpl oc4j_getManagedConnection()
  {
    if ((m_managedConnection == null) && (oc4j_getParent() != null))
    {      
      SQLBCELProxy root = (SQLBCELProxy) SQLBCELProxy.oc4j_getRoot(oc4j_getParent());
      m_managedConnection = ((ConnectionHandle) root).oc4j_getManagedConnection();
    }
    return m_managedConnection;
  }

  protected void oc4j_setManagedConnection(ManagedConnectionImpl managedConnection)
    throws ResourceException
  {
    // The field is assigned before association, so it stays set even if associateConnectionProxy
    // fails. The factory and transactional flag are updated only when association succeeds.
    m_managedConnection = managedConnection;
    try
    {
      m_managedConnection.associateConnectionProxy(this);
    }
    catch (SQLException e)
    {
      throw new ResourceException(e.toString(), e);
    }
    m_managedConnectionFactory = managedConnection.getManagedConnectionFactory();
    m_isTransactional = m_managedConnection.getConnectionRequestInfo().isTransactional();
  }

  /**
   * The finally block runs on every path, including both early returns, so the handle is always
   * retargeted at the given managed connection's physical connection and rebound to it. The try
   * only decides whether an active handle first dissociates from a different managed connection.
   */
  protected void oc4j_associateManagedConnection(ManagedConnectionImpl managedConnection)
    throws ResourceException
  {
    try
    {
      if (!m_isActive)
        return;
      if (m_managedConnection != managedConnection)
      {
        oc4j_getManagedConnection().dissociateConnectionProxy(this);
        return;
      }
    }
    catch (SQLException e)
    {
      // Only the message is carried over; the SQLException is not attached as cause.
      String result = DataSourceMessages.severeAssociateManagedConnection(e);
      throw new ResourceException(result);
    }
    finally
    {
      oc4j_resetTarget(managedConnection.getConnection());
      oc4j_setManagedConnection(managedConnection);
    }
  }

  protected void oc4j_dissociate()
    throws SQLException
  {
    super.oc4j_dissociate();
  }

  protected void oc4j_associate()
    throws SQLException
  {
    super.oc4j_associate();
  }

  private void oc4j_throwSQLExceptionIfGlobalTxActive(String methodName)
    throws SQLException
  {
    if (m_managedConnection.isGlobalTxActive())
    {
      String result = DataSourceMessages.warningGlobalTxActive(methodName);
      throw new SQLException(result);
    }
  }

  /**
   * Each notification method follows the same pattern. It sets the flag, builds one event shared
   * by all listeners and calls them in HashSet order. The finally block then clears the flag and
   * applies queued changes, even if a listener throws; that exception reaches the caller and later
   * listeners are not called.
   */
  protected synchronized void oc4j_localTransactionStarted()
  {
    m_notificationInProgress = true;
    try 
    {
       DataSourceConnectionLocalTxEvent connectionEvent=new DataSourceConnectionLocalTxEvent(this);
       for (Iterator iterator=m_listeners.iterator();iterator.hasNext();) 
          ((DataSourceConnectionEventListener)iterator.next()).localTransactionStarted(connectionEvent);

    }
    finally
    {
       m_notificationInProgress = false; 
       // Adds are applied before removes. So if the same listener is added and then removed during
       // one notification, it ends up absent, and it also ends up absent if removed and then
       // re-added.
       m_listeners.doPendingOperations();
    }
    
  }

  protected synchronized void oc4j_localTransactionCommitted()
  {
    m_notificationInProgress = true;
    try 
    {
       DataSourceConnectionLocalTxEvent connectionEvent=new DataSourceConnectionLocalTxEvent(this);
       for (Iterator iterator=m_listeners.iterator();iterator.hasNext();) 
          ((DataSourceConnectionEventListener)iterator.next()).localTransactionCommitted(connectionEvent);

    }
    finally
    {
       m_notificationInProgress = false; 
       m_listeners.doPendingOperations();
    }
  }

  protected synchronized void oc4j_localTransactionRolledback()
  {
    m_notificationInProgress = true;
    try 
    {
       DataSourceConnectionLocalTxEvent connectionEvent=new DataSourceConnectionLocalTxEvent(this);
       for (Iterator iterator=m_listeners.iterator();iterator.hasNext();) 
          ((DataSourceConnectionEventListener)iterator.next()).localTransactionRolledback(connectionEvent);
    }
    finally
    {
       m_notificationInProgress = false; 
       m_listeners.doPendingOperations();
    }
  }

  protected synchronized void oc4j_xaResourceStartCalled(int flags)
  {
    m_notificationInProgress = true;
    try 
    {
       // The flags argument is passed unchanged into the event for listeners.
       DataSourceConnectionXAResourceEvent connectionEvent=new DataSourceConnectionXAResourceEvent(this,flags);
       for (Iterator iterator=m_listeners.iterator();iterator.hasNext();) 
          ((DataSourceConnectionEventListener)iterator.next()).xaResourceStartOccurred(connectionEvent);
    }
    finally
    {
       m_notificationInProgress = false; 
       m_listeners.doPendingOperations();
    }
  }

  protected synchronized void oc4j_xaResourceEndCalled(int flags)
  {
    m_notificationInProgress = true;
    try 
    {
       DataSourceConnectionXAResourceEvent connectionEvent=new DataSourceConnectionXAResourceEvent(this,flags);
       for (Iterator iterator=m_listeners.iterator();iterator.hasNext();) 
          ((DataSourceConnectionEventListener)iterator.next()).xaResourceEndOccurred(connectionEvent);
    }
    finally
    {
       m_notificationInProgress = false; 
       m_listeners.doPendingOperations();
    }
  }

  protected synchronized void oc4j_xaResourceCommitCalled()
  {
    m_notificationInProgress = true;
    try 
    {
       // Commit and rollback events carry no flags, unlike start and end.
       DataSourceConnectionXAResourceEvent connectionEvent=new DataSourceConnectionXAResourceEvent(this);
       for (Iterator iterator=m_listeners.iterator();iterator.hasNext();) 
          ((DataSourceConnectionEventListener)iterator.next()).xaResourceCommitOccurred(connectionEvent);
    }
    finally
    {
       m_notificationInProgress = false; 
       m_listeners.doPendingOperations();
    }
  }

  protected synchronized void oc4j_xaResourceRollbackCalled()
  {
    m_notificationInProgress = true;
    try 
    {
       DataSourceConnectionXAResourceEvent connectionEvent=new DataSourceConnectionXAResourceEvent(this);
       for (Iterator iterator=m_listeners.iterator();iterator.hasNext();) 
          ((DataSourceConnectionEventListener)iterator.next()).xaResourceRollbackOccurred(connectionEvent);
      
    }
    finally
    {
       m_notificationInProgress = false; 
       m_listeners.doPendingOperations();
    }
    
  }

  protected Object oc4j_getCachedObject(ConstructionKey key)
  {
    // Cached objects live in the managed connection, not in this handle, so they follow that
    // connection.
    return m_managedConnection.getCachedObject(key);
  }

  protected boolean oc4j_addObjectToCache(ConstructionKey key, Object obj, boolean shareable)
  {
    return m_managedConnection.addObjectToCache(key, obj, shareable);
  }

  protected boolean oc4j_isTransactional()
  {
    return m_isTransactional;
  }

  public long oc4j_getWaitTime()
  {
    return m_waitTime;
  }

  public void oc4j_setWaitTime(long waitTime)
  {
    m_waitTime = waitTime;
  }
  
  public long oc4j_getCreateTime()
  {
    return m_createTime;
  }
  
  /**
   * Returns true if this <code>sql</code> exception is
   * considered a fatal error for this connection handle
   * and false otherwise.
   * 
   * This default implementation checks the configured fatal error codes.
   * 
   * @param sqlException exception
   * @return true if fatal
   */
  public boolean oc4j_isFatalError(SQLException sqlException) {
    // Returns false when the factory or its pool is not set. Otherwise the error code is compared
    // with each configured fatal code. For example, with configured codes 100 and 200, an
    // exception with error code 200 is fatal and one with code 0 is not.
    if (m_managedConnectionFactory != null) {
      DataSourceConnectionPool dscp = m_managedConnectionFactory.getDataSourceConnectionPool();
      if (dscp != null) {
        int errorCode = sqlException.getErrorCode();
        ErrorCodeConfig[] errorCodesConfig = dscp.getConnectionFactory().
          getConnectionFactoryConfig().getFatalErrorCodesConfig().getErrorCodes();
        for (int i=0; i < errorCodesConfig.length; i++) {
          if (errorCode == errorCodesConfig[i].getCode())
            return true;
        }
      }
    }
    return false;
  }  
  
 
  /**
   * Handles the given exception. This is intended to be called
   * from the exception handler. 
   * 
   * On a fatal error the handle is invalidated and the
   * connection pool is refreshed.
   * 
   * The exception is always rethrown.
   * 
   * @param exception sql exception 
   * @exception SQLException specific cause
   */
  protected void oc4j_handleSQLException(SQLException exception)
      throws SQLException {
    // On a fatal error, the handle is invalidated, the managed connection is marked invalid and
    // the pool is refreshed. A refresh failure is only logged, so the original exception is still
    // the one thrown.
    if (oc4j_isFatalError(exception)) {
      DataSourceMessages.infoFatalErrorDetected(exception.getErrorCode(), exception);
      oc4j_invalidate();

      m_managedConnectionFactory.setInvalidConnection(m_managedConnection);
      try {
        m_managedConnectionFactory.getDataSourceConnectionPool().refreshConnectionPool();
      }
      catch(DataSourceException dataSourceException) {
        DataSourceMessages.warningHandleFatalErrorException(dataSourceException);
      }
    }
    throw exception; 
  }
  
  public void oc4j_validate(String validateConnectionStatement)
    throws SQLException {
    // Does nothing when the statement is null or empty or there is no target. Any exception from
    // creating or executing the statement marks the connection invalid. The statement is closed
    // first, ignoring close errors, and then throwSQLException closes this handle and throws.
    boolean invalid = false;
    Exception cause = null;
    Connection connection = (Connection) m_target;
    if (validateConnectionStatement == null || validateConnectionStatement.length() == 0 || connection == null)
      return;

    Statement statement = null;
    
    try { 
      statement = connection.createStatement();
      statement.execute(validateConnectionStatement);
    }
    catch (Exception e) {
      cause = e;
      invalid = true;
    }
    finally {
      if (statement!=null) {
        try {
          statement.close();
        }
        catch (SQLException e) {}
      }
    }
    
    if (invalid)
      throwSQLException("Connection validation failed : " + cause.getMessage(), cause);
  }
  
  protected void throwSQLException(String message, Exception cause) 
    throws SQLException {
    
    // close quietly; a close failure is ignored
    try { this.close(); } 
    catch (SQLException ignore) { }

    // throw the SQLException with appropriate error code 
    SQLException sqlEx = new SQLException(message, null, 17143);
    
    sqlEx.initCause(cause); 
    throw sqlEx;
  }  

  /**
   * @param finalizer connection finalizer
   */
  private void setFinalizer(ConnectionFinalizer finalizer) {
    m_finalizer = finalizer;
  }
  
  /**
   * Return a new proxy for the given connection.
   *
   * @param factory the factory
   * @param target the target to proxy
   * @param managedConnection the MC to associate with
   * @return a sql proxy
   * @exception SQLException if an error occurs
   */
  protected static Connection getConnectionHandle(SQLBCELProxyFactory factory,
        Connection target, ManagedConnectionImpl managedConnection)
        throws SQLException {
    // Builds a parentless java.sql.Connection proxy and binds it to the managed connection before
    // anything else touches the handle. Instantiation and binding failures are rethrown as
    // SQLException with the original cause.
    SQLBCELProxyBuilder builder = new SQLBCELProxyBuilder(target, null, 
            "java.sql.Connection", factory);
    
    ConnectionHandle proxy = null;    
    try {
      proxy = (ConnectionHandle) factory.getProxy(builder);
      proxy.oc4j_setManagedConnection(managedConnection);      
    } catch (InstantiationException e) {
      SQLException se = new SQLException(e.toString());
      se.initCause(e);
      throw se;     
    } catch (ResourceException e) {
      SQLException se = new SQLException(e.toString());
      se.initCause(e);
      throw se;
    }
  
    // creation stack for finalizer logging
    Throwable creationStack = null;
    // The creation stack is captured only when FINE logging is on; otherwise the finalizer
    // receives null.
    if(DataSourceMessages.isLoggable(Level.FINE)) {
      // stick this in a throwable so we can capture the stack
      creationStack = new Throwable();
    }
      
    // no finalizer under minimal management
    if (!proxy.m_managedConnection.getManagedConnectionFactory().isMinimalManagement()) {
      // Handles created under minimal management have no finalizer, so getFinalizer returns null
      // for them.
      proxy.setFinalizer(new ConnectionFinalizer(proxy, creationStack));
    }
  
    return proxy;
  }  

  /**
   * @return connection finalizer if available or null
   */  
  protected ConnectionFinalizer getFinalizer() {
    return m_finalizer;
  }
  
  protected void createListenerSet()
  {
    m_listeners = new DeferredOperationHashSet();
  }
  
  public Object clone()
  {
    // Gives the copy its own empty listener set, so listeners added to one handle never reach the
    // other.
    ConnectionHandle clone = (ConnectionHandle) super.clone();
    clone.createListenerSet();
    return clone;
  }
  
  /**
   * HashSet whose changes can be queued while it is iterated and applied later by
   * doPendingOperations. Each queue is read by position and cleared once applied, so a queued
   * change is applied only once.
   */
  private class DeferredOperationHashSet extends HashSet
  {
    private ArraySet m_additions;
    private ArraySet m_removals;

    public DeferredOperationHashSet()
    {
      m_additions = new ArraySet();
      m_removals = new ArraySet();
    }

    public void deferredAdd(Object obj)
    {
      m_additions.add(obj);
    }

    public void deferredRemove(Object obj)
    {
      m_removals.add(obj);
    }

    public void doPendingOperations()
    {
      doPendingAdds();
      doPendingRemoves();
    }

    private void doPendingAdds()
    {
      int size = m_additions.size();
      for (int i = 0; i < size; i++)
        add(m_additions.get(i));
      m_additions.clear();
    }

    private void doPendingRemoves()
    {
      int size = m_removals.size();
      for (int i = 0; i < size; i++)
        remove(m_removals.get(i));
      m_removals.clear();
    }
  
  }
}
