/*
 * Builds a filter definition from a <filter> DOM element and writes it back as the same XML. The
 * constructor reads the name, class and init parameters, and fails when the name or class is
 * missing. writeXML reuses ServletDescriptor's init-param writer, so filters and servlets give
 * parameters the same layout.
 */
package com.dorbevel.server.http.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * A <filter> of web.xml: its name, class and init parameters.
 */
public class FilterDescriptor implements XMLizable, Serializable
{
  private String name;
  private String className;
  private final Map<String, String> initParameters = new LinkedHashMap<String, String>();

  public FilterDescriptor(Node node) throws InstantiationException
  {
    // Children may appear in any order; the required fields are checked only after the loop.
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      String childName = child.getNodeName();
      if (childName.equals("filter-name"))
        name = XMLUtils.getStringValue(child);
      else if (childName.equals("filter-class"))
        className = XMLUtils.getStringValue(child);
      else if (childName.equals("init-param"))
        initParameters.put(XMLUtils.getStringValue(XMLUtils.getSubnode(child, "param-name")),
                           XMLUtils.getStringValue(XMLUtils.getSubnode(child, "param-value")));
    }
    // Failing here makes the whole descriptor load fail, since readWebApp passes this exception
    // on.
    if (name == null || className == null)
      throw new InstantiationException("A filter tag needs filter-name and filter-class");
  }

  public String getName()
  {
    return name;
  }

  public String getClassName()
  {
    return className;
  }

  public Map<String, String> getInitParameters()
  {
    // Returns the live map, so changes made by callers show up in writeXML.
    return initParameters;
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<filter>");
    out.println(indent + "\t<filter-name>" + XMLUtils.encode(name) + "</filter-name>");
    out.println(indent + "\t<filter-class>" + XMLUtils.encode(className) + "</filter-class>");
    // Writes one <init-param> per entry, in the order the parameters were read.
    ServletDescriptor.writeInitParams(initParameters, out, indent + "\t");
    out.println(indent + "</filter>");
  }
}
