package oracle.as.j2ee.transaction.tpc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.MiddleTierCoordinatorConfiguration;
import oracle.as.j2ee.transaction.propagation.ParentReference;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveringTransactionInfo;
import oracle.j2ee.transaction.TransactionMessages;
import oracle.jdbc.driver.OracleDriver;
import oracle.jdbc.pool.OracleDataSource;
import oracle.oc4j.sql.ManagedDataSource;

/**
 * A transaction log store for 2PC transactions implemented using JDBC to an Oracle database.
 * Due to the number of SQL requests issued by a Transaction Manager, DatabaseStore has a batching capability for the
 * most intense SQL activity (1 per transaction).  This batch mode consists of 3 threads that execute the transaction
 * inserts, updates, and deletes in batches.  It minimizes the overall amount of SQL requests, but delays the
 * acknowledgement of a transaction operation until the batch thread executes the corresponding request.  The result is an
 * increase in throughput but at the expense of a longer operation response time.
 *
 * Initialization and recovery connections and statements exist along side the operational ones so that operations can
 * be made while server start-up, peer recovery locking, etc is taking place.
 *
 * The create connection and statements are used in batch mode.  There is one connection shared between them and
 * their execution is synchronized in order to allow for a large number of transactions to be created at one time.
 *
 * The update and delete operations are batched in the same way, each with its own connection and statement.
 * 
 */

public class DatabaseStore extends Store
{
  DatabaseStoreConnection m_noteTransactionConnection; // Connection associated with adding a transaction to log
  DatabaseStoreConnection m_noteStateConnection; // Connection associated with updating a transaction to log
  DatabaseStoreConnection m_noteForgetConnection; // Connection associated with deleting a transaction from log
  Connection m_noteRecoverConnection;                // Connection associated with recovering a transaction
  Connection m_lockConnection;                       // Connection holding the store lock, autocommit off

  final Object m_noteTransactionLock;    // An object to place note transaction threads in wait while a different thread
  // noteTransaction executes within a batch of transaction requests.
  final Object m_noteStateLock;    // An object to place note state threads in wait while a different thread
  // noteState executes within a batch of transaction requests.
  final Object m_noteForgetLock;    // An object to synchronize note forget threads while a different thread
  // noteForget executes within a batch of transaction requests.
  final Object m_noteRecoverLock;    // An object to synchronize use of the recover connection's statements

  /**
   * Transaction-lifecycle Connection and SQL statement handles.
   */

  private String m_lookupName;
  private Context m_context;
  private DataSource m_dataSource;
  private String m_userName;
  private String m_passWord;
  /**
   * Sentinel stored in place of an empty branch qualifier. It is 65 bytes, one more than
   * Xid.MAXBQUALSIZE (64), so it can never equal a real qualifier. Bytes 0-63 are zero and byte 64
   * is 1, the byte mediateNullInDatabase tests.
   */
  private static final byte[] NULL_BRANCH_QUAL = new byte[65];

  /**
   * The amount of time a transaction operation will wait for a batched transaction operation to complete before
   * throwing a Store Exception
   */
  long m_waitTimeout = new Integer(System.getProperty("transaction.databasestore.maxwait", "30000")).intValue();

  /**
   * Temporary, until old schema upgraded.
   */
  private boolean m_isOldSchema = false;

  private static final String TXTABLENAME_OLD = "OC4J_TRANSACTION";
  private static final String TXTABLENAME = "OC4J_TX";
  private static final String BRANCHTABLENAME_OLD = "OC4J_BRANCH";
  private static final String BRANCHTABLENAME = "OC4J_TX_BRANCH";
  private static final String LOCKTABLENAME = "OC4J_TX_LOCK";
  private static final String RESOURCESTABLENAME = "OC4J_RESOURCES";

  private static final String TID = "TID";
  private static final String FORMATID = "FORMATID";
  private static final String BRANCHQUAL = "BRANCHQUAL";
  private static final String PARENTBRANCHQUAL = "PARENTBRANCHQUAL";
  private static final String STATE = "STATE";
  private static final String JNDINAME = "JNDINAME";
  private static final String ARG = "ARG";
  private static final String PARENTREF_PROTOCOL = "PARENTREF_PROTOCOL";
  private static final String PARENTREF_ENDPOINT = "PARENTREF_ENDPOINT";
  private static final String INSTANCE = "INSTANCE";
  private static final String TYPE = "TYPE";
  private static final String RLRCNAME = "RLRCNAME";

  /**
   * SQL statements executed for transaction operations
   */

  private String insertTxSQL;
  private String updateTxSQL;
  private String deleteTxSQL;
  private String selectTxForInstanceSQL;
  private String selectTxForTidSQL;
  private String insertResourceSQL;
  private String selectResourceSQL;
  private String purgeResourcesSQL;

  private PreparedStatement m_txInsertStmt;
  private PreparedStatement m_branchInsertStmt;
  private PreparedStatement m_txUpdateStmt;
  private PreparedStatement m_txDeleteStmt;
  private PreparedStatement m_txSelectTxForInstanceStmt;
  private PreparedStatement m_selectBranchesForXidStmt;
  private PreparedStatement m_selectForXidStmt;
  private PreparedStatement m_insertResourceStmt;
  private PreparedStatement m_selectResourcesStmt;
  private PreparedStatement m_purgeResourcesStmt;

  /**
   * Statements for branch operations
   */

  private String insertBranchSQL;
  private String selectBranchSQL;

  /**
   * The batch threads, one for transaction create, transaction update, and transaction delete operations
   */
  private DatabaseStoreBatchWriter m_batchTransactionWriter;
  private DatabaseStoreBatchWriter m_batchStateWriter;
  private DatabaseStoreBatchWriter m_batchForgetWriter;

  /**
   * m_offlineUpdateServerId is set for offlineUpdates  For example, one instance of TM updating another instances
   * transaction log.  A reason for this may be because the other instance 'owner' of the transaction log is gone and
   * needs its transactions rolled-forward or back.  Or a reason for this may be because the database store transaction
   * records are being moved to another instance.  In such a case, the 'owning' instance has been removed
   * from the cluster.
   * 
   * A value of "*" selects the records of all instances.
   * 
   */
  private String m_offlineUpdateServerId;

  static
  {
    Arrays.fill(NULL_BRANCH_QUAL, (byte) 0);
    // Byte 64 is the marker that mediateNullInDatabase checks; the rest stay zero.
    NULL_BRANCH_QUAL[64] = 1;
  }

  private static final String NOTE_FORGET = "note forget";
  private static final String NOTE_STATE = "note state";
  private static final String NOTE_TRANSACTION = "note transaction";

