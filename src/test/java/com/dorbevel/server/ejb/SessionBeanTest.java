/*
 * Before each test, starts a server from a copied config and deploys sessions.ear, which ear()
 * builds from bean sources compiled at run time; each test then reaches the beans through client,
 * a naming context bound to the "sessions" application as a given user. The bean methods answer
 * strings they build, such as a caller name, a transaction's text form or stats, and the tests
 * compare those strings. The compiled classes directory is kept in a field because one test loads
 * the Greeter interface from it through its own class loader.
 */
package com.dorbevel.server.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.Modules;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.rmi.AccessException;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Hashtable;

import javax.ejb.Handle;
import javax.management.Notification;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import oracle.oc4j.admin.management.shared.SharedModuleType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Deploys an .ear with a stateless and a stateful session bean (EJB 2.1 remote homes) through
 * the deployer MBean of a started server, and calls them over ORMI: state kept across calls and
 * passivation, handles, Required and RequiresNew, a method refused to the caller's role, each
 * bean's own java:comp/env; and an EJB 3.0 bean whose business interface, only in the .ear, does
 * not extend Remote, and a stateful EJB 3.0 bean with a session for each lookup.
 */
public class SessionBeanTest
{
  /**
   * tx() answers String.valueOf of the current transaction, "null" when there is none. nested()
   * calls tx() itself, then tx() and newTx() on another Teller, then tx() again, giving the four
   * values the test compares. env maps what a java:comp/env name is bound to onto a short kind
   * name, or "unbound" on a NamingException. doomed marks the transaction rollback-only and
   * reports the flag.
   */
  public static final String TELLER_BEAN =
    "package ejbtest;\n"
    + "import javax.ejb.*; import javax.naming.*; import com.dorbevel.server.ejb.*;\n"
    + "public class TellerBean implements SessionBean {\n"
    + "  private SessionContext ctx;\n"
    + "  public void setSessionContext(SessionContext c) { ctx = c; }\n"
    + "  public void ejbCreate() { }\n"
    + "  public void ejbRemove() { }\n"
    + "  public void ejbActivate() { }\n"
    + "  public void ejbPassivate() { }\n"
    + "  public String whoami() { return ctx.getCallerPrincipal().getName(); }\n"
    + "  public String tx() throws Exception {\n"
    + "    return String.valueOf(com.dorbevel.server.ApplicationServer.getInstance().getTransactionManager().getTransaction());\n"
    + "  }\n"
    + "  public String newTx() throws Exception { return tx(); }\n"
    + "  public String[] nested() throws Exception {\n"
    + "    TellerHome home = (TellerHome) new InitialContext().lookup(\"Teller\");\n"
    + "    Teller other = home.create();\n"
    + "    return new String[] { tx(), other.tx(), other.newTx(), tx() };\n"
    + "  }\n"
    + "  public String secret() { return \"secret for \" + whoami(); }\n"
    + "  public String delegated() throws Exception {\n"
    + "    return ((TellerHome) new InitialContext().lookup(\"Teller\")).create().secret();\n"
    + "  }\n"
    + "  public void fail() { throw new IllegalStateException(\"failed on purpose\"); }\n"
    + "  public String env(String name) {\n"
    + "    try {\n"
    + "      Object o = new InitialContext().lookup(\"java:comp/env/\" + name);\n"
    + "      return o instanceof javax.sql.DataSource ? \"DataSource\" : o instanceof javax.transaction.UserTransaction\n"
    + "        ? \"UserTransaction\" : o instanceof CartHome ? \"CartHome\" : String.valueOf(o);\n"
    + "    } catch (NamingException e) { return \"unbound\"; }\n"
    + "  }\n"
    + "  public boolean doomed() { ctx.setRollbackOnly(); return ctx.getRollbackOnly(); }\n"
    + "}\n";

