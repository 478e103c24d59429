/*
 * Checks the data source message catalog in three ways. A key resolves per locale through the
 * ResourceBundle fallback chain. Each warning method returns the same formatted text it logs to
 * the data source logger. A level-change notification recomputes the static FINER flag. The two
 * logger tests touch the JVM-wide logger and undo their handler or level in finally blocks.
 */
package oracle.j2ee.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.management.Notification;

import org.junit.BeforeClass;
import org.junit.Test;

public class DataSourceMessagesTest
{
  @BeforeClass
  public static void english()
  {
    // The default locale is fixed before any test so the asserted English texts are chosen on any
    // machine. A lookup for a locale without its own bundle falls back to the default locale
    // before the base bundle.
    Locale.setDefault(Locale.ENGLISH);
  }

  @Test
  public void keyIsFoundByLocaleAlongTheBundleChain()
  {
    String base = DataSourceMessageBundle.class.getName();
    assertEquals("The physical connection is null.",
                 ResourceBundle.getBundle(base, Locale.ENGLISH).getString("J2EE DS-00189"));
    assertEquals("Die physische Verbindung ist Null.",
                 ResourceBundle.getBundle(base, Locale.GERMANY).getString("J2EE DS-00189"));
  }

  @Test
  public void returnedTextIsTheLoggedText()
  {
    final List<String> logged = new ArrayList<String>();
    Handler handler = new Handler() {
      // formatMessage only fills the record's parameters into its message, with no level or
      // timestamp prefix, so the captured text can be compared with the returned string.
      public void publish(LogRecord record) { logged.add(new SimpleFormatter().formatMessage(record)); }
      public void flush() {}
      public void close() {}
    };
    Logger logger = Logger.getLogger("oracle.j2ee.datasource");
    logger.addHandler(handler);
    try
    {
      String rollback = DataSourceMessages.warningEmulatedXAResourceRollbackFailed(new Exception("boom"));
      String start = DataSourceMessages.warningEmulatedXAResourceStartXidNull();
      assertTrue(rollback, rollback.startsWith("During rollback the rollback on the physical connection failed"));
      assertTrue(rollback, rollback.contains("'java.lang.Exception: boom'"));
      assertEquals("During start the xid is null.", start);
      // Exactly these two records, in call order, must have reached the handler while it was
      // attached.
      assertEquals(List.of(rollback, start), logged);
      assertEquals("The method 'commit' can't be called when a global transaction is active.",
                   DataSourceMessages.warningGlobalTxActive("commit"));
    }
    finally
    {
      logger.removeHandler(handler);
    }
  }

  @Test
  public void levelChangeNotificationRefreshesTheFlags()
  {
    DataSourceMessages messages = new DataSourceMessages();
    Logger logger = Logger.getLogger("oracle.j2ee.datasource");
    logger.setLevel(Level.FINER);
    try
    {
      // The level is raised before the notification is handled, so the flag is recomputed against
      // FINER.
      messages.handleNotification(new Notification("logging.level.changed", this, 1), null);
      assertTrue(DataSourceMessages.LOG_LEVEL_FINER_OR_HIGHER);
    }
    finally
    {
      // A null level makes the logger inherit its parent's level again. The second notification
      // then recomputes the flag so later tests do not see a stale FINER flag.
      logger.setLevel(null);
      messages.handleNotification(new Notification("logging.level.changed", this, 2), null);
    }
  }
}