  /**
   * Create a DatabaseStore instance, using a datasource lookup, username, and a password
   *
   * @param config - Middle tier transaction coordinator configuration.
   *
   * @param ctx to lookup name DataSource name
   *
   * @param serverId - globally unique cluster server instance ID
   *
   * @throws Store.StoreException on failure to lookup the data source or perform
   * any other required initialization
   *
   * @see DataSource
   */

  public DatabaseStore(MiddleTierCoordinatorConfiguration config, Context ctx, String serverId)
          throws Store.StoreException
  {
    super(serverId);
    m_noteStateLock = new Object();
    m_noteTransactionLock = new Object();
    m_noteForgetLock = new Object();
    m_noteRecoverLock = new Object();
    m_context = ctx;
    m_lookupName = config.getLocation();
    m_userName = config.getUserName();
    m_passWord = config.getPassword();
    setConnsAndStmts(getValidDataSource(), config);

  }

  /**
   * Create a DatabaseStore connected directly through the Oracle JDBC driver, with access to the records of all
   * instances.  Only the recovery connection and statements are created.
   */

  public DatabaseStore(String location, String username, String password) throws Store.StoreException
  {
    // Using "*" as both the base id and the offline id makes serverId() return "*". Because it is
    // set before setTxSQLForTableName, the instance query is built without a WHERE clause and
    // reads the rows of every instance.
    super("*");
    m_offlineUpdateServerId = "*";
    m_noteStateLock = new Object();
    m_noteTransactionLock = new Object();
    m_noteForgetLock = new Object();
    m_noteRecoverLock = new Object();
    try
    {
      // Connects through the Oracle driver directly instead of a JNDI data source. No batch
      // writers or note connections are created, only the recover connection and its statements.
      DriverManager.registerDriver(new OracleDriver());
      m_noteRecoverConnection = DriverManager.getConnection(location, username, password);
      // Test connection
      determineSchemaVersionAndExistingRecordCount(m_noteRecoverConnection);
      setTxSQLForTableName();
      createRecoverStmts();
    }
    catch (SQLException e)
    {
      StoreException storeEx = new StoreException("Error creating database store");
      storeEx.initCause(e);
      throw storeEx;
    }
  }

  /**
   * Lock access to one peer at a time.  A lock is established for this server instance if one can be gained.
   *
   * @throws Store.StoreException
   */

  void lockStore() throws StoreException
  {
    PreparedStatement lockStmt = null;
    PreparedStatement insertLockStmt = null;
    PreparedStatement relockStmt = null;
    try
    {
      if (m_lockConnection == null) { m_lockConnection = getConnection(); m_lockConnection.setAutoCommit(false); }
      // NOWAIT makes Oracle fail at once when another session holds the row lock. That surfaces as
      // the StoreException below instead of a blocking wait. The row lock lasts until the database
      // transaction on m_noteRecoverConnection ends.
      lockStmt = m_lockConnection.prepareStatement("select instance from " + LOCKTABLENAME +
                                                                   "  where " + INSTANCE + "  = ? for update of instance nowait");
      lockStmt.setString(1, serverId());
      ResultSet results = lockStmt.executeQuery();
      if (results.next())
      {
        TransactionMessages.finer("Lock for transaction store exists");
      }
      else
      {
        // No lock row exists for this instance yet, so one is inserted and then locked with the
        // same NOWAIT select.
        TransactionMessages.finer("Creating lock for transaction store as one does not exist");
        insertLockStmt = m_lockConnection.prepareStatement("insert into " + LOCKTABLENAME + " values (?)");
        insertLockStmt.setString(1, serverId());
        insertLockStmt.execute();
        m_lockConnection.commit();
        relockStmt = m_lockConnection.prepareStatement("select instance from " + LOCKTABLENAME +
                                                 "  where " + INSTANCE + "  = ? for update of instance nowait");
        relockStmt.setString(1, serverId());
        relockStmt.execute();
      }
    }
    catch (SQLException e)
    {
      StoreException storeException = new StoreException(
              "SQLException occurred while locking database store.  Peer recovery may be in process");
      storeException.initCause(e);
      throw storeException;
    }
    finally
    {
      closeStatement(lockStmt);
      closeStatement(insertLockStmt);
      closeStatement(relockStmt);
    }
  }

  /**
   * Detect whether a peer needs to be recovered.  If a peer needs to be recovered, the DatabaseStore switches instances
   * and recovers those transactions.
   *
   * @return if a peer was recovered or not.  Note, a value of true does not mean that any transactions were
   * recovered.  It does indicate however, that all transactions for an Instance were looked through.
   *
   * @throws Store.StoreException
   *
   * @see DatabaseStore
   */

  boolean recoverPeer() throws StoreException
  {
    PreparedStatement locksStmt = null;
    PreparedStatement updateStmt = null;
    try
    {
      boolean foundInstanceToRecover = false;
      String instanceToRecover = null;
      locksStmt = m_noteRecoverConnection.prepareCall("select INSTANCE from " + LOCKTABLENAME);
      ResultSet locksResultSet = locksStmt.executeQuery();
      String instanceString = null;
      // Lock rows are tried in turn, and a row that can be locked is taken to have no live holder.
      // The first other instance found this way is chosen and the loop stops, so one call recovers
      // at most one peer.
      while (locksResultSet.next())
      {
        PreparedStatement peerLockStmt = null;
        try
        {
          instanceString = locksResultSet.getString(INSTANCE);
          // This instance's own row is skipped so it is never chosen as a peer.
          if (!instanceString.equals(serverId()))
          {
            peerLockStmt = m_lockConnection.prepareCall("select instance from " + LOCKTABLENAME +
                                                " where " + INSTANCE + "  = ? for update of instance nowait");
            peerLockStmt.setString(1, instanceString);
            peerLockStmt.execute();
            if (!foundInstanceToRecover)
            {
              foundInstanceToRecover = true;
              instanceToRecover = instanceString;
              break;
            }
          }
        }
        catch (SQLException e)
        {
          // Any SQLException while locking is read as "peer holds its lock"; the row is skipped
          // and the next one tried.
          TransactionMessages.finest("Peer " + instanceString + " is locked");
        }
        finally
        {
          closeStatement(peerLockStmt);
        }
      }
      if (instanceToRecover != null)
      {
        // Reassigns every transaction row of the chosen peer to this instance, so a later
        // recover() for serverId() returns them. Only the transaction table is updated. The lock
        // taken on the peer's row stays on this connection.
        String sql = "update " + TXTABLENAME + " set " + INSTANCE + " = ? " + "where " +
                     INSTANCE + " = ?";
        TransactionMessages.finer("Peer " + instanceString +
                                 " is not locked.  This server will attempt to recovery it's transactions");
        updateStmt = m_noteRecoverConnection.prepareCall(sql);
        updateStmt.setString(1, serverId());
        updateStmt.setString(2, instanceToRecover);
        updateStmt.execute();
        // true means rows were moved to this instance, possibly none.
        return true;
      }
      else
      {
        return false;
      }
    }
    catch (SQLException e)
    {
      StoreException storeException = new StoreException("Exception while detecting or recovering peer");
      storeException.initCause(e);
      throw storeException;
    }
    finally
    {
      closeStatement(locksStmt);
      closeStatement(updateStmt);
    }
  }

