package com.dorbevel.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.InvalidTransactionException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.CommitCoordinatorConfiguration;
import oracle.as.j2ee.transaction.CommitCoordinatorFactory;
import oracle.as.j2ee.transaction.CoordinatorCreationException;
import oracle.as.j2ee.transaction.MiddleTierCoordinatorConfiguration;
import oracle.as.j2ee.transaction.TransactionManagerConfiguration;
import oracle.as.j2ee.transaction.tpc.NormalXid;
import oracle.as.j2ee.transaction.tpc.RecoverableSinglePhaseResourceReaperTask;
import oracle.as.j2ee.transaction.tpc.Store;
import oracle.as.j2ee.transaction.tpc.StoreRecovery;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManagerPresumedAbort;
import oracle.j2ee.transaction.OC4JTransactionManager;
import oracle.j2ee.transaction.OC4JUserTransaction;
import oracle.j2ee.transaction.TransactionMessages;
import oracle.jdbc.pool.OracleDataSource;
import oracle.oc4j.admin.jmx.server.Oc4jMBeanServerFactory;
import oracle.oc4j.admin.jmx.server.mbeans.model.ModelMBeanFactory;

/**
 * The server's JTA transaction manager, which is also the UserTransaction bound at
 * java:comp/UserTransaction. It begins transactions on the calling thread, rolls them back when
 * their timeout expires, and owns the commit coordinator factory, the recovery manager and the
 * reaper of recoverable last-resource commit records.
 */
public class ApplicationServerTransactionManager implements OC4JTransactionManager, OC4JUserTransaction
{
  /**
   * The format id of the Xids of this transaction manager; the recovery manager rolls back
   * in-doubt Xids of this format that start with the cluster id and that no log record claims.
   */
  public static final int FORMAT_ID = 1330790740;

  static final String USER_TRANSACTION_NAME = "java:comp/UserTransaction";

  private static final String LOG_TABLES = "/oracle/as/j2ee/transaction/tpc/transaction-log.sql";

  private static RecoverableSinglePhaseResourceReaperTask m_reaper;
  private static byte[] m_clusterId = new byte[8];

  private final TransactionManagerConfiguration m_config;
  private CommitCoordinatorFactory m_coordinatorFactory;
  private RecoveryManagerPresumedAbort m_recoveryManager;
  private Thread m_recoveryThread;
  private ApplicationServerTransactionManagerAdmin m_admin;
  private ObjectName m_adminName;
  private Context m_namespace;
  private Timer m_timer;
  private long m_startTime;
  private final AtomicLong m_sequence = new AtomicLong();
  private volatile boolean m_shuttingDown;

  private final ThreadLocal<ApplicationServerTransaction> m_current =
    new ThreadLocal<ApplicationServerTransaction>();
  private final ThreadLocal<Integer> m_threadTimeout = new ThreadLocal<Integer>();
  private final Set<ApplicationServerTransaction> m_active = new HashSet<ApplicationServerTransaction>();

  public ApplicationServerTransactionManager(TransactionManagerConfiguration config)
  {
    m_config = config;
  }

  /**
   * The reaper of the running transaction manager, to which finished transactions with a
   * recoverable last resource are queued; null when none runs.
   */
  public static RecoverableSinglePhaseResourceReaperTask getRecoverableSinglePhaseResourceReaperTask()
  {
    return m_reaper;
  }

  /**
   * The first 8 bytes of every global transaction id begun here: a digest of the server id, the
   * same after a restart of the same server.
   */
  public static byte[] getClusterIDBytes()
  {
    return m_clusterId;
  }

