package oracle.oc4j.sql;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.WeakHashMap;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

import oracle.dms.instrument.NounIntf;
import oracle.j2ee.datasource.DataSourceMessages;
import oracle.oc4j.sql.config.ConnectionPoolConfig;
import oracle.oc4j.sql.config.ManagedDataSourceConfig;
import oracle.oc4j.sql.mbean.DMSJDBCConnectionPoolStats;
import oracle.oc4j.sql.mbean.DMSJDBCConnectionStats;
import oracle.oc4j.sql.mbean.DMSUtils;
import oracle.oc4j.sql.mbean.ManagedJDBCDataSource;
import oracle.oc4j.sql.spi.ConnectionHandle;
import oracle.oc4j.sql.spi.ConnectionRequestInfoImpl;
import oracle.oc4j.sql.spi.ManagedConnectionFactoryImpl;

/**
 * A managed data source that hands out connections allocated through a
 * <code>ConnectionManager</code> from the associated connection pool,
 * retrying failed requests as configured.
 */

public class ManagedDataSource extends BaseDataSource 
                               implements CommonDataSource, 
                                          NonTransactionalConnectionFactory, 
                                          Referenceable, 
                                          Serializable
{
    private transient ManagedDataSourceDebugInfo m_debug = new ManagedDataSourceDebugInfo();
    private ConnectionManager m_connectionManger;
    private ManagedConnectionFactoryImpl m_managedConnectionFactory;
    private Reference m_reference;

    /**
     * Seconds to sleep between failed attempts; 0 means retry at once. The setter clamps negative
     * values to 0.
     */
    private int m_connectionRetryInterval = 0;
    /**
     * Always at least 1, because the setter clamps lower values. A fatal Oracle error can add one
     * attempt beyond this count.
     */
    private int m_maxConnectAttempts = 3;    

    private transient ManagedJDBCDataSource m_mBean = null;
    /**
     * Maps each connection handle to its DMS statistics. Guarded by synchronizing on the map
     * itself. Weak keys let entries for collected handles drop out.
     */
    private transient WeakHashMap m_dmsConnectionStatMap = new WeakHashMap();    
    /**
     * Handles given out since the last stats call that have no DMS entry yet.
     * getDmsConnectionStats() replaces this field with a new map, so it cannot be its own lock.
     */
    private transient WeakHashMap m_unStattedConnections = new WeakHashMap();
    /**
     * This separate lock object is needed because the guarded map field is reassigned. It is an
     * array because Object[] is serializable and plain Object is not.
     */
    private Object[] m_unStattedConnectionsLock = new Object[0];

    private boolean  m_manageLocalTransactions = true;
    private String   m_manageSqlObjects = "basic";
    
    /**
     * Constructs an instance of a <code>ManagedDataSource</code> with
     * a reference to a <code>ManagedConnectionFactoryImpl</code> and
     * a <code>ConnectionManager</code>.
     */

    public ManagedDataSource(ManagedConnectionFactoryImpl managedConnectionFactory, 
                             ConnectionManager            connectionManager)
    {
        // Assign the factory first. setManageSqlObjects() below calls into it.
        m_managedConnectionFactory = managedConnectionFactory;
        m_connectionManger = connectionManager;

        DataSourceConnectionPool connectionPool = null;
        ConnectionPoolConfig connectionPoolConfig = null;

        // Settings go through the setters so that clamping applies. A config exception stops the
        // remaining steps, and later values keep their field defaults.
        try {
            ManagedDataSourceConfig mdsc = 
                managedConnectionFactory.getManagedDataSourceConfig();

            if (mdsc != null) {
                setUser(mdsc.getUser());
                setPassword(mdsc.getPassword());

                setDataSourceName(mdsc.getName());

                setLoginTimeout(mdsc.getLoginTimeout());

                setManageLocalTransactions(mdsc.getManageLocalTransactions());
                setManageSqlObjects(mdsc.getManageSqlObjects());
            }

            connectionPool = managedConnectionFactory.getDataSourceConnectionPool();

            if (connectionPool != null) {
                connectionPoolConfig = connectionPool.getConfig();
                setMaxConnectAttempts(connectionPoolConfig.getMaxConnectAttempts());

                setConnectionRetryInterval(connectionPoolConfig.getConnectionRetryInterval());
            }
        }
        catch (DataSourceException dse) {
            // Configuration errors are ignored; remaining settings keep their defaults.
        }    
        catch (SQLException sqle) {
            // Configuration errors are ignored; remaining settings keep their defaults.
        }    
    }

    /**
     * Return a managed implementation of a <code>Connection</code> object
     * for the default user and password as passed in during
     * configuration.  Failed requests are retried according to the
     * configured connect attempts and retry interval.
     */
    
    public Connection getConnection() throws SQLException {
        return getConnection(getUser(), getPassword());
    }

    /**
     * Return a managed implementation of a <code>Connection</code> object
     * for the user (username) and password as passed in as parameters.
     * Failed requests are retried according to the configured connect
     * attempts and retry interval.
     */
    
    public Connection getConnection(String username, String password)
                                    throws SQLException
    {
        // The global-transaction flag follows the factory. The non-transactional variant always
        // passes false.
        ConnectionRequestInfoImpl connectionRequestInfo;

        // Global transaction support follows the managed connection factory.
            
        connectionRequestInfo = 
            new ConnectionRequestInfoImpl(username, 
                                          password, 
                                          m_managedConnectionFactory.supportsGlobalTx());
        
        return getConnection(connectionRequestInfo);            
    }

    /**
     * Return a managed implementation of a <code>Connection</code> object
     * for the default user and password as passed in during
     * configuration that is intended for non-transactional use.
     */
    
    public Connection getNonTransactionalConnection() throws SQLException {
        return getNonTransactionalConnection(getUser(), getPassword());
    }

    /**
     * Return a managed implementation of a <code>Connection</code> object
     * for the passed-in username and password that is intended for 
     * non-transactional use.
     */
    
    public Connection getNonTransactionalConnection(String username, 
                                                    String password)
                                                    throws SQLException
    {
        ConnectionRequestInfoImpl connectionRequestInfo;

        // This method will disable obtaining a connection through a
        // global tx.  We do this by passing in "false" to the constructor.
        
        connectionRequestInfo = new ConnectionRequestInfoImpl(username, 
                                                              password, 
                                                              false);

        return getConnection(connectionRequestInfo);            
    }

    /**
     * The main worker method that requests a connection for the given
     * <code>ConnectionRequestInfoImpl</code>, retrying failed attempts
     * and recording DMS wait statistics when DMS is active.
     */
    
    private Connection getConnection(ConnectionRequestInfoImpl connectionRequestInfo)
                                    throws SQLException
    {
        Connection connection = null;
        ResourceException resourceException = null;
        DMSJDBCConnectionPoolStats connectionPoolStats = null;
        long beginWaitTime = 0;
        int attemptsMade = 0;
        // Set once the pool has been refreshed after a fatal error, so the refresh happens at most
        // once per request.
        boolean isRetryStage = false;

        // Indicates threads waiting
        if (DMSUtils.isDMSActive() && null != m_mBean) {
            connectionPoolStats = m_mBean.getDmsConnectionPoolStats();
            if (null != connectionPoolStats) {
                connectionPoolStats.incrementWaitingThreadCount(1);
            }
        }

        try {
            // Taken before the loop, so the recorded wait includes every retry and sleep.
            beginWaitTime = System.currentTimeMillis();

            DataSourceConnectionPool connectionPool =
                  m_managedConnectionFactory.getDataSourceConnectionPool();

            while (true) {
                try {
                    connection = getConnection(connectionRequestInfo,
                                               connectionPool);

                    // A null connection from the connection manager is returned as is, without a
                    // retry. The handle is queued so that the next getDmsConnectionStats() builds
                    // its entry.
                    if (DMSUtils.isDMSActive() && null != connection) {
                        long waitTime = System.currentTimeMillis() -
                              beginWaitTime;

                        ((oracle.oc4j.sql.spi.ConnectionHandle) connection).oc4j_setWaitTime(waitTime);
                        synchronized (m_unStattedConnectionsLock) {
                            m_unStattedConnections.put(connection, null);
                        }

                        // Accumulate wait time
                        if (null != connectionPoolStats) {
                            connectionPoolStats.incrementWaitTime(waitTime);
                        }
                    }

                    // We've got the connection, return it.
                    return connection;
                }
                catch (ResourceException re) {
                    // Every failure path leaves this non-null, so the rethrow after the loop never
                    // sees null.
                    resourceException = re;
                    attemptsMade++;

                    // Example with a max of 3 and a fatal error each time: attempts 1 to 3 fail,
                    // and the pool is refreshed. The counter drops back to 2, and attempt 4 fails
                    // with isRetryStage set, so the loop breaks after 4 attempts.
                    if (attemptsMade >= m_maxConnectAttempts) {
                        // Only the innermost SQLException in the cause chain decides whether the
                        // error is fatal.
                        SQLException sqe = extractRealSQLException(resourceException);
                        if (null == sqe ||
                            !(isOracle() && DataSourceUtils.isOracleFatalError(sqe)) ||
                            isRetryStage) {
                            // If we don't have an SQLException in the exception
                            // chain, or if we're not dealing with a fatal error
                            // break out of the retry loop.
                            // Also, break out of the loop if we've already 
                            // retried this set of attempts after refreshing the
                            // connection pool.
                            break;
                        }
                        else {
                            // Fatal error: refresh the connection pool and
                            // make one more attempt.
                            try {
                                // If the refresh fails, a warning is logged and the extra attempt
                                // is still made.
                                connectionPool.refreshConnectionPool();
                            }
                            catch (DataSourceException dse) {
                                DataSourceMessages.warningHandleFatalErrorException(dse);
                            }

                            // Undoing the count grants exactly one more attempt after the refresh.
                            attemptsMade--;
                            isRetryStage = true;
                        }                        
                    }

                    // The sleep also runs before the post-refresh attempt. No sleep follows the
                    // last failure, because the loop breaks before reaching here.
                    try {
                        // Wait before the next attempt if an interval is configured
                        if (m_connectionRetryInterval > 0)
                            Thread.sleep(m_connectionRetryInterval * 1000);
                    }
                    catch (InterruptedException ie) {
                        // An interrupt ends the retries at once and surfaces as an SQLException
                        // carrying only the message text.
                        throw new SQLException(ie.toString());
                    }
                }        
            }
        }
        finally {

            // Indicates number of waiting threads
            if (DMSUtils.isDMSActive() && null != connectionPoolStats)
                connectionPoolStats.incrementWaitingThreadCount(-1);
        }
                
        // All attempts failed; rethrow the underlying SQLException if there is one.
        
        if (resourceException.getCause() instanceof SQLException) {
            // A validation failure was wrapped as the cause of a ResourceException, so here the
            // original SQLException reaches the caller.
            throw (SQLException) resourceException.getCause();
        }
        
        // Used when the cause is not directly an SQLException. Only the message text is kept.
        throw new SQLException(resourceException.toString());
    }

    
    /**
     * Helper method to allocate a connection from the connection 
     * manager and then perform connection validation if required.
     */
    
    private Connection getConnection(ConnectionRequestInfoImpl connectionRequestInfo,
                                     DataSourceConnectionPool connectionPool)
                                     throws ResourceException
    {
        Connection connection = (Connection) 
            m_connectionManger.allocateConnection(m_managedConnectionFactory,
                                                  connectionRequestInfo);

        if (connection != null) {
            String validateConnectionStatement = connectionPool
                .getConfig()
                .getValidateConnectionStatement();

            // Validation needs an oc4j ConnectionHandle and validation enabled in the pool config.
            // For an ICC pool, a non-empty validation statement is also required.
            if (connection instanceof oracle.oc4j.sql.spi.ConnectionHandle && 
                // ICC pools are only validated when a validation statement is configured
                connectionPool.getConfig().isValidateConnection() == true &&
                (!connectionPool.isICC() || 
                 (validateConnectionStatement != null && validateConnectionStatement.length() != 0))
                ) {
                try {
                    oracle.oc4j.sql.spi.ConnectionHandle handleConnection =
                        (oracle.oc4j.sql.spi.ConnectionHandle) connection;

                    // Perform an implicit validation on the connection if required.
                     handleConnection.oc4j_validate(validateConnectionStatement);
                }
                catch (java.sql.SQLException se) {
                    // Wrapping in a ResourceException makes a failed validation count as a failed
                    // attempt in the retry loop. The cause is kept so that it can be unwrapped
                    // later.
                    ResourceException re = new ResourceException();
                    re.initCause(se);
                    throw re;
                }
            }
        }

        if (DataSourceMessages.LOG_LEVEL_FINER_OR_HIGHER) {
            m_debug.connectionOpened(connection);
        }
                
        return connection;
    }

    /**
     * Looks through the exception chain and returns the innermost
     * SQLException, or null if there is none.
     */
    
    private SQLException extractRealSQLException(Throwable thrownException) {
        SQLException sqlException = null;

        // The whole chain is walked, and the last SQLException found wins, so outer SQLExceptions
        // are ignored.
        while (null != thrownException) {
            if (thrownException instanceof SQLException)
                sqlException = (SQLException) thrownException;

            thrownException = thrownException.getCause();
        }

        return sqlException;
    }

    /**
     * Sets the JNDI reference for this object.
     */
    
    public void setReference(Reference reference) {
        m_reference = reference;
    }

    /**
     * The JNDI reference for this object.
     */
    
    public Reference getReference() throws NamingException {
        return m_reference;
    }

    /**
     * Internal use only.
     */
    
    public ManagedConnectionFactoryImpl getManagedConnectionFactory() {
        return m_managedConnectionFactory;
    }

    /**
     * The interval in seconds to wait between failed connection
     * requests.
     */
    
    public int getConnectionRetryInterval() {
        return m_connectionRetryInterval;
    }

    public void setConnectionRetryInterval(int connectionRetryInterval) {
        // Zero and negative values both disable the wait between attempts.
        if (connectionRetryInterval <= 0) {
            m_connectionRetryInterval = 0;
        }
        else {
            m_connectionRetryInterval = connectionRetryInterval;
        }
    }

    /**
     * Returns the maximum number of attempts to perform
     * whenever a connection request to the underlying
     * connection pool fails.  Attempts are separated by the
     * retry interval.  If the last failure is an Oracle fatal
     * error, the connection pool is refreshed and one more
     * attempt is made.
     */
    
    public int getMaxConnectAttempts() {
        return m_maxConnectAttempts;
    }

    public void setMaxConnectAttempts(int maxConnectAttempts) {
        // Clamped to 1 so that every request makes at least one attempt.
        if (maxConnectAttempts <= 0) {
            m_maxConnectAttempts = 1;
        }
        else {
            m_maxConnectAttempts = maxConnectAttempts;
        }
    }
    
    /**
     * Internal use only.  Whether the underlying managed connection
     * factory uses an Oracle data source.
     */
    
    public boolean isOracle() {
        return m_managedConnectionFactory.isOracle();
    }
    
    /**
     * Returns the management object for this data source.
     */
    
    public ManagedJDBCDataSource getMBean() {
        return m_mBean;
    }
    
    /**
     * Sets the management object for this data source.
     */
    
    public void setMBean(ManagedJDBCDataSource mBean) {
        m_mBean = mBean;
    }

    /**
     * Remove ConnectionStats for 'connection'
     *
     * @param connection The J2EE connection for which we'll destroy
     *   any DMS noun.
     */

    private void removeDMSConnectionStats(Connection connection) {

        // Callers may hold a connection that never received stats. remove() then returns null and
        // nothing is destroyed.
        if (DMSUtils.isDMSActive()) {
            synchronized (m_dmsConnectionStatMap) {
                DMSJDBCConnectionStats stat =
                    (DMSJDBCConnectionStats) m_dmsConnectionStatMap.remove(connection);

                if (null != stat) {
                    NounIntf noun = stat.getDmsNoun();

                    if (noun != null) {
                        // Destroying the noun drops this connection from the application's DMS
                        // tree as well as from the map.
                        noun.destroy();
                    }
                }
            }
        }
    }
    
    /*
     * Add ConnectionStats for 'connection'
     *
     * @param connection The connection-handle for which we'll create
     *   a new set of DMS statistics.
     */

    private void addDMSConnectionStats(ConnectionHandle connection) {

        // Pass in the DMS Noun of the application and nounName
        DMSJDBCConnectionStats oneStat =
            new DMSJDBCConnectionStats(
                m_mBean.getCallBack().getJ2EEApplicationCallBackIf().getApplicationNoun(),
                "connection " + connection.hashCode());

        // Use time is counted from the connection's creation, and wait time from the retry loop in
        // getConnection().
        oneStat.startUseTime(connection.oc4j_getCreateTime());

        oneStat.setWaitTime(connection.oc4j_getWaitTime());

        m_dmsConnectionStatMap.put(connection, oneStat);
    }
    
    /**
     * Internal method used to return DMS statistics for individual
     * connections that are currently open from a managed env.
     */
    
    public DMSJDBCConnectionStats[] getDmsConnectionStats() {
        DMSJDBCConnectionStats[] dmsConnectionStats = null;

        // Lock order is the stats map first, then m_unStattedConnectionsLock. getConnection()
        // takes only the latter.
        if (DMSUtils.isDMSActive() && null != m_mBean) {
            synchronized (m_dmsConnectionStatMap) {

                // Create statistics for connections handed out since the
                // last call that are still open.  Entries are removed by
                // removeDMSConnectionStats() or when the connection is
                // garbage collected.

                WeakHashMap unstattedConnections = null;

                // Swapping in a fresh map keeps the critical section short. Connections given out
                // during the loop below go into the new map for the next call.
                synchronized (m_unStattedConnectionsLock) {
                    unstattedConnections = m_unStattedConnections;
                    m_unStattedConnections = new WeakHashMap();
                }

                Iterator iterator = unstattedConnections.keySet().iterator();

                while (iterator.hasNext()) {
                    oracle.oc4j.sql.spi.ConnectionHandle connection =
                        (oracle.oc4j.sql.spi.ConnectionHandle) iterator.next();

                    // Connections closed before this call never get stats and are dropped with the
                    // old map.
                    if (!connection.oc4j_getIsClosed()) {
                        // If DMS is active and the statistic does not exist for this
                        // connection then create one now.
                        if (DMSUtils.isDMSActive() &&
                            null == m_dmsConnectionStatMap.get(connection)) {
                            addDMSConnectionStats(connection);
                        }
                    }
                }

                int numStats = m_dmsConnectionStatMap.size();
                dmsConnectionStats = new DMSJDBCConnectionStats[numStats];

                Iterator statsIterator = m_dmsConnectionStatMap.values().iterator();
                int statNum = 0;

                while (statsIterator.hasNext()) {
                    dmsConnectionStats[statNum] = (DMSJDBCConnectionStats) statsIterator.next();
                    // Refreshes each use time so that the snapshot reflects the moment of this
                    // call.
                    dmsConnectionStats[statNum].updateUseTime();
                    statNum++;
                }
            }
        }
        else {
            // Callers always get an array, empty when DMS is off or no management object is set.
            dmsConnectionStats = new DMSJDBCConnectionStats[0];
        }


        return dmsConnectionStats;
    }

    /**
     * Called when a connection is cleaned up to release the DMS 
     * resources for that connection.
     */
    
    public void cleanupConnection(Connection connection) {
        
        /*
         * If DMS is active, destroy the statistics for the
         * connection and remove it from the map.
         */
        
        if (DMSUtils.isDMSActive()) {
            removeDMSConnectionStats(connection);
        }
    }

    /**
     * Reads back the datasource and recreates the transient
     * connection statistic maps.
     */

    private void readObject(ObjectInputStream s)
        throws ClassNotFoundException,
               IOException
    {
        s.defaultReadObject();

        // These transient maps come back null from defaultReadObject() and must be recreated
        // before getConnection() or the stats methods use them.
        m_dmsConnectionStatMap = new WeakHashMap();
        m_unStattedConnections = new WeakHashMap();
        m_debug = new ManagedDataSourceDebugInfo();
    }

    /**
     * Returns a debug facility for a ManagedDataSource.
     */
    
    public ManagedDataSourceDebugInfo getDebug() {
        return m_debug;
    }

    /**
     * @see oracle.oc4j.sql.config.ManagedDataSourceConfig#getManageLocalTransactions()
     */

    public boolean getManageLocalTransactions() {		
        return m_manageLocalTransactions;
    }    

    /**
     * Sets whether local transactions are managed.
     */

    public void setManageLocalTransactions(
        boolean inDesireToManageLocalTransactions)
    {
        m_manageLocalTransactions = inDesireToManageLocalTransactions;
    }

    /**
     * @see oracle.oc4j.sql.config.ManagedDataSourceConfig#getManageSqlObjects()
     */

    public String getManageSqlObjects() {
        return m_manageSqlObjects;
    }    

    /**
     * Sets the SQL object management mode.
     */

    public void setManageSqlObjects(String inManageSqlObjects) {
        // The factory is told about every call, even when the value is unchanged.
        m_manageSqlObjects = inManageSqlObjects;
        // Notify the managed connection factory that the setting changed.
        m_managedConnectionFactory.setManageSqlObjectsDirty();
    }    
    
}