  /**
   * Set the Transaction Log Record cluster instance serverId.  Used with peer recovery.  The server id is used in the
   * where clause of recovery queries.
   *
   * serverId() must be checked before using serverId, as updateServerId string takes precedence.
   *
   * @param updateServerId - the server instance id to use which is different from that of the main server instance.
   *
   * @see String
   */

  void setServerId(String updateServerId)
  {
    m_offlineUpdateServerId = updateServerId;
  }

  /**
   * Return the offline update server id if one is set, otherwise the server id of this instance.
   */
  String serverId()
  {
    // A set offline id always wins, so every query and insert keyed by serverId() follows it.
    if (m_offlineUpdateServerId == null)
    {
      return super.serverId();
    }
    else
    {
      return m_offlineUpdateServerId;
    }
  }

  /**
   * Get the timeout period in milliseconds that a transaction operation should wait before throwing an exception when
   * attempting to batch an operation.
   *
   * @return the amount of time in milliseconds before timing out
   */

  long getWaitTimeout()
  {
    return m_waitTimeout;
  }


  /**
   * Store implementation use only
   * @return persistent store state
   */
  boolean providesDurability()
  {
    return true;
  }

  /**
   * Lookup and return a data source specified in the transaction-store element defined within transactions.xml.
   *
   * @return DataSource - the data source for this cluster instance's log
   *
   * @throws Store.StoreException is thrown if there is an error locating the data source or if the found data source
   * is a ManagedDataSource or not an Oracle data source.
   */

  private DataSource getValidDataSource() throws StoreException
  {
    if (getLogLocation() == null)
    {
      throw new StoreException("Lookup name not set");
    }
    try
    {
      m_dataSource = (DataSource) m_context.lookup(getLogLocation());
      // The ManagedDataSource case is checked first to get its own message; anything else must be
      // an OracleDataSource.
      if (m_dataSource instanceof ManagedDataSource)
      {
        // Check for managed data source.
        throw new StoreException(
                TransactionMessages.logAndReturnMessage(Level.SEVERE,
                                                       "Datasource specified for transaction logging must be an Oracle native-data-source, not a managed-data-source : " +
                                                       getLogLocation()));
      }
      else if (!(m_dataSource instanceof OracleDataSource))
      {
        throw new StoreException(
                TransactionMessages.logAndReturnMessage(Level.SEVERE,
                                                       "Datasource specified for transaction logging is a native-data-source : " +
                                                       " but is not an Oracle datasource : " + getLogLocation()));
      }
    }
    catch (NamingException e)
    {
      String msg = "Datasource lookup failed for " + getLogLocation();
      TransactionMessages.severe(msg);
      StoreException se = new StoreException(msg);
      se.initCause(e);
      throw se;
    }
    return m_dataSource;
  }

  /**
   * Set all connections and statements appropriately for all DatabaseStore operations. Also, start all batching
   * threads.
   *
   * @param dataSource - dataSource to connect to in order to log transactions
   *
   * @param config - Transaction Manager config file read into the MiddleTierCoordinatorConfiguration
   *
   * @throws Store.StoreException is thrown if there is an error connecting to the data
   * source or setting up the tables, indexes, connections or statement interfaces
   */

  void setConnsAndStmts(DataSource dataSource, MiddleTierCoordinatorConfiguration config) throws StoreException
  {
    try
    {
      Connection connection = getConnection();
      // Order matters: the schema version must be known before the SQL text is built, and the SQL
      // text before any statement is prepared.
      determineSchemaVersionAndExistingRecordCount(connection);
      setTxSQLForTableName();
      // Each writer is created before its connection setup, because the createAndSet methods hand
      // the new connection to the writer. The connection used for the schema check is reused as
      // the note transaction connection.
      m_batchTransactionWriter = new DatabaseStoreBatchWriter(m_noteTransactionLock,
                                                              config.getBatchCreateInterval(), this);
      createAndSetNoteTxConnAndStmts(connection);
      Thread thread = new Thread(m_batchTransactionWriter, "2PC_DatabaseStoreBatchTransactionWriterThread");
      // Daemon threads, so the batch writers do not keep the JVM alive.
      thread.setDaemon(true);
      thread.start();

      m_batchStateWriter = new DatabaseStoreBatchWriter(m_noteStateLock,
                                                        config.getBatchStateInterval(),
                                                        this);
      createAndSetNoteStateConnAndStmts();
      Thread thread2 = new Thread(m_batchStateWriter, "2PC_DatabaseStoreBatchStateWriterThread");
      thread2.setDaemon(true);
      thread2.start();

      m_batchForgetWriter = new DatabaseStoreBatchWriter(m_noteForgetLock,
                                                         config.getBatchPurgeInterval(),
                                                         this);
      createAndSetForgetTxConnAndStmts();
      Thread thread3 = new Thread(m_batchForgetWriter, "2PC_DatabaseStoreBatchForgetWriterThread");
      thread3.setDaemon(true);
      thread3.start();

      // The recovery connection is separate from the three batch connections, so recovery
      // statements run independently of batching.
      createAndSetRecoverConnAndStmts();
    }
    catch (SQLException sqle)
    {
      StoreException se = new StoreException(
              "Initialization of connections for database store failed for " + getLogLocation());
      se.initCause(sqle);
      throw se;
    }
  }

  /**
   * Recover a connection by type.  Called by a DatabaseStoreBatchWriter thread when a SQLException is thrown.  This
   * method allows all connection attempts to be recovered by attempting to create the connection and proper statements
   * again.
   *
   * @param connType - may be note transaction, note state, or note forget
   *
   * @throws SQLException on any failure to create the appropriate connection
   *
   * @throws Store.StoreException on any failure to create a connection
   *
   * @see DatabaseStore.NOTE_FORGET, DatabaseStore.NOTE_STATE, DatabaseStore.NOTE_TRANSACTION, DatabaseStoreBatchWriter
   *
   */

  void recoverConnection(String connType) throws SQLException, StoreException
  {
    // Any other connType is ignored without error.
    if (connType.equals(NOTE_TRANSACTION))
    {
      // Passing null makes a fresh connection be opened instead of reusing one.
      createAndSetNoteTxConnAndStmts(null);
    }
    else if (connType.equals(NOTE_STATE))
    {
      createAndSetNoteStateConnAndStmts();
    }
    else if (connType.equals(NOTE_FORGET))
    {
      createAndSetForgetTxConnAndStmts();
    }
  }