  /**
   * Builds the commit coordinator factory with its log (creating the database log's tables when
   * they are missing), hands the logged transactions to the recovery manager, starts it and the
   * reaper on their own daemon threads, binds this object at java:comp/UserTransaction in the
   * namespace and registers the MBean.
   */
  public void start(Context namespace) throws InstantiationException
  {
    try
    {
      String serverId = Oc4jProcessId.currentProcessId().getUniqueId();
      m_clusterId = clusterId(serverId);
      m_startTime = System.currentTimeMillis();
      CommitCoordinatorConfiguration coordinatorConfig = resolveLogDirectory();
      Context logContext = logContext(namespace);
      if (coordinatorConfig instanceof MiddleTierCoordinatorConfiguration
          && ((MiddleTierCoordinatorConfiguration) coordinatorConfig).getLogType() == MiddleTierCoordinatorConfiguration.DATABASE_LOG)
        createLogTables(logContext, coordinatorConfig);
      m_coordinatorFactory = new CommitCoordinatorFactory(coordinatorConfig, serverId, logContext);
      if (coordinatorConfig instanceof MiddleTierCoordinatorConfiguration)
        startRecovery();
      m_timer = new Timer("Transaction timeouts", true);

      namespace.rebind(USER_TRANSACTION_NAME, this);
      m_namespace = namespace;
      ApplicationServerTransactionManagerAdmin admin = new ApplicationServerTransactionManagerAdmin(this);
      MBeanServer mbs = Oc4jMBeanServerFactory.getMBeanServer();
      m_adminName = admin.getObjectName();
      mbs.registerMBean(ModelMBeanFactory.getModelMBean(admin), m_adminName);
      m_admin = admin;
    }
    catch (IOException | CoordinatorCreationException | NamingException | JMException
           | SQLException | Store.StoreException e)
    {
      InstantiationException ie = new InstantiationException("Cannot start the transaction manager: " + e);
      ie.initCause(e);
      throw ie;
    }
  }

  private void startRecovery() throws Store.StoreException
  {
    m_recoveryManager = new RecoveryManagerPresumedAbort(m_config.getRecoveryRetryInterval(),
                                                         m_config.getRecoveryAbandonmentDetails());
    m_coordinatorFactory.setRecoveryManager(m_recoveryManager);
    StoreRecovery.recover(m_coordinatorFactory.getStore(), m_recoveryManager);
    m_reaper = new RecoverableSinglePhaseResourceReaperTask(m_recoveryManager, m_config.getRLRCPurgeInterval(),
                                                            m_config.getRLRCMinPurgeSize());
    daemon(m_reaper, "Transaction RLRC reaper").start();
    m_recoveryThread = daemon(m_recoveryManager, "Transaction recovery manager");
    m_recoveryThread.start();
  }

  private static Thread daemon(Runnable task, String name)
  {
    Thread thread = new Thread(task, name);
    thread.setDaemon(true);
    return thread;
  }

  /**
   * Undoes start in the reverse order; the log keeps what is not finished, and
   * transaction-manager.xml gets the changes made while the server ran.
   */
  public void stop()
  {
    m_shuttingDown = true;
    try
    {
      if (m_admin != null)
        Oc4jMBeanServerFactory.getMBeanServer().unregisterMBean(m_adminName);
    }
    catch (JMException e)
    {
      // already gone
    }
    m_admin = null;
    try
    {
      if (m_namespace != null)
        m_namespace.unbind(USER_TRANSACTION_NAME);
    }
    catch (NamingException e)
    {
      // the namespace goes with the RMI server
    }
    if (m_recoveryManager != null)
    {
      m_recoveryManager.cancel();
      m_recoveryThread.interrupt();
    }
    if (m_reaper != null)
      m_reaper.shutdown();
    m_reaper = null;
    if (m_timer != null)
      m_timer.cancel();
    if (m_coordinatorFactory != null)
      m_coordinatorFactory.getStore().shutdown(true);
    m_config.setTMShuttingDown(true);
    try
    {
      // Only pending changes are written; an unchanged file stays as it is.
      if (m_config.isCoordConfigChanged())
        m_config.store();
    }
    catch (IOException e)
    {
      TransactionMessages.warning("Unable to store transaction-manager.xml config changes : " + e);
    }
  }

