/*
 * Builds EAR and RAR archives in a temporary folder and deploys them by invoking the deployer
 * MBean over a JMX connector. Afterwards it checks the server's applications, class loaders, JNDI
 * bindings and server.xml. Each operation returns a task id at once. The end of the task is found
 * by draining, from a shared queue, the deployer notifications that the listener added in
 * startServer puts there, until one is not a progress notification. startServer is called again
 * after a stop to check what survives a restart. Failed deployments must leave the application
 * list, server.xml and the applications directory unchanged.
 */
package oracle.oc4j.admin.jmx.server.mbeans.deploy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;
import com.dorbevel.server.connector.deployment.QueueAdminObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.NameNotFoundException;
import javax.tools.ToolProvider;

import oracle.oc4j.admin.management.shared.SharedModuleType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Deploys, redeploys and undeploys archives built here through the deployer MBean of a started
 * server, as a remote JMX client does.
 */
public class OC4JDeployerTest
{
  /**
   * Signature of both deploy and redeploy: archive path, application name, deployment plan map,
   * module type and an ObjectName array. deploy() passes its arguments in this order with null for
   * the array.
   */
  private static final String[] DEPLOY = {
    "java.lang.String", "java.lang.String", "java.util.Map",
    SharedModuleType.class.getName(), ObjectName[].class.getName() };

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File config;
  private File applications;
  private ApplicationServer server;
  private JMXConnector connector;
  private MBeanServerConnection mbs;
  private ObjectName deployer;
  /**
   * Filled by the JMX listener and emptied by waitForEnd on the test thread. The queue lives with
   * the test instance, so it spans a restart within one test.
   */
  private final LinkedBlockingQueue<Notification> notifications = new LinkedBlockingQueue<Notification>();

  @Before
  public void start() throws Exception
  {
    // the config directory is one level down, so that ../applications stays in the folder
    config = ServerFixture.copyConfig(folder.newFolder("config"));
    // The applications directory is the sibling of config, matching the "../applications" paths
    // that server.xml records for deployed archives.
    applications = new File(folder.getRoot(), "applications");
    startServer();
  }

  private void startServer() throws Exception
  {
    server = ServerFixture.start(config);
    // The RMI connector is looked up in the registry at the fixture's JMX port.
    connector = JMXConnectorFactory.connect(new JMXServiceURL(
      "service:jmx:rmi:///jndi/rmi://localhost:" + ServerFixture.jmxPort + "/jmxrmi"));
    mbs = connector.getMBeanServerConnection();
    deployer = new ObjectName(OC4JDeployerMBean.OBJECT_NAME);
    // The listener is registered again on every start because a restart needs a new connection.
    // Notifications of all tasks land in the one queue.
    mbs.addNotificationListener(deployer, (notification, handback) -> notifications.add(notification), null, null);
  }

  @After
  public void stop() throws Exception
  {
    connector.close();
    server.stop();
  }