  /*
    * Create a recover connection and prepared statements to be used for transaction recovery.
    *
    * @throws SQLException is thrown if there is an error creating the connection and or creating the recover-related
    * SQL statements.
    *
    */

  private void createAndSetRecoverConnAndStmts() throws SQLException, StoreException
  {
    m_noteRecoverConnection = getConnection();
    TransactionMessages.finer("Database store : recover connection created");
    createRecoverStmts();
  }


  /*
    * Create a note forget connection.  This method uses the connection and creates
    * or recreates a PreparedStatement for operations associated with deleting a row within the database store.
    *
    * @throws SQLException is thrown if there is an error creating the connection and or creating the delete
    * SQL statement.
    *
    * @throws Store.StoreException if the connection could not be created
    *
    * @see DatabaseStoreConnection
    */

  private void createAndSetForgetTxConnAndStmts() throws SQLException, StoreException
  {
    m_noteForgetConnection = new DatabaseStoreConnection(getConnection(), NOTE_FORGET);
    m_txDeleteStmt = m_noteForgetConnection.prepareStatement(deleteTxSQL);

    m_batchForgetWriter.setDatabaseStoreConnection(m_noteForgetConnection);
  }

  /*
   * Create a note state connection.  This method uses the connection and creates
   * or recreates a PreparedStatement for operations associated with updating a row within the database store.
   *
   * @throws SQLException is thrown if there is an error creating the connection and or creating the update
   * SQL statement.
   *
   * @throws Store.StoreException if the connection could not be created
   *
   * @see DatabaseStoreConnection
   */

  private void createAndSetNoteStateConnAndStmts() throws SQLException, StoreException
  {
    m_noteStateConnection = new DatabaseStoreConnection(getConnection(), NOTE_STATE);
    m_txUpdateStmt = m_noteStateConnection.prepareStatement(updateTxSQL);
    m_batchStateWriter.setDatabaseStoreConnection(m_noteStateConnection);
  }

  /**
   * Create a note transaction connection.  This method creates or recreates the
   * PreparedStatements for operations associated with inserting a row into the database store.
   *
   * @param connection - the connection to create/recreate the insert interfaces, null if both need to be recreated
   *
   * @throws SQLException is thrown if there is an error creating the connection and or creating the insert
   * SQL statements.
   *
   * @throws Store.StoreException if the connection could not be created
   *
   * @see DatabaseStoreConnection
   */

  private void createAndSetNoteTxConnAndStmts(Connection connection) throws SQLException, StoreException
  {
    m_noteTransactionConnection = new DatabaseStoreConnection(connection != null ? connection  : getConnection(),
                                                              NOTE_TRANSACTION);

    m_txInsertStmt = m_noteTransactionConnection.prepareStatement(insertTxSQL);
    // Branch inserts are prepared on the same connection as transaction inserts, and that one
    // connection is handed to the transaction writer.
    m_branchInsertStmt = m_noteTransactionConnection.prepareStatement(insertBranchSQL);
    m_batchTransactionWriter.setDatabaseStoreConnection(m_noteTransactionConnection);
  }

  /**
   * Attempt to determine which database table (if any) exist and get the existing record count.  The new table is
   * counted first; if that fails, the old table is counted and the old schema is used.
   *
   * @param connection Connection - the connection to utilize for the static count on the db
   *
   * @throws Store.StoreException if neither the new nor the old schema is found
   */

  private void determineSchemaVersionAndExistingRecordCount(Connection connection) throws StoreException
  {
    // -1 means "new table not counted". count(*) is never negative, so -1 after the first try
    // means the new-table query failed.
    int count = -1;

    // First, try to get the schema with the new table named.
    try
    {
      count = getTxRecordCount(connection, TXTABLENAME);
    }
    catch (SQLException sqle)
    {
      // New table not present; the old one is tried next.
    }
    // Next try to get the schema with the old name.
    try
    {
      // Reached only when the new-table query failed. Success on the old table switches all SQL to
      // the old table names and drops the TYPE column.
      if (count == -1)
      {
        count = getTxRecordCount(connection, TXTABLENAME_OLD);
        m_isOldSchema = true;
        TransactionMessages.warning("Current database store sql schema not found, using old schema.  " +
                                    "Schema must be updated in order to use all " +
                                    "administrative features");
      }
    }
    // Otherwise, throw a StoreException with the SQLException as the
    // cause.
    catch (SQLException sqle)
    {
      StoreException se = new StoreException(
              "Database store sql schema not found for" +
              getLogLocation() + "See documentation for required setup details.");
      se.initCause(sqle);
      throw se;
    }
    TransactionMessages.finer(
            "Database store initialized.  Existing transaction record count : " +
            count);
  }

  /**
   * Build the SQL statement text using the table names of the detected schema version.
   */

