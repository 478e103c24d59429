/*
 * Checks the round trip of the two admin object descriptors. Each is parsed from an XML string,
 * turned into a QueueAdminObject by the local create, which sets every configuration property on a
 * new bean as the deployer does, then written back and parsed again. AdminObject comes from the
 * ra.xml form and makes AdminObjectInstance objects with optional property overrides;
 * AdminObjectInstance reads the oc4j-ra.xml form directly.
 */
package com.dorbevel.server.connector.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * An ra.xml adminobject and an oc4j-ra.xml adminobject-config are read, give a configured
 * QueueAdminObject and are written back in the same form.
 */
public class AdminObjectTest
{
  /**
   * Holds QueueName orders and MaxDepth 10, typed as String and Integer, plus a description that
   * the written form must keep.
   */
  private static final String RA_XML =
    "<adminobject>"
    + "<adminobject-interface>javax.jms.Queue</adminobject-interface>"
    + "<adminobject-class>com.dorbevel.server.connector.deployment.QueueAdminObject</adminobject-class>"
    + "<config-property><description>the name of the queue</description>"
    + "<config-property-name>QueueName</config-property-name>"
    + "<config-property-type>java.lang.String</config-property-type>"
    + "<config-property-value>orders</config-property-value></config-property>"
    + "<config-property><config-property-name>MaxDepth</config-property-name>"
    + "<config-property-type>java.lang.Integer</config-property-type>"
    + "<config-property-value>10</config-property-value></config-property>"
    + "</adminobject>";

  /**
   * Its values, invoices and 5, differ from those of RA_XML, so the assertions show which source
   * set them.
   */
  private static final String OC4J_RA_XML =
    "<adminobject-config location=\"jms/Orders\">"
    + "<adminobject-class>com.dorbevel.server.connector.deployment.QueueAdminObject</adminobject-class>"
    + "<config-property name=\"QueueName\" value=\"invoices\"/>"
    + "<config-property name=\"MaxDepth\" value=\"5\"/>"
    + "</adminobject-config>";

  @Test
  public void adminObjectReadsCreatesAndWritesBack() throws Exception
  {
    AdminObject adminObject = new AdminObject(parse(RA_XML));
    assertEquals("javax.jms.Queue", adminObject.getAdminObjectInterface());
    assertEquals(2, adminObject.getConfigurationProperties().size());

    // overrides match the property names ignoring case
    AdminObjectInstance instance = adminObject.createInstance(Collections.singletonMap("maxdepth", Integer.valueOf(20)));
    // QueueName comes from the descriptor and MaxDepth 20 from the override map.
    QueueAdminObject queue = (QueueAdminObject) create(instance);
    assertEquals("orders", queue.getQueueName());
    assertEquals(20, queue.getMaxDepth());
    // the descriptor keeps its own values
    assertEquals(10, ((QueueAdminObject) create(adminObject.createInstance(null))).getMaxDepth());

    StringWriter written = new StringWriter();
    // The autoflushing PrintWriter puts the output into the StringWriter, which is parsed again
    // below.
    adminObject.writeXML(new PrintWriter(written, true), "");
    AdminObject reread = new AdminObject(parse(written.toString()));
    assertEquals(adminObject.getAdminObjectClass(), reread.getAdminObjectClass());
    assertEquals(adminObject.getAdminObjectInterface(), reread.getAdminObjectInterface());
    // The description is checked in the text itself, because the reread object is asked only for
    // its class, interface and values.
    assertTrue(written.toString().contains("<description>the name of the queue</description>"));
    assertEquals(10, ((QueueAdminObject) create(reread.createInstance(null))).getMaxDepth());
  }

  @Test
  public void adminObjectInstanceReadsSetsAndWritesBack() throws Exception
  {
    AdminObjectInstance instance = new AdminObjectInstance(parse(OC4J_RA_XML));
    assertEquals("jms/Orders", instance.getLocation());
    // The oc4j-ra form carries no interface element.
    assertNull(instance.getAdminObjectInterface());
    // The value is set as the string 7, and the bean ends up with the int 7 that getMaxDepth
    // returns below.
    instance.setConfigurationProperty("MaxDepth", "7");
    QueueAdminObject queue = (QueueAdminObject) create(instance);
    assertEquals("invoices", queue.getQueueName());
    assertEquals(7, queue.getMaxDepth());

    StringWriter written = new StringWriter();
    // writeOrionXML writes the oc4j-ra form, which the AdminObjectInstance constructor reads back,
    // so the changed MaxDepth of 7 must survive.
    instance.writeOrionXML(new PrintWriter(written, true), "");
    AdminObjectInstance reread = new AdminObjectInstance(parse(written.toString()));
    assertEquals("jms/Orders", reread.getLocation());
    queue = (QueueAdminObject) create(reread);
    assertEquals("invoices", queue.getQueueName());
    assertEquals(7, queue.getMaxDepth());

    // an example-only instance is written inside a comment
    instance.setIsExampleOnly(true);
    written = new StringWriter();
    instance.writeOrionXML(new PrintWriter(written, true), "");
    // Once trimmed, the whole output is one XML comment.
    assertTrue(written.toString().trim().startsWith("<!--"));
    assertTrue(written.toString().trim().endsWith("-->"));
  }

  /**
   * What the deployer does: an instance of the class with every config property set.
   */
  private static Object create(AdminObject adminObject) throws Exception
  {
    // Needs a public no-argument constructor, which QueueAdminObject has implicitly.
    Object bean = Class.forName(adminObject.getAdminObjectClass()).getDeclaredConstructor().newInstance();
    Iterator properties = adminObject.getConfigurationProperties().iterator();
    while (properties.hasNext())
      ((ConfigurationProperty) properties.next()).configure(bean);
    return bean;
  }

  private static Element parse(String xml) throws Exception
  {
    // Parses the UTF-8 bytes and returns the root element, which both descriptor constructors
    // take.
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
  }
}