  /**
   * The file log's location is relative to the directory of transaction-manager.xml; the factory
   * gets a copy of the coordinator configuration with it made absolute. Other configurations are
   * used as they are.
   */
  private CommitCoordinatorConfiguration resolveLogDirectory() throws IOException
  {
    CommitCoordinatorConfiguration configured = m_config.getCommitCoordinatorConfiguration();
    if (!(configured instanceof MiddleTierCoordinatorConfiguration))
      return configured;
    MiddleTierCoordinatorConfiguration config = (MiddleTierCoordinatorConfiguration) configured;
    String location = config.getLocation();
    if (config.getLogType() != MiddleTierCoordinatorConfiguration.FILE_LOG || location == null
        || location.length() == 0 || new File(location).isAbsolute())
      return config;
    try
    {
      File directory = new File(new File(m_config.getURL().toURI()).getParentFile(), location);
      MiddleTierCoordinatorConfiguration resolved = new MiddleTierCoordinatorConfiguration(
        new MiddleTierCoordinatorConfiguration(config.getLogTypeString(), directory.getPath(),
                                               config.getUserName(), config.getPassword()),
        config.getMinPoolSize(), config.getMaxOpenFiles(), config.getOldFileReleaseSize(),
        config.getBatchCreateInterval(), config.getBatchStateInterval(), config.getBatchPurgeInterval());
      resolved.setRetryCount(config.getRetryCount());
      resolved.setRecoveryRetryInterval(config.getRecoveryRetryInterval());
      resolved.setRLRCPurgeInterval(config.getRLRCPurgeInterval());
      resolved.setRLRCMinPurgeSize(config.getRLRCMinPurgeSize());
      resolved.setRecoveryAbandonmentDetail(config.getRecoveryAbandonmentDetail());
      return resolved;
    }
    catch (URISyntaxException | InvalidConfigurationException e)
    {
      throw new IOException("Cannot resolve the transaction log directory " + location + ": " + e, e);
    }
  }

  /**
   * The context the database log looks its data source up in: a location that is a JDBC URL
   * gives a data source over that URL, any other name is looked up in the server namespace.
   */
  private static Context logContext(final Context namespace) throws NamingException
  {
    return new InitialContext(true)
    {
      public Object lookup(String name) throws NamingException
      {
        if (!name.startsWith("jdbc:"))
          return namespace.lookup(name);
        OracleDataSource dataSource = new OracleDataSource();
        dataSource.setURL(name);
        return dataSource;
      }
    };
  }

