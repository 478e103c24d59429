/*
 * Each test starts a server from a fresh config copy, takes the UserTransaction from the server's
 * default naming context and writes to two H2 XA databases. XADatabase.insert enlists in
 * tm.getTransaction(), so the inserts join the transaction that ut began on the same thread.
 * Commits that must fail are checked by assertCommitFails, which also expects both tables empty
 * and no transaction left.
 */
package com.dorbevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The UserTransaction of the server namespace over two H2 XA databases: commit keeps the work of
 * both, rollback, an expired timeout and setRollbackOnly keep neither.
 */
public class UserTransactionTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private TransactionManager tm;
  private UserTransaction ut;
  private XADatabase one;
  private XADatabase two;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    tm = server.getTransactionManager();
    ut = (UserTransaction) server.getRMIServer().getDefaultContext().lookup("java:comp/UserTransaction");
    // The constructor deletes all rows, so counts start at 0 even though the in-memory databases
    // outlive each test.
    one = new XADatabase("ut1");
    two = new XADatabase("ut2");
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void commitKeepsTheWorkOfBothResources() throws Exception
  {
    ut.begin();
    one.insert(tm, 1);
    two.insert(tm, 2);
    ut.commit();
    assertEquals(1, one.count());
    assertEquals(1, two.count());
    assertEquals(Status.STATUS_NO_TRANSACTION, ut.getStatus());
  }

  @Test
  public void rollbackKeepsNeither() throws Exception
  {
    ut.begin();
    one.insert(tm, 1);
    two.insert(tm, 2);
    ut.rollback();
    assertEquals(0, one.count());
    assertEquals(0, two.count());
  }

  @Test
  public void anExpiredTimeoutRollsBack() throws Exception
  {
    // It is set before begin so that it applies to this transaction; the 2 s sleep outlasts the 1
    // s timeout.
    ut.setTransactionTimeout(1);
    ut.begin();
    one.insert(tm, 1);
    two.insert(tm, 2);
    Thread.sleep(2000);
    assertEquals(Status.STATUS_ROLLEDBACK, ut.getStatus());
    assertCommitFails();
  }

  @Test
  public void setRollbackOnlyMakesCommitFail() throws Exception
  {
    ut.begin();
    one.insert(tm, 1);
    two.insert(tm, 2);
    ut.setRollbackOnly();
    assertEquals(Status.STATUS_MARKED_ROLLBACK, ut.getStatus());
    assertCommitFails();
  }

  private void assertCommitFails() throws Exception
  {
    try
    {
      // Only RollbackException counts; any other exception leaves the method and fails the test.
      ut.commit();
      fail("committed");
    }
    catch (RollbackException e)
    {
      // expected
    }
    assertEquals(0, one.count());
    assertEquals(0, two.count());
    // After the failed commit the thread holds no transaction.
    assertEquals(Status.STATUS_NO_TRANSACTION, ut.getStatus());
  }
}