  private void setTxSQLForTableName()
  {
    // Everything below depends on m_isOldSchema. The old schema has no TYPE column, so the insert
    // takes 7 parameters instead of 8 and selects omit TYPE. insertTransaction binds in the same
    // order.
    String txtableName = m_isOldSchema ? TXTABLENAME_OLD : TXTABLENAME;
    // SQL Transaction Statements

    insertTxSQL = "INSERT INTO " + txtableName + " ( " +
                  TID + ", " +
                  FORMATID + ", " +
                  BRANCHQUAL + ", " +
                  STATE + ", " +
                  PARENTREF_PROTOCOL + ", " +
                  PARENTREF_ENDPOINT + ", " +
                  INSTANCE +
                  (m_isOldSchema ? "" : ", " + TYPE) +
                  " ) VALUES ( ?, ?, ?, ?, ?, ?, ?" +
                  (m_isOldSchema ? "" : ", ?" ) + " )";

    updateTxSQL = "UPDATE " + txtableName + " SET " + STATE + " = ?  WHERE " +
                  TID + " = ? AND " + FORMATID + " = ? AND " + BRANCHQUAL + " = ?";

    deleteTxSQL = "DELETE FROM " + txtableName + " WHERE " + TID + " = ? AND " +
                  FORMATID + " = ? AND " + BRANCHQUAL + " = ?";

    // With "*" the instance query has no parameter and also returns INSTANCE. recover() skips the
    // setString and createGlobalTransaction reads INSTANCE only in that case, so these must change
    // together.
    boolean isOfflineUpdateServerIdAll = m_offlineUpdateServerId != null && m_offlineUpdateServerId.equals("*");

    selectTxForInstanceSQL = "SELECT " + TID + ", " + FORMATID + ", " +
                             BRANCHQUAL + ", " + STATE + ", " + PARENTREF_PROTOCOL +
                             ", " + PARENTREF_ENDPOINT + (m_isOldSchema ? "" : ", " + TYPE) +
                             (isOfflineUpdateServerIdAll ? ", " + INSTANCE : "") +
                             " FROM " +
                             txtableName + (isOfflineUpdateServerIdAll ? "" : " WHERE " + INSTANCE + " = ? ");

    // Columns are read by name in recover(Xid) and getParentReference.
    selectTxForTidSQL = "SELECT " + PARENTREF_PROTOCOL + ", " + PARENTREF_ENDPOINT +
                        (m_isOldSchema ? "" : ", " + TYPE) + ", " + STATE + ", " + INSTANCE + " FROM " + txtableName + " WHERE " +
                        TID + " =  ? AND " + FORMATID + " = ? AND " + BRANCHQUAL + " = ?";

    // SQL Branch Statements
    
    String branchTableName = (m_isOldSchema ? BRANCHTABLENAME_OLD : BRANCHTABLENAME);
    // PARENTBRANCHQUAL holds the parent transaction's mediated qualifier and BRANCHQUAL the
    // branch's own. selectBranchSQL finds a transaction's branches by the parent value.
    insertBranchSQL = "INSERT INTO " + branchTableName + " ( " + TID + ", " +
                      FORMATID + ", " + PARENTBRANCHQUAL + ", " +
                      BRANCHQUAL + ", " + JNDINAME + ", " + ARG +
                      " ) " + "VALUES ( ?, ?, ?, ?, ?, ? )";

    selectBranchSQL = "SELECT * FROM " + branchTableName + " WHERE " + TID +
                      " = ? AND " + FORMATID + " = ? AND " + PARENTBRANCHQUAL + " = ?";

    insertResourceSQL =
    "INSERT INTO " + RESOURCESTABLENAME + " ( " + INSTANCE + ", " + JNDINAME + ", " + ARG + ", " + RLRCNAME +
    " ) VALUES ( ?, ?, ?, ? )";

    // getRecoveringRMIds reads these rows by position (2 JNDINAME, 3 ARG, 4 RLRCNAME). That
    // assumes the table's columns are in the same order as the insert list.
    selectResourceSQL = "SELECT * FROM " + RESOURCESTABLENAME + " WHERE INSTANCE = ?";

    purgeResourcesSQL = "DELETE FROM " + RESOURCESTABLENAME + " WHERE INSTANCE = ?";

  }

  /**
   * Get an existing transactions table record count.
   *
   * @param connection Connection, the connection used to run the record count query.
   * @param tablename String, the table to query.
   *
   * @throws SQLException if one occurs.
   *
   */

  private int getTxRecordCount(Connection connection, String tablename) throws SQLException
  {
    Statement stmt = connection.createStatement();
    try
    {
      ResultSet rs =
        stmt.executeQuery("select count(*) from " + tablename);
      // count(*) always yields one row, so the result of next() is not checked.
      rs.next();
      int rows = rs.getInt(1);
      rs.close();
      return rows;
    }
    finally
    {
      stmt.close();
    }
  }

  /**
   * Close a statement if it is set, logging any SQLException raised by the close.
   */
  private static void closeStatement(Statement stmt)
  {
    if (stmt != null)
    {
      try
      {
        stmt.close();
      }
      catch (SQLException e)
      {
        TransactionMessages.finest("Error closing statement : " + e);
      }
    }
  }


  /**
   * Create a prepared statements that pertain to recovery operations. 
   *
   * @throws SQLException is thrown if there is an error creating statements.
   */

  private void createRecoverStmts() throws SQLException
  {
    // All recovery statements share m_noteRecoverConnection. A PreparedStatement's parameters are
    // shared state, so recover() and noteResource serialize on m_noteRecoverLock.
    m_txSelectTxForInstanceStmt = m_noteRecoverConnection.prepareStatement(selectTxForInstanceSQL);
    m_selectBranchesForXidStmt = m_noteRecoverConnection.prepareStatement(selectBranchSQL);
    m_selectForXidStmt = m_noteRecoverConnection.prepareStatement(selectTxForTidSQL);
    m_insertResourceStmt = m_noteRecoverConnection.prepareStatement(insertResourceSQL);
    m_selectResourcesStmt = m_noteRecoverConnection.prepareStatement(selectResourceSQL);
    m_purgeResourcesStmt = m_noteRecoverConnection.prepareStatement(purgeResourcesSQL);
  }

  /**
   * Get a new connection to the log datasource.  The configured user name and password are used if a user name is
   * set.
   *
   * @throws SQLException, Store.StoreException  on any failure to create the connection
   */

  private Connection getConnection() throws SQLException, StoreException
  {
    // With no user name, the data source's own credentials apply. Only this branch turns a null
    // connection into a StoreException.
    if ((m_userName == null) || m_userName.equals(""))
    {
      Connection connection = m_dataSource.getConnection();
      if (connection != null)
      {
        return connection;
      }
      else
      {
        StoreException se = new StoreException("Failed to create database store as connection was null.");
        throw se;
      }
    }
    else
    {
      return m_dataSource.getConnection(m_userName, m_passWord);
    }
  }

  /**
   * Get the lookup name of the log datasource.
   *
   * @return String containing location of the log
   */

  public String getLogLocation()
  {
    return m_lookupName;
  }

  /**
   * Add the transaction to the store.  The transaction and its recoverable branches are added to the insert batch, and
   * the calling thread waits until the batch writer has executed it.
   *
   * @param  transaction The in-memory transaction structure owned by the calling thread.
   *
   * @param  newState The state to be stored for the transaction.
   *
   * @throws StoreException If a database error occurs, or on time-out or interruption while waiting.
   */

  protected void noteTransaction(GlobalTransaction transaction, int newState) throws StoreException
  {
    try
    {
      // m_txInsertStmt and m_branchInsertStmt keep parameter values between setXxx and addBatch.
      // Filling and adding must happen under this lock, or two callers could interleave their
      // parameters into one row.
      synchronized (m_noteTransactionLock)
      {
        insertTransaction(transaction, newState);
        m_noteTransactionConnection.setWorkConducted(true);
        try
        {
          long timeBeforeWaiting = System.currentTimeMillis();
          // wait releases m_noteTransactionLock. That lets other callers add rows to the same
          // batch and lets the batch writer, built with this lock, run it. The caller resumes on
          // notification or after m_waitTimeout ms.
          m_noteTransactionLock.wait(m_waitTimeout);
          // wait does not report why it returned, so a timeout is inferred from elapsed time. With
          // the default 30000 and a start at 1000 ms, waking at 31000 ms or later counts as a
          // timeout even if the batch did run.
          if (System.currentTimeMillis() >= (timeBeforeWaiting + m_waitTimeout))
          {
            throw new StoreException("Timed-out while waiting for transaction entry to be inserted, " +
                                     "see log for details");
          }
        }
        catch (InterruptedException e)
        {
          StoreException se = new StoreException(
                  "Interrupted while waiting for transaction entry to be inserted");
          se.initCause(e);
          throw se;
        }
      }
    }
    catch (SQLException e)
    {
      StoreException se = new StoreException("Cannot insert transaction due to SQLException : " + e);
      se.initCause(e);
      throw se;
    }
  }


