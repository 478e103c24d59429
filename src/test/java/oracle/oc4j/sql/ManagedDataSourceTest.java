/*
 * Appends three pools to the copied data-sources.xml and starts one server for the whole class;
 * each pool uses its own H2 file database. AllPool manages all SQL objects. SmallPool keeps 1 to 2
 * connections, drops idle ones after 1 s and makes callers wait at most 2 s. BadPool connects with
 * a wrong password. The tests look sources up by JNDI name and check proxy types, close cascading,
 * reuse by H2 session id, pool limits, wait timeout and retry delay. The tests share SmallPool, so
 * each closes every connection it takes.
 */
package oracle.oc4j.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import oracle.oc4j.sql.proxy.PreparedStatementBCELProxy;
import oracle.oc4j.sql.proxy.ResultSetBCELProxy;
import oracle.oc4j.sql.proxy.StatementBCELProxy;
import oracle.oc4j.sql.spi.ConnectionHandle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Managed data sources of the started server, looked up in its namespace: the shipped
 * jdbc/DefaultDS and pools of the test over H2's Driver with small limits.
 */
public class ManagedDataSourceTest
{
  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  private static ApplicationServer server;

  @BeforeClass
  public static void start() throws Exception
  {
    File config = ServerFixture.copyConfig(folder.getRoot());
    File dataSourcesXml = new File(config, "data-sources.xml");
    // H2 file URL prefix inside the copied configuration. Backslashes become slashes so a Windows
    // path still forms a valid URL, and each pool appends its own database name.
    String db = "jdbc:h2:file:" + config.getAbsolutePath().replace('\\', '/') + "/db/";
    // The new pools are inserted before the closing tag, so the shipped entries such as
    // jdbc/DefaultDS remain. BadPool reaches the default database through JdbcDataSource with
    // password "wrong", 3 attempts and a 1 s retry interval.
    Files.writeString(dataSourcesXml.toPath(), Files.readString(dataSourcesXml.toPath()).replace("</data-sources>",
      "  <connection-pool name=\"AllPool\">\n"
      + "    <connection-factory factory-class=\"org.h2.Driver\" url=\"" + db + "all\" user=\"sa\" password=\"\"/>\n"
      + "  </connection-pool>\n"
      + "  <managed-data-source name=\"AllDS\" jndi-name=\"jdbc/AllDS\" connection-pool-name=\"AllPool\""
      + " sql-object-management=\"all\"/>\n"
      + "  <connection-pool name=\"SmallPool\" min-connections=\"1\" max-connections=\"2\" inactivity-timeout=\"1\""
      + " used-connection-wait-timeout=\"2\" max-connect-attempts=\"1\">\n"
      + "    <connection-factory factory-class=\"org.h2.Driver\" url=\"" + db + "small\" user=\"sa\" password=\"\"/>\n"
      + "  </connection-pool>\n"
      + "  <managed-data-source name=\"SmallDS\" jndi-name=\"jdbc/SmallDS\" connection-pool-name=\"SmallPool\"/>\n"
      + "  <connection-pool name=\"BadPool\" max-connect-attempts=\"3\" connection-retry-interval=\"1\">\n"
      + "    <connection-factory factory-class=\"org.h2.jdbcx.JdbcDataSource\" url=\"" + db + "default\""
      + " user=\"sa\" password=\"wrong\"/>\n"
      + "  </connection-pool>\n"
      + "  <managed-data-source name=\"BadDS\" jndi-name=\"jdbc/BadDS\" connection-pool-name=\"BadPool\"/>\n"
      + "</data-sources>"));
    server = ServerFixture.start(config);
  }

  @AfterClass
  public static void stop()
  {
    server.stop();
  }

  /**
   * Looks up in the server's default naming context, where managed sources are bound under their
   * jndi-name.
   */
  private static DataSource lookup(String name) throws Exception
  {
    return (DataSource) server.getRMIServer().getDefaultContext().lookup(name);
  }

