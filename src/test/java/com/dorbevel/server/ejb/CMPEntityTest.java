/*
 * Runs a CMP entity bean end to end against a server that is started once for the class. start
 * copies config into a subfolder, starts the server, compiles OrderBean from source, packs it with
 * ejb-jar.xml into a jar and an ear, deploys that as cmpapp and looks up the remote home over
 * ORMI. The single test is one sequence in which each step relies on the rows and relations the
 * earlier steps left. rows checks the effects by opening the H2 file database of the copy
 * directly.
 */
package com.dorbevel.server.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.Modules;
import com.dorbevel.server.ServerFixture;
import com.dorbevel.server.ejb.cmp.Order;
import com.dorbevel.server.ejb.cmp.OrderHome;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

import javax.ejb.DuplicateKeyException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A CMP 2.0 entity in a deployed .ear, called over ORMI: create inserts into the table the
 * persistence manager made on H2, the EJB-QL finder selects, remove deletes, and the cmr-field
 * set of the bean (a relationship of the entity with itself) adds and removes.
 */
public class CMPEntityTest
{
  /**
   * A class rule, so the folder, with the config copy and the deployed ear, lasts for the whole
   * class rather than for one test.
   */
  @ClassRule
  public static TemporaryFolder folder = new TemporaryFolder();

  private static ApplicationServer server;
  private static File config;
  private static OrderHome home;

  /**
   * The persistent fields and the children set are abstract accessors that the container
   * implements, and ejbCreate returns null as CMP requires. find goes through the local home
   * because the cmr set holds local objects, and childIds sorts so that the test can compare
   * lists.
   */
  private static final String BEAN =
    "package cmptest;\n"
    + "import com.dorbevel.server.ejb.cmp.*; import javax.ejb.*; import java.util.*;\n"
    + "public abstract class OrderBean implements EntityBean {\n"
    + "  private EntityContext ctx;\n"
    + "  public abstract String getId(); public abstract void setId(String id);\n"
    + "  public abstract String getCustomer(); public abstract void setCustomer(String customer);\n"
    + "  public abstract int getAmount(); public abstract void setAmount(int amount);\n"
    + "  public abstract Set getChildren(); public abstract void setChildren(Set children);\n"
    + "  public String ejbCreate(String id, String customer, int amount) throws CreateException {\n"
    + "    setId(id); setCustomer(customer); setAmount(amount); return null;\n"
    + "  }\n"
    + "  public void ejbPostCreate(String id, String customer, int amount) { }\n"
    + "  private OrderLocal find(String id) throws FinderException {\n"
    + "    return ((OrderLocalHome) ctx.getEJBLocalHome()).findByPrimaryKey(id);\n"
    + "  }\n"
    + "  public void addChild(String id) throws FinderException { getChildren().add(find(id)); }\n"
    + "  public void removeChild(String id) throws FinderException { getChildren().remove(find(id)); }\n"
    + "  public ArrayList childIds() {\n"
    + "    ArrayList ids = new ArrayList();\n"
    + "    for (Iterator i = getChildren().iterator(); i.hasNext(); ) ids.add(((OrderLocal) i.next()).getId());\n"
    + "    Collections.sort(ids);\n"
    + "    return ids;\n"
    + "  }\n"
    + "  public void setEntityContext(EntityContext ctx) { this.ctx = ctx; }\n"
    + "  public void unsetEntityContext() { }\n"
    + "  public void ejbRemove() { }\n"
    + "  public void ejbActivate() { }\n"
    + "  public void ejbPassivate() { }\n"
    + "  public void ejbLoad() { }\n"
    + "  public void ejbStore() { }\n"
    + "}\n";

