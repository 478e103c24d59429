/*
 * Parses one container-transaction element into a list of method descriptors and a transaction
 * attribute code, and writes it back out. The constructor rejects an element with a missing or
 * unrecognised attribute, so every instance has a code from 1 to 6. implies hands the matching of
 * a bean method to MethodDescriptor.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.List;

import org.w3c.dom.Node;

/**
 * A container-transaction of an assembly descriptor: methods and their transaction attribute,
 * coded 1 Required, 2 RequiresNew, 3 Mandatory, 4 Supports, 5 Never, 6 NotSupported.
 */
public class ContainerTransaction implements XMLizable
{
  /**
   * Each code is the index of its name in this array. Slot 0 is null so that 0 can mean unknown,
   * and the loop in getTransactionType starts at 1.
   */
  private static final String[] ATTRIBUTES = { null, "Required", "RequiresNew", "Mandatory", "Supports", "Never", "NotSupported" };

  private final EJBPackage ejbPackage;
  private String description;
  private final List methods;
  private int transactionType;

  public ContainerTransaction(EJBPackage ejbPackage, Node node) throws InstantiationException
  {
    this.ejbPackage = ejbPackage;
    description = XMLUtils.getSubnodeValue(node, "description");
    methods = MethodDescriptor.parseMethods(node);
    String attribute = XMLUtils.getSubnodeValue(node, "trans-attribute");
    if (attribute == null)
      throw new InstantiationException("container-transaction without trans-attribute");
    transactionType = getTransactionType(attribute);
    // getTransactionType returns 0 when it finds no match, which is turned into an exception here
    // so that writeXML never looks up the null slot.
    if (transactionType == 0)
      throw new InstantiationException("Unknown trans-attribute in container-transaction: " + attribute);
  }

  /**
   * The code of a trans-attribute value (case and blanks do not matter), 0 when unknown.
   */
  public static int getTransactionType(String attribute)
  {
    // Whitespace and underscores are removed before the case-insensitive match. For example,
    // "requires_new" and "Requires New" both become "requiresnew" and return 2.
    String value = attribute.replaceAll("[\\s_]", "");
    for (int i = 1; i < ATTRIBUTES.length; i++)
      if (ATTRIBUTES[i].equalsIgnoreCase(value))
        return i;
    return 0;
  }

  public int getTransactionType()
  {
    return transactionType;
  }

  public MethodDescriptor[] getMethods()
  {
    // A new array is returned on each call, so callers cannot change the stored list through it.
    return (MethodDescriptor[]) methods.toArray(new MethodDescriptor[methods.size()]);
  }

  public int implies(String bean, Method method, boolean home, boolean local)
  {
    return MethodDescriptor.implies(methods, bean, method, home, local);
  }

  public int implies(String bean, Method method, int origin)
  {
    return MethodDescriptor.implies(methods, bean, method, origin);
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<container-transaction>");
    if (description != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(description) + "</description>");
    for (int i = 0; i < methods.size(); i++)
      ((MethodDescriptor) methods.get(i)).writeXML(out, indent + "\t");
    // The canonical spelling is written, so "requires_new" on input comes back as RequiresNew.
    out.println(indent + "\t<trans-attribute>" + ATTRIBUTES[transactionType] + "</trans-attribute>");
    out.println(indent + "</container-transaction>");
  }
}