  /**
   * Runs the log tables' DDL on the log's database unless OC4J_TX is there already.
   */
  private static void createLogTables(Context context, CommitCoordinatorConfiguration config)
    throws NamingException, SQLException, IOException
  {
    DataSource dataSource = (DataSource) context.lookup(config.getLocation());
    String user = config.getUserName();
    try (Connection connection = (user == null || user.length() == 0)
           ? dataSource.getConnection() : dataSource.getConnection(user, config.getPassword());
         Statement statement = connection.createStatement())
    {
      try
      {
        statement.executeQuery("select count(*) from OC4J_TX").close();
        return;
      }
      catch (SQLException missing)
      {
        // created below
      }
      String ddl;
      try (InputStream in = ApplicationServerTransactionManager.class.getResourceAsStream(LOG_TABLES))
      {
        ddl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      for (String sql : ddl.replaceAll("(?m)^\\s*--.*$", "").split(";"))
      {
        if (sql.trim().length() > 0)
          statement.execute(sql.trim());
      }
    }
  }

  private static byte[] clusterId(String serverId)
  {
    try
    {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(serverId.getBytes(StandardCharsets.UTF_8));
      byte[] id = new byte[8];
      System.arraycopy(digest, 0, id, 0, 8);
      return id;
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * A new global transaction id: the cluster id, the start time of this transaction manager and
   * a sequence number, 8 bytes each.
   */
  private Xid newXid()
  {
    ByteBuffer gtid = ByteBuffer.allocate(24);
    gtid.put(m_clusterId).putLong(m_startTime).putLong(m_sequence.incrementAndGet());
    return new NormalXid(gtid.array(), FORMAT_ID);
  }

  CommitCoordinatorFactory getCommitCoordinatorFactory()
  {
    return m_coordinatorFactory;
  }

  RecoveryManagerPresumedAbort getRecoveryManager()
  {
    return m_recoveryManager;
  }

  TransactionManagerConfiguration getConfiguration()
  {
    return m_config;
  }

  /**
   * The registered MBean, which sends the transaction manager's notifications.
   */
  ApplicationServerTransactionManagerAdmin getAdmin()
  {
    return m_admin;
  }

  public boolean isAdminAvailable()
  {
    return m_admin != null;
  }

  public void begin() throws NotSupportedException, SystemException
  {
    begin(null);
  }

  /**
   * Begins a transaction of the given type on this thread. It fails while the thread has one,
   * while the server stops, and when max-concurrent-transactions are active.
   */
  public void begin(String type) throws NotSupportedException, SystemException
  {
    if (m_current.get() != null)
      throw new NotSupportedException("Nested transactions are not supported; this thread has " + m_current.get());
    if (m_shuttingDown)
      throw new SystemException("The transaction manager is shutting down");
    final ApplicationServerTransaction transaction;
    synchronized (m_active)
    {
      int max = m_config.getMaxConncurrentTransactions();
      if (max != TransactionManagerConfiguration.UNLIMITED_MAX_CONCURRENT_TRANSACTIONS && m_active.size() >= max)
        throw new SystemException("Begin could not start a transaction: max-concurrent-transactions ("
                                  + max + ") are active");
      transaction = new ApplicationServerTransaction(this, newXid(), type, getTransactionTimeout());
      m_active.add(transaction);
    }
    m_current.set(transaction);
    if (transaction.getTransactionTimeout() > 0)
    {
      TimerTask task = new TimerTask()
      {
        public void run()
        {
          transaction.timeOut();
        }
      };
      transaction.setTimeoutTask(task);
      m_timer.schedule(task, transaction.getTransactionTimeout() * 1000L);
    }
  }

  /**
   * Called when the transaction has completed: it no longer counts as active.
   */
  void completed(ApplicationServerTransaction transaction)
  {
    synchronized (m_active)
    {
      m_active.remove(transaction);
    }
  }

  private ApplicationServerTransaction current()
  {
    ApplicationServerTransaction transaction = m_current.get();
    if (transaction == null)
      throw new IllegalStateException("No transaction is associated with this thread");
    return transaction;
  }

  public void commit()
    throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SecurityException,
           IllegalStateException, SystemException
  {
    ApplicationServerTransaction transaction = current();
    try
    {
      transaction.commit();
    }
    finally
    {
      m_current.remove();
    }
  }

  public void rollback() throws IllegalStateException, SecurityException, SystemException
  {
    ApplicationServerTransaction transaction = current();
    try
    {
      transaction.rollback();
    }
    finally
    {
      m_current.remove();
    }
  }

  public void setRollbackOnly() throws IllegalStateException, SystemException
  {
    current().setRollbackOnly();
  }

  public int getStatus() throws SystemException
  {
    ApplicationServerTransaction transaction = m_current.get();
    return transaction == null ? Status.STATUS_NO_TRANSACTION : transaction.getStatus();
  }

  public Transaction getTransaction() throws SystemException
  {
    return m_current.get();
  }

  /**
   * The transaction timeout, in seconds, of the transactions this thread begins from now on; 0
   * goes back to transaction-manager.xml's transaction-timeout.
   */
  public void setTransactionTimeout(int seconds) throws SystemException
  {
    if (seconds < 0)
      throw new SystemException("Invalid transaction timeout " + seconds);
    if (seconds == 0)
      m_threadTimeout.remove();
    else
      m_threadTimeout.set(seconds);
  }

  public int getTransactionTimeout()
  {
    Integer seconds = m_threadTimeout.get();
    return seconds != null ? seconds : m_config.getTransactionTimeout();
  }

  public Transaction suspend() throws SystemException
  {
    ApplicationServerTransaction transaction = m_current.get();
    m_current.remove();
    return transaction;
  }

  public void resume(Transaction transaction)
    throws InvalidTransactionException, IllegalStateException, SystemException
  {
    if (m_current.get() != null)
      throw new IllegalStateException("This thread has a transaction already: " + m_current.get());
    if (!(transaction instanceof ApplicationServerTransaction) || ((ApplicationServerTransaction) transaction).isFinished())
      throw new InvalidTransactionException("Cannot resume " + transaction);
    m_current.set((ApplicationServerTransaction) transaction);
  }

  public void setType(String type)
  {
    current().setType(type);
  }

  public String getType()
  {
    ApplicationServerTransaction transaction = m_current.get();
    return transaction == null ? null : transaction.getType();
  }

  public void setTransactionIsolation(int level)
  {
    current().setTransactionIsolation(level);
  }

  public int getTransactionIsolation()
  {
    return current().getTransactionIsolation();
  }
}