  @Test
  public void earIsDeployedWithProgressAndItsLoaderLoadsTheArchiveClass() throws Exception
  {
    // A successful deploy starts with the STARTS message, sends progress notifications in between,
    // and ends with deploy.completed sent by the deployer's own name.
    List<Notification> received = deploy("deploy", ear("hello"), "shop", SharedModuleType.EAR, null);
    assertEquals("Deploy for shop STARTS.", received.get(0).getMessage());
    assertTrue(received.size() > 3);
    Notification last = last(received);
    assertEquals("deploy.completed", last.getType());
    assertTrue(last.getMessage(), last.getMessage().startsWith("Deploy for shop COMPLETES."));
    assertEquals(deployer, last.getSource());

    assertTrue(server.getApplicationNames().contains("shop"));
    assertTrue(server.getApplicationNames().contains("system"));
    assertTrue(server.isApplicationStarted("shop"));
    // greeting loads Greeter through the application's loader, which proves the archive's EJB
    // classes are on it.
    assertEquals("hello", greeting(server.getApplication("shop")));
    Application.Module web = server.getApplication("shop").getModule("web.war");
    assertEquals("/shop", web.getContextRoot());
    // bindWebApp takes the application, the web module without ".war", the site and the new root.
    // The same module object must then report the new values, and server.xml must persist them.
    mbs.invoke(deployer, "bindWebApp", new Object[] { "shop", "web", "default-web-site", "/store" },
               new String[] { "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String" });
    assertEquals("default-web-site", web.getWebSite());
    assertEquals("/store", web.getContextRoot());
    // The expected text fixes the exact layout, including the newline and four-space indent of the
    // web-app element.
    assertTrue(Files.readString(new File(config, "server.xml").toPath())
                 .contains("<application name=\"shop\" path=\"../applications/shop.ear\">\n"
                           + "    <web-app name=\"web.war\" web-site=\"default-web-site\" root=\"/store\"/>"));

    server.stopApplication("shop");
    assertFalse(server.isApplicationStarted("shop"));
    server.startApplication("shop");
    assertEquals("hello", greeting(server.getApplication("shop")));
    try
    {
      // Starting an application that was never deployed must throw InstantiationException naming
      // it.
      server.startApplication("nothing");
      fail("not deployed");
    }
    catch (InstantiationException expected)
    {
      assertEquals("Unknown application: nothing", expected.getMessage());
    }
  }

  @Test
  public void earSurvivesRestartIsReplacedByRedeployAndRemovedByUndeploy() throws Exception
  {
    deploy("deploy", ear("first"), "shop", SharedModuleType.EAR, null);
    // The connector is closed before the server stops, and startServer opens a new one. The
    // started application must come back from the persisted configuration alone.
    connector.close();
    server.stop();
    startServer();
    assertTrue(server.isApplicationStarted("shop"));
    assertEquals("first", greeting(server.getApplication("shop")));

    ClassLoader old = server.getApplication("shop").getClassLoader();
    assertEquals("deploy.completed", last(deploy("redeploy", ear("second"), "shop", SharedModuleType.EAR, null)).getType());
    assertEquals("second", greeting(server.getApplication("shop")));
    // Redeploy must install a new class loader, or the old archive's Greeter would still be
    // returned.
    assertTrue(old != server.getApplication("shop").getClassLoader());

    // undeploy returns before the work ends, so its end is awaited through notifications as for
    // deploy.
    mbs.invoke(deployer, "undeploy", new Object[] { "shop", Boolean.FALSE, null },
               new String[] { "java.lang.String", "boolean", ObjectName[].class.getName() });
    assertEquals("deploy.completed", last(waitForEnd("shop")).getType());
    assertFalse(server.getApplicationNames().contains("shop"));
    // Both the copied archive and its expanded directory must be gone, and server.xml must hold no
    // application element at all.
    assertFalse(new File(applications, "shop.ear").exists());
    assertFalse(new File(applications, "shop").exists());
    assertFalse(Files.readString(new File(config, "server.xml").toPath()).contains("<application "));
  }

