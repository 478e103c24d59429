/*
 * Starts a server from a fresh copy of the test configuration for each test. Checks that
 * TransactionUtility hands out the server's transaction manager under both of its interfaces.
 * Checks that it reports the thread's transaction only while one is active.
 */
package oracle.j2ee.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import javax.transaction.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * TransactionUtility gives an application the server's transaction manager, as its
 * OC4JUserTransaction and OC4JTransactionManager, and the thread's transaction.
 */
public class TransactionUtilityTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;

  @Before
  public void start() throws Exception
  {
    // Each test gets its own configuration copy in its own temporary folder, and stop() shuts the
    // server down after it.
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void givesTheCurrentTransactionManagerAndTransaction() throws Exception
  {
    TransactionUtility utility = TransactionUtility.getInstance();
    OC4JUserTransaction ut = utility.getOC4JUserTransaction();
    OC4JTransactionManager tm = utility.getOC4JTransactionManager();
    assertSame(server.getTransactionManager(), ut);
    assertSame(server.getTransactionManager(), tm);
    assertNull(utility.getOC4JTransaction());

    tm.begin("test");
    OC4JTransaction tx = utility.getOC4JTransaction();
    assertSame(tm.getTransaction(), tx);
    assertEquals("test", tx.getType());
    // begin was given only a type, so this timeout is not one the test set.
    assertEquals(30, tx.getTransactionTimeout());
    ut.rollback();
    assertEquals(Status.STATUS_ROLLEDBACK, tx.getStatus());
    // After rollback the thread has no transaction any more, though the earlier tx object still
    // reports its final status.
    assertNull(utility.getOC4JTransaction());
  }
}