  /**
   * Describes one entity related to itself: the parent role, with multiplicity One, holds the
   * children cmr-field, and the child role, with multiplicity Many, has none. The EJB-QL uses the
   * abstract schema name Order, and Required on every method makes each remote call run in a
   * transaction.
   */
  private static final String EJB_JAR_XML =
    "<?xml version=\"1.0\"?>\n"
    + "<ejb-jar>\n"
    + "  <enterprise-beans>\n"
    + "    <entity>\n"
    + "      <ejb-name>OrderBean</ejb-name>\n"
    + "      <home>com.dorbevel.server.ejb.cmp.OrderHome</home>\n"
    + "      <remote>com.dorbevel.server.ejb.cmp.Order</remote>\n"
    + "      <local-home>com.dorbevel.server.ejb.cmp.OrderLocalHome</local-home>\n"
    + "      <local>com.dorbevel.server.ejb.cmp.OrderLocal</local>\n"
    + "      <ejb-class>cmptest.OrderBean</ejb-class>\n"
    + "      <persistence-type>Container</persistence-type>\n"
    + "      <prim-key-class>java.lang.String</prim-key-class>\n"
    + "      <reentrant>False</reentrant>\n"
    + "      <cmp-version>2.x</cmp-version>\n"
    + "      <abstract-schema-name>Order</abstract-schema-name>\n"
    + "      <cmp-field><field-name>id</field-name></cmp-field>\n"
    + "      <cmp-field><field-name>customer</field-name></cmp-field>\n"
    + "      <cmp-field><field-name>amount</field-name></cmp-field>\n"
    + "      <primkey-field>id</primkey-field>\n"
    + "      <query>\n"
    + "        <query-method><method-name>findByCustomer</method-name>\n"
    + "          <method-params><method-param>java.lang.String</method-param></method-params></query-method>\n"
    + "        <ejb-ql>SELECT OBJECT(o) FROM Order o WHERE o.customer = ?1</ejb-ql>\n"
    + "      </query>\n"
    + "    </entity>\n"
    + "  </enterprise-beans>\n"
    + "  <relationships>\n"
    + "    <ejb-relation>\n"
    + "      <ejb-relation-name>Order-Children</ejb-relation-name>\n"
    + "      <ejb-relationship-role>\n"
    + "        <ejb-relationship-role-name>parent</ejb-relationship-role-name>\n"
    + "        <multiplicity>One</multiplicity>\n"
    + "        <relationship-role-source><ejb-name>OrderBean</ejb-name></relationship-role-source>\n"
    + "        <cmr-field><cmr-field-name>children</cmr-field-name><cmr-field-type>java.util.Set</cmr-field-type></cmr-field>\n"
    + "      </ejb-relationship-role>\n"
    + "      <ejb-relationship-role>\n"
    + "        <ejb-relationship-role-name>child</ejb-relationship-role-name>\n"
    + "        <multiplicity>Many</multiplicity>\n"
    + "        <relationship-role-source><ejb-name>OrderBean</ejb-name></relationship-role-source>\n"
    + "      </ejb-relationship-role>\n"
    + "    </ejb-relation>\n"
    + "  </relationships>\n"
    + "  <assembly-descriptor>\n"
    + "    <container-transaction>\n"
    + "      <method><ejb-name>OrderBean</ejb-name><method-name>*</method-name></method>\n"
    + "      <trans-attribute>Required</trans-attribute>\n"
    + "    </container-transaction>\n"
    + "  </assembly-descriptor>\n"
    + "</ejb-jar>\n";

  @BeforeClass
  public static void start() throws Exception
  {
    // one level down, so that ../applications stays in the folder
    config = ServerFixture.copyConfig(folder.newFolder("config"));
    // The deploy below comes after the server has started.
    server = ServerFixture.start(config);
    // cmpapp is the application name that the provider URL below ends with.
    Modules.deploy(ear(folder.newFolder("ear")), "cmpapp");
    Hashtable env = new Hashtable();
    env.put(Context.INITIAL_CONTEXT_FACTORY, "com.dorbevel.naming.ApplicationClientInitialContextFactory");
    // rmiPort is the free port that copyConfig wrote into rmi.xml.
    env.put(Context.PROVIDER_URL, "ormi://localhost:" + ServerFixture.rmiPort + "/cmpapp");
    env.put(Context.SECURITY_PRINCIPAL, "admin");
    env.put(Context.SECURITY_CREDENTIALS, "welcome1");
    // The remote home is bound under the ejb-name.
    home = (OrderHome) new InitialContext(env).lookup("OrderBean");
  }