  /**
   * Add the inserts of the parent transaction and all recoverable branches to the batch.
   *
   * @param transaction to be inserted.
   *
   * @param newState to be inserted.
   *
   * @throws Store.StoreException If a database error occurs.
   *
   * @throws SQLException If a database error occurs.
   */

  private void insertTransaction(GlobalTransaction transaction, int newState)
                throws SQLException, StoreException
  {
    m_txInsertStmt.setBytes(1, transaction.getXid().getGlobalTransactionId());
    m_txInsertStmt.setInt(2, transaction.getXid().getFormatId());
    // Empty qualifiers pass through mediateNullInXid here and in every update, delete and select,
    // so the stored key always matches.
    m_txInsertStmt.setBytes(3, mediateNullInXid(transaction.getXid().getBranchQualifier()));
    m_txInsertStmt.setInt(4, newState);

    ParentReference parentReference = transaction.getParentReference();

    m_txInsertStmt.setString(5, parentReference == null ? null : parentReference.getProtocol());
    m_txInsertStmt.setString(6, parentReference == null ? null : parentReference.getEndpoint());
    // INSTANCE is serverId(), which may be an offline id rather than this server's own.
    m_txInsertStmt.setString(7, serverId());
    if (!m_isOldSchema)
    {
      // The old schema has no TYPE column.
      m_txInsertStmt.setString(8, transaction.getType());
    }
    m_txInsertStmt.addBatch();

    // Branch rows are batched right after the transaction row, under the same lock.
    noteBranches(transaction);
  }

  /**
   * Iterate over all branches to a transaction and add inserts to the batch for those branches that support
   * recovery.
   *
   * @param transaction to be inserted.
   *
   * @throws Store.StoreException If a database error occurs.
   */

  private void noteBranches(GlobalTransaction transaction) throws StoreException
  {
    try
    {
      // Add a branch table row for each recoverable branch
      for (int xBranch = 0; xBranch < transaction.numberOfBranches(); xBranch++)
      {
        Branch branch = transaction.getBranch(xBranch);
        // Branches that do not support recovery get no row, so recovery will not rebuild them.
        if (branch.supportsRecovery())
        {
          setBranchInsertStatement(branch);
          m_branchInsertStmt.addBatch();
        }
      }
    }
    catch (SQLException e)
    {
      StoreException se = new StoreException("Cannot writeParentReference managers");
      se.initCause(e);
      throw se;
    }
  }

  /**
   * A private helper method that sets the parameters of the branch insert statement.
   *
   * @param branch - branch to be noted
   *
   * @throws Store.StoreException If the branch's RMId is not valid
   *
   * @throws SQLException is thrown if there is an error setting the store statement
   */

    private void setBranchInsertStatement(Branch branch) throws SQLException, StoreException
    {
    RMId rmId = branch.getRmId();
    // Validation runs before any parameter is bound; an invalid RMId throws before addBatch for
    // this branch.
    validateRMId(rmId, branch);
    m_branchInsertStmt.setBytes(1, branch.getXid().getGlobalTransactionId());
    m_branchInsertStmt.setInt(2, branch.getXid().getFormatId());
    // Parameter 3 ties the row to the parent transaction's mediated qualifier. Parameter 4 is the
    // branch's own qualifier and is not mediated.
    m_branchInsertStmt.setBytes(3, mediateNullInXid(branch.getTransaction().getXid().getBranchQualifier()));
    m_branchInsertStmt.setBytes(4, branch.getXid().getBranchQualifier());
    m_branchInsertStmt.setString(5, rmId.getRMFactoryJndiLocation().getJndiLocation());
    m_branchInsertStmt.setString(6, rmId.getRMFactoryArg());
  }

  /**
   * Update the transaction log with the provided state representing the posted OUTCOME.
   *
   * @param transaction - the transaction whose outcome has been posted.
   * @param state - the state to change the log to.
   *
   * @throws Store.StoreException - SQL Exceptions are wrapped by this exception.
   */

  public void noteState(GlobalTransaction transaction, int state) throws StoreException
  {
    try
    {
      // The update statement's parameters are shared, so binding and addBatch happen under the
      // lock, as in noteTransaction.
      synchronized (m_noteStateLock)
      {
        updateTransaction(transaction, state);
        m_noteStateConnection.setWorkConducted(true);
        try
        {
          long timeBeforeWaiting = System.currentTimeMillis();
          m_noteStateLock.wait(m_waitTimeout);
          // Here only elapsed time strictly greater than m_waitTimeout counts as a timeout;
          // exactly 30000 ms elapsed is accepted.
          if (System.currentTimeMillis() > timeBeforeWaiting + m_waitTimeout)
          {
            throw new StoreException("Timed-out while waiting for transaction state to be updated, " +
                                     "see log for details");
          }
        }
        catch (InterruptedException e)
        {
          StoreException se = new StoreException(
                  "Interrupted while waiting for transaction state to be updated");
          se.initCause(e);
          throw se;
        }
      }
    }
    catch (SQLException e)
    {
      StoreException se = new StoreException("Could not find transaction log for " + transaction);
      se.initCause(e);
      throw se;
    }
  }

  /**
   * Updates the log table entry row for the provided transaction.
   * @param transaction the transaction whose log entry is being updated.
   * @param state the new state value for the transaction.
   * @throws SQLException if anything goes wrong with the JDBC operation.
   */

  private void updateTransaction(GlobalTransaction transaction, int state) throws SQLException
  {
    // Parameter order follows updateTxSQL: STATE first, then the three key columns.
    int x = 1;
    m_txUpdateStmt.setInt(x++, state);
    m_txUpdateStmt.setBytes(x++, transaction.getXid().getGlobalTransactionId());
    m_txUpdateStmt.setInt(x++, transaction.getXid().getFormatId());
    m_txUpdateStmt.setBytes(x++, mediateNullInXid(transaction.getXid().getBranchQualifier()));
    m_txUpdateStmt.addBatch();
  }

  /**
   * Remove the log table entry for the provided transaction.
   *
   * @param transaction to be forgotten.
   *
   * @throws StoreException If anything goes wrong.
   */

