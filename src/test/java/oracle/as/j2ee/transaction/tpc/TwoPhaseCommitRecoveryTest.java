/*
 * Runs a two-phase commit over two in-memory H2 XA databases in which every branch prepares for
 * real but each commit call fails, leaving the prepared transaction logged and in doubt. A second
 * coordinator is then built over the same log configuration; it reads the transaction back from
 * the store, and its recovery manager commits both branches. The recovery manager reconnects
 * through factories registered under the same names that the wrapped resources carry. The shared
 * scenario runs once over a file log in a temporary directory and once over a database log held in
 * a third H2 database. Each test then checks that no log entries remain.
 */
package oracle.as.j2ee.transaction.tpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbevel.naming.MapContext;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.Context;
import javax.sql.XAConnection;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.CommitCoordinatorFactory;
import oracle.as.j2ee.transaction.MiddleTierCoordinatorConfiguration;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveringTransactionInfo;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManagerPresumedAbort;
import oracle.j2ee.connector.transaction.XAResourceWrapper;
import oracle.j2ee.transaction.recovery.RecoveryAbandonmentDetail;
import oracle.jdbc.pool.OracleDataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

/**
 * A two-phase commit over two H2 XA resources whose commit phase fails after prepare, finished
 * after a restart by the recovery manager from the file log and from the database log.
 */
public class TwoPhaseCommitRecoveryTest
{
  /**
   * Shared by the global Xid and both branch Xids, so they all belong to one transaction.
   */
  private static final int FORMAT_ID = 4660;

  /** reconnects to an H2 XA data source */
  private static class H2ResourceManagerFactory implements ResourceManagerFactory
  {
    /**
     * The pool that every connect call opens a new XA connection from, so recovery works on
     * connections other than the ones that did the work.
     */
    private final JdbcDataSource m_dataSource;

    H2ResourceManagerFactory(JdbcDataSource dataSource)
    {
      m_dataSource = dataSource;
    }

    /**
     * The argument is ignored; the data source is fixed when the factory is built.
     */
    public XAResource connect(String arg) throws TPCException
    {
      try
      {
        return m_dataSource.getXAConnection().getXAResource();
      }
      catch (SQLException e)
      {
        // The SQL cause is only kept as text in the message.
        throw new TPCException("Cannot connect to " + m_dataSource.getURL() + " : " + e);
      }
    }
  }

  /** a resource whose connection is lost before the commit phase */
  private static class LostConnection implements XAResource
  {
    /**
     * The real branch resource; every call except commit is passed straight through to it.
     */
    private final XAResource m_resource;

    LostConnection(XAResource resource)
    {
      m_resource = resource;
    }

    public void commit(Xid xid, boolean onePhase) throws XAException
    {
      // Commit always fails with a resource-manager error, so the branch stays prepared and the
      // engine must hand it to recovery.
      throw new XAException(XAException.XAER_RMFAIL);
    }

    public void end(Xid xid, int flags) throws XAException { m_resource.end(xid, flags); }
    public void forget(Xid xid) throws XAException { m_resource.forget(xid); }
    public int getTransactionTimeout() throws XAException { return m_resource.getTransactionTimeout(); }
    public boolean isSameRM(XAResource other) throws XAException { return m_resource.isSameRM(other); }
    /**
     * Delegated so the prepare really happens and H2 keeps the branch as prepared.
     */
    public int prepare(Xid xid) throws XAException { return m_resource.prepare(xid); }
    public Xid[] recover(int flag) throws XAException { return m_resource.recover(flag); }
    public void rollback(Xid xid) throws XAException { m_resource.rollback(xid); }
    public boolean setTransactionTimeout(int seconds) throws XAException { return m_resource.setTransactionTimeout(seconds); }
    public void start(Xid xid, int flags) throws XAException { m_resource.start(xid, flags); }
  }

