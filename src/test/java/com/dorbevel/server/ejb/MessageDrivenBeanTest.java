/*
 * Deploys a resource adapter archive and then an .ear whose message-driven bean the adapter
 * delivers to, and checks the ordered events list that both sides append to through record. The
 * adapter publishes itself in the static adapter field when started and clears it when stopped,
 * which is how the test gets an instance to call deliver on. Each delivery enlists a Resource that
 * records commit or rollback, so the events list shows how each transaction ended, right after the
 * bean's own entry. A fresh server from a copied config is started before the test and stopped
 * after it.
 */
package com.dorbevel.server.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.Modules;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.ejb.EJBException;

import oracle.oc4j.admin.management.shared.SharedModuleType;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Deploys a resource adapter (.rar) and an .ear whose message-driven bean it delivers to: the
 * adapter starts with a work manager, the endpoint is activated with the bean's activation
 * config, each onMessage runs in its own transaction, which setRollbackOnly rolls back.
 */
public class MessageDrivenBeanTest
{
  /** What the adapter and the bean did, in order. */
  static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
  /**
   * Written by MessageResourceAdapter.start and stop; volatile so a write made on another thread
   * is seen by the test thread.
   */
  static volatile MessageResourceAdapter adapter;

  /**
   * Shared by the adapter and the compiled bean, which calls it by class name; the synchronized
   * list keeps concurrent appends intact.
   */
  public static void record(String event)
  {
    events.add(event);
  }

  /**
   * ejbCreate records only when getCallerPrincipal throws IllegalStateException. onMessage records
   * "onMessage <text> rollbackOnly=<before>-><after> userTransaction=<yes|no>". Text starting with
   * "undo" marks the transaction rollback-only. "boom" throws before anything is recorded, so that
   * delivery leaves only its Resource's event. "no" means getUserTransaction threw under
   * container-managed transactions.
   */
  private static final String LISTENER_BEAN =
    "package mdbtest;\n"
    + "import javax.ejb.*; import javax.jms.*; import com.dorbevel.server.ejb.MessageDrivenBeanTest;\n"
    + "public class ListenerBean implements MessageDrivenBean, MessageListener {\n"
    + "  private MessageDrivenContext ctx;\n"
    + "  public void setMessageDrivenContext(MessageDrivenContext c) { ctx = c; }\n"
    + "  public void ejbCreate() {\n"
    + "    try { ctx.getCallerPrincipal(); } catch (java.lang.IllegalStateException e) { MessageDrivenBeanTest.record(\"ejbCreate\"); }\n"
    + "  }\n"
    + "  public void ejbRemove() { MessageDrivenBeanTest.record(\"ejbRemove\"); }\n"
    + "  public void onMessage(Message m) {\n"
    + "    try {\n"
    + "      String text = ((TextMessage) m).getText();\n"
    + "      boolean before = ctx.getRollbackOnly();\n"
    + "      if (text.startsWith(\"undo\")) ctx.setRollbackOnly();\n"
    + "      if (text.equals(\"boom\")) throw new RuntimeException(\"boom\");\n"
    + "      String userTx;\n"
    + "      try { ctx.getUserTransaction(); userTx = \"yes\"; } catch (java.lang.IllegalStateException e) { userTx = \"no\"; }\n"
    + "      MessageDrivenBeanTest.record(\"onMessage \" + text + \" rollbackOnly=\" + before + \"->\" + ctx.getRollbackOnly()\n"
    + "        + \" userTransaction=\" + userTx);\n"
    + "    } catch (JMSException e) { throw new EJBException(e); }\n"
    + "  }\n"
    + "}\n";

  /**
   * The prefix config-property is applied through setPrefix before start, which gives the event
   * "started test". The activationspec-class is the Spec that endpointActivation casts to.
   */
  private static final String RA_XML =
    "<connector version=\"1.5\"><display-name>messages</display-name><vendor-name>test</vendor-name>"
    + "<eis-type>test</eis-type><resourceadapter-version>1.0</resourceadapter-version>\n"
    + " <resourceadapter><resourceadapter-class>" + MessageResourceAdapter.class.getName() + "</resourceadapter-class>\n"
    + "  <config-property><config-property-name>prefix</config-property-name>"
    + "<config-property-type>java.lang.String</config-property-type><config-property-value>test</config-property-value></config-property>\n"
    + "  <inbound-resourceadapter><messageadapter><messagelistener>"
    + "<messagelistener-type>javax.jms.MessageListener</messagelistener-type>"
    + "<activationspec><activationspec-class>" + MessageResourceAdapter.Spec.class.getName() + "</activationspec-class>"
    + "</activationspec></messagelistener></messageadapter></inbound-resourceadapter>\n"
    + " </resourceadapter>\n"
    + "</connector>\n";

  /**
   * The descriptor names "orders" as destination, and onMessage runs under Required, so each
   * delivery gets its own container transaction.
   */
  private static final String EJB_JAR_XML =
    "<ejb-jar version=\"2.1\">\n"
    + " <enterprise-beans>\n"
    + "  <message-driven><ejb-name>Listener</ejb-name><ejb-class>mdbtest.ListenerBean</ejb-class>"
    + "<messaging-type>javax.jms.MessageListener</messaging-type><transaction-type>Container</transaction-type>"
    + "<activation-config><activation-config-property><activation-config-property-name>destination</activation-config-property-name>"
    + "<activation-config-property-value>orders</activation-config-property-value></activation-config-property></activation-config>"
    + "</message-driven>\n"
    + " </enterprise-beans>\n"
    + " <assembly-descriptor>\n"
    + "  <container-transaction><method><ejb-name>Listener</ejb-name><method-name>onMessage</method-name></method>"
    + "<trans-attribute>Required</trans-attribute></container-transaction>\n"
    + " </assembly-descriptor>\n"
    + "</ejb-jar>\n";