  public void noteForget(GlobalTransaction transaction) throws StoreException
  {
    StoreException se;
    try
    {
      // Unlike noteTransaction and noteState, the caller does not wait for the batch writer. The
      // delete is only queued, so returning does not mean the row is gone, and no timeout applies.
      synchronized (m_noteForgetLock)
      {
        deleteTransaction(transaction);
        m_noteForgetConnection.setWorkConducted(true);
      }
    }
    catch (SQLException e)
    {
      se = new StoreException("Database error deleting " + transaction);
      se.initCause(e);
      throw se;
    }
  }

  /**
   * Add the forget transaction statement to the delete batch.
   *
   * @param transaction to be forgotten.
   *
   * @throws SQLException If anything goes wrong.
   */

  private void deleteTransaction(GlobalTransaction transaction) throws SQLException
  {
    // Delete the row in the log table corresponding to the provided transaction
    m_txDeleteStmt.setBytes(1, transaction.getXid().getGlobalTransactionId());
    m_txDeleteStmt.setInt(2, transaction.getXid().getFormatId());
    m_txDeleteStmt.setBytes(3, mediateNullInXid(transaction.getXid().getBranchQualifier()));
    m_txDeleteStmt.addBatch();
  }

  /**
   * Get a string representation of the DatabaseStore.
   *
   * return String The logLocation.
   * @see String
   */

  public String toString()
  {
    return "Database Store using " + getLogLocation();
  }

  /**
   * Record a resource manager for this instance in the resources table.
   * @param rmId rmId
   * @param rlrcName name of resourcelocal recovery component notified by this resource
   * @throws Store.StoreException if one occurs
   */

  void noteResource(RMId rmId, String rlrcName) throws StoreException
  {
    // Serialized with recover() because both use statements on the recover connection.
    synchronized (m_noteRecoverLock)
    {
      try
      {
        m_insertResourceStmt.setString(1, serverId());
        m_insertResourceStmt.setString(2, rmId.getRMFactoryJndiLocation().getJndiLocation());
        m_insertResourceStmt.setString(3, rmId.getRMFactoryArg());
        m_insertResourceStmt.setString(4, rlrcName);
        m_insertResourceStmt.execute();
      }
      catch (SQLException e)
      {
        StoreException storeException =
        new StoreException(
                "SQLException while noting resource : " +
                rmId.getRMFactoryJndiLocation().getJndiLocation());
        storeException.initCause(e);
        throw storeException;
      }
    }
  }

  /**
   * Obtain all transactions that have been prepared, or cannot be determined if heuristic outcomes occurred before
   * committing or aborting.
   *
   * @return List A LinkedList containing the transactions that had already been originally prepared when the system
   * crashed. Each transaction now has a list of all resource managers.
   *
   * @throws Store.StoreException If anything goes wrong.
   */

  public List recover() throws StoreException
  {
    synchronized (m_noteRecoverLock)
    {
      List list = new LinkedList();
      try
      {
        // The "*" form of the query has no parameter, so none is set.
        if ((m_offlineUpdateServerId == null) || !m_offlineUpdateServerId.equals("*"))
        {
          m_txSelectTxForInstanceStmt.setString(1,serverId());
        }
        ResultSet results = m_txSelectTxForInstanceStmt.executeQuery();
        while (results.next())
        {
          GlobalTransaction tx = createGlobalTransaction(results);
          buildBranchesForRecovery(tx);
          list.add(tx);
        }
      }
      catch (SQLException e)
      {
        StoreException se = new StoreException("Database error during recover:" + e);
        se.initCause(e);
        throw se;
      }
      return list;
    }
  }

  /**
   * Obtain the recovery information regarding the specified Xid.
   *
   * @param xid identifies the transaction of interest.
   *
   * @return a transaction containing its recoverable branches.
   *
   * @throws StoreException If a database error occurs or the transaction is unknown.
   */

  public GlobalTransaction recover(Xid xid) throws StoreException
  {
    synchronized (m_noteRecoverLock)
    {
      GlobalTransaction tx = null;
      try
      {
        ResultSet results = executeRecoveryQuery(xid);
        if (results.next())
        {
          if (m_offlineUpdateServerId != null)
          {
            setServerId(results.getString(INSTANCE));
          }
          tx = new GlobalTransaction(this, xid, results.getInt(STATE), getParentReference(results));
          if (!m_isOldSchema)
          {
            tx.setType(results.getString(TYPE));
          }
        }
        else
        {
          // No matching row is an error, not null, so callers always get a transaction or an
          // exception.
          throw new StoreException("Transaction unknown");
        }
        buildBranchesForRecovery(tx);
      }
      catch (SQLException e)
      {
        StoreException se = new StoreException("Error in recovery");
        se.initCause(e);
        throw se;
      }
      return tx;
    }
  }

  /**
   * Get the resource managers noted for this instance.  The JNDI and RLRC locations of each one are also added to
   * rmIdJndiLocations.
   */

  List getRecoveringRMIds() throws StoreException
  {
    List rmIdList = new LinkedList();

    ResultSet resultSet;
    try
    {
      m_selectResourcesStmt.setString(1,serverId());
      resultSet = m_selectResourcesStmt.executeQuery();
      while (resultSet.next())
      {
        RecoveredRMId recoveredRMId = new RecoveredRMId(resultSet.getString(2),
                                                        resultSet.getString(3),
                                                        resultSet.getString(4));
        rmIdList.add(recoveredRMId);
        // The JNDI location is followed directly by the RLRC location, or stands alone when RLRC
        // is null. For example, "a" and "b" give "ab".
        rmIdJndiLocations.add(
            recoveredRMId.getRMFactoryJndiLocation().getJndiLocation()+
            (recoveredRMId.getRLRCLocation() == null ? "" : recoveredRMId.getRLRCLocation()));
      }
    }
    catch (SQLException e)
    {
      StoreException storeException =
        new StoreException("SQLException occurred while getting Recovering RMIds : " + e);
      storeException.initCause(e);
      throw storeException;
    }
    return rmIdList;
  }

  /**
   * Obtain the transaction information required to recover prepared transactions and the RMs that must be called to
   * recover heuristic transactions.
   *
   */

  public RecoveringTransactionInfo getRecoveringTransactionInfo() throws StoreException
  {
    return new RecoveringTransactionInfo(recover(), getRecoveringRMIds());
  }

  /**
   * A private helper method that instantiates a ParentReference reference object.
   *
   * @param results The result set from which to obtain the protocol and endpoint.
   *
   * @return ParentReference - the new ParentReference, or null if no protocol is stored.
   *
   * @throws SQLException
   */

  private ParentReference getParentReference(ResultSet results) throws SQLException
  {
    String parentrefProtocol = results.getString(PARENTREF_PROTOCOL);
    // A null protocol means the row has no parent reference, and the endpoint is then not read.
    if (parentrefProtocol != null)
    {
      return new ParentReference(parentrefProtocol, results.getString(PARENTREF_ENDPOINT));
    }
    return null;
  }

