/*
 * Compiles a timer bean from source, packs it into an ejb.jar inside an .ear, deploys it on a
 * server started from a copied config, and drives its timers through the naming context of the
 * "timers" application. The bean appends one line per timeout to the static fired list, which it
 * reaches by this test class's name, and waitFor polls that list. The first server is stopped and
 * a second one is started from the same config directory without calling start() again. The last
 * wait can therefore pass only if the interval timer outlives the restart.
 */
package com.dorbevel.server.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.Modules;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A stateless EJB 2.1 bean, a TimedObject, makes a single-action and an interval timer through its
 * context's TimerService; ejbTimeout gets them with their info, in a transaction and the bean's
 * class loader. The interval timer fires again after the server is restarted from its config.
 */
public class EJBTimerTest
{
  /** What ejbTimeout saw: the timer's info, whether it ran in a transaction and the bean's loader. */
  public static final List<String> fired = new CopyOnWriteArrayList<String>();

  /**
   * Remote home of the timer bean; create takes no arguments, matching the bean's single
   * no-argument ejbCreate.
   */
  public interface TickerHome extends EJBHome
  {
    Ticker create() throws CreateException, RemoteException;
  }

  public interface Ticker extends EJBObject
  {
    /** Makes the timers; answers the number of timers, the info and the time left of the first. */
    String start() throws RemoteException;

    /** Cancels the bean's timers; answers how many getTimers() still gives. */
    int cancel() throws RemoteException;
  }

  /**
   * Bean source compiled at run time. start() answers "2 once true" when both timers exist and the
   * single-action timer, created with 1500 ms, has between 1000 and 1500 ms left when read.
   * ejbTimeout appends "<info> <tx> <loader>", so "tick true true" means the interval timer fired
   * inside a transaction and with the bean's own loader as context loader.
   */
  private static final String TICKER_BEAN =
    "package ejbtest;\n"
    + "import javax.ejb.*;\n"
    + "public class TickerBean implements SessionBean, TimedObject {\n"
    + "  private SessionContext ctx;\n"
    + "  public void setSessionContext(SessionContext c) { ctx = c; }\n"
    + "  public void ejbCreate() { }\n"
    + "  public void ejbRemove() { }\n"
    + "  public void ejbActivate() { }\n"
    + "  public void ejbPassivate() { }\n"
    + "  public String start() {\n"
    + "    Timer once = ctx.getTimerService().createTimer(1500, \"once\");\n"
    + "    ctx.getTimerService().createTimer(500, 1000, \"tick\");\n"
    + "    long left = once.getTimeRemaining();\n"
    + "    return ctx.getTimerService().getTimers().size() + \" \" + once.getInfo() + \" \" + (left > 1000 && left <= 1500);\n"
    + "  }\n"
    + "  public int cancel() {\n"
    + "    for (Object timer : ctx.getTimerService().getTimers()) ((Timer) timer).cancel();\n"
    + "    return ctx.getTimerService().getTimers().size();\n"
    + "  }\n"
    + "  public void ejbTimeout(Timer timer) {\n"
    + "    boolean tx;\n"
    + "    try { tx = com.dorbevel.server.ApplicationServer.getInstance().getTransactionManager().getTransaction() != null; }\n"
    + "    catch (javax.transaction.SystemException e) { throw new EJBException(e); }\n"
    + "    " + EJBTimerTest.class.getName() + ".fired.add(timer.getInfo() + \" \" + tx + \" \"\n"
    + "      + (Thread.currentThread().getContextClassLoader() == getClass().getClassLoader()));\n"
    + "  }\n"
    + "}\n";

  /**
   * The home and remote class names come from the nested interfaces, so the deployed bean matches
   * the types that ticker() casts to.
   */
  private static final String EJB_JAR_XML =
    "<ejb-jar version=\"2.1\"><enterprise-beans><session><ejb-name>Ticker</ejb-name>"
    + "<home>" + TickerHome.class.getName() + "</home><remote>" + Ticker.class.getName() + "</remote>"
    + "<ejb-class>ejbtest.TickerBean</ejb-class><session-type>Stateless</session-type>"
    + "<transaction-type>Container</transaction-type></session></enterprise-beans></ejb-jar>\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Each call looks up the Ticker home of the "timers" application as the admin user and creates a
   * new reference; with a stateless bean, any instance serves it.
   */
  private static Ticker ticker() throws Exception
  {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.dorbevel.naming.ApplicationClientInitialContextFactory");
    env.put(Context.PROVIDER_URL, "ormi://localhost:" + ServerFixture.rmiPort + "/timers");
    env.put(Context.SECURITY_PRINCIPAL, "admin");
    env.put(Context.SECURITY_CREDENTIALS, "welcome1");
    return ((TickerHome) new InitialContext(env).lookup("Ticker")).create();
  }

  /**
   * Polls every 100 ms, at most 50 times (about 5 s), until info occurs at least times times in
   * fired, then asserts; on failure the message shows the whole list.
   */
  private static void waitFor(String info, int times) throws InterruptedException
  {
    for (int i = 0; i < 50 && fired.stream().filter(info::equals).count() < times; i++)
      Thread.sleep(100);
    assertTrue(fired.toString(), fired.stream().filter(info::equals).count() >= times);
  }

  @Test
  public void timersFireCancelAndOutliveARestart() throws Exception
  {
    // The config copy is kept in a variable so that the second server below starts from the same
    // directory the first one wrote to.
    File config = ServerFixture.copyConfig(folder.newFolder("config"));
    ApplicationServer server = ServerFixture.start(config);
    try
    {
      // The class file path inside the jar must match the ejb-class ejbtest.TickerBean named in
      // EJB_JAR_XML.
      File classes = Modules.compile(folder.getRoot(), "TickerBean.java", TICKER_BEAN);
      File ejb = Modules.archive(new File(folder.getRoot(), "ejb.jar"), "META-INF/ejb-jar.xml", EJB_JAR_XML,
        "ejbtest/TickerBean.class", new File(classes, "ejbtest/TickerBean.class"));
      Modules.deploy(Modules.archive(new File(folder.getRoot(), "timers.ear"),
        "META-INF/application.xml", "<application><module><ejb>ejb.jar</ejb></module></application>",
        "ejb.jar", ejb), "timers");

      assertEquals("2 once true", ticker().start());
      // The single-action timer is due after 1500 ms and the interval timer after 500 ms and then
      // every 1000 ms, so two ticks arrive at about 1.5 s, within waitFor's 5 s.
      waitFor("once true true", 1);
      waitFor("tick true true", 2);
      // 0 means getTimers() lists nothing after each timer has been cancelled.
      assertEquals(0, ticker().cancel());
      // Cleared before the quiet period, so any timeout seen in the next 1500 ms, which is longer
      // than one 1000 ms interval, fails the assertion.
      fired.clear();
      Thread.sleep(1500);
      assertTrue(fired.toString(), fired.isEmpty());

      // Makes new timers, left running when the server stops; one tick proves they work before the
      // restart.
      ticker().start();
      waitFor("tick true true", 1);
    }
    finally
    {
      // Stopped in finally so a failed assertion does not leave the server running.
      server.stop();
    }
    // Cleared so only timeouts from the restarted server count.
    fired.clear();
    server = ServerFixture.start(config);
    try
    {
      // No start() runs on this server, so this tick can only come from a timer the restarted
      // server brought back from its config.
      waitFor("tick true true", 1);
      // Cancels the restored timers; 0 shows getTimers() on the restarted server lists none
      // afterwards.
      assertEquals(0, ticker().cancel());
    }
    finally
    {
      server.stop();
    }
  }
}