  @Test
  public void rarBindsItsAdminObjectsInTheServerNamespace() throws Exception
  {
    // ra.xml sets QueueName to orders and MaxDepth to 10. oc4j-ra.xml binds the object at
    // jms/DeployedQueue and overrides only QueueName with invoices, so MaxDepth keeps the ra.xml
    // value of 10.
    File rar = archive("queues.rar",
      "META-INF/ra.xml", "<connector><resourceadapter><adminobject>"
      + "<adminobject-interface>javax.jms.Queue</adminobject-interface>"
      + "<adminobject-class>" + QueueAdminObject.class.getName() + "</adminobject-class>"
      + "<config-property><config-property-name>QueueName</config-property-name>"
      + "<config-property-type>java.lang.String</config-property-type>"
      + "<config-property-value>orders</config-property-value></config-property>"
      + "<config-property><config-property-name>MaxDepth</config-property-name>"
      + "<config-property-type>java.lang.Integer</config-property-type>"
      + "<config-property-value>10</config-property-value></config-property>"
      + "</adminobject></resourceadapter></connector>",
      "META-INF/oc4j-ra.xml", "<oc4j-connector-factories><adminobject-config location=\"jms/DeployedQueue\">"
      + "<adminobject-class>" + QueueAdminObject.class.getName() + "</adminobject-class>"
      + "<config-property name=\"QueueName\" value=\"invoices\"/></adminobject-config></oc4j-connector-factories>");
    assertEquals("deploy.completed", last(deploy("deploy", rar, "queues", SharedModuleType.RAR, null)).getType());
    QueueAdminObject queue = (QueueAdminObject) lookup("jms/DeployedQueue");
    assertEquals("invoices", queue.getQueueName());
    assertEquals(10, queue.getMaxDepth());

    // a deployment plan's oc4j-ra.xml places them instead
    Map<String, String> plan = Collections.singletonMap("oc4j-ra",
      "<oc4j-connector-factories><adminobject-config location=\"jms/PlanQueue\">"
      + "<adminobject-class>" + QueueAdminObject.class.getName() + "</adminobject-class>"
      + "</adminobject-config></oc4j-connector-factories>");
    // The plan's "oc4j-ra" entry takes the place of the archive's oc4j-ra.xml. It sets no
    // property, so QueueName falls back to orders from ra.xml, and the old location is unbound.
    assertEquals("deploy.completed", last(deploy("redeploy", rar, "queues", SharedModuleType.RAR, plan)).getType());
    assertEquals("orders", ((QueueAdminObject) lookup("jms/PlanQueue")).getQueueName());
    assertNull(lookup("jms/DeployedQueue"));

    // The same call as in the EAR test, with the boolean true this time.
    mbs.invoke(deployer, "undeploy", new Object[] { "queues", Boolean.TRUE, null },
               new String[] { "java.lang.String", "boolean", ObjectName[].class.getName() });
    assertEquals("deploy.completed", last(waitForEnd("queues")).getType());
    assertNull(lookup("jms/PlanQueue"));
  }

  /**
   * Returns null for an unbound name so tests can assert absence directly.
   */
  private Object lookup(String name) throws Exception
  {
    try
    {
      return server.getRMIServer().getDefaultContext().lookup(name);
    }
    catch (NameNotFoundException e)
    {
      return null;
    }
  }

  @Test
  public void brokenArchiveFailsAndLeavesTheServerAsItWas() throws Exception
  {
    // Server state is captured before the failing deploys so it can be compared at the end.
    String serverXml = Files.readString(new File(config, "server.xml").toPath());
    List<String> names = server.getApplicationNames();
    File broken = folder.newFile("broken.ear");
    Files.write(broken.toPath(), "not an archive".getBytes(StandardCharsets.UTF_8));

    // Plain text instead of a zip must fail while the archive is processed, and the message must
    // include the archive's path.
    Notification last = last(deploy("deploy", broken, "broken", SharedModuleType.EAR, null));
    assertEquals("deploy.failed", last.getType());
    assertTrue(last.getMessage(), last.getMessage().startsWith(
      "Deploy for broken FAILED. Error processing archive while deploying package at " + broken));

    // A valid jar with no META-INF/application.xml must fail with a message ending in that missing
    // entry.
    File noDescriptor = archive("empty.ear", "readme.txt", "no application.xml");
    last = last(deploy("deploy", noDescriptor, "empty", SharedModuleType.EAR, null));
    assertEquals("deploy.failed", last.getType());
    assertTrue(last.getMessage(), last.getMessage().endsWith("META-INF/application.xml is missing"));

    assertEquals(names, server.getApplicationNames());
    assertEquals(serverXml, Files.readString(new File(config, "server.xml").toPath()));
    assertFalse(new File(applications, "broken.ear").exists());
    assertFalse(new File(applications, "empty").exists());
  }

