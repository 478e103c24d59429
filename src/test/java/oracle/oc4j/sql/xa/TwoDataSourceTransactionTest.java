/*
 * Each test starts a server on a copied config whose data-sources.xml gains two managed data
 * sources, xaone and xatwo, each on its own H2 in-memory database through the XA factory class.
 * The test takes the UserTransaction and both data sources from the server's default context and
 * inserts through both inside one transaction. It checks the outcome with row counts read straight
 * from the databases.
 */
package oracle.oc4j.sql.xa;

import static org.junit.Assert.assertEquals;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import javax.naming.Context;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Two managed data sources on two H2 databases in one UserTransaction: commit keeps the work of
 * both, rollback keeps neither.
 */
public class TwoDataSourceTransactionTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private UserTransaction ut;
  private DataSource one;
  private DataSource two;

  @Before
  public void start() throws Exception
  {
    // XAFixture.dataSource creates table t in each database before the server starts;
    // DB_CLOSE_DELAY=-1 keeps the databases alive after that connection closes.
    server = ServerFixture.start(XAFixture.copyConfig(folder.getRoot(),
      XAFixture.dataSource("xaone", "org.h2.jdbcx.JdbcDataSource", "")
      + XAFixture.dataSource("xatwo", "org.h2.jdbcx.JdbcDataSource", "")));
    Context namespace = server.getRMIServer().getDefaultContext();
    ut = (UserTransaction) namespace.lookup("java:comp/UserTransaction");
    one = (DataSource) namespace.lookup("jdbc/xaone");
    two = (DataSource) namespace.lookup("jdbc/xatwo");
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void commitAndRollbackTogether() throws Exception
  {
    ut.begin();
    XAFixture.insert(one, 1);
    XAFixture.insert(two, 2);
    ut.commit();
    // The counts come from new DriverManager connections outside any transaction, so they see only
    // committed rows.
    assertEquals(1, XAFixture.count("xaone", "t"));
    assertEquals(1, XAFixture.count("xatwo", "t"));

    ut.begin();
    XAFixture.insert(one, 3);
    XAFixture.insert(two, 4);
    ut.rollback();
    // Both counts stay at 1: rows 3 and 4 were undone on both databases, not just one.
    assertEquals(1, XAFixture.count("xaone", "t"));
    assertEquals(1, XAFixture.count("xatwo", "t"));
  }
}
