/*
 * Reads and writes a message-driven bean's settings through the hooks of BeanDescriptorXMLFactory,
 * for ejb-jar.xml and for orion-ejb-jar.xml. Each parse hook handles the element or attribute
 * names that belong to a message-driven bean and stores them through the descriptor's setters or
 * live maps. It then returns true, and it passes every other name to the superclass. The write
 * hooks emit the same values again.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * Reads and writes the message-driven element of ejb-jar.xml and message-driven-deployment of
 * orion-ejb-jar.xml (resource-adapter, destination and connection factory locations, config-property).
 */
public class MessageDrivenBeanDescriptorXMLFactory extends BeanDescriptorXMLFactory
{
  protected String getEJBJarTag()
  {
    return "message-driven";
  }

  protected String getOracleEJBJarTag()
  {
    return "message-driven-deployment";
  }

  protected boolean parseEJBJarElement(BeanDescriptor bean, Node node, String name) throws InstantiationException
  {
    MessageDrivenBeanDescriptor mdb = (MessageDrivenBeanDescriptor) bean;
    // Each branch stores one value and falls through to return true. Both message-destination-type
    // and message-driven-destination set the destination type, so whichever comes later in the
    // file wins.
    if (name.equals("messaging-type"))
      mdb.setMessagingType(value(node));
    else if (name.equals("message-destination-type"))
      mdb.setMessageDestinationType(value(node));
    else if (name.equals("message-destination-link"))
      mdb.setMessageDestinationLink(value(node));
    else if (name.equals("message-selector"))
      mdb.setMessageSelector(value(node));
    else if (name.equals("acknowledge-mode"))
      mdb.setAcknowledgeMode(value(node));
    else if (name.equals("message-driven-destination"))
    {
      // In the EJB 2.0 form, the destination type and the subscription durability sit in
      // sub-elements of message-driven-destination.
      mdb.setMessageDestinationType(sub(node, "destination-type"));
      mdb.setSubscriptionDurability(sub(node, "subscription-durability"));
    }
    else if (name.equals("activation-config"))
    {
      for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
      {
        // Only activation-config-property children count; text, comments and other elements are
        // skipped.
        if (child.getNodeType() != Node.ELEMENT_NODE || !child.getNodeName().equals("activation-config-property"))
          continue;
        String property = sub(child, "activation-config-property-name");
        // A property needs a name, but a missing value is stored as the empty string. A repeated
        // name overwrites the value and keeps the first position in the LinkedHashMap.
        if (property == null)
          throw new InstantiationException("activation-config-property without name in bean " + bean.getName());
        String propertyValue = sub(child, "activation-config-property-value");
        mdb.getActivationConfig().put(property, propertyValue == null ? "" : propertyValue);
      }
    }
    else
      return super.parseEJBJarElement(bean, node, name);
    return true;
  }

