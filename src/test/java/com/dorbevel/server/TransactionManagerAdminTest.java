/*
 * Tests the JTA resource MBean of a server that @Before starts from a fresh copy of config in a
 * temporary folder. commitLeftToRecovery makes the second branch's commit fail through XADatabase,
 * so the transaction manager keeps the transaction for recovery, and the tests then read and
 * abandon it through the MBean. Tests that need other recovery settings stop the server, edit
 * transaction-manager.xml in the copy and start a new server on it; @After then stops that one.
 */
package com.dorbevel.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;
import javax.transaction.TransactionManager;

import oracle.as.j2ee.transaction.tpc.NormalXid;
import oracle.as.j2ee.transaction.tpc.Store;
import oracle.oc4j.admin.jmx.server.Oc4jMBeanServerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The transaction manager MBean: it lists the transactions under recovery and abandons one, and
 * the retry interval set through it reaches transaction-manager.xml. An abandonment configured
 * for a participant waits for its time.
 */
public class TransactionManagerAdminTest
{
  /**
   * A new root for each test keeps one test's config copy, transaction log and file databases away
   * from the next.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File config;
  private ApplicationServer server;
  private MBeanServer mbs = Oc4jMBeanServerFactory.getMBeanServer();
  private ObjectName jta;

  @Before
  public void start() throws Exception
  {
    // copyConfig must come before start, because the server reads the free ports and the log
    // location that copyConfig writes into the copy.
    config = ServerFixture.copyConfig(folder.getRoot());
    server = ServerFixture.start(config);
    jta = new ObjectName("oc4j:j2eeType=JTAResource,name=JTAResource,J2EEServer=standalone");
  }

  @After
  public void stop()
  {
    // Stops whichever server the field holds last, including one that a test restarted.
    server.stop();
  }

  /**
   * Commits a transaction over the two databases whose second commit fails, so that it stays
   * under recovery; returns its Xid.
   */
  private String commitLeftToRecovery(String committing, String failing) throws Exception
  {
    TransactionManager tm = server.getTransactionManager();
    tm.begin();
    // The Xid is read before the commit and turned into the same string form that the MBean
    // returns in recoveringTransactions.
    String xid = NormalXid.toString(((ApplicationServerTransaction) tm.getTransaction()).getXid());
    new XADatabase(committing).insert(tm, 1);
    new XADatabase(failing).insertFailingCommit(tm, 2);
    // The commit is expected to return despite the failed branch; an exception here would fail the
    // calling test.
    tm.commit();
    return xid;
  }

  @Test
  public void listsAndAbandonsTransactionsUnderRecovery() throws Exception
  {
    String xid = commitLeftToRecovery("admin1", "admin2");
    assertArrayEquals(new String[] { xid }, (String[]) mbs.getAttribute(jta, "recoveringTransactions"));

    // With capacity one, a second notification arriving before the first is taken would make add
    // throw inside the listener.
    BlockingQueue<Notification> events = new ArrayBlockingQueue<Notification>(1);
    mbs.addNotificationListener(jta, (notification, handback) -> events.add(notification), null, null);
    // The signature array lets the MBean server pick abandonRecovery(String).
    mbs.invoke(jta, "abandonRecovery", new Object[] { xid }, new String[] { String.class.getName() });
    assertEquals(0, ((String[]) mbs.getAttribute(jta, "recoveringTransactions")).length);
    // poll returns null if no event comes within 5 s, and the next line then fails on it.
    Notification event = events.poll(5, TimeUnit.SECONDS);
    assertEquals("jtaAbandonRecoveryEvent", event.getType());
    Store log = ((ApplicationServerTransactionManager) server.getTransactionManager()).getCommitCoordinatorFactory().getStore();
    // The log may empty after the MBean list does, so the store is polled up to 50 times at 100
    // ms, about 5 s in all.
    for (int i = 0; i < 50 && !log.recover().isEmpty(); i++)
      Thread.sleep(100);
    assertTrue(log.recover().isEmpty());
  }

  @Test
  public void theRetryIntervalIsStoredInTransactionManagerXml() throws Exception
  {
    mbs.setAttribute(jta, new Attribute("recoveryRetryInterval", 42));
    assertEquals(42, mbs.getAttribute(jta, "recoveryRetryInterval"));
    server.stop();
    assertTrue(Files.readString(new File(config, "transaction-manager.xml").toPath()).contains("retry-interval=\"42\""));
  }

  @Test
  public void settingTheRetryIntervalKeepsTheOtherRecoverySettings() throws Exception
  {
    server.stop();
    File transactionManagerXml = new File(config, "transaction-manager.xml");
    // The replace relies on the copied file closing a middle-tier element; without one the file
    // stays as it was and the assertion below fails.
    Files.writeString(transactionManagerXml.toPath(), Files.readString(transactionManagerXml.toPath())
      .replace("</middle-tier>", "<recovery rlrc-min-purge-size=\"2\"/></middle-tier>"));
    server = ServerFixture.start(config);
    mbs.setAttribute(jta, new Attribute("recoveryRetryInterval", 42));
    server.stop();
    String stored = Files.readString(transactionManagerXml.toPath());
    assertTrue(stored, stored.contains("retry-interval=\"42\"") && stored.contains("rlrc-min-purge-size=\"2\""));
  }

  @Test
  public void anAbandonmentForAParticipantWaitsForItsTime() throws Exception
  {
    server.stop();
    File transactionManagerXml = new File(config, "transaction-manager.xml");
    // A retry-interval of 1 lets about three recovery passes run during the 3 s sleep. The
    // abandonment for jdbc/admin4, the location XADatabase gives admin4, has a time that the wait
    // does not reach.
    Files.writeString(transactionManagerXml.toPath(), Files.readString(transactionManagerXml.toPath())
      .replace("</middle-tier>", "<recovery retry-interval=\"1\"><abandonment type=\"*\" "
               + "participant-location=\"jdbc/admin4\" count=\"-1\" time=\"3600\"/></recovery></middle-tier>"));
    server = ServerFixture.start(config);
    String xid = commitLeftToRecovery("admin3", "admin4");
    Thread.sleep(3000);
    assertArrayEquals(new String[] { xid }, (String[]) mbs.getAttribute(jta, "recoveringTransactions"));
  }
}