  /**
   * Counts the sessions open on this connection's database. Each pool has its own H2 file, so this
   * counts that pool's physical connections.
   */
  private static int sessions(Connection connection) throws SQLException
  {
    try (Statement statement = connection.createStatement();
         ResultSet rs = statement.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"))
    {
      rs.next();
      return rs.getInt(1);
    }
  }

  /**
   * H2 session id of the physical connection behind a handle. Equal ids mean the same physical
   * connection.
   */
  private static int sessionId(Connection connection) throws SQLException
  {
    try (Statement statement = connection.createStatement();
         ResultSet rs = statement.executeQuery("SELECT SESSION_ID()"))
    {
      rs.next();
      return rs.getInt(1);
    }
  }

  @Test
  public void statementsPreparedStatementsAndResultSetsWorkThroughTheProxies() throws Exception
  {
    DataSource ds = lookup("jdbc/DefaultDS");
    // The shipped source is managed, so it hands out handles whose statements are proxies.
    assertTrue(ds instanceof ManagedDataSource);
    try (Connection connection = ds.getConnection())
    {
      assertTrue(connection instanceof ConnectionHandle);
      Statement statement = connection.createStatement();
      assertTrue(statement instanceof StatementBCELProxy);
      statement.execute("CREATE TABLE ITEM (ID INT PRIMARY KEY, NAME VARCHAR(20))");
      PreparedStatement insert = connection.prepareStatement("INSERT INTO ITEM VALUES (?, ?)");
      assertTrue(insert instanceof PreparedStatementBCELProxy);
      insert.setInt(1, 1);
      insert.setString(2, "one");
      assertEquals(1, insert.executeUpdate());
      // The proxied statement reports the handle as its connection, not the driver's own
      // connection.
      assertSame(connection, insert.getConnection());
      ResultSet rs = statement.executeQuery("SELECT NAME FROM ITEM WHERE ID = 1");
      assertTrue(rs.next());
      assertEquals("one", rs.getString(1));
      // An explicit close on the handle must also close every statement created from it.
      connection.close();
      assertTrue(statement.isClosed());
      assertTrue(insert.isClosed());
    }
    try (Connection connection = lookup("jdbc/AllDS").getConnection();
         Statement statement = connection.createStatement())
    {
      ResultSet rs = statement.executeQuery("SELECT 42");
      // AllDS wraps result sets too, and getStatement returns the statement proxy.
      assertTrue(rs instanceof ResultSetBCELProxy);
      assertSame(statement, rs.getStatement());
      assertTrue(rs.next());
      assertEquals(42, rs.getInt(1));
      // Closing the statement must close its open result set.
      statement.close();
      assertTrue(rs.isClosed());
    }
  }

  @Test
  public void closeReturnsTheConnectionToThePool() throws Exception
  {
    DataSource ds = lookup("jdbc/SmallDS");
    Connection first = ds.getConnection();
    int session = sessionId(first);
    first.close();
    try
    {
      // The closed handle throws SQLException on use.
      first.createStatement();
      fail("a closed handle was used");
    }
    catch (SQLException expected)
    {
    }
    try (Connection second = ds.getConnection())
    {
      // The same session id shows that the pool handed the released physical connection out again.
      assertEquals(session, sessionId(second));
    }
  }

  @Test
  public void theMinimumMaximumAndInactivitySettingsHold() throws Exception
  {
    DataSource ds = lookup("jdbc/SmallDS");
    Connection one = ds.getConnection();
    Connection two = ds.getConnection();
    // Two handles mean two distinct sessions, counted from inside the pool's own database.
    assertEquals(2, sessions(one));
    try
    {
      // A third request exceeds max-connections 2 and must end in SQLException.
      ds.getConnection();
      fail("a third connection beyond max-connections 2");
    }
    catch (SQLException expected)
    {
    }
    one.close();
    two.close();
    // Three seconds idle is longer than inactivity-timeout 1. The pool is expected to shrink to
    // min-connections 1, which the next handle then uses.
    Thread.sleep(3000);
    try (Connection connection = ds.getConnection())
    {
      assertEquals(1, sessions(connection));
    }
  }

  @Test
  public void aConnectionHeldPastTheLimitMakesTheCallerWaitAndFail() throws Exception
  {
    final DataSource ds = lookup("jdbc/SmallDS");
    Connection one = ds.getConnection();
    Connection two = ds.getConnection();
    long start = System.currentTimeMillis();
    try
    {
      ds.getConnection();
      fail("a connection beyond max-connections");
    }
    catch (SQLException e)
    {
      // used-connection-wait-timeout 2 makes the full pool wait at least 2000 ms before giving up.
      assertTrue(System.currentTimeMillis() - start >= 2000);
      assertTrue(e.getMessage(), e.getMessage().contains("The pool is full and waiting for a connection to be released timed out"));
    }
    // A final copy for the anonymous thread. The thread closes the second connection after 500 ms
    // while the main thread waits for a slot.
    final Connection held = two;
    new Thread()
    {
      public void run()
      {
        try
        {
          Thread.sleep(500);
          held.close();
        }
        catch (Exception e)
        {
        }
      }
    }.start();
    // This call waits until the thread frees a slot at about 500 ms, within the 2 s wait limit.
    try (Connection three = ds.getConnection())
    {
      assertFalse(three.isClosed());
    }
    // Releases the last handle so the shared SmallPool has nothing in use for later tests.
    one.close();
  }

  @Test
  public void aBadPasswordFailsAfterTheConfiguredRetries() throws Exception
  {
    // DefaultDS is opened first with the correct user and password, so BadDS fails on its password
    // and not on a missing database.
    try (Connection connection = lookup("jdbc/DefaultDS").getConnection())
    {
      // the database exists, with the right password
    }
    long start = System.currentTimeMillis();
    try
    {
      lookup("jdbc/BadDS").getConnection();
      fail("connected with a wrong password");
    }
    catch (SQLException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("Wrong user name or password"));
      // 3 attempts with a 1 s interval means at least 2 waits between attempts, so at least 2000
      // ms pass before the error.
      assertTrue(System.currentTimeMillis() - start >= 2000);
    }
  }
}
