/*
 * read() lays out a module in a fresh temporary folder, writing META-INF/ejb-jar.xml and, if
 * given, META-INF/orion-ejb-jar.xml. It then runs EJBPackage's init(), parseEJBModule() and
 * initDeployment() in that order. check() holds the expectations on the resulting descriptors and
 * runs twice: on a package read from both files, and on one whose deployment data is the text
 * writeOrionConfig produced. A deployment value lost in writing therefore fails the same
 * assertion. Values expected from ORION_EJB_JAR alone show that its settings apply over
 * ejb-jar.xml.
 */
package com.dorbevel.server.ejb.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorbevel.naming.file.FileContext;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.oc4j.corba.deployment.EjbIorConfigurationLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

/**
 * ejb-jar.xml and orion-ejb-jar.xml read into the descriptors, orion-ejb-jar.xml written back and
 * read again, and the validation errors of a module's descriptors.
 */
public class EJBPackageDescriptorTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * One bean of each kind: a stateless session with an env-entry, an ejb-ref, a resource-ref, a
   * role reference and run-as; two CMP 2.x entities in a one-to-many relation whose many side,
   * Account, has cascade-delete; and a queue listener. The assembly descriptor gives secret to
   * boss, leaves open unchecked, excludes never, and sets Required on every Remote method and
   * RequiresNew on newTx.
   */
  private static final String EJB_JAR =
    "<ejb-jar version=\"2.1\"><enterprise-beans>"
    + "<session><ejb-name>Teller</ejb-name><home>t.TellerHome</home><remote>t.Teller</remote>"
    + "<local-home>t.TellerLocalHome</local-home><local>t.TellerLocal</local><ejb-class>t.TellerBean</ejb-class>"
    + "<session-type>Stateless</session-type><transaction-type>Container</transaction-type>"
    + "<env-entry><env-entry-name>limit</env-entry-name><env-entry-type>java.lang.Integer</env-entry-type>"
    + "<env-entry-value>5</env-entry-value></env-entry>"
    + "<ejb-ref><ejb-ref-name>ejb/Account</ejb-ref-name><ejb-ref-type>Entity</ejb-ref-type>"
    + "<home>t.AccountHome</home><remote>t.Account</remote><ejb-link>Account</ejb-link></ejb-ref>"
    + "<resource-ref><res-ref-name>jdbc/DS</res-ref-name><res-type>javax.sql.DataSource</res-type><res-auth>Container</res-auth></resource-ref>"
    + "<security-role-ref><role-name>chief</role-name><role-link>boss</role-link></security-role-ref>"
    + "<security-identity><run-as><role-name>boss</role-name></run-as></security-identity></session>"
    + "<entity><ejb-name>Account</ejb-name><local-home>t.AccountHome</local-home><local>t.Account</local>"
    + "<ejb-class>t.AccountBean</ejb-class><persistence-type>Container</persistence-type>"
    + "<prim-key-class>java.lang.String</prim-key-class><reentrant>false</reentrant><cmp-version>2.x</cmp-version>"
    + "<abstract-schema-name>AccountSchema</abstract-schema-name><cmp-field><field-name>id</field-name></cmp-field>"
    + "<cmp-field><field-name>balance</field-name></cmp-field><primkey-field>id</primkey-field>"
    + "<query><query-method><method-name>findRich</method-name><method-params><method-param>int</method-param>"
    + "</method-params></query-method><ejb-ql>SELECT OBJECT(a) FROM AccountSchema a WHERE a.balance &gt; ?1</ejb-ql></query></entity>"
    + "<entity><ejb-name>Owner</ejb-name><local-home>t.OwnerHome</local-home><local>t.Owner</local>"
    + "<ejb-class>t.OwnerBean</ejb-class><persistence-type>Container</persistence-type>"
    + "<prim-key-class>java.lang.String</prim-key-class><abstract-schema-name>OwnerSchema</abstract-schema-name>"
    + "<cmp-field><field-name>name</field-name></cmp-field><primkey-field>name</primkey-field></entity>"
    + "<message-driven><ejb-name>Listener</ejb-name><ejb-class>t.ListenerBean</ejb-class>"
    + "<messaging-type>javax.jms.MessageListener</messaging-type><transaction-type>Container</transaction-type>"
    + "<message-destination-type>javax.jms.Queue</message-destination-type>"
    + "<message-destination-link>Orders</message-destination-link>"
    + "<activation-config><activation-config-property><activation-config-property-name>destinationType"
    + "</activation-config-property-name><activation-config-property-value>javax.jms.Queue</activation-config-property-value>"
    + "</activation-config-property></activation-config></message-driven>"
    + "</enterprise-beans>"
    + "<relationships><ejb-relation><ejb-relation-name>Owner-Accounts</ejb-relation-name>"
    + "<ejb-relationship-role><ejb-relationship-role-name>owner-has</ejb-relationship-role-name><multiplicity>One</multiplicity>"
    + "<relationship-role-source><ejb-name>Owner</ejb-name></relationship-role-source>"
    + "<cmr-field><cmr-field-name>accounts</cmr-field-name><cmr-field-type>java.util.Collection</cmr-field-type></cmr-field>"
    + "</ejb-relationship-role><ejb-relationship-role><ejb-relationship-role-name>account-of</ejb-relationship-role-name>"
    + "<multiplicity>Many</multiplicity><cascade-delete/><relationship-role-source><ejb-name>Account</ejb-name></relationship-role-source>"
    + "</ejb-relationship-role></ejb-relation></relationships>"
    + "<assembly-descriptor><security-role><role-name>boss</role-name></security-role>"
    + "<method-permission><role-name>boss</role-name><method><ejb-name>Teller</ejb-name><method-name>secret</method-name></method></method-permission>"
    + "<method-permission><unchecked/><method><ejb-name>Teller</ejb-name><method-name>open</method-name></method></method-permission>"
    + "<container-transaction><method><ejb-name>Teller</ejb-name><method-intf>Remote</method-intf><method-name>*</method-name></method>"
    + "<trans-attribute>Required</trans-attribute></container-transaction>"
    + "<container-transaction><method><ejb-name>Teller</ejb-name><method-name>newTx</method-name></method>"
    + "<trans-attribute>RequiresNew</trans-attribute></container-transaction>"
    + "<message-destination><message-destination-name>Orders</message-destination-name></message-destination>"
    + "<exclude-list><method><ejb-name>Teller</ejb-name><method-name>never</method-name></method></exclude-list>"
    + "</assembly-descriptor></ejb-jar>";

  /**
   * Server settings for Teller, Account and Listener: locations, pool bounds and timeouts,
   * reference mappings, a limit of 7, transport integrity, a data source and table, a resource
   * adapter, a thread count, a destination, and the groups and users behind boss.
   */
  private static final String ORION_EJB_JAR =
    "<orion-ejb-jar><enterprise-beans>"
    + "<session-deployment name=\"Teller\" location=\"bank/Teller\" local-location=\"bank/TellerLocal\""
    + " min-instances=\"2\" max-instances=\"8\" pool-cache-timeout=\"30\" call-timeout=\"5000\">"
    + "<ejb-ref-mapping name=\"ejb/Account\" location=\"bank/Account\"/>"
    + "<resource-ref-mapping name=\"jdbc/DS\" location=\"jdbc/DefaultDS\"/>"
    + "<env-entry-mapping name=\"limit\">7</env-entry-mapping><ior-security-config><transport-config>"
    + "<integrity>required</integrity></transport-config><as-context/></ior-security-config></session-deployment>"
    + "<entity-deployment name=\"Account\" data-source=\"jdbc/NativeDS\" table=\"ACCOUNTS\"/>"
    + "<message-driven-deployment name=\"Listener\" resource-adapter=\"messages\" listener-threads=\"3\">"
    + "<config-property><config-property-name>destination</config-property-name>"
    + "<config-property-value>OrdersQueue</config-property-value></config-property></message-driven-deployment>"
    + "</enterprise-beans><assembly-descriptor>"
    + "<security-role-mapping name=\"boss\"><group name=\"administrators\"/><user name=\"admin\"/></security-role-mapping>"
    + "</assembly-descriptor></orion-ejb-jar>";

  @Test
  public void readWriteAndReadAgain() throws Exception
  {
    EJBPackage pkg = read(EJB_JAR, ORION_EJB_JAR);
    check(pkg);

    StringWriter text = new StringWriter();
    // Only the element names are looked for in the text; whether the values survived is left to
    // the second check().
    pkg.writeOrionConfig(new PrintWriter(text));
    String written = text.toString();
    assertTrue(written, written.contains("<session-deployment name=\"Teller\""));
    assertTrue(written, written.contains("<entity-deployment name=\"Account\""));
    assertTrue(written, written.contains("<message-driven-deployment name=\"Listener\""));

    // Read with ejb-jar.xml alone; the written text then becomes the deployment data and
    // initDeployment() runs again, so check() passes only if that text restores each deployment
    // value it asserts.
    EJBPackage again = read(EJB_JAR, null);
    again.setDeploymentData(written);
    again.initDeployment();
    check(again);
  }

  private void check(EJBPackage pkg) throws Exception
  {
    SessionBeanDescriptor teller = (SessionBeanDescriptor) pkg.getBean("Teller");
    assertTrue(teller.isStateless());
    assertEquals("t.TellerBean", teller.getEJBClassName());
    assertEquals("t.TellerHome", teller.getRemoteHomeName());
    assertEquals(Arrays.asList("t.Teller"), teller.getRemoteInterfaceNames());
    assertEquals(Arrays.asList("t.TellerLocal"), teller.getLocalInterfaceNames());
    assertEquals("bank/Teller", teller.getLocation());
    assertEquals("bank/TellerLocal", teller.getLocalLocation());
    assertEquals(2, teller.getMinInstances());
    assertEquals(8, teller.getMaxInstances());
    assertEquals(30, teller.getCacheTimeout());
    assertEquals(5000, teller.getCallTimeout());
    // ejb-jar.xml gives 5 and env-entry-mapping gives 7, so the mapping must win while the
    // env-entry's Integer type still applies.
    assertEquals(Integer.valueOf(7), teller.getEnvironmentEntry("limit").getValueObject());
    assertEquals("bank/Account", teller.getEJBReference("ejb/Account").getLocation());
    // One reference joins both files: its location from orion-ejb-jar.xml, its link from
    // ejb-jar.xml.
    assertEquals("Account", teller.getEJBReference("ejb/Account").getLink());
    assertEquals("jdbc/DefaultDS", teller.getResourceReference("jdbc/DS").getLocation());
    assertEquals("boss", teller.getRoleReferences().get("chief"));
    assertEquals("boss", teller.getSecurityIdentity().getSpecifiedIdentity());
    // The iterator has an element only because Teller's ior-security-config was read.
    EjbIorConfigurationLoader.Descriptor ior =
      (EjbIorConfigurationLoader.Descriptor) teller.getIORConfigurationDescriptors().iterator().next();
    assertEquals("required", ior.integrity);
    // The orion text names no authentication method, only an empty as-context, yet
    // username_password is expected for it.
    assertEquals("username_password", ior.authMethod);

    // The result depends on the first boolean flag: 1 when it is false and 4 when it is true.
    assertEquals(1, teller.getTransactionType(Object.class.getMethod("toString"), false, false));
    assertEquals(4, teller.getTransactionType(Object.class.getMethod("toString"), true, false));
    // Methods is not the bean's declared interface, yet its secret maps to boss, so lookup goes by
    // bean name and method name.
    assertEquals(Arrays.asList("boss"), pkg.getSecurityRoles("Teller", Methods.class.getMethod("secret"), false, false));
    // An unchecked method and an excluded one both give an empty list, unlike the null for
    // toString, which no method-permission or exclude-list names.
    assertTrue(pkg.getSecurityRoles("Teller", Methods.class.getMethod("open"), false, false).isEmpty());
    assertTrue(pkg.getSecurityRoles("Teller", Methods.class.getMethod("never"), false, false).isEmpty());
    assertNull(pkg.getSecurityRoles("Teller", Object.class.getMethod("toString"), false, false));
    assertEquals(Arrays.asList("administrators"), pkg.getSecurityRole("boss").getGroups());
    assertEquals(Arrays.asList("admin"), pkg.getSecurityRole("boss").getUsers());

    EntityBeanDescriptor account = (EntityBeanDescriptor) pkg.getBean("Account");
    assertTrue(account.isCMP2_0());
    assertEquals("java.lang.String", account.getPrimaryKeyClassName());
    assertEquals("id", account.getPrimaryKeyFieldName());
    assertEquals("AccountSchema", account.getAbstractSchemaName());
    // Data source and table come only from the entity-deployment element.
    assertEquals("jdbc/NativeDS", account.getDataSourceLocation());
    assertEquals("ACCOUNTS", account.getTable());
    assertEquals(1, account.getQueries().size());
    EntityBeanDescriptor.Query query = (EntityBeanDescriptor.Query) account.getQueries().get(0);
    assertEquals("findRich", query.getMethodName());
    assertEquals("SELECT OBJECT(a) FROM AccountSchema a WHERE a.balance > ?1", query.getEjbQl());
    EntityBeanDescriptor owner = (EntityBeanDescriptor) pkg.getBean("Owner");
    // getPeer takes a bean and its cmr-field and returns the opposite role, account-of, which
    // carries cascade-delete; accounts counts as a relation field although it is declared only
    // under relationships.
    assertEquals("account-of", pkg.getPeer(owner, "accounts").getName());
    assertTrue(pkg.getPeer(owner, "accounts").isCascadeDelete());
    assertTrue(owner.getContainerManagedField("accounts").isRelation());

    MessageDrivenBeanDescriptor listener = (MessageDrivenBeanDescriptor) pkg.getBean("Listener");
    assertEquals("javax.jms.MessageListener", listener.getMessagingType());
    assertEquals("Orders", listener.getMessageDestinationLink());
    assertEquals("messages", listener.getResourceAdapter());
    assertEquals(3, listener.getListenerThreads());
    // The properties merge both files: destinationType from ejb-jar.xml, destination from the
    // orion config-property.
    assertEquals("javax.jms.Queue", listener.getActivationConfigProperties().get("destinationType"));
    assertEquals("OrdersQueue", listener.getActivationConfigProperties().get("destination"));
  }

  @Test
  public void theWrittenDescriptorOfAnEJB30ModuleIsWellFormedXml() throws Exception
  {
    // Read without orion-ejb-jar.xml; the compatibility level is set before writeConfig, whose
    // root element must be ejb-jar.
    EJBPackage pkg = read(EJB_JAR, null);
    pkg.setCompatibility(EJBPackage.EJB_3_0);
    StringWriter text = new StringWriter();
    pkg.writeConfig(new PrintWriter(text));
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // With this Xerces feature off, the parser does not load an external DTD that a DOCTYPE in the
    // written text may name, so only well-formedness is tested.
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    assertEquals("ejb-jar", factory.newDocumentBuilder().parse(new InputSource(new StringReader(text.toString())))
      .getDocumentElement().getNodeName());
  }

  @Test
  public void validationErrors() throws Exception
  {
    try
    {
      // A session without ejb-class must fail while reading, with the bean's name in the message.
      read("<ejb-jar><enterprise-beans><session><ejb-name>NoClass</ejb-name><session-type>Stateless</session-type>"
           + "</session></enterprise-beans></ejb-jar>", null);
      fail("a bean without ejb-class");
    }
    catch (RuntimeException expected)
    {
      assertTrue(expected.getMessage(), expected.getMessage().contains("NoClass"));
    }
    try
    {
      // min-instances 9 over max-instances 3 must fail, with both numbers in the message.
      read(EJB_JAR, "<orion-ejb-jar><enterprise-beans><session-deployment name=\"Teller\" min-instances=\"9\""
           + " max-instances=\"3\"/></enterprise-beans></orion-ejb-jar>");
      fail("min-instances over max-instances");
    }
    catch (RuntimeException expected)
    {
      assertTrue(expected.getMessage(), expected.getMessage().contains("9") && expected.getMessage().contains("3"));
    }
    // An unknown message-destination-link does not fail while reading; it fails when the bean is
    // initialized, so initialize() is called directly.
    EJBPackage pkg = read(EJB_JAR.replace("<message-destination-link>Orders", "<message-destination-link>Nowhere"), null);
    try
    {
      pkg.getBean("Listener").initialize();
      fail("an unknown message-destination-link");
    }
    catch (RuntimeException expected)
    {
      assertTrue(expected.getMessage(), expected.getMessage().contains("Nowhere"));
    }
  }

  private EJBPackage read(String ejbJar, String orionEjbJar) throws Exception
  {
    // Each call gets its own module folder, so the two reads in one test share no files.
    File module = folder.newFolder();
    new File(module, "META-INF").mkdirs();
    Files.writeString(new File(module, "META-INF/ejb-jar.xml").toPath(), ejbJar);
    if (orionEjbJar != null)
      Files.writeString(new File(module, "META-INF/orion-ejb-jar.xml").toPath(), orionEjbJar);
    // The module is read through a FileContext over its folder; a second, empty temporary folder
    // backs the other context.
    EJBPackage pkg = new EJBPackage(null, new FileContext(module), new FileContext(folder.newFolder()), null, true);
    pkg.init();
    pkg.parseEJBModule();
    pkg.initDeployment();
    return pkg;
  }

  /** Methods the descriptors above name. */
  public interface Methods
  {
    /**
     * Only names matter to these lookups: each matches a method-name in EJB_JAR.
     */
    void secret();

    void open();

    void never();
  }
}