  @AfterClass
  public static void stop()
  {
    server.stop();
  }

  @Test
  public void createFindRemoveAndTheCmrSet() throws Exception
  {
    Order a = home.create("A", "ann", 10);
    home.create("B", "bob", 20);
    home.create("C", "ann", 30);
    // The test expects the persistence manager to have named the table ORDERBEAN, after the
    // ejb-name.
    assertEquals(3, rows("ORDERBEAN"));
    try
    {
      // The same key with other fields must raise DuplicateKeyException.
      home.create("A", "amy", 1);
      fail("a second A was created");
    }
    catch (DuplicateKeyException e)
    {
      // the key is taken
    }

    // A and C belong to ann; comparing TreeSets ignores the order in which the finder returns
    // them.
    assertEquals(new TreeSet(Arrays.asList("A", "C")), keys(home.findByCustomer("ann")));
    // A finder with no match returns an empty collection rather than throwing.
    assertEquals(0, home.findByCustomer("zoe").size());
    Order b = home.findByPrimaryKey("B");
    assertEquals("bob", b.getCustomer());
    b.setAmount(25);
    // A fresh lookup sees 25, so the remote setter reached the stored state.
    assertEquals(25, home.findByPrimaryKey("B").getAmount());
    assertEquals("A", a.getPrimaryKey());

    a.addChild("B");
    a.addChild("C");
    assertEquals(Arrays.asList("B", "C"), a.childIds());
    // Each child is one row in the relation table REL_ORDER-CHILDREN.
    assertEquals(2, rows("REL_ORDER-CHILDREN"));
    a.removeChild("B");
    assertEquals(Arrays.asList("C"), a.childIds());

    // Removing C also takes it out of A's children, as the next line checks.
    home.findByPrimaryKey("C").remove();
    assertEquals(Arrays.asList(), a.childIds());
    try
    {
      home.findByPrimaryKey("C");
      fail("C is still found");
    }
    catch (ObjectNotFoundException e)
    {
      // removed
    }
    assertEquals(new TreeSet(Arrays.asList("A")), keys(home.findByCustomer("ann")));
    home.remove("B");
    // Of the three orders, only A is left.
    assertEquals(1, rows("ORDERBEAN"));
  }

  /**
   * Collects the primary keys of remote Order references into a sorted set.
   */
  private static TreeSet keys(Collection orders) throws Exception
  {
    TreeSet keys = new TreeSet();
    for (Iterator i = orders.iterator(); i.hasNext();)
      keys.add(((Order) i.next()).getPrimaryKey());
    return keys;
  }

  /** Rows of a table in the database of jdbc/DefaultDS. */
  private static int rows(String table) throws Exception
  {
    // For a copy at /tmp/j/config the URL is jdbc:h2:file:/tmp/j/config/db/default; backslashes
    // become slashes so that Windows paths work in the URL.
    String url = "jdbc:h2:file:" + config.getAbsolutePath().replace('\\', '/') + "/db/default";
    try (Connection con = DriverManager.getConnection(url, "sa", ""))
    {
      // The double quotes keep the exact case and let the hyphen in REL_ORDER-CHILDREN stand in
      // the name.
      ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM \"" + table + "\"");
      rs.next();
      return rs.getInt(1);
    }
  }

  /** The .ear with orders.jar: the bean class compiled here and ejb-jar.xml. */
  private static File ear(File directory) throws Exception
  {
    // The class file lies under the package path cmptest, which the entry name below repeats.
    File classes = Modules.compile(directory, "OrderBean.java", BEAN);
    File jar = Modules.archive(new File(directory, "orders.jar"),
      "META-INF/ejb-jar.xml", EJB_JAR_XML,
      "cmptest/OrderBean.class", new File(classes, "cmptest/OrderBean.class"));
    // application.xml names orders.jar as the ejb module, matching the name of the jar entry added
    // after it.
    return Modules.archive(new File(directory, "cmp.ear"),
      "META-INF/application.xml", "<application><display-name>cmp</display-name>"
      + "<module><ejb>orders.jar</ejb></module></application>",
      "orders.jar", jar);
  }
}