  /**
   * marker is transient and set only in ejbCreate, so after passivation and activation it reads
   * null. stats reports the passivate and activate counts, whether the stored EJBObject is still
   * ctx.getEJBObject(), and whether the TellerHome reference survived.
   */
  private static final String CART_BEAN =
    "package ejbtest;\n"
    + "import java.util.*; import javax.ejb.*; import javax.naming.*; import com.dorbevel.server.ejb.*;\n"
    + "public class CartBean implements SessionBean {\n"
    + "  private SessionContext ctx;\n"
    + "  private String owner;\n"
    + "  private ArrayList items = new ArrayList();\n"
    + "  private int passivated, activated;\n"
    + "  private transient String marker;\n"
    + "  private EJBObject self;\n"
    + "  private TellerHome tellers;\n"
    + "  public void setSessionContext(SessionContext c) { ctx = c; }\n"
    + "  public void ejbCreate(String owner) throws NamingException {\n"
    + "    this.owner = owner; marker = \"fresh\"; self = ctx.getEJBObject();\n"
    + "    tellers = (TellerHome) new InitialContext().lookup(\"Teller\");\n"
    + "  }\n"
    + "  public void ejbRemove() { }\n"
    + "  public void ejbActivate() { activated++; }\n"
    + "  public void ejbPassivate() { passivated++; }\n"
    + "  public void add(String item) { items.add(item); }\n"
    + "  public List getItems() { return items; }\n"
    + "  public String stats() {\n"
    + "    return owner + \" passivated=\" + passivated + \" activated=\" + activated + \" marker=\" + marker\n"
    + "      + \" self=\" + (self == ctx.getEJBObject()) + \" tellers=\" + (tellers != null);\n"
    + "  }\n"
    + "}\n";

  /**
   * A plain interface that does not extend Remote; it is compiled and packed only into ejb3.jar.
   */
  private static final String GREETER =
    "package ejbtest;\n"
    + "public interface Greeter { String greet(String name); boolean inTransaction(); }\n";

  private static final String GREETER_BEAN =
    "package ejbtest;\n"
    + "public class GreeterBean implements Greeter {\n"
    + "  public String greet(String name) { return \"hello \" + name; }\n"
    + "  public boolean inTransaction() {\n"
    + "    try { return com.dorbevel.server.ApplicationServer.getInstance().getTransactionManager().getTransaction() != null; }\n"
    + "    catch (javax.transaction.SystemException e) { throw new IllegalStateException(e); }\n"
    + "  }\n"
    + "}\n";

  /**
   * Keeps a running total per session; done is declared the remove method in EJB3_JAR_XML.
   */
  private static final String TALLY_BEAN =
    "package ejbtest;\n"
    + "public class TallyBean implements com.dorbevel.server.ejb.Tally {\n"
    + "  private int total;\n"
    + "  public int add(int n) { return total += n; }\n"
    + "  public void done() { }\n"
    + "}\n";

  /**
   * EJB 3.0 descriptor: Greeter is stateless over the plain interface, and Tally is stateful over
   * the test's Tally interface, with done as its remove method.
   */
  private static final String EJB3_JAR_XML =
    "<ejb-jar version=\"3.0\"><enterprise-beans><session><ejb-name>Greeter</ejb-name>"
    + "<business-remote>ejbtest.Greeter</business-remote><ejb-class>ejbtest.GreeterBean</ejb-class>"
    + "<session-type>Stateless</session-type></session>"
    + "<session><ejb-name>Tally</ejb-name><business-remote>" + Tally.class.getName() + "</business-remote>"
    + "<ejb-class>ejbtest.TallyBean</ejb-class><session-type>Stateful</session-type>"
    + "<remove-method><bean-method><method-name>done</method-name></bean-method></remove-method></session>"
    + "</enterprise-beans></ejb-jar>\n";

