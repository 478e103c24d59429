/*
 * Starts a server from a copied config before each test and stops it after. Tests cover start
 * failure in a separate JVM and in-process, thread pool sizes and pools running tasks on server
 * threads, and ThreadPool MBeans that read, change and persist sizes. They also cover the
 * configured user manager. Pools are checked both directly and through MBeans found by ObjectName
 * patterns on the OC4J MBean server. The config directory is kept so tests can read back the
 * server.xml that persistConfigChange writes.
 */
package com.dorbevel.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.security.User;
import com.dorbevel.util.ThreadPool;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.PrivilegedAction;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.oc4j.admin.jmx.server.Oc4jMBeanServerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApplicationServerTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File config;
  private ApplicationServer server;

  @Before
  public void start() throws Exception
  {
    config = ServerFixture.copyConfig(folder.getRoot());
    server = ServerFixture.start(config);
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void theStartClassEndsWhenTheServerCannotStart() throws Exception
  {
    // the running server holds the ORMI port; JMX starts before ORMI fails
    int taken = ServerFixture.rmiPort;
    File second = ServerFixture.copyConfig(folder.newFolder("second"));
    File rmiXml = new File(second, "rmi.xml");
    Files.writeString(rmiXml.toPath(), Files.readString(rmiXml.toPath())
      .replace("port=\"" + ServerFixture.rmiPort + "\"", "port=\"" + taken + "\""));
    // Launches OC4JServer in its own JVM on the test class path with the second config, with its
    // output sent to second.log.
    Process process = new ProcessBuilder(
      new File(System.getProperty("java.home"), "bin/java").getPath(),
      "-cp", System.getProperty("java.class.path"), OC4JServer.class.getName(), "-config", second.getPath())
      .redirectErrorStream(true).redirectOutput(new File(folder.getRoot(), "second.log")).start();
    // waitFor returns false if the process is still alive after 60 seconds; it must end, with exit
    // code 1.
    assertTrue("the start class still runs", process.waitFor(60, TimeUnit.SECONDS));
    assertEquals(1, process.exitValue());
  }

  @Test
  public void aStartThatFailsReleasesWhatItStarted() throws Exception
  {
    // The setup server is stopped first so its ORMI port is free for the broken start.
    server.stop();
    File broken = ServerFixture.copyConfig(folder.newFolder("broken"));
    // An unclosed root element makes the data sources fail to parse, so start throws
    // InstantiationException.
    Files.writeString(new File(broken, "data-sources.xml").toPath(), "<data-sources>");
    try
    {
      ServerFixture.start(broken);
      fail("started without its data sources");
    }
    catch (InstantiationException expected)
    {
      // the data sources start after the ORMI server
    }
    // Binding the ORMI port succeeds only if the failed start closed the ORMI server it had
    // opened, and the singleton must be cleared too.
    new ServerSocket(ServerFixture.rmiPort).close();
    assertNull(ApplicationServer.getInstance());
  }

  @Test
  public void poolsHaveTheConfiguredSizesAndRunTasksOnServerThreads() throws Exception
  {
    // Sizes come from the copied server.xml: system pool min 2, http max 64, and custom pool site
    // max 16. An unknown name gives null, and RMI requests share the system pool object.
    assertEquals(2, server.getThreadPool().getMinPoolSize());
    assertEquals(64, server.getRequestThreadPool().getMaxPoolSize());
    assertEquals(16, server.getCustomThreadPool("site").getMaxPoolSize());
    assertNull(server.getCustomThreadPool("unknown"));
    assertTrue(server.getRMIRequestThreadPool() == server.getThreadPool());

    // The queue holds one thread; poll waits up to 5 seconds and yields null if the task never
    // ran, which fails the instanceof check.
    BlockingQueue<Thread> ran = new ArrayBlockingQueue<Thread>(1);
    server.getThreadPool().launch(() -> ran.add(Thread.currentThread()));
    Thread thread = ran.poll(5, TimeUnit.SECONDS);
    assertTrue(thread instanceof ApplicationServerThread);
    assertTrue(thread.getName().startsWith("SystemThreadGroup-"));
  }

  @Test
  public void stopDestroysPoolsAndUnregistersTheirMBeans() throws Exception
  {
    MBeanServer mbs = Oc4jMBeanServerFactory.getMBeanServer();
    ObjectName pools = new ObjectName("*:j2eeType=ThreadPool,*");
    // Two pools are registered at start; the count rises to 3 only after site is asked for, so
    // custom pools register when first requested.
    assertEquals(2, mbs.queryNames(pools, null).size());
    ThreadPool system = server.getThreadPool();
    server.getCustomThreadPool("site");
    assertEquals(3, mbs.queryNames(pools, null).size());

    // stop terminates the pool's executor and unregisters every ThreadPool MBean.
    server.stop();
    assertTrue(system.getPool().isTerminatedAfterShutdown());
    assertTrue(mbs.queryNames(pools, null).isEmpty());
    assertNull(ApplicationServer.getInstance());
  }

  @Test
  public void threadPoolMBeanShowsAndChangesThePoolAndPersistsIt() throws Exception
  {
    MBeanServer mbs = Oc4jMBeanServerFactory.getMBeanServer();
    Set<ObjectName> names = mbs.queryNames(new ObjectName("*:j2eeType=ThreadPool,name=http,*"), null);
    // The pattern with name=http matches the request pool, and the first match is taken.
    ObjectName http = names.iterator().next();
    assertEquals(64, mbs.getAttribute(http, "maxPoolSize"));
    assertTrue(((Set) mbs.getAttribute(http, "executingUsers")).isEmpty());
    assertTrue(((java.util.Map) mbs.getAttribute(http, "applicationsInUse")).isEmpty());

    // One setAttribute changes both the wrapper's max and the underlying executor's maximum.
    mbs.setAttribute(http, new Attribute("maxPoolSize", 99));
    assertEquals(99, server.getRequestThreadPool().getMaxPoolSize());
    assertEquals(99, server.getRequestThreadPool().getPool().getMaximumPoolSize());

    // persistConfigChange rewrites server.xml with the new max, and the rest of the file, such as
    // the principals element, must survive.
    mbs.invoke(http, "persistConfigChange", new Object[0], new String[0]);
    String written = Files.readString(new File(config, "server.xml").toPath());
    assertTrue(written, written.contains("name=\"http\" min=\"2\" max=\"99\""));
    assertTrue(written, written.contains("<principals path=\"principals.xml\"/>"));
  }

  @Test
  public void threadPoolMBeanLeavesThePoolAndServerXmlAsTheyWereWhenASizeIsRefused() throws Exception
  {
    MBeanServer mbs = Oc4jMBeanServerFactory.getMBeanServer();
    ObjectName http = mbs.queryNames(new ObjectName("*:j2eeType=ThreadPool,name=http,*"), null).iterator().next();
    // Three refused sizes: a negative min, a max of 0, and a min of 100 above the max of 64. Any
    // exception counts as a refusal.
    for (Attribute size : new Attribute[] { new Attribute("minPoolSize", -1), new Attribute("maxPoolSize", 0),
                                            new Attribute("minPoolSize", 100) })
    {
      try
      {
        mbs.setAttribute(http, size);
        fail(size + " taken");
      }
      catch (Exception refused)
      {
        // the pool keeps its sizes
      }
    }
    assertEquals(2, mbs.getAttribute(http, "minPoolSize"));
    assertEquals(64, mbs.getAttribute(http, "maxPoolSize"));
    // After the refusals, persisting writes the original 2 and 64.
    mbs.invoke(http, "persistConfigChange", new Object[0], new String[0]);
    String written = Files.readString(new File(config, "server.xml").toPath());
    assertTrue(written, written.contains("name=\"http\" min=\"2\" max=\"64\""));
  }

  @Test
  public void configuredUserManagerChecksPasswordsAndRunAsRunsAsTheUser()
  {
    User admin = server.getSystemApplication().getUserManager().getUser("admin");
    assertTrue(admin.authenticate("welcome1"));
    assertFalse(admin.authenticate("wrong"));
    assertEquals(admin, server.getAdminUser());

    ThreadState.getCurrentState().getUser();
    // runAs runs the action with admin as the thread's current user and returns the action's
    // result.
    Object inside = ThreadState.runAs(admin, (PrivilegedAction) () -> ThreadState.getCurrentState().getUser());
    assertEquals(admin, inside);
  }
}