  /**
   * A convenience method that executes and returns the result of a specific statement. No batching
   * takes place.
   *
   * @return ResultSet The result of a specific query
   *
   * @throws SQLException
   */

  private ResultSet executeRecoveryQuery(Xid xid) throws SQLException
  {
    m_selectForXidStmt.setBytes(1, xid.getGlobalTransactionId());
    m_selectForXidStmt.setInt(2, xid.getFormatId());
    m_selectForXidStmt.setBytes(3, mediateNullInXid(xid.getBranchQualifier()));
    return m_selectForXidStmt.executeQuery();
  }

  /**
   * A convenience method for searching the branch table for branches to the parent transaction being recovered.
   *
   * @param transaction the transaction whose branches are to be recovered.
   * @throws SQLException if anything goes wrong.
   */

  private void buildBranchesForRecovery(GlobalTransaction transaction) throws SQLException
  {
    m_selectBranchesForXidStmt.setBytes(1, transaction.getXid().getGlobalTransactionId());
    m_selectBranchesForXidStmt.setInt(2, transaction.getXid().getFormatId());
    m_selectBranchesForXidStmt.setBytes(3, mediateNullInXid(transaction.getXid().getBranchQualifier()));

    ResultSet results = m_selectBranchesForXidStmt.executeQuery();
    while (results.next())
    {
      // Each branch Xid reuses the parent's global id with the stored format id and the unmediated
      // branch qualifier. The branch table holds no RLRC location, hence null.
      Xid xid = new NormalXid(transaction.getXid().getGlobalTransactionId(), results.getInt(FORMATID),
                              mediateNullInDatabase(results.getBytes(BRANCHQUAL)));
      RecoveredRMId recoveredRMId =  new RecoveredRMId(results.getString(JNDINAME), results.getString(ARG), null);
      transaction.addBranch(null, xid, recoveredRMId, 0);
    }
  }

  /**
   * A convenience method for instantiating a new transaction object for recovery processing.
   * This method of instantiation results in a transaction object that is not linked to any
   * underlying transaction context.
   *
   * @param results The results tht identify the transaction.
   * @return GlobalTransaction The new transaction object.
   * @throws SQLException if anything goes wrong.
   */

  private GlobalTransaction createGlobalTransaction(ResultSet results) throws SQLException
  {
    byte[] tid = results.getBytes(TID);
    int formatId = results.getInt(FORMATID);
    byte[] branchQualifier = mediateNullInDatabase(results.getBytes(BRANCHQUAL));
    GlobalTransaction tx = new GlobalTransaction(this, new NormalXid(tid, formatId, branchQualifier));
    tx.setTransactionState(results.getInt(STATE));
    tx.setParentReference(getParentReference(results));

    if (!m_isOldSchema)
    {
      tx.setType(
          results.getString(TYPE) +
          ((m_offlineUpdateServerId != null) && m_offlineUpdateServerId.equals("*") ? " " + results.getString(INSTANCE) : ""));
    }

    return tx;
  }

  /**
   * A convenience method that takes a byte[] branchQualifier and mediates <br>
   * the special value required by DatabaseStore.<br>
   * When the param is empty, return a 65 length byte array with the last byte = 1 <br>
   * A branchQualifier is the last token in the composite key for the Transaction table
   * and cannot be empty
   * @param branchQualifier the branch qualifier to be mediated.
   * @return The qualified branch qualifer in non-empty form.
   */

  private byte[] mediateNullInXid(byte[] branchQualifier)
  {
    // An empty qualifier is swapped for the 65-byte sentinel because the qualifier is the last
    // column of the row key. Oracle stores a zero-length value as NULL, which never matches "= ?".
    // The shared static array is returned, so callers must not modify it. A null qualifier throws
    // NullPointerException here.
    if (branchQualifier.length == 0)
    {
      return NULL_BRANCH_QUAL;
    }
    else
    {
      return branchQualifier;
    }
  }

  /**
   * A convenience method that takes a byte[] branchQualifier and mediates <br>
   * the special value required by DatabaseStore.<br>
   * When the param is 65 bytes long with the last byte = 1, return a 0 length byte array <br>
   * @param branchQualifier - 65 byte length array with the last byte = 1
   * @return branchQualifier - 0 length byte array
   */

  private byte[] mediateNullInDatabase(byte[] branchQualifier)
  {
    // A real Xid qualifier holds at most 64 bytes, so a 65-byte value can only be the sentinel
    // written by mediateNullInXid. Only the length and the last byte are checked. For example, a
    // stored 65-byte value ending in 1 becomes a new byte[0].
    if (branchQualifier.length == 65 && branchQualifier[64] == 1)
    {
      return new byte[0];
    }
    else
    {
      return branchQualifier;
    }
  }

  /**
   * Cancel the batch writer threads, close the connections, and on a clean shutdown purge this
   * instance's resource list.
   *
   * @param isClean - whether the shutdown is clean.
   *
   * @return boolean  True if the shutdown was successful.
   *
   */
  public boolean shutdown(boolean isClean)
  {
    try
    {
      TransactionMessages.finer("Shutting down database store");

      // Writers are cancelled before the connections they use are closed.
      if (m_batchTransactionWriter != null) m_batchTransactionWriter.cancel();
      if (m_batchStateWriter != null) m_batchStateWriter.cancel();
      if (m_batchForgetWriter != null) m_batchForgetWriter.cancel();

      if (m_noteTransactionConnection != null)
      {
        m_noteTransactionConnection.close();
        TransactionMessages.finer("Shutting down database store : closed note transaction connection");
      }
      if (m_noteStateConnection != null)
      {
        m_noteStateConnection.close();
        TransactionMessages.finer("Shutting down database store : closed note state connection");
      }
      if (m_noteForgetConnection != null)
      {
        m_noteForgetConnection.close();
        TransactionMessages.finer("Shutting down database store : closed note forget connection");
      }
      if (m_lockConnection != null)
      {
        m_lockConnection.close();
      }
      if (m_noteRecoverConnection != null)
      {
        // On a clean shutdown this instance's resource rows are purged before the recover connection
        // closes, since the purge statement belongs to that connection.
        if (isClean)
        {
          m_purgeResourcesStmt.setString(1, serverId());
          m_purgeResourcesStmt.execute();
          TransactionMessages.finer("Shutting down database store : purged resource list");
        }
        m_noteRecoverConnection.close();
        TransactionMessages.finer("Shutting down database store : closed recover connection");
      }
      return true;
    }
    catch (SQLException sqlException)
    {
      // The first SQLException ends the shutdown. Connections after the failing step are left
      // open, and false is returned.
      TransactionMessages.warning("SQLException while shutting down database store : " + sqlException);
      return false;
    }
  }

}