  /**
   * Teller and Deputy share TellerBean but not their environment: limit is 100 for Teller and 5
   * for Deputy, and only Teller declares jdbc/Ledger, tx and ejb/Carts. Only secret is limited to
   * the boss role, and Deputy runs as boss. tx, nested, fail and doomed run under Required, newTx
   * under RequiresNew. Cart and Basket share CartBean.
   */
  private static final String EJB_JAR_XML =
    "<ejb-jar version=\"2.1\">\n"
    + " <enterprise-beans>\n"
    + "  <session><ejb-name>Teller</ejb-name><home>" + TellerHome.class.getName() + "</home>"
    + "<remote>" + Teller.class.getName() + "</remote><ejb-class>ejbtest.TellerBean</ejb-class>"
    + "<session-type>Stateless</session-type><transaction-type>Container</transaction-type>"
    + "<env-entry><env-entry-name>limit</env-entry-name><env-entry-type>java.lang.Integer</env-entry-type>"
    + "<env-entry-value>100</env-entry-value></env-entry>"
    + "<ejb-ref><ejb-ref-name>ejb/Carts</ejb-ref-name><ejb-ref-type>Session</ejb-ref-type><home>" + CartHome.class.getName()
    + "</home><remote>" + Cart.class.getName() + "</remote><ejb-link>Cart</ejb-link></ejb-ref>"
    + "<resource-ref><res-ref-name>jdbc/Ledger</res-ref-name><res-type>javax.sql.DataSource</res-type>"
    + "<res-auth>Container</res-auth></resource-ref>"
    + "<resource-env-ref><resource-env-ref-name>tx</resource-env-ref-name>"
    + "<resource-env-ref-type>javax.transaction.UserTransaction</resource-env-ref-type></resource-env-ref></session>\n"
    + "  <session><ejb-name>Cart</ejb-name><home>" + CartHome.class.getName() + "</home>"
    + "<remote>" + Cart.class.getName() + "</remote><ejb-class>ejbtest.CartBean</ejb-class>"
    + "<session-type>Stateful</session-type><transaction-type>Container</transaction-type></session>\n"
    + "  <session><ejb-name>Deputy</ejb-name><home>" + TellerHome.class.getName() + "</home>"
    + "<remote>" + Teller.class.getName() + "</remote><ejb-class>ejbtest.TellerBean</ejb-class>"
    + "<session-type>Stateless</session-type><transaction-type>Container</transaction-type>"
    + "<env-entry><env-entry-name>limit</env-entry-name><env-entry-type>java.lang.Integer</env-entry-type>"
    + "<env-entry-value>5</env-entry-value></env-entry>"
    + "<security-identity><run-as><role-name>boss</role-name></run-as></security-identity></session>\n"
    + "  <session><ejb-name>Basket</ejb-name><home>" + CartHome.class.getName() + "</home>"
    + "<remote>" + Cart.class.getName() + "</remote><ejb-class>ejbtest.CartBean</ejb-class>"
    + "<session-type>Stateful</session-type><transaction-type>Container</transaction-type></session>\n"
    + " </enterprise-beans>\n"
    + " <assembly-descriptor>\n"
    + "  <security-role><role-name>boss</role-name></security-role>\n"
    + "  <method-permission><role-name>boss</role-name>"
    + "<method><ejb-name>Teller</ejb-name><method-name>secret</method-name></method></method-permission>\n"
    + "  <container-transaction><method><ejb-name>Teller</ejb-name><method-name>tx</method-name></method>"
    + "<method><ejb-name>Teller</ejb-name><method-name>nested</method-name></method>"
    + "<method><ejb-name>Teller</ejb-name><method-name>fail</method-name></method>"
    + "<method><ejb-name>Teller</ejb-name><method-name>doomed</method-name></method>"
    + "<trans-attribute>Required</trans-attribute></container-transaction>\n"
    + "  <container-transaction><method><ejb-name>Teller</ejb-name><method-name>newTx</method-name></method>"
    + "<trans-attribute>RequiresNew</trans-attribute></container-transaction>\n"
    + " </assembly-descriptor>\n"
    + "</ejb-jar>\n";

  /**
   * Cart's max-instances of 1 forces a passivation when a second session is created. Basket is
   * bound at shop/Basket with a pool-cache-timeout of 1. jdbc/Ledger is mapped to jdbc/DefaultDS
   * and tx to java:comp/UserTransaction.
   */
  private static final String ORION_EJB_JAR_XML =
    "<orion-ejb-jar>\n"
    + " <enterprise-beans>\n"
    + "  <session-deployment name=\"Teller\" location=\"Teller\">"
    + "<resource-ref-mapping name=\"jdbc/Ledger\" location=\"jdbc/DefaultDS\"/>"
    + "<resource-env-ref-mapping name=\"tx\" location=\"java:comp/UserTransaction\"/></session-deployment>\n"
    + "  <session-deployment name=\"Cart\" location=\"Cart\" max-instances=\"1\"/>\n"
    + "  <session-deployment name=\"Basket\" location=\"shop/Basket\" pool-cache-timeout=\"1\"/>\n"
    + " </enterprise-beans>\n"
    + "</orion-ejb-jar>\n";

