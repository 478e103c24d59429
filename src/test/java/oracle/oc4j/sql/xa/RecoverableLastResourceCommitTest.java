/*
 * Configures two H2 sources: rlrcxa over the XA JdbcDataSource, and rlrclast over the plain Driver
 * with a commit_records table. It also sets rlrc-min-purge-size to 2 in transaction-manager.xml
 * before starting the server. The commit helper inserts one value through both sources in a single
 * UserTransaction. After one commit each table holds one row plus one commit record. After a
 * second commit, the test polls until the background purge empties the records.
 */
package oracle.oc4j.sql.xa;

import static org.junit.Assert.assertEquals;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.nio.file.Files;

import javax.naming.Context;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A native XA data source and an emulated one with a commit-record table in one transaction: the
 * emulated one commits last in one phase and writes its commit record, and the reaper purges the
 * records once two are waiting (rlrc-min-purge-size).
 */
public class RecoverableLastResourceCommitTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private UserTransaction ut;
  private DataSource xa;
  private DataSource last;

  @Before
  public void start() throws Exception
  {
    File config = XAFixture.copyConfig(folder.getRoot(),
      XAFixture.dataSource("rlrcxa", "org.h2.jdbcx.JdbcDataSource", "")
      + XAFixture.dataSource("rlrclast", "org.h2.Driver", "commit-record-table-name=\"commit_records\""));
    File transactionManagerXml = new File(config, "transaction-manager.xml");
    // The recovery element goes inside middle-tier. The replace has effect only if the copied file
    // contains that closing tag.
    Files.writeString(transactionManagerXml.toPath(), Files.readString(transactionManagerXml.toPath())
      .replace("</middle-tier>", "<recovery rlrc-min-purge-size=\"2\"/></middle-tier>"));
    server = ServerFixture.start(config);
    Context namespace = server.getRMIServer().getDefaultContext();
    ut = (UserTransaction) namespace.lookup("java:comp/UserTransaction");
    xa = (DataSource) namespace.lookup("jdbc/rlrcxa");
    last = (DataSource) namespace.lookup("jdbc/rlrclast");
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void writesTheCommitRecordAndTheReaperPurgesIt() throws Exception
  {
    commit(1);
    assertEquals(1, XAFixture.count("rlrcxa", "t"));
    assertEquals(1, XAFixture.count("rlrclast", "t"));
    // One record remains after the first commit, which is below the purge size of 2.
    assertEquals(1, XAFixture.count("rlrclast", "commit_records"));

    commit(2);
    // Polls every 100 ms for at most 100 rounds, about 10 s, because the purge runs in the
    // background. The loop stops as soon as the table is empty.
    for (int i = 0; i < 100 && XAFixture.count("rlrclast", "commit_records") > 0; i++)
      Thread.sleep(100);
    assertEquals(0, XAFixture.count("rlrclast", "commit_records"));
    assertEquals(2, XAFixture.count("rlrcxa", "t"));
    assertEquals(2, XAFixture.count("rlrclast", "t"));
  }

  /**
   * Both inserts run inside the transaction begun here and are committed together by ut.commit.
   */
  private void commit(int value) throws Exception
  {
    ut.begin();
    XAFixture.insert(xa, value);
    XAFixture.insert(last, value);
    ut.commit();
  }
}
