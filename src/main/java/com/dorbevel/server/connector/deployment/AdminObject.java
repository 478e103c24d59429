/*
 * Models an adminobject element of a connector deployment descriptor. The DOM constructor reads
 * the interface, the class and the config-property children, and it rejects unknown subtags and a
 * missing class or interface. writeXML writes these values back as XML. createInstance uses this
 * object as a template: it builds an AdminObjectInstance with its own property map and applies
 * runtime values from a caller map whose keys match property names regardless of case.
 */
package com.dorbevel.server.connector.deployment;

import com.dorbevel.util.AbstractDescribable;
import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.oc4j.admin.management.callbackinterfaces.JCAAdminObjectCallBackIf;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AdminObject
  extends AbstractDescribable
  implements XMLizable, JCAAdminObjectCallBackIf
{
  /**
   * Keyed by property name and created on the first add, so null means that no property was ever
   * added; a second property with the same name replaces the first.
   */
  protected Map m_configurationProperties;
  protected String m_adminObjectInterface;
  protected String m_adminObjectClass;

  public AdminObject()
  {
  }

  public AdminObject(Node parent)
    throws InstantiationException
  {
    NodeList nodes = parent.getChildNodes();

    if (nodes != null) {
      for (int i = 0; i < nodes.getLength(); i++) {
        Node node = nodes.item(i);
        String nodeName = node.getNodeName();

        // Skips DOM nodes whose names start with "#", such as text and comment nodes, so
        // whitespace between elements is not treated as an unknown subtag.
        if (nodeName.startsWith("#")) {
          continue;
        }
        String value = XMLUtils.getStringValue(node);

        // A repeated class or interface subtag overwrites the earlier value, so the last one wins.
        if (nodeName.equals("adminobject-class"))
          m_adminObjectClass = value;
        else if (nodeName.equals("adminobject-interface")) {
          m_adminObjectInterface = value;
        }
        else if (nodeName.equals("config-property"))
          addConfigurationProperty(new ConfigurationProperty(node, 1));
        else {
          throw new InstantiationException(new StringBuffer().append("Unknown adminobject subtag: ").append(nodeName).toString());
        }
      }
    }

    // Checked after the loop, so subtags may appear in any order.
    if (m_adminObjectClass == null) {
      throw new InstantiationException("Missing 'adminobject-class' subtag in 'adminobject' tag");
    }

    if (m_adminObjectInterface == null)
      throw new InstantiationException("Missing 'adminobject-interface' subtag in 'adminobject' tag");
  }

  public void addConfigurationProperty(ConfigurationProperty property)
  {
    if (this.m_configurationProperties == null) {
      this.m_configurationProperties = new HashMap();
    }
    this.m_configurationProperties.put(property.getName(), property);
  }

  public Collection getConfigurationProperties()
  {
    if (this.m_configurationProperties == null) {
      // Returns an empty list rather than null when no property was added.
      return Collections.EMPTY_LIST;
    }
    return this.m_configurationProperties.values();
  }

  public String getAdminObjectClass()
  {
    return this.m_adminObjectClass;
  }

  public String getAdminObjectInterface()
  {
    return this.m_adminObjectInterface;
  }

  public void writeXML(PrintWriter out, String indention) throws IOException
  {
    out.println(new StringBuffer().append(indention).append("<adminobject>").toString());

    // The interface is always written before the class, whatever order the parsed input had.
    out.println(new StringBuffer().append(indention).append("\t<adminobject-interface>").append(XMLUtils.encode(this.m_adminObjectInterface)).append("</adminobject-interface>")
      .toString());

    out.println(new StringBuffer().append(indention).append("\t<adminobject-class>").append(XMLUtils.encode(this.m_adminObjectClass)).append("</adminobject-class>").toString());

    if (this.m_configurationProperties != null) {
      // Properties are indented one more tab and follow the HashMap's iteration order, which can
      // differ from the input order.
      XMLUtils.writeAll(this.m_configurationProperties.values(), out, new StringBuffer().append(indention).append("\t").toString());
    }

    out.println(new StringBuffer().append(indention).append("</adminobject>").toString());
  }

  public void writeOrionXML(PrintWriter out, String indention)
  {
  }

  public AdminObjectInstance createInstance(Map configProperties)
  {
    Map configurationProperties = null;

    // The instance gets its own map, filled with clones of this object's properties and keyed by
    // name.
    if (getConfigurationProperties() != null) {
      configurationProperties = new HashMap();

      Iterator iter = getConfigurationProperties().iterator();
      while (iter.hasNext()) {
        ConfigurationProperty config = (ConfigurationProperty)iter.next();
        configurationProperties.put(config.getName(), config.clone());
      }
    }

    AdminObjectInstance adminObj = new AdminObjectInstance(getAdminObjectInterface(), getAdminObjectClass(), configurationProperties);

    // Every caller entry is compared with every property. For example, the keys "Port" and "PORT"
    // both match a property named "port", and whichever comes later in the map's iteration order
    // sets the runtime value.
    if (configProperties != null && adminObj.getConfigurationProperties() != null) {
      Iterator iter = adminObj.getConfigurationProperties().iterator();
      while (iter.hasNext()) {
        ConfigurationProperty config = (ConfigurationProperty)iter.next();
        Iterator it = configProperties.entrySet().iterator();
        while (it.hasNext()) {
          Map.Entry t = (Map.Entry)it.next();
          String name = t.getKey().toString();
          if (name.equalsIgnoreCase(config.getName())) {
            String value = t.getValue().toString();
            config.setRuntimeValue(value);
          }
        }
      }
    }
    return adminObj;
  }

  public String toString()
  {
    // The properties appear in the map's own toString form, keyed by name.
    return new StringBuffer().append("[AdminObject: interface = ").append(this.m_adminObjectInterface).append(", class = ").append(this.m_adminObjectClass).append(", configurationProperties = ").append(this.m_configurationProperties)
      .append("]").toString();
  }
}