  /**
   * Only admin gets the boss role, so admin may call secret and user may not.
   */
  private static final String ORION_APPLICATION_XML =
    "<orion-application>\n"
    + " <security-role-mapping name=\"boss\"><user name=\"admin\"/></security-role-mapping>\n"
    + "</orion-application>\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private File config;
  private File classes;
  private ApplicationServer server;

  /**
   * Each test gets its own server and deployment, so bean state and passivation counts start
   * fresh.
   */
  @Before
  public void start() throws Exception
  {
    config = ServerFixture.copyConfig(folder.newFolder("config"));
    server = ServerFixture.start(config);
    Modules.deploy(ear(), "sessions");
  }

  @After
  public void stop()
  {
    server.stop();
  }

  /**
   * A naming context for the "sessions" application, authenticated as the given user, through
   * which the beans are looked up.
   */
  private Context client(String user, String password) throws Exception
  {
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.dorbevel.naming.ApplicationClientInitialContextFactory");
    env.put(Context.PROVIDER_URL, "ormi://localhost:" + ServerFixture.rmiPort + "/sessions");
    env.put(Context.SECURITY_PRINCIPAL, user);
    env.put(Context.SECURITY_CREDENTIALS, password);
    return new InitialContext(env);
  }

  @Test
  public void statelessBeanRunsTransactionsAndChecksItsPermissions() throws Exception
  {
    TellerHome home = (TellerHome) PortableRemoteObject.narrow(client("admin", "welcome1").lookup("Teller"), TellerHome.class);
    Teller teller = home.create();
    assertEquals("admin", teller.whoami());
    assertEquals("secret for admin", teller.secret());

    // Index 0 is the caller's transaction, 1 the Required call on another Teller, 2 the
    // RequiresNew call, and 3 the caller's transaction again after it.
    String[] txs = teller.nested();
    assertFalse(txs[0], txs[0].equals("null"));
    assertEquals("Required joins the caller's transaction", txs[0], txs[1]);
    assertFalse("RequiresNew runs its own", txs[0].equals(txs[2]) || txs[2].equals("null"));
    assertEquals("the caller's transaction is resumed", txs[0], txs[3]);

    try
    {
      // The bean's IllegalStateException reaches the client as a RemoteException that still
      // carries its message.
      teller.fail();
      fail("no exception");
    }
    catch (RemoteException expected)
    {
      assertTrue(expected.toString(), expected.toString().contains("failed on purpose"));
    }

    // user has no role mapping, so this Teller may be created and called but not its secret
    // method.
    Teller asUser = ((TellerHome) client("user", "welcome2").lookup("Teller")).create();
    assertEquals("user", asUser.whoami());
    try
    {
      asUser.secret();
      fail("user is not a boss");
    }
    catch (AccessException expected)
    {
      assertTrue(expected.getMessage(), expected.getMessage().contains("secret"));
    }
    try
    {
      // Teller has no run-as, so the inner secret() call still runs as user and is refused.
      asUser.delegated();
      fail("user is not a boss, nor is the Teller it calls as");
    }
    catch (AccessException expected)
    {
    }
    // a Deputy runs as boss
    Teller deputy = ((TellerHome) client("user", "welcome2").lookup("Deputy")).create();
    // Deputy's run-as boss makes the inner Teller see boss as its caller, which gives "secret for
    // boss".
    assertEquals("secret for boss", deputy.delegated());
  }

  @Test
  public void eachBeanFindsItsOwnEnvironment() throws Exception
  {
    Teller teller = ((TellerHome) client("admin", "welcome1").lookup("Teller")).create();
    // The Integer env-entry 100 comes back as "100" through String.valueOf.
    assertEquals("100", teller.env("limit"));
    assertEquals("DataSource", teller.env("jdbc/Ledger"));
    assertEquals("UserTransaction", teller.env("tx"));
    assertEquals("CartHome", teller.env("ejb/Carts"));
    // the Deputy runs the same class with its own environment
    Teller deputy = ((TellerHome) client("admin", "welcome1").lookup("Deputy")).create();
    assertEquals("5", deputy.env("limit"));
    // Deputy declares no resource-ref, so the name is not found in its environment.
    assertEquals("unbound", deputy.env("jdbc/Ledger"));
  }

