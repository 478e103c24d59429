/*
 * Starts a server per test and looks up jdbc/NativeDS in its default naming context. The bound
 * object must be H2's own JdbcDataSource rather than a ManagedDataSource. Its connections must be
 * the driver's own connections, not pool handles, opened on the database file ending in
 * /db/default.
 */
package oracle.oc4j.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.sql.DataSource;

import oracle.oc4j.sql.spi.ConnectionHandle;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The shipped native data source jdbc/NativeDS is the configured DataSource class itself, set up
 * with its URL and user, and gives the driver's own connections.
 */
public class NativeDataSourceTest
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
  public void aNativeDataSourceIsAPlainDataSourceFromItsClassAndUrl() throws Exception
  {
    DataSource ds = (DataSource) server.getRMIServer().getDefaultContext().lookup("jdbc/NativeDS");
    assertEquals("org.h2.jdbcx.JdbcDataSource", ds.getClass().getName());
    // Not managed, so no pool or handle layer sits between the caller and the driver.
    assertFalse(ds instanceof ManagedDataSource);
    try (Connection connection = ds.getConnection();
         Statement statement = connection.createStatement();
         ResultSet rs = statement.executeQuery("SELECT 1"))
    {
      assertFalse(connection instanceof ConnectionHandle);
      // The metadata URL shows that the configured url reached the data source instance.
      assertTrue(connection.getMetaData().getURL().endsWith("/db/default"));
      assertTrue(rs.next());
    }
  }
}
