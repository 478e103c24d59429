package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * The persistence-manager entry of orion-ejb-jar.xml: which persistence manager maps the CMP
 * entities of the module ("orion", the container's own, or a pluggable one such as "toplink"),
 * its class, its descriptor file and pm-properties.
 */
public class PersistenceManagerDescriptor
{
  public static final String ORION = "orion";
  public static final String TOPLINK = "toplink";

  private final String name;
  private String className;
  private String descriptorName;
  private final Map properties = new LinkedHashMap();

  public PersistenceManagerDescriptor(String name)
  {
    this.name = name;
  }

  public static PersistenceManagerDescriptor buildOrionDescriptor()
  {
    return new PersistenceManagerDescriptor(ORION);
  }

  public static PersistenceManagerDescriptor buildTopLinkDescriptor()
  {
    return new PersistenceManagerDescriptor(TOPLINK);
  }

  /**
   * Reads a persistence-manager element: class and descriptor attributes, pm-properties.
   */
  public void parseOrionXML(Node node)
  {
    className = XMLUtils.getNodeAttribute(node, "class");
    String descriptor = XMLUtils.getNodeAttribute(node, "descriptor");
    if (descriptor != null)
      descriptorName = descriptor;
    Node pmProperties = XMLUtils.getSubnode(node, "pm-properties");
    if (pmProperties != null)
      for (Node child = pmProperties.getFirstChild(); child != null; child = child.getNextSibling())
        if (child.getNodeType() == Node.ELEMENT_NODE)
          properties.put(child.getNodeName(), XMLUtils.getStringValue(child));
  }

  public String getName()
  {
    return name;
  }

  public String getClassName()
  {
    return className;
  }

  /**
   * The file (in META-INF of the module and in the deployment directory) holding the manager's
   * mapping: "toplink-ejb-jar.xml" unless given.
   */
  public String getDescriptorName()
  {
    if (descriptorName != null)
      return descriptorName;
    return isOrionPM() ? "orion-ejb-jar.xml" : name.toLowerCase() + "-ejb-jar.xml";
  }

  public boolean isOrionPM()
  {
    return ORION.equalsIgnoreCase(name);
  }

  public Map getProperties()
  {
    return properties;
  }

  public void writeOrionXML(PrintWriter out, String indent)
  {
    out.print(indent + "<persistence-manager name=\"" + XMLUtils.encode(name) + "\"");
    if (className != null)
      out.print(" class=\"" + XMLUtils.encode(className) + "\"");
    if (descriptorName != null)
      out.print(" descriptor=\"" + XMLUtils.encode(descriptorName) + "\"");
    if (properties.isEmpty())
    {
      out.println(" />");
      return;
    }
    out.println(">");
    out.println(indent + "\t<pm-properties>");
    for (Iterator i = properties.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry) i.next();
      out.println(indent + "\t\t<" + entry.getKey() + ">" + XMLUtils.encode(String.valueOf(entry.getValue())) + "</" + entry.getKey() + ">");
    }
    out.println(indent + "\t</pm-properties>");
    out.println(indent + "</persistence-manager>");
  }
}
