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
 * A two-phase commit whose second branch cannot be committed, then a server stop: the next start
 * reads the transaction from the log and commits it, with the file log and with a database log on
 * an H2 file database.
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
    File transactionManagerXml = new File(config, "transaction-manager.xml");
    String url = "jdbc:h2:file:" + new File(folder.getRoot(), "txlog").getAbsolutePath();
    Files.writeString(transactionManagerXml.toPath(), Files.readString(transactionManagerXml.toPath())
      .replace("type=\"file\" location=\"persistence/transaction\"", "type=\"database\" location=\"" + url + "\""));
    recoversAfterRestart(config, "db");
  }

  private void recoversAfterRestart(File config, String name) throws Exception
  {
    XADatabase one = new XADatabase(name + "1");
    XADatabase two = new XADatabase(name + "2");
    one.registerForRecovery();
    two.registerForRecovery();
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
    for (int i = 0; i < 100 && (two.count() == 0 || !log.recover().isEmpty()); i++)
      Thread.sleep(100);
    assertEquals(1, one.count());
    assertEquals(1, two.count());
    assertTrue(log.recover().isEmpty());
  }
}