  protected void writeEJBJarElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
    MessageDrivenBeanDescriptor mdb = (MessageDrivenBeanDescriptor) bean;
    // getMessagingType falls back to javax.jms.MessageListener, so this element is written even
    // when the file did not give one.
    element(out, indent, "messaging-type", mdb.getMessagingType());
  }

  protected void writeMessageDestinationElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
    MessageDrivenBeanDescriptor mdb = (MessageDrivenBeanDescriptor) bean;
    element(out, indent, "message-selector", mdb.getMessageSelector());
    element(out, indent, "acknowledge-mode", mdb.getAcknowledgeMode());
    element(out, indent, "message-destination-type", mdb.getMessageDestinationType());
    element(out, indent, "message-destination-link", mdb.getMessageDestinationLink());
    // No activation-config element is written when there is nothing to put in it.
    if (mdb.getActivationConfig().isEmpty() && mdb.getSubscriptionDurability() == null)
      return;
    out.println(indent + "<activation-config>");
    Map config = mdb.getActivationConfig();
    // The EJB 2.0 subscription durability becomes an activation-config-property unless the map
    // already holds that key, so the name is never written twice. For example, durability Durable
    // with an empty map gives exactly one subscriptionDurability property.
    if (mdb.getSubscriptionDurability() != null && !config.containsKey("subscriptionDurability"))
      writeProperty(out, indent + "\t", "activation-config-property", "subscriptionDurability", mdb.getSubscriptionDurability());
    for (Iterator i = config.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry) i.next();
      writeProperty(out, indent + "\t", "activation-config-property", (String) entry.getKey(), (String) entry.getValue());
    }
    out.println(indent + "</activation-config>");
  }

  /**
   * Handles the orion attributes of message-driven-deployment, and the numeric ones go through
   * toInt together with the bean and the attribute name.
   */
  protected boolean parseOracleEJBJarAttribute(BeanDescriptor bean, String name, String value) throws InstantiationException
  {
    MessageDrivenBeanDescriptor mdb = (MessageDrivenBeanDescriptor) bean;
    if (name.equals("resource-adapter"))
      mdb.setResourceAdapter(value);
    else if (name.equals("destination-location"))
      mdb.setDestinationLocation(value);
    else if (name.equals("connection-factory-location"))
      mdb.setConnectionFactoryLocation(value);
    else if (name.equals("subscription-name"))
      mdb.setSubscriptionName(value);
    else if (name.equals("listener-threads"))
      mdb.setListenerThreads(toInt(bean, name, value));
    else if (name.equals("transaction-timeout"))
      mdb.setTransactionTimeout(toInt(bean, name, value));
    else if (name.equals("max-delivery-cnt"))
      mdb.setMaxDeliveryCount(toInt(bean, name, value));
    else
      return super.parseOracleEJBJarAttribute(bean, name, value);
    return true;
  }

  protected boolean parseOracleEJBJarElement(BeanDescriptor bean, Node node, String name) throws InstantiationException
  {
    if (name.equals("config-property"))
    {
      String property = XMLUtils.getSubnodeValue(node, "config-property-name");
      // As with activation-config, the name is required and a missing value becomes the empty
      // string. A later entry with the same name replaces the earlier one.
      if (property == null)
        throw new InstantiationException("config-property without config-property-name in bean " + bean.getName());
      String propertyValue = XMLUtils.getSubnodeValue(node, "config-property-value");
      ((MessageDrivenBeanDescriptor) bean).getConfigProperties().put(property, propertyValue == null ? "" : propertyValue);
      return true;
    }
    return super.parseOracleEJBJarElement(bean, node, name);
  }

  protected void writeOracleEJBJarAttributes(BeanDescriptor bean, PrintWriter out)
  {
    MessageDrivenBeanDescriptor mdb = (MessageDrivenBeanDescriptor) bean;
    attribute(out, "resource-adapter", mdb.getResourceAdapter());
    attribute(out, "destination-location", mdb.getDestinationLocation());
    attribute(out, "connection-factory-location", mdb.getConnectionFactoryLocation());
    attribute(out, "subscription-name", mdb.getSubscriptionName());
    // listener-threads is always written, and its default is 1. The transaction timeout and the
    // delivery count are left out at 0, which is their default.
    attribute(out, "listener-threads", String.valueOf(mdb.getListenerThreads()));
    if (mdb.getTransactionTimeout() != 0)
      attribute(out, "transaction-timeout", String.valueOf(mdb.getTransactionTimeout()));
    if (mdb.getMaxDeliveryCount() != 0)
      attribute(out, "max-delivery-cnt", String.valueOf(mdb.getMaxDeliveryCount()));
  }

  protected void writeOracleEJBJarElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
    Map properties = ((MessageDrivenBeanDescriptor) bean).getConfigProperties();
    // Entries are written in the order their names were first read, because the map is a
    // LinkedHashMap.
    for (Iterator i = properties.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry) i.next();
      writeProperty(out, indent, "config-property", (String) entry.getKey(), (String) entry.getValue());
    }
  }

  private static void writeProperty(PrintWriter out, String indent, String tag, String name, String value)
  {
    // The name and value tags are built from the tag: tag config-property, name a and value b give
    // <config-property><config-property-name>a</config-property-name><config-property-value>b</config-property-value></config-property>
    // on one line, with the name and value XML-encoded.
    out.println(indent + "<" + tag + "><" + tag + "-name>" + XMLUtils.encode(name) + "</" + tag + "-name><"
                + tag + "-value>" + XMLUtils.encode(value) + "</" + tag + "-value></" + tag + ">");
  }
}