  @Test
  public void ejb3BeanIsBoundOverItsBusinessInterface() throws Exception
  {
    // the client has the interface from its own loader; the calls run under Required by default
    ClassLoader context = Thread.currentThread().getContextClassLoader();
    // The loader reads the compiled classes with the test's loader as parent, so ejbtest.Greeter,
    // which only ear() compiles, can be loaded here.
    try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader()))
    {
      // Set as context loader for the lookup and the calls, and restored in finally even when an
      // assertion fails.
      Thread.currentThread().setContextClassLoader(loader);
      Class<?> greeter = loader.loadClass("ejbtest.Greeter");
      assertFalse(Remote.class.isAssignableFrom(greeter));
      Object bean = client("user", "welcome2").lookup("Greeter");
      // Called by reflection because Greeter is not a compile-time type of this test.
      assertEquals("hello ann", greeter.getMethod("greet", String.class).invoke(bean, "ann"));
      // TRUE shows a call with no transaction attribute in the descriptor runs inside a
      // transaction.
      assertEquals(Boolean.TRUE, greeter.getMethod("inTransaction").invoke(bean));
    }
    finally
    {
      Thread.currentThread().setContextClassLoader(context);
    }
  }

  @Test
  public void markedTransactionRollsBackAndTheCallReturns() throws Exception
  {
    Teller teller = ((TellerHome) client("admin", "welcome1").lookup("Teller")).create();
    // true means rollback-only was set inside the call, yet the call returns normally.
    assertTrue(teller.doomed());
  }

  @Test
  public void ejb3StatefulBeanGivesEachLookupASession() throws Exception
  {
    Context context = client("user", "welcome2");
    // Each lookup gives its own session: one goes 2 then 5 while two starts from 0 and reaches 4.
    Tally one = (Tally) context.lookup("Tally");
    Tally two = (Tally) context.lookup("Tally");
    assertEquals(2, one.add(2));
    assertEquals(5, one.add(3));
    assertEquals(4, two.add(4));
    // done removes only that session: one then throws NoSuchObjectException, and two goes on from
    // 4 to 5.
    one.done();
    try
    {
      one.add(1);
      fail("removed");
    }
    catch (NoSuchObjectException expected)
    {
    }
    assertEquals(5, two.add(1));
  }

  @Test
  public void statefulBeanKeepsItsStateThroughPassivation() throws Exception
  {
    CartHome home = (CartHome) client("admin", "welcome1").lookup("Cart");
    Cart cart = home.create("ann");
    cart.add("apple");
    cart.add("pear");
    assertEquals(Arrays.asList("apple", "pear"), cart.getItems());
    // Right after create, nothing has been passivated, marker still holds "fresh" and self is the
    // bean's own EJBObject.
    assertEquals("ann passivated=0 activated=0 marker=fresh self=true tellers=true", cart.stats());

    Handle handle = cart.getHandle();
    // The handle resolves to the same session, so the same items come back.
    Cart again = (Cart) handle.getEJBObject();
    assertEquals(Arrays.asList("apple", "pear"), again.getItems());

    // max-instances is 1: a second session passivates the first
    Cart other = home.create("bob");
    other.add("plum");
    // Calling cart again activates it after bob's session passivated it, so both stats show one
    // passivation, one activation and a marker lost as transient.
    assertEquals(Arrays.asList("apple", "pear"), cart.getItems());
    assertEquals("ann passivated=1 activated=1 marker=null self=true tellers=true", cart.stats());
    assertEquals(Arrays.asList("plum"), other.getItems());
    assertEquals("bob passivated=1 activated=1 marker=null self=true tellers=true", other.stats());

    // After remove, the next call on the same reference fails with a RemoteException.
    cart.remove();
    try
    {
      cart.getItems();
      fail("removed");
    }
    catch (RemoteException expected)
    {
    }

    // idle longer than its pool-cache-timeout, a Basket is passivated by the maintenance task
    Cart basket = ((CartHome) client("admin", "welcome1").lookup("shop/Basket")).create("cy");
    basket.add("fig");
    // Sleeps 3.5 s, past the 1-unit pool-cache-timeout, to give the maintenance task time to
    // passivate the idle Basket.
    Thread.sleep(3500);
    assertEquals(Arrays.asList("fig"), basket.getItems());
    assertEquals("cy passivated=1 activated=1 marker=null self=true tellers=true", basket.stats());

    // The deployment writes its orion-ejb-jar.xml under the temporary folder, and it must keep the
    // three locations, including shop/Basket.
    File written = new File(folder.getRoot(), "application-deployments/sessions/ejb/orion-ejb-jar.xml");
    String orion = Files.readString(written.toPath());
    assertTrue(orion, orion.contains("\"Teller\"") && orion.contains("\"Cart\"") && orion.contains("\"shop/Basket\""));
  }

  @Test
  public void beanWithoutClassFailsTheDeployment() throws Exception
  {
    // The session names no ejb-class, so deploying the .ear must fail on bean Lost.
    File ejb = Modules.archive(new File(folder.getRoot(), "broken-ejb.jar"),
      "META-INF/ejb-jar.xml", "<ejb-jar version=\"2.1\"><enterprise-beans><session><ejb-name>Lost</ejb-name>"
      + "<home>" + TellerHome.class.getName() + "</home><remote>" + Teller.class.getName() + "</remote>"
      + "<session-type>Stateless</session-type></session></enterprise-beans></ejb-jar>");
    File ear = Modules.archive(new File(folder.getRoot(), "broken.ear"),
      "META-INF/application.xml", "<application><module><ejb>ejb.jar</ejb></module></application>",
      "ejb.jar", ejb);
    // Returns the deployment's last notification, whose type and message tell the outcome.
    Notification last = Modules.deployment(ear, "broken", SharedModuleType.EAR);
    assertEquals("deploy.failed", last.getType());
    assertTrue(last.getMessage(), last.getMessage().contains("Lost"));
    // The failed application is not started, and the already deployed "sessions" keeps running.
    assertFalse(server.isApplicationStarted("broken"));
    assertTrue(server.isApplicationStarted("sessions"));
  }

  /**
   * sessions.ear: ejb.jar with the two beans and ejb3.jar with the Greeter, compiled here, and their
   * descriptors.
   */
  private File ear() throws Exception
  {
    // All five sources compile into one directory, which is also kept in classes for the EJB 3.0
    // test.
    classes = Modules.compile(folder.getRoot(), "TellerBean.java", TELLER_BEAN, "CartBean.java", CART_BEAN,
      "Greeter.java", GREETER, "GreeterBean.java", GREETER_BEAN, "TallyBean.java", TALLY_BEAN);
    // The Greeter interface class goes only into ejb3.jar, so a client has it only from the .ear
    // or its compiled classes.
    File ejb3 = Modules.archive(new File(folder.getRoot(), "ejb3.jar"),
      "META-INF/ejb-jar.xml", EJB3_JAR_XML,
      "ejbtest/Greeter.class", new File(classes, "ejbtest/Greeter.class"),
      "ejbtest/GreeterBean.class", new File(classes, "ejbtest/GreeterBean.class"),
      "ejbtest/TallyBean.class", new File(classes, "ejbtest/TallyBean.class"));
    File ejb = Modules.archive(new File(folder.getRoot(), "ejb.jar"),
      "META-INF/ejb-jar.xml", EJB_JAR_XML,
      "META-INF/orion-ejb-jar.xml", ORION_EJB_JAR_XML,
      "ejbtest/TellerBean.class", new File(classes, "ejbtest/TellerBean.class"),
      "ejbtest/CartBean.class", new File(classes, "ejbtest/CartBean.class"));
    // The .ear holds both modules and orion-application.xml, which maps the boss role.
    return Modules.archive(new File(folder.getRoot(), "sessions.ear"),
      "META-INF/application.xml", "<application><display-name>sessions</display-name>"
      + "<module><ejb>ejb.jar</ejb></module><module><ejb>ejb3.jar</ejb></module></application>",
      "META-INF/orion-application.xml", ORION_APPLICATION_XML,
      "ejb.jar", ejb,
      "ejb3.jar", ejb3);
  }
}
