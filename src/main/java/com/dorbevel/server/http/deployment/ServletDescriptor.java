/*
 * Holds one servlet definition, built from a <servlet> DOM element or from a bare name, and writes
 * it back as XML. The node constructor reads the name, class, init parameters, load-on-startup and
 * run-as role, and rejects a missing name or a non-numeric startup order. writeXML writes only the
 * optional parts that are set. writeInitParams is shared with FilterDescriptor.
 */
package com.dorbevel.server.http.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * A <servlet> of web.xml: its name, class, init parameters (its properties), load-on-startup
 * order and run-as role.
 */
public class ServletDescriptor implements XMLizable, Serializable
{
  private String name;
  private String className;
  /**
   * Init parameters in read order; getProperties returns this live map, so changes made through it
   * are written out.
   */
  private final Map<String, String> properties = new LinkedHashMap<String, String>();
  /**
   * Null when no load-on-startup element was read; writeXML then omits it.
   */
  private Integer loadOnStartup;
  private String runAsRoleName;

  /**
   * Creates a servlet with only a name; class, properties and startup order stay empty until they
   * are set.
   */
  public ServletDescriptor(String name)
  {
    this.name = name;
  }

  public ServletDescriptor(Node node) throws InstantiationException
  {
    // Children may come in any order; a repeated element overwrites the earlier value.
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      String childName = child.getNodeName();
      if (childName.equals("servlet-name"))
        name = XMLUtils.getStringValue(child);
      else if (childName.equals("servlet-class"))
        className = XMLUtils.getStringValue(child);
      else if (childName.equals("init-param"))
        properties.put(XMLUtils.getStringValue(XMLUtils.getSubnode(child, "param-name")),
                       XMLUtils.getStringValue(XMLUtils.getSubnode(child, "param-value")));
      else if (childName.equals("load-on-startup"))
      {
        String value = XMLUtils.getStringValue(child);
        try
        {
          // An empty element counts as 0. The text is not trimmed, so " 1" fails with the
          // exception below.
          loadOnStartup = Integer.valueOf(value.length() == 0 ? "0" : value);
        }
        catch (NumberFormatException e)
        {
          // name holds whatever was read so far, so it is null when servlet-name comes after
          // load-on-startup.
          throw new InstantiationException("Bad load-on-startup of servlet " + name + ": " + value);
        }
      }
      else if (childName.equals("run-as"))
        runAsRoleName = XMLUtils.getStringValue(XMLUtils.getSubnode(child, "role-name"));
    }
    // The class name is not required, unlike in FilterDescriptor; writeXML skips servlet-class
    // when it is null.
    if (name == null)
      throw new InstantiationException("No servlet-name specified in servlet tag");
  }

  public String getName()
  {
    return name;
  }

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String className)
  {
    this.className = className;
  }

  /**
   * The init parameter of that name, or null.
   */
  public String getProperty(String name)
  {
    return properties.get(name);
  }

  public void setProperty(String name, String value)
  {
    properties.put(name, value);
  }

  public Map<String, String> getProperties()
  {
    return properties;
  }

  /**
   * The load-on-startup order, or null when the servlet starts at its first request.
   */
  public Integer getLoadOnStartup()
  {
    return loadOnStartup;
  }

  public String getRunAsRoleName()
  {
    return runAsRoleName;
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<servlet>");
    out.println(indent + "\t<servlet-name>" + XMLUtils.encode(name) + "</servlet-name>");
    if (className != null)
      out.println(indent + "\t<servlet-class>" + XMLUtils.encode(className) + "</servlet-class>");
    // Init parameters are written before load-on-startup and run-as, in the order web.xml uses for
    // these elements.
    writeInitParams(properties, out, indent + "\t");
    if (loadOnStartup != null)
      out.println(indent + "\t<load-on-startup>" + loadOnStartup + "</load-on-startup>");
    if (runAsRoleName != null)
      out.println(indent + "\t<run-as><role-name>" + XMLUtils.encode(runAsRoleName) + "</role-name></run-as>");
    out.println(indent + "</servlet>");
  }

  static void writeInitParams(Map<String, String> parameters, PrintWriter out, String indent)
  {
    for (Iterator<Map.Entry<String, String>> i = parameters.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry<String, String> entry = i.next();
      // String.valueOf writes a null parameter value as the text "null".
      out.println(indent + "<init-param><param-name>" + XMLUtils.encode(entry.getKey()) + "</param-name><param-value>"
                  + XMLUtils.encode(String.valueOf(entry.getValue())) + "</param-value></init-param>");
    }
  }
}