  private static JdbcDataSource xaDatabase(String name) throws SQLException
  {
    JdbcDataSource dataSource = new JdbcDataSource();
    // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, which is needed
    // because row counts and recovery each open their own connections.
    dataSource.setURL("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
    dataSource.setUser("sa");
    dataSource.setPassword("");
    try (Connection connection = dataSource.getConnection())
    {
      connection.createStatement().execute("CREATE TABLE ORDERS (ID INT)");
    }
    // Registered under "jdbc/" plus the name, the same name the test gives each XAResourceWrapper,
    // so recovery can find the factory for a logged branch.
    RecoveryManagerPresumedAbort.addResourceManagerFactory("jdbc/" + name, new H2ResourceManagerFactory(dataSource));
    return dataSource;
  }

  /**
   * Counts only committed rows, since it reads on a new, non-XA connection; before recovery the
   * branch inserts are not visible and the count is 0.
   */
  private static int rows(JdbcDataSource dataSource) throws SQLException
  {
    try (Connection connection = dataSource.getConnection())
    {
      ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM ORDERS");
      rs.next();
      return rs.getInt(1);
    }
  }

  /**
   * Inserts a row on the branch; the XA connection stays open, as that of a crashed server would
   * be gone without rolling back.
   */
  private static XAResource work(JdbcDataSource dataSource, Xid branch) throws Exception
  {
    XAConnection connection = dataSource.getXAConnection();
    XAResource resource = connection.getXAResource();
    // TMNOFLAGS starts a new branch with this Xid on the connection.
    resource.start(branch, XAResource.TMNOFLAGS);
    connection.getConnection().createStatement().execute("INSERT INTO ORDERS VALUES (1)");
    // TMSUCCESS ends the association, which must happen before the branch can be prepared.
    resource.end(branch, XAResource.TMSUCCESS);
    return resource;
  }

  private static RecoveryManagerPresumedAbort recoveryManager()
  {
    // Each call builds a fresh manager, so the restarted coordinator starts with no in-memory
    // recovery state.
    return new RecoveryManagerPresumedAbort(300, new RecoveryAbandonmentDetail[0]);
  }

  /**
   * Commits over two resources whose commit fails, restarts the coordinator over the same log and
   * lets the recovery manager finish.
   */
  private static void commitCrashAndRecover(MiddleTierCoordinatorConfiguration config, Context context, String prefix)
    throws Exception
  {
    JdbcDataSource db1 = xaDatabase(prefix + "1");
    JdbcDataSource db2 = xaDatabase(prefix + "2");
    // The prefix makes the global transaction id differ between the two tests.
    byte[] gtid = (prefix + "-tx-1").getBytes("UTF-8");
    Xid xid = new NormalXid(gtid, FORMAT_ID);
    // The branches share the gtid and format id and differ only in a one-byte branch qualifier, 1
    // and 2.
    Xid[] xids = { new NormalXid(gtid, FORMAT_ID, new byte[] { 1 }), new NormalXid(gtid, FORMAT_ID, new byte[] { 2 }) };
    // Each resource already holds an ended branch with one inserted row, and the wrapper names it
    // after the factory registered for its database.
    XAResource[] resources =
      { new XAResourceWrapper(new LostConnection(work(db1, xids[0])), "jdbc/" + prefix + "1", null),
        new XAResourceWrapper(new LostConnection(work(db2, xids[1])), "jdbc/" + prefix + "2", null) };

    CommitCoordinatorFactory factory = new CommitCoordinatorFactory(config, "server1", context);
    RecoveryManagerPresumedAbort recoveryManager = recoveryManager();
    factory.setRecoveryManager(recoveryManager);
    // Replays whatever the store already holds before the commit; on a new log there is nothing to
    // replay.
    StoreRecovery.recover(factory.getStore(), recoveryManager);
    // what factory.createInstance(tx) builds for a transaction with this Xid
    TwoPhaseCommitEngine engine = new TwoPhaseCommitEngine(xid, factory.getStore(), recoveryManager, config.getRetryCount(), true, null);
    // Both prepares succeed and get logged, then both commits throw XAER_RMFAIL.
    engine.commit(resources, xids);
    // prepared and logged, the commit left to recovery
    assertTrue(recoveryManager.isRecovering(xid));
    assertEquals(0, rows(db1));
    assertEquals(0, rows(db2));
    // Closes the first store while the transaction is still logged, as a server stopping
    // mid-commit would.
    factory.getStore().shutdown(false);

    // Same configuration and server name, so the new factory opens the same log.
    CommitCoordinatorFactory restarted = new CommitCoordinatorFactory(config, "server1", context);
    RecoveryManagerPresumedAbort recovery = recoveryManager();
    restarted.setRecoveryManager(recovery);
    // Reading the log back must yield exactly the one in-doubt transaction with the original Xid.
    RecoveringTransactionInfo info = StoreRecovery.recover(restarted.getStore(), recovery);
    assertEquals(1, info.getRecoveringTxs().size());
    assertEquals(xid, ((GlobalTransaction) info.getRecoveringTxs().get(0)).getXid());
    // Recovery connects through the registered H2 factories and commits both prepared branches,
    // which makes one row visible in each database.
    recovery.processAll();
    assertEquals(1, rows(db1));
    assertEquals(1, rows(db2));
    assertFalse(recovery.isRecovering(xid));
    assertEquals(0, recovery.getNumberOfRecoveringTxs());
    // Shut down only after the transaction has been recovered.
    restarted.getStore().shutdown(true);
  }

  @Test
  public void recoversFromTheFileLog() throws Exception
  {
    // A new temporary directory holds the file log, so no earlier entries exist.
    File dir = Files.createTempDirectory("txlog").toFile();
    commitCrashAndRecover(new MiddleTierCoordinatorConfiguration("file", dir.getPath(), null, null), new MapContext(), "filexa");
    // A separate store opened over the same directory finds nothing left to recover.
    assertTrue(new MultiFileStore(dir.getPath()).recover().isEmpty());
    // No log files starting with "tx" remain after recovery.
    assertEquals(0, dir.list((d, name) -> name.startsWith("tx")).length);
  }

  @Test
  public void recoversFromTheDatabaseLog() throws Exception
  {
    // A named in-memory database kept open between connections, so the log tables created next are
    // the ones the store later uses.
    String url = "jdbc:h2:mem:txlog2pc;DB_CLOSE_DELAY=-1";
    TransactionLogTables.create(url);
    OracleDataSource dataSource = new OracleDataSource();
    dataSource.setURL(url);
    MapContext context = new MapContext();
    // Bound under TxLogDS, the name the database configuration passes, with sa as user.
    context.bind("TxLogDS", dataSource);
    commitCrashAndRecover(new MiddleTierCoordinatorConfiguration("database", "TxLogDS", "sa", ""), context, "dbxa");
    // A store opened directly on the URL finds no transaction left to recover.
    assertTrue(new DatabaseStore(url, "sa", "").recover().isEmpty());
    try (Connection connection = dataSource.getConnection("sa", ""))
    {
      // The branch table must be empty too once the transaction has completed.
      ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM OC4J_TX_BRANCH");
      rs.next();
      assertEquals(0, rs.getInt(1));
    }
  }
}
