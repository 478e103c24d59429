/*
 * Holds the methods an exclude-list element names, parsed by MethodDescriptor.parseMethods, and
 * writes them back under a single exclude-list element.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;

import java.io.PrintWriter;
import java.util.List;

import org.w3c.dom.Node;

/**
 * The exclude-list of an assembly descriptor: methods no caller may call.
 */
public class ExcludeList
{
  private final EJBPackage ejbPackage;
  private String description;
  private final List methods;

  public ExcludeList(EJBPackage ejbPackage, Node node) throws InstantiationException
  {
    this.ejbPackage = ejbPackage;
    description = XMLUtils.getSubnodeValue(node, "description");
    methods = MethodDescriptor.parseMethods(node);
  }

  /**
   * Adds the methods of another exclude-list element.
   */
  public void parseExcludeListNode(Node node) throws InstantiationException
  {
    // Further elements only add methods, so duplicates are kept and their descriptions are
    // dropped; only the first element's description is written.
    methods.addAll(MethodDescriptor.parseMethods(node));
  }

  /**
   * The excluded MethodDescriptors; the live list.
   */
  public List getMethods()
  {
    return methods;
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<exclude-list>");
    if (description != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(description) + "</description>");
    // Methods are written in the order the elements listed them.
    for (int i = 0; i < methods.size(); i++)
      ((MethodDescriptor) methods.get(i)).writeXML(out, indent + "\t");
    out.println(indent + "</exclude-list>");
  }
}
