/*
 * Starts a server on a copied configuration, connects a remote JMX client and exercises the JVM
 * and logging MBeans, found by j2eeType pattern queries. The logging test checks that a level
 * change reaches the in-process logger, is written to j2ee-logging.xml and is announced by a
 * notification. The last test edits the logging file, restarts the server and checks that file and
 * MBean levels still hold after a garbage collection.
 */
package oracle.oc4j.admin.management.mbeans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import oracle.j2ee.datasource.DataSourceMessages;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The management MBeans of a started server, through a remote JMX client.
 */
public class ManagementMBeansTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File config;
  private ApplicationServer server;
  private JMXConnector connector;
  private MBeanServerConnection mbs;

  @Before
  public void start() throws Exception
  {
    // Each test gets its own configuration copy, which the last test edits before restarting.
    config = ServerFixture.copyConfig(folder.getRoot());
    startAndConnect();
  }

  /**
   * Kept apart from start() so a test can stop and start again against the same configuration.
   */
  private void startAndConnect() throws Exception
  {
    server = ServerFixture.start(config);
    connector = JMXConnectorFactory.connect(new JMXServiceURL(
      "service:jmx:rmi:///jndi/rmi://localhost:" + ServerFixture.jmxPort + "/jmxrmi"));
    mbs = connector.getMBeanServerConnection();
  }

  @After
  public void stop() throws Exception
  {
    connector.close();
    server.stop();
  }

  private ObjectName find(String pattern) throws Exception
  {
    // The pattern must match exactly one MBean. The assertion message is the pattern, to show
    // which query failed.
    Set<ObjectName> names = mbs.queryNames(new ObjectName(pattern), null);
    assertEquals(pattern, 1, names.size());
    return names.iterator().next();
  }

  @Test
  public void jvmMBeanAttributesAndOperations() throws Exception
  {
    ObjectName jvm = find("*:j2eeType=JVM,*");
    assertEquals(System.getProperty("java.version"), mbs.getAttribute(jvm, "javaVersion"));
    assertTrue((Long) mbs.getAttribute(jvm, "freeMemory") > 0);
    assertTrue(((String) mbs.getAttribute(jvm, "properties")).contains("java.version = "));
    assertEquals(ServerFixture.rmiPort, mbs.getAttribute(jvm, "rmiPort"));
    assertEquals(Boolean.TRUE, mbs.getAttribute(jvm, "ready"));
    // A freshly started server has no executing users and no applications in use.
    assertTrue(((Set) mbs.getAttribute(jvm, "executingUsers")).isEmpty());
    assertTrue(((Map) mbs.getAttribute(jvm, "applicationsInUse")).isEmpty());

    String[] key = { "java.lang.String" };
    // The operation names are lowercase as the MBean exposes them. The no-argument operations
    // below pass null for both params and signature.
    mbs.invoke(jvm, "setproperty", new Object[] { "mgmt.test", "on" },
               new String[] { "java.lang.String", "java.lang.String" });
    assertEquals("on", mbs.invoke(jvm, "getproperty", new Object[] { "mgmt.test" }, key));
    mbs.invoke(jvm, "rungc", null, null);
    mbs.invoke(jvm, "forceCheckForUpdates", null, null);
  }

  @Test
  public void loggingMBeanChangesLevelsNotifiesAndPersists() throws Exception
  {
    ObjectName logging = find("*:j2eeType=J2EELogging,*");
    List<String> loggers = (List<String>) mbs.invoke(logging, "getLoggerNames", null, null);
    assertTrue(loggers.contains("oracle"));
    // The logger list includes "oracle" but not the server's internal thread-pool logger name.
    assertFalse(loggers.contains("com.dorbevel.server.ApplicationServerThreadPool"));

    final List<Notification> received = new ArrayList<Notification>();
    NotificationListener listener = (notification, handback) -> received.add(notification);
    mbs.addNotificationListener(logging, listener, null, null);
    String[] signature = { "java.lang.String", "java.lang.String" };
    mbs.invoke(logging, "setLoggerLevel", new Object[] { "oracle.j2ee.datasource", "finer" }, signature);
    assertEquals("FINER", mbs.invoke(logging, "getLoggerLevel", new Object[] { "oracle.j2ee.datasource" },
                                     new String[] { "java.lang.String" }));
    // The MBean runs in the test's JVM, so the static flag can be read directly. The level change
    // must already have refreshed it.
    assertTrue(DataSourceMessages.LOG_LEVEL_FINER_OR_HIGHER);
    assertTrue(Files.readString(new File(config, "j2ee-logging.xml").toPath())
                 .contains("name=\"oracle.j2ee.datasource\""));
    // The remote listener receives notifications asynchronously, so the test waits up to 50 times
    // 100 ms, which is 5 seconds.
    for (int i = 0; i < 50 && received.isEmpty(); i++)
      Thread.sleep(100);
    assertEquals("logging.level.changed", received.get(0).getType());

    // An unparseable level name neither throws nor changes the level, which stays FINER.
    mbs.invoke(logging, "setLoggerLevel", new Object[] { "oracle.j2ee.datasource", "LOUD" }, signature);
    assertEquals("FINER", mbs.invoke(logging, "getLoggerLevel", new Object[] { "oracle.j2ee.datasource" },
                                     new String[] { "java.lang.String" }));
    // A null level resets the logger to inherit, so FINER does not leak into other tests.
    mbs.invoke(logging, "setLoggerLevel", new Object[] { "oracle.j2ee.datasource", null }, signature);
  }

  @Test
  public void loggerLevelsOfTheFileAndOfTheMBeanHoldAfterAGarbageCollection() throws Exception
  {
    File xml = new File(config, "j2ee-logging.xml");
    // The logger element is appended to the file before the restart, so the server reads it on
    // start.
    Files.writeString(xml.toPath(), Files.readString(xml.toPath())
      .replace("</logging-configuration>", "<logger name=\"shop.orders\" level=\"FINE\"/></logging-configuration>"));
    stop();
    startAndConnect();
    ObjectName logging = find("*:j2eeType=J2EELogging,*");
    mbs.invoke(logging, "setLoggerLevel", new Object[] { "shop.payments", "FINER" },
               new String[] { "java.lang.String", "java.lang.String" });
    // java.util.logging holds loggers only weakly. The gc checks that both levels are still
    // reported after unreferenced loggers could have been collected.
    mbs.invoke(find("*:j2eeType=JVM,*"), "rungc", null, null);
    String[] name = { "java.lang.String" };
    assertEquals("FINE", mbs.invoke(logging, "getLoggerLevel", new Object[] { "shop.orders" }, name));
    assertEquals("FINER", mbs.invoke(logging, "getLoggerLevel", new Object[] { "shop.payments" }, name));
  }
}
