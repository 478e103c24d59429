/*
 * Drives the admin client in separate JVMs against a server started from a configuration copied
 * into a temporary folder, with H2 file databases under its db directory. One test installs a data
 * source, lists, tests and inspects it, copies a table into it from the default data source,
 * points it at a third database, then removes it and checks that it is unbound and that testing it
 * exits with 20. The other converts an old-style data-sources file into the managed-data-source
 * form.
 */
package com.dorbevel.client.orion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbevel.client.orion.AdminClients.Result;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.NameNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The data source commands of the admin client on the default application, which holds the
 * server's data-sources file.
 */
public class AdminDataSourceTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private String url;
  private String databases;

  @Before
  public void start() throws Exception
  {
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    url = "ormi://localhost:" + server.getRMIServer().getPort();
    // Backslashes become slashes so that the H2 URL has one form on every platform; each database
    // name is appended to this prefix, as in .../db/other.
    databases = "jdbc:h2:file:" + folder.getRoot().getAbsolutePath().replace('\\', '/') + "/db/";
  }

  @After
  public void stop()
  {
    server.stop();
  }

  private Result admin(String... command) throws Exception
  {
    // Five fixed arguments come first, the server URL, user, password and the -application default
    // pair, so every command made here targets the default application.
    String[] args = new String[command.length + 5];
    args[0] = url;
    args[1] = "admin";
    args[2] = "welcome1";
    args[3] = "-application";
    args[4] = "default";
    System.arraycopy(command, 0, args, 5, command.length);
    Result result = AdminClients.run(args);
    // Every command run through this helper must exit with 0; the failure message shows the code
    // and the output.
    assertEquals(result.toString(), 0, result.code);
    return result;
  }

  @Test
  public void dataSourceIsInstalledUsedChangedAndRemoved() throws Exception
  {
    // The empty password is passed as an empty argument rather than left out.
    admin("-installDataSource", "-url", databases + "other", "-location", "jdbc/OtherDS",
          "-connectionDriver", "org.h2.Driver", "-username", "sa", "-password", "");
    // The install is written through to the copied data-sources file, with a pool named after the
    // location plus " Pool".
    assertTrue(Files.readString(new File(folder.getRoot(), "data-sources.xml").toPath())
                 .contains("<managed-data-source connection-pool-name=\"jdbc/OtherDS Pool\" jndi-name=\"jdbc/OtherDS\""));
    Result result = admin("-listDataSource");
    assertTrue(result.output, result.output.contains("jdbc/DefaultDS: managed-data-source DefaultDS"));
    assertTrue(result.output, result.output.contains("jdbc/OtherDS: managed-data-source jdbc/OtherDS over the connection pool"));
    result = admin("-testDataSource", "-location", "jdbc/OtherDS");
    assertTrue(result.output, result.output.contains("The data source jdbc/OtherDS connected to H2 "));
    result = admin("-dataSourceInfo", "-location", "jdbc/OtherDS");
    assertTrue(result.output, result.output.contains("<connection-factory factory-class=\"org.h2.Driver\""));

    // The table is created directly in the H2 database named default, which jdbc/DefaultDS must
    // use for the copy below to find two rows.
    try (Connection connection = DriverManager.getConnection(databases + "default", "sa", "");
         Statement statement = connection.createStatement())
    {
      statement.executeUpdate("CREATE TABLE ITEMS (ID INTEGER PRIMARY KEY, NAME VARCHAR(40))");
      statement.executeUpdate("INSERT INTO ITEMS VALUES (1, 'one'), (2, 'two')");
    }
    // The table is named in lower case here though created unquoted, and the report repeats the
    // name as given.
    result = admin("-copyTable", "-sourceLocation", "jdbc/DefaultDS", "-targetLocation", "jdbc/OtherDS", "-table", "items");
    assertTrue(result.output, result.output.contains("Copied 2 rows of items from jdbc/DefaultDS to jdbc/OtherDS"));
    try (Connection connection = DriverManager.getConnection(databases + "other", "sa", "");
         Statement statement = connection.createStatement();
         ResultSet rows = statement.executeQuery("SELECT NAME FROM ITEMS ORDER BY ID"))
    {
      assertTrue(rows.next());
      assertEquals("one", rows.getString(1));
      assertTrue(rows.next());
      assertEquals("two", rows.getString(1));
    }

    admin("-updateDataSource", "-location", "jdbc/OtherDS", "-url", databases + "third");
    // The output naming /db/third shows the test connected through the updated URL.
    result = admin("-testDataSource", "-location", "jdbc/OtherDS", "-username", "sa", "-password", "");
    assertTrue(result.output, result.output.contains("/db/third"));

    admin("-removeDataSource", "-location", "jdbc/OtherDS");
    result = admin("-listDataSource");
    assertFalse(result.output, result.output.contains("jdbc/OtherDS"));
    try
    {
      server.getRMIServer().getDefaultContext().lookup("jdbc/OtherDS");
      // Reaching this line means the name is still bound, which fails the test.
      assertTrue("still bound", false);
    }
    catch (NameNotFoundException e)
    {
      // removed
    }
    // Run directly rather than through admin, because a non-zero exit is expected for the removed
    // data source.
    result = AdminClients.run(url, "admin", "welcome1", "-application", "default", "-testDataSource", "-location", "jdbc/OtherDS");
    assertEquals(result.toString(), 20, result.code);
  }

  @Test
  public void oldStyleFileIsConverted() throws Exception
  {
    // The old form puts driver, credentials, URL and both locations as attributes of one
    // data-source element.
    File legacy = new File(folder.getRoot(), "old-data-sources.xml");
    Files.writeString(legacy.toPath(), "<data-sources>\n"
      + "  <data-source class=\"com.dorbevel.sql.DriverManagerDataSource\" name=\"Legacy\" location=\"jdbc/LegacyCoreDS\"\n"
      + "               ejb-location=\"jdbc/LegacyDS\" connection-driver=\"org.h2.Driver\" username=\"sa\" password=\"\"\n"
      + "               url=\"jdbc:h2:mem:legacy\"/>\n"
      + "</data-sources>\n");
    File converted = new File(folder.getRoot(), "new-data-sources.xml");
    Result result = AdminClients.run(url, "admin", "welcome1", "-convertDataSourceConfiguration",
                                     legacy.getPath(), converted.getPath());
    assertEquals(result.toString(), 0, result.code);
    String text = Files.readString(converted.toPath());
    // The old attributes are split into a connection-factory element and a managed data source
    // named after the old name, with pool name plus " Pool" and bound at the old ejb-location.
    assertTrue(text, text.contains("<connection-factory factory-class=\"org.h2.Driver\" password=\"\" url=\"jdbc:h2:mem:legacy\" user=\"sa\"/>"));
    assertTrue(text, text.contains("<managed-data-source connection-pool-name=\"Legacy Pool\" jndi-name=\"jdbc/LegacyDS\" name=\"Legacy\"/>"));
    // The old location survives as a separate jndi-name.
    assertTrue(text, text.contains("jndi-name=\"jdbc/LegacyCoreDS\""));
    // No element of the old form is left in the output.
    assertFalse(text, text.contains("<data-source "));
  }
}
