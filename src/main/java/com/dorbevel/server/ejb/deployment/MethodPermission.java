/*
 * Holds one method-permission of an assembly descriptor. The constructor collects the description,
 * the role names or the unchecked marker, and then, in a second pass over the same node, the
 * method elements. implies() reports how closely its methods match a called bean method,
 * removeMethod prunes methods, and writeXML writes the element back.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Node;

/**
 * A method-permission of an assembly descriptor: the roles allowed to call its methods, or
 * unchecked (every caller; the role list is then Collections.EMPTY_LIST).
 */
public class MethodPermission implements XMLizable
{
  private final EJBPackage ejbPackage;
  private String description;
  private List roleNames;
  private boolean unchecked;
  // an override permission answers its roles regardless of other permissions
  private boolean override;
  private final List methods;

  public MethodPermission(EJBPackage ejbPackage, Node node) throws InstantiationException
  {
    this.ejbPackage = ejbPackage;
    List roles = new ArrayList();
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String tag = child.getNodeName();
      if (tag.equals("description"))
        description = XMLUtils.getStringValue(child);
      else if (tag.equals("role-name"))
        roles.add(XMLUtils.getStringValue(child));
      else if (tag.equals("unchecked"))
        unchecked = true;
    }
    // With unchecked, any role-name elements that were read are dropped, and the list is
    // Collections.EMPTY_LIST, which cannot be modified.
    roleNames = unchecked ? Collections.EMPTY_LIST : roles;
    // Method elements are parsed before the role check, so a malformed method element fails first.
    methods = MethodDescriptor.parseMethods(node);
    // Either role-name or unchecked is required.
    if (!unchecked && roles.isEmpty())
      throw new InstantiationException("method-permission without role-name or unchecked");
  }

  public List getRoleNames()
  {
    return roleNames;
  }

  public boolean isUnchecked()
  {
    return unchecked;
  }

  public boolean isOverride()
  {
    return override;
  }

  public MethodDescriptor[] getMethods()
  {
    // Each call builds a fresh array, so changes to it do not reach the permission.
    return (MethodDescriptor[]) methods.toArray(new MethodDescriptor[methods.size()]);
  }

  public void removeMethod(MethodDescriptor method)
  {
    // Removes the first method that is equal in bean name, method name, interface type and
    // parameters.
    methods.remove(method);
  }

  public int implies(String bean, Method method, boolean home, boolean local)
  {
    // Gives the highest level over all the methods, or 0 when none of them names the called
    // method.
    return MethodDescriptor.implies(methods, bean, method, home, local);
  }

  public int implies(String bean, Method method, int origin)
  {
    return MethodDescriptor.implies(methods, bean, method, origin);
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<method-permission>");
    if (description != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(description) + "</description>");
    // unchecked is written in place of any roles.
    if (unchecked)
      out.println(indent + "\t<unchecked/>");
    else
      for (int i = 0; i < roleNames.size(); i++)
        out.println(indent + "\t<role-name>" + XMLUtils.encode((String) roleNames.get(i)) + "</role-name>");
    for (int i = 0; i < methods.size(); i++)
      ((MethodDescriptor) methods.get(i)).writeXML(out, indent + "\t");
    out.println(indent + "</method-permission>");
  }
}
