/*
 * Writes one committing transaction into a log store with the presumption calls the coordinator
 * makes, shuts the store down, and runs the offline tool on that log. The tool is driven through
 * its constructor with an argument list and a print stream, and its text output is searched for
 * the transaction id, state, type and resource manager ids. The update command renames the branch
 * location jdbc/OldDS to jdbc/NewDS. A second analysis must then show the new name with pool1
 * kept, the other branch unchanged, and the old name gone. Both tests repeat this for a file store
 * and a database store.
 */
package oracle.as.j2ee.transaction.tpc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbevel.naming.MapContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.transaction.Status;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.MiddleTierCoordinatorConfiguration;
import oracle.j2ee.connector.transaction.XAResourceWrapper;
import oracle.jdbc.pool.OracleDataSource;

import org.junit.Test;

/**
 * The offline -analyzeTransactionLogs and -updateTransactionLogs commands over a file log and a
 * database log written through the store API, as the coordinator writes them.
 */
public class OfflineTransactionLogToolTest
{
  private static final byte[] GTID = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };

  /**
   * A committing transaction with branches on jdbc/OldDS (argument pool1) and jdbc/OtherDS, logged
   * as the coordinator logs it: resources at creation, the whole record at the commit decision.
   */
  private static Xid logTransaction(Store store) throws Exception
  {
    // Each branch id reuses the transaction's global id and format and adds a one-byte qualifier,
    // so the two branches differ only in that byte.
    Xid xid = new NormalXid(GTID, 4660);
    GlobalTransaction tx = new GlobalTransaction(store, xid);
    tx.setType("orders");
    tx.addBranch(null, new NormalXid(GTID, 4660, new byte[] { 1 }), new XAResourceWrapper(null, "jdbc/OldDS", "pool1"), XAState.ACTIVE);
    tx.addBranch(null, new NormalXid(GTID, 4660, new byte[] { 2 }), new XAResourceWrapper(null, "jdbc/OtherDS", null), XAState.ACTIVE);
    // The state is set to prepared before stateEvent, so the record is written for a prepared
    // transaction moving to committing.
    LogPresumption presumption = new PresumedAbortStrategy(store);
    presumption.creationEvent(tx);
    tx.setTransactionState(Status.STATUS_PREPARED);
    presumption.stateEvent(tx, Status.STATUS_COMMITTING);
    return xid;
  }

  private static String run(String... args) throws Exception
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The constructor runs the whole command; its output goes through a UTF-8 print stream and is
    // decoded the same way.
    new OfflineTransactionLogTool(new ArrayList<String>(Arrays.asList(args)), new PrintStream(out, true, "UTF-8"));
    return out.toString("UTF-8");
  }

  @Test
  public void analyzesAndUpdatesAFileLog() throws Exception
  {
    File dir = Files.createTempDirectory("txlog").toFile();
    MultiFileStore store = new MultiFileStore(new MiddleTierCoordinatorConfiguration("file", dir.getPath(), null, null), "server1");
    Xid xid = logTransaction(store);
    // The store is shut down before the tool reads the same location.
    store.shutdown(false);

    String analysis = run("-analyzeTransactionLogs", "-logType", "file", "-location", dir.getPath());
    assertTrue(analysis, analysis.startsWith("Summary list for file store, location = " + dir.getPath()));
    assertTrue(analysis, analysis.contains(NormalXid.toString(xid)) && analysis.contains("state=COMMITTING"));
    assertTrue(analysis, analysis.contains("RMId(jdbc/OldDS,pool1)") && analysis.contains("RMId(jdbc/OtherDS)"));

    String update = run("-updateTransactionLogs", "-logType", "file", "-location", dir.getPath(),
                        "-branchLocation", "jdbc/OldDS", "jdbc/NewDS");
    assertTrue(update, update.contains("\t updated : "));
    analysis = run("-analyzeTransactionLogs", "-logType", "file", "-location", dir.getPath());
    assertTrue(analysis, analysis.contains("RMId(jdbc/NewDS,pool1)") && analysis.contains("RMId(jdbc/OtherDS)"));
    assertFalse(analysis, analysis.contains("jdbc/OldDS"));
    assertTrue(analysis, analysis.contains(NormalXid.toString(xid)) && analysis.contains("type=orders"));
  }

  @Test
  public void analyzesAndUpdatesADatabaseLog() throws Exception
  {
    // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive between connections, so the table
    // setup, the store's writes and the tool's reads all see one database.
    String url = "jdbc:h2:mem:offlinelog;DB_CLOSE_DELAY=-1";
    TransactionLogTables.create(url);
    OracleDataSource dataSource = new OracleDataSource();
    dataSource.setURL(url);
    // The store finds its data source by name in this map context, while the tool connects with
    // the URL, user and password.
    MapContext context = new MapContext();
    context.bind("TxLogDS", dataSource);
    DatabaseStore store = new DatabaseStore(new MiddleTierCoordinatorConfiguration("database", "TxLogDS", "sa", ""), context, "server1");
    Xid xid = logTransaction(store);
    store.shutdown(false);

    String analysis = run("-analyzeTransactionLogs", "-logType", "database", "-location", url, "-username", "sa", "-password", "");
    assertTrue(analysis, analysis.startsWith("Summary list for database store, location = " + url));
    // In the database listing, the server name follows the type.
    assertTrue(analysis, analysis.contains(NormalXid.toString(xid)) && analysis.contains("type=orders server1"));
    assertTrue(analysis, analysis.contains("RMId(jdbc/OldDS,pool1)") && analysis.contains("RMId(jdbc/OtherDS)"));

    run("-updateTransactionLogs", "-logType", "database", "-location", url, "-username", "sa", "-password", "",
        "-branchLocation", "jdbc/OldDS", "jdbc/NewDS");
    analysis = run("-analyzeTransactionLogs", "-logType", "database", "-location", url, "-username", "sa", "-password", "");
    assertTrue(analysis, analysis.contains("RMId(jdbc/NewDS,pool1)") && analysis.contains("RMId(jdbc/OtherDS)"));
    assertFalse(analysis, analysis.contains("jdbc/OldDS"));
  }
}
