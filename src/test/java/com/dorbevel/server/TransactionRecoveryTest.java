package com.dorbevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.transaction.TransactionManager;

import oracle.as.j2ee.transaction.tpc.Store;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A two-phase commit whose second branch cannot be committed, then a server stop: the first
 * recovery pass of the next start reads the transaction from the log and commits the branch
 * through the managed data source of data-sources.xml, with the file log and with a database log
 * at a data source of data-sources.xml.
 */
public class TransactionRecoveryTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;

  @After
  public void stop()
  {
    if (server != null)
      server.stop();
  }

  @Test
  public void theNextStartRecoversFromTheFileLog() throws Exception
  {
    recoversAfterRestart(ServerFixture.copyConfig(folder.getRoot()), "file");
  }

  @Test
  public void theNextStartRecoversFromTheDatabaseLog() throws Exception
  {
    File config = ServerFixture.copyConfig(folder.getRoot());
    replace(new File(config, "transaction-manager.xml"), "type=\"file\" location=\"persistence/transaction\"",
            "type=\"database\" location=\"jdbc/TxLogDS\"");
    replace(new File(config, "data-sources.xml"), "</data-sources>",
            "<native-data-source name=\"TxLogDS\" jndi-name=\"jdbc/TxLogDS\" data-source-class=\"oracle.jdbc.pool.OracleDataSource\""
            + " url=\"jdbc:h2:mem:txlog;DB_CLOSE_DELAY=-1\" user=\"sa\" password=\"\"/></data-sources>");
    recoversAfterRestart(config, "db");
  }

  private static void replace(File file, String text, String replacement) throws Exception
  {
    String content = Files.readString(file.toPath());
    assertTrue(file + " holds " + text, content.contains(text));
    Files.writeString(file.toPath(), content.replace(text, replacement));
  }

  private void recoversAfterRestart(File config, String name) throws Exception
  {
    XADatabase one = new XADatabase(name + "1");
    XADatabase two = new XADatabase(name + "2");
    one.registerForRecovery();
    replace(new File(config, "data-sources.xml"), "</data-sources>",
            "<connection-pool name=\"" + name + "\"><connection-factory factory-class=\"org.h2.jdbcx.JdbcDataSource\""
            + " url=\"jdbc:h2:mem:" + name + "2;DB_CLOSE_DELAY=-1\"/></connection-pool><managed-data-source name=\"" + name + "2\""
            + " jndi-name=\"" + two.getLocation() + "\" connection-pool-name=\"" + name + "\"/></data-sources>");
    server = ServerFixture.start(config);
    TransactionManager tm = server.getTransactionManager();
    tm.begin();
    one.insert(tm, 1);
    two.insertFailingCommit(tm, 2);
    tm.commit();
    assertEquals(1, one.count());
    assertEquals(0, two.count());
    server.stop();

    server = ServerFixture.start(config);
    Store log = ((ApplicationServerTransactionManager) server.getTransactionManager()).getCommitCoordinatorFactory().getStore();
    // the retry interval is 300 s: only the first pass can commit it in time
    for (int i = 0; i < 100 && (two.count() == 0 || !log.recover().isEmpty()); i++)
      Thread.sleep(100);
    assertEquals(1, one.count());
    assertEquals(1, two.count());
    assertTrue(log.recover().isEmpty());
  }
}
