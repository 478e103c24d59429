/*
 * Reads an interceptor-binding element into a mutable object and writes it back. parseEJBJarXML
 * fills the fields from the element's children and returns the same instance, so construction and
 * parsing chain as new InterceptorBinding().parseEJBJarXML(...); writeXML rebuilds the element
 * from those fields, placing every class inside interceptor-order when the element had one.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

/**
 * An interceptor-binding of an EJB 3.0 assembly descriptor: the interceptor classes of a bean
 * ("*" for every bean of the module: a default binding), optionally of one method.
 */
public class InterceptorBinding implements XMLizable
{
  private String ejbName;
  private final List interceptorClassNames = new ArrayList();
  private boolean ordered;
  private boolean excludeDefaultInterceptors;
  private boolean excludeClassInterceptors;
  private MethodDescriptor method;

  public InterceptorBinding()
  {
  }

  /**
   * Reads an interceptor-binding element.
   */
  public InterceptorBinding parseEJBJarXML(EJBPackage ejbPackage, Node node) throws InstantiationException
  {
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      // Unlike the relationship parsers, unknown child elements are ignored here rather than
      // rejected.
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String tag = child.getNodeName();
      // Both exclude flags are set by any text other than exactly "false", so "False" or "no" turn
      // them on.
      if (tag.equals("ejb-name"))
        ejbName = XMLUtils.getStringValue(child);
      else if (tag.equals("interceptor-class"))
        interceptorClassNames.add(XMLUtils.getStringValue(child));
      else if (tag.equals("interceptor-order"))
      {
        // Classes from interceptor-order join the same list as plain interceptor-class entries, so
        // a binding that mixes both is written back with all of them inside interceptor-order.
        ordered = true;
        for (Node c = child.getFirstChild(); c != null; c = c.getNextSibling())
          if (c.getNodeType() == Node.ELEMENT_NODE && c.getNodeName().equals("interceptor-class"))
            interceptorClassNames.add(XMLUtils.getStringValue(c));
      }
      else if (tag.equals("exclude-default-interceptors"))
        excludeDefaultInterceptors = !"false".equals(XMLUtils.getStringValue(child));
      else if (tag.equals("exclude-class-interceptors"))
        excludeClassInterceptors = !"false".equals(XMLUtils.getStringValue(child));
      else if (tag.equals("method"))
      {
        // The MethodDescriptor takes the ejb-name read so far, so an ejb-name placed after method
        // leaves it with null or an earlier value; a later method element replaces this one.
        String name = XMLUtils.getSubnodeValue(child, "method-name");
        // params stays null when method-params is absent, which writeXML keeps by omitting the
        // element, while an empty method-params gives an empty array; any element child counts as
        // a parameter, not only method-param.
        List params = null;
        Node paramsNode = XMLUtils.getSubnode(child, "method-params");
        if (paramsNode != null)
        {
          params = new ArrayList();
          for (Node p = paramsNode.getFirstChild(); p != null; p = p.getNextSibling())
            if (p.getNodeType() == Node.ELEMENT_NODE)
              params.add(XMLUtils.getStringValue(p));
        }
        method = new MethodDescriptor(ejbName, name, MethodDescriptor.UNSPECIFIED,
                                      params == null ? null : (String[]) params.toArray(new String[params.size()]));
      }
    }
    // ejb-name is the one required child; isDefault tests it against "*".
    if (ejbName == null)
      throw new InstantiationException("interceptor-binding without ejb-name");
    return this;
  }

  public String getEjbName()
  {
    return ejbName;
  }

  public boolean isDefault()
  {
    return "*".equals(ejbName);
  }

  public List getInterceptorClassNames()
  {
    return interceptorClassNames;
  }

  public boolean isExcludeDefaultInterceptors()
  {
    return excludeDefaultInterceptors;
  }

  public boolean isExcludeClassInterceptors()
  {
    return excludeClassInterceptors;
  }

  /**
   * The method the binding is for, or null for the whole bean.
   */
  public MethodDescriptor getMethod()
  {
    return method;
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<interceptor-binding>");
    out.println(indent + "\t<ejb-name>" + XMLUtils.encode(ejbName) + "</ejb-name>");
    // Class entries sit one tab deeper when wrapped in interceptor-order.
    String inner = ordered ? "\t\t" : "\t";
    if (ordered)
      out.println(indent + "\t<interceptor-order>");
    for (int i = 0; i < interceptorClassNames.size(); i++)
      out.println(indent + inner + "<interceptor-class>" + XMLUtils.encode((String) interceptorClassNames.get(i)) + "</interceptor-class>");
    if (ordered)
      out.println(indent + "\t</interceptor-order>");
    // Flags are written only when set and always as true, so any text that set them reads back the
    // same way.
    if (excludeDefaultInterceptors)
      out.println(indent + "\t<exclude-default-interceptors>true</exclude-default-interceptors>");
    if (excludeClassInterceptors)
      out.println(indent + "\t<exclude-class-interceptors>true</exclude-class-interceptors>");
    if (method != null)
    {
      out.println(indent + "\t<method>");
      out.println(indent + "\t\t<method-name>" + XMLUtils.encode(method.getName()) + "</method-name>");
      if (method.getParameters() != null)
      {
        out.println(indent + "\t\t<method-params>");
        for (int i = 0; i < method.getParameters().length; i++)
          out.println(indent + "\t\t\t<method-param>" + XMLUtils.encode(method.getParameters()[i]) + "</method-param>");
        out.println(indent + "\t\t</method-params>");
      }
      out.println(indent + "\t</method>");
    }
    out.println(indent + "</interceptor-binding>");
  }
}
