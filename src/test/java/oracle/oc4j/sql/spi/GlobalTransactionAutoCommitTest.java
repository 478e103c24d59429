/*
 * Starts a server per test and gets UserTransaction and jdbc/DefaultDS from its default naming
 * context. The connection is taken after begin. Turning auto-commit on must throw while the
 * transaction is active, and setting it off is accepted. After rollback the same handle accepts
 * auto-commit true, keeps it, and reports closed once closed.
 */
package oracle.oc4j.sql.spi;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A connection of jdbc/DefaultDS taken inside a UserTransaction refuses to turn auto-commit on
 * while the transaction is active, and allows it once the transaction is over.
 */
public class GlobalTransactionAutoCommitTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void settingAutoCommitInAnActiveGlobalTransactionIsRefused() throws Exception
  {
    UserTransaction ut = (UserTransaction) server.getRMIServer().getDefaultContext().lookup("java:comp/UserTransaction");
    DataSource ds = (DataSource) server.getRMIServer().getDefaultContext().lookup("jdbc/DefaultDS");
    ut.begin();
    // Taken after begin, so this handle belongs to the active transaction.
    Connection connection = ds.getConnection();
    try
    {
      connection.setAutoCommit(true);
      fail("auto-commit turned on inside a global transaction");
    }
    catch (SQLException e)
    {
      // Only a message that names the active global transaction counts as the expected refusal.
      assertTrue(e.getMessage(), e.getMessage().contains("global transaction is active"));
    }
    // false is accepted during the transaction; only true is refused.
    connection.setAutoCommit(false);
    ut.rollback();
    // Rollback ends the transaction, so true is now allowed and getAutoCommit reports it.
    connection.setAutoCommit(true);
    assertTrue(connection.getAutoCommit());
    connection.close();
    assertTrue(connection.isClosed());
  }
}
