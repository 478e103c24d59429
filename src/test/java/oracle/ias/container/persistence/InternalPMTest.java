/*
 * Starts a server from a copied configuration and drives a non-transactional InternalPM through a
 * whole object lifecycle against its database. The PM's session is built from a mapping project
 * and a data source of the server; a table is created through the PM, and each PM operation is
 * then checked against the table with plain SQL on a second data source looked up by JNDI. A row
 * changed directly in the table shows that refresh rereads from the database. The PM is removed
 * and the server stopped after each test.
 */
package oracle.ias.container.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import oracle.toplink.tools.schemaframework.TableCreator;

import org.eclipse.persistence.tools.schemaframework.TableDefinition;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An InternalPM of the started server logs in through a data source of config/data-sources.xml,
 * creates its table, writes, reads by id, refreshes and deletes a Note.
 */
public class InternalPMTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;
  private DataSource dataSource;

  @Before
  public void start() throws Exception
  {
    // Each test gets its own copy of the configuration in a temporary folder.
    server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    // Used only for plain SQL checks outside the PM, which show what the PM really wrote.
    dataSource = (DataSource) new InitialContext().lookup("jdbc/NativeDS");
  }

  @After
  public void stop() throws Exception
  {
    // Removes the PM registered under "pmtest" before the server stops, so a later start does not
    // find it again.
    InternalPMManager.getInstance().remove("pmtest");
    server.stop();
  }

  @Test
  public void writesReadsRefreshesAndDeletesThroughTheDataSource() throws Exception
  {
    InternalPM pm = InternalPMManager.getInstance().getNonTransactionalPM("pmtest", "notes", getClass().getClassLoader());
    // Loads the mapping project from the classpath and logs in through jdbc/DefaultDS; the session
    // must be initialized before any table or object call.
    pm.initSession("oracle/ias/container/persistence/note-project.xml", "jdbc/DefaultDS", false);
    assertTrue(pm.isInitialized());
    assertNotNull(pm.getDatabaseTimeStamp());
    assertEquals("notes", pm.getSessionName());
    // The same name and session name also yield a transactional PM from the manager.
    assertTrue(InternalPMManager.getInstance().getTransactionalPM("pmtest", "notes", getClass().getClassLoader()).isTransactional());

    TableCreator creator = new TableCreator();
    TableDefinition table = new TableDefinition();
    table.setName("PM_NOTE");
    table.addPrimaryKeyField("ID", Integer.class);
    table.addField("TEXT", String.class, 80);
    creator.addTableDefinition(table);
    // Builds PM_NOTE with an integer primary key ID and a TEXT column of up to 80 characters,
    // which the Note mapping needs.
    pm.createTables(creator);

    pm.writeObject(new Note(1, "first"));
    // The write must already be in the table, since the check reads on a separate connection.
    assertEquals("first", text(1));
    Note note = (Note) pm.selectById(Note.class, Integer.valueOf(1));
    assertEquals("first", note.text);

    try (Connection connection = dataSource.getConnection())
    {
      // Changes the row behind the PM, so only a reread from the database can see the new text.
      PreparedStatement update = connection.prepareStatement("UPDATE PM_NOTE SET TEXT = ? WHERE ID = ?");
      update.setString(1, "changed");
      update.setInt(2, 1);
      update.executeUpdate();
    }
    // Refresh returns the object carrying the database value, not the cached "first".
    assertEquals("changed", ((Note) pm.refreshObject(note)).text);

    pm.deleteObject(note);
    // Delete removes the row itself, and a later select by id returns null.
    assertNull(text(1));
    assertNull(pm.selectById(Note.class, Integer.valueOf(1)));
  }

  private String text(int id) throws Exception
  {
    try (Connection connection = dataSource.getConnection())
    {
      PreparedStatement select = connection.prepareStatement("SELECT TEXT FROM PM_NOTE WHERE ID = ?");
      select.setInt(1, id);
      ResultSet rows = select.executeQuery();
      // Returns null when no row has this id.
      return rows.next() ? rows.getString(1) : null;
    }
  }
}
