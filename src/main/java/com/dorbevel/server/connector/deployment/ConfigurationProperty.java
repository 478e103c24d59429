package com.dorbevel.server.connector.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A config-property of a resource adapter descriptor: its name, type and value from ra.xml
 * (mode 1) or its name and value from oc4j-ra.xml (mode 2), and the value set at deployment.
 */
public class ConfigurationProperty
  implements XMLizable, Cloneable
{
  private List m_descriptions = new ArrayList();
  private String m_name;
  private String m_type;
  private String m_value;
  private String m_runtimeValue;

  /**
   * ra.xml: description*, config-property-name, config-property-type, config-property-value?.
   * oc4j-ra.xml: the attributes name and value.
   */
  public ConfigurationProperty(Node parent, int mode)
    throws InstantiationException
  {
    if (mode == 2) {
      m_name = XMLUtils.getNodeAttribute(parent, "name");
      m_value = XMLUtils.getNodeAttribute(parent, "value");
    }
    else {
      NodeList nodes = parent.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++) {
        Node node = nodes.item(i);
        String nodeName = node.getNodeName();

        if (nodeName.startsWith("#"))
          continue;
        String value = XMLUtils.getStringValue(node);

        if (nodeName.equals("description"))
          m_descriptions.add(value);
        else if (nodeName.equals("config-property-name"))
          m_name = value;
        else if (nodeName.equals("config-property-type"))
          m_type = value;
        else if (nodeName.equals("config-property-value"))
          m_value = value;
        else
          throw new InstantiationException("Unknown config-property subtag: " + nodeName);
      }
    }

    if (m_name == null)
      throw new InstantiationException("Missing name in 'config-property' tag");
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * The value set at deployment, which overrides the descriptor's.
   */
  public void setRuntimeValue(String value)
  {
    m_runtimeValue = value;
  }

  /**
   * Sets this property on an admin object through its JavaBean setter (set + the name with its
   * first letter in upper case), the value converted to the setter's parameter type. The value is
   * the runtime value, else the descriptor's; with neither nothing is set.
   */
  public void configure(Object bean)
    throws InstantiationException
  {
    String value = m_runtimeValue != null ? m_runtimeValue : m_value;
    if (value == null)
      return;

    String setterName = "set" + Character.toUpperCase(m_name.charAt(0)) + m_name.substring(1);
    Method[] methods = bean.getClass().getMethods();
    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getName().equals(setterName) && methods[i].getParameterTypes().length == 1) {
        try {
          methods[i].invoke(bean, new Object[] { convert(value, methods[i].getParameterTypes()[0]) });
          return;
        }
        catch (InvocationTargetException e) {
          throw new InstantiationException("Setting config-property '" + m_name + "' failed: " + e.getTargetException());
        }
        catch (Exception e) {
          throw new InstantiationException("Setting config-property '" + m_name + "' failed: " + e);
        }
      }
    }
    throw new InstantiationException("No setter for config-property '" + m_name + "' in " + bean.getClass().getName());
  }

  /**
   * String, char, the primitives and every type with a static valueOf(String).
   */
  public static Object convert(String value, Class type)
    throws Exception
  {
    if (type == String.class)
      return value;
    if (type == Character.class || type == char.class)
      return Character.valueOf(value.charAt(0));
    if (type.isPrimitive())
      type = java.lang.invoke.MethodType.methodType(type).wrap().returnType();
    return type.getMethod("valueOf", new Class[] { String.class }).invoke(null, new Object[] { value });
  }

  public Object clone()
  {
    try {
      ConfigurationProperty copy = (ConfigurationProperty)super.clone();
      copy.m_descriptions = new ArrayList(m_descriptions);
      return copy;
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }

  /**
   * The ra.xml form, with the descriptor's value.
   */
  public void writeXML(PrintWriter out, String indention) throws IOException
  {
    out.println(indention + "<config-property>");
    Iterator iter = m_descriptions.iterator();
    while (iter.hasNext())
      out.println(indention + "\t<description>" + XMLUtils.encode((String)iter.next()) + "</description>");
    out.println(indention + "\t<config-property-name>" + XMLUtils.encode(m_name) + "</config-property-name>");
    if (m_type != null)
      out.println(indention + "\t<config-property-type>" + XMLUtils.encode(m_type) + "</config-property-type>");
    if (m_value != null)
      out.println(indention + "\t<config-property-value>" + XMLUtils.encode(m_value) + "</config-property-value>");
    out.println(indention + "</config-property>");
  }

  /**
   * The oc4j-ra.xml form, with the runtime value, else the descriptor's.
   */
  public void writeOrionXML(PrintWriter out, String indention)
  {
    String value = m_runtimeValue != null ? m_runtimeValue : m_value;
    out.println(indention + "<config-property name=\"" + XMLUtils.encode(m_name) + "\" value=\""
                + XMLUtils.encode(value == null ? "" : value) + "\"/>");
  }

  public String toString()
  {
    return "[ConfigurationProperty: name = " + m_name + ", type = " + m_type + ", value = " + m_value
      + ", runtimeValue = " + m_runtimeValue + "]";
  }
}