  /**
   * Calls deploy or redeploy with the archive's path and returns the notifications up to the end
   * of the task.
   */
  private List<Notification> deploy(String operation, File archive, String name, SharedModuleType type, Map params)
    throws Exception
  {
    // The operation returns an Integer task id at once. The task's end is matched by the
    // application name in each notification's user data.
    Integer id = (Integer) mbs.invoke(deployer, operation,
                                      new Object[] { archive.getAbsolutePath(), name, params, type, null }, DEPLOY);
    assertNotNull(id);
    return waitForEnd(name);
  }

  private List<Notification> waitForEnd(String name) throws InterruptedException
  {
    List<Notification> received = new ArrayList<Notification>();
    while (true)
    {
      // The 30-second wait applies to each notification, not to the whole task. A null result
      // means a timeout and fails with the application's name.
      Notification notification = notifications.poll(30, TimeUnit.SECONDS);
      assertNotNull("no end of the task for " + name, notification);
      // Every notification must carry this application's name, so one from another task fails the
      // test instead of being mixed in.
      assertEquals(name, notification.getUserData());
      received.add(notification);
      // Any type other than deploy.progress ends the task, for example deploy.completed or
      // deploy.failed. That notification is the last element of the returned list.
      if (!notification.getType().equals("deploy.progress"))
        return received;
    }
  }

  private static Notification last(List<Notification> received)
  {
    // The list from waitForEnd always holds at least one notification, the one that ended the
    // task.
    return received.get(received.size() - 1);
  }

  private static String greeting(Application application) throws Exception
  {
    Class<?> greeter = application.getClassLoader().loadClass("deploytest.Greeter");
    // A class found through a parent loader, such as the test's own classpath, would fail this
    // identity check.
    assertTrue(greeter.getClassLoader() == application.getClassLoader());
    // Greeter has only its default constructor, and its toString returns the greeting compiled
    // into it.
    return greeter.getDeclaredConstructor().newInstance().toString();
  }

  /**
   * An .ear with an EJB module holding deploytest.Greeter, whose toString gives the greeting, and
   * a web module.
   */
  private File ear(String greeting) throws Exception
  {
    // A new folder for each call keeps the sources and classes of different greetings apart.
    File sources = folder.newFolder();
    File source = new File(sources, "Greeter.java");
    Files.writeString(source.toPath(), "package deploytest; public class Greeter { public String toString() { return \""
                      + greeting + "\"; } }");
    // run returns 0 on success. "-d" places the class under deploytest/ to match its package.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", sources.getPath(), source.getPath()));
    File ejb = archive("ejb.jar", "deploytest/Greeter.class",
                       Files.readAllBytes(new File(sources, "deploytest/Greeter.class").toPath()));
    File web = archive("web.war", "WEB-INF/web.xml", "<web-app/>");
    // The file name carries the greeting, so "first" and "second" in one test are distinct files,
    // while both are deployed under the name shop.
    return archive("shop-" + greeting + ".ear",
      "META-INF/application.xml", "<application><display-name>shop</display-name>"
      + "<module><ejb>ejb.jar</ejb></module>"
      + "<module><web><web-uri>web.war</web-uri><context-root>/shop</context-root></web></module></application>",
      "ejb.jar", Files.readAllBytes(ejb.toPath()),
      "web.war", Files.readAllBytes(web.toPath()));
  }

  /**
   * An archive in the temporary folder of the given entries: names, each followed by its text or
   * bytes.
   */
  private File archive(String name, Object... entries) throws IOException
  {
    // A new folder for each archive, so two archives with the same name, such as ejb.jar in two
    // EARs, never overwrite each other.
    File file = new File(folder.newFolder(), name);
    // Closing the stream writes the jar's central directory, which must happen before the file is
    // read or deployed.
    try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file)))
    {
      // Entries come in pairs of a name and then a String, written as UTF-8, or a byte[]. An odd
      // count fails with an index error on the last name.
      for (int i = 0; i < entries.length; i += 2)
      {
        out.putNextEntry(new JarEntry((String) entries[i]));
        out.write(entries[i + 1] instanceof String
                  ? ((String) entries[i + 1]).getBytes(StandardCharsets.UTF_8) : (byte[]) entries[i + 1]);
        out.closeEntry();
      }
    }
    return file;
  }
}