  // the deployment's config-property replaces the destination of ejb-jar.xml
  private static final String ORION_EJB_JAR_XML =
    "<orion-ejb-jar>\n"
    + " <enterprise-beans>\n"
    + "  <message-driven-deployment name=\"Listener\" resource-adapter=\"messages\">"
    + "<config-property><config-property-name>destination</config-property-name>"
    + "<config-property-value>invoices</config-property-value></config-property></message-driven-deployment>\n"
    + " </enterprise-beans>\n"
    + "</orion-ejb-jar>\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ApplicationServer server;

  /**
   * events is static and shared, so it is cleared before each test to start from an empty list.
   */
  @Before
  public void start() throws Exception
  {
    events.clear();
    server = ServerFixture.start(ServerFixture.copyConfig(folder.newFolder("config")));
  }

  @After
  public void stop()
  {
    server.stop();
  }

  @Test
  public void adapterDeliversToTheBeanInTransactions() throws Exception
  {
    // Deploying the adapter starts it once, which both records "started test" and sets adapter.
    Modules.deploy(rar(), "messages", SharedModuleType.RAR);
    assertEquals(Arrays.asList("started test"), events);
    assertNotNull(adapter);
    // The activation event reads "invoices", so the orion-ejb-jar.xml config-property has replaced
    // the "orders" of ejb-jar.xml.
    Modules.deploy(ear(), "listeners", SharedModuleType.EAR);
    assertEquals(Arrays.asList("started test", "activated invoices"), events);
    events.clear();

    // "hello" is delivered between beforeDelivery and afterDelivery, "undo" without them. Both
    // still produce a commit or rollback, and ejbCreate comes first because the instance is made
    // on the first delivery.
    adapter.deliver("hello", true);
    adapter.deliver("undo", false);
    assertEquals(Arrays.asList("ejbCreate",
                               "onMessage hello rollbackOnly=false->false userTransaction=no", "commit hello",
                               "onMessage undo rollbackOnly=false->true userTransaction=no", "rollback undo"),
                 events);
    events.clear();

    // a system exception reaches the adapter, rolls back and discards the instance
    try
    {
      // The bean's RuntimeException reaches this thread as the EJBException that deliver rethrows
      // from its Work.
      adapter.deliver("boom", false);
      fail("no exception");
    }
    catch (EJBException expected)
    {
      assertTrue(expected.toString(), expected.toString().contains("boom"));
    }
    adapter.deliver("again", false);
    // The new ejbCreate after "rollback boom" shows the failed instance was dropped and a fresh
    // one serves "again".
    assertEquals(Arrays.asList("rollback boom", "ejbCreate",
                               "onMessage again rollbackOnly=false->false userTransaction=no", "commit again"),
                 events);
    events.clear();

    Modules.undeploy("listeners");
    // Undeploying the .ear deactivates the endpoint before the bean instance is removed.
    assertEquals(Arrays.asList("deactivated", "ejbRemove"), events);
    Modules.undeploy("messages");
    // Undeploying the adapter calls stop, which records "stopped" and sets adapter back to null.
    assertEquals(Arrays.asList("deactivated", "ejbRemove", "stopped"), events);
    assertNull(adapter);
  }

  /**
   * messages.rar: ra.xml and a jar with the adapter's classes.
   */
  private File rar() throws IOException
  {
    // Class names become resource paths, for a nested class with its "$" kept, e.g.
    // com/dorbevel/server/ejb/MessageResourceAdapter$Spec.class, and their bytes are read from the
    // test's own classpath.
    String[] classes = { MessageResourceAdapter.class.getName(), MessageResourceAdapter.Spec.class.getName(),
                         MessageResourceAdapter.Resource.class.getName() };
    // Holds alternating entry names and contents, the pairs Modules.archive is given.
    List<Object> entries = new ArrayList<Object>();
    for (String name : classes)
    {
      String path = name.replace('.', '/') + ".class";
      entries.add(path);
      try (InputStream in = getClass().getClassLoader().getResourceAsStream(path))
      {
        entries.add(in.readAllBytes());
      }
    }
    File jar = Modules.archive(new File(folder.getRoot(), "messages.jar"), entries.toArray());
    return Modules.archive(new File(folder.getRoot(), "messages.rar"),
      "META-INF/ra.xml", RA_XML, "messages.jar", jar);
  }

  /**
   * listeners.ear: ejb.jar with the bean, compiled here, and its descriptors.
   */
  private File ear() throws Exception
  {
    // Compiled at run time, so the bean class exists only in the deployed .ear.
    File classes = Modules.compile(folder.getRoot(), "ListenerBean.java", LISTENER_BEAN);
    File ejb = Modules.archive(new File(folder.getRoot(), "ejb.jar"),
      "META-INF/ejb-jar.xml", EJB_JAR_XML,
      "META-INF/orion-ejb-jar.xml", ORION_EJB_JAR_XML,
      "mdbtest/ListenerBean.class", new File(classes, "mdbtest/ListenerBean.class"));
    return Modules.archive(new File(folder.getRoot(), "listeners.ear"),
      "META-INF/application.xml", "<application><module><ejb>ejb.jar</ejb></module></application>",
      "ejb.jar", ejb);
  }
}
