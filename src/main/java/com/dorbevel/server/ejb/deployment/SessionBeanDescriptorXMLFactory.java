/*
 * Maps session beans between the XML files and SessionBeanDescriptor. parseEJBJarElement handles
 * each child of an ejb-jar.xml session element: it tries interface elements first, then
 * session-type and remove-method, and passes anything else to the base factory.
 * parseOracleEJBJarAttribute takes the timeout attribute of session-deployment, and the write
 * methods emit the same data back. Every method casts the bean to SessionBeanDescriptor, so it may
 * only be called with session beans.
 */
package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;

import java.io.PrintWriter;
import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * Reads and writes the session element of ejb-jar.xml and session-deployment of
 * orion-ejb-jar.xml.
 */
public class SessionBeanDescriptorXMLFactory extends BeanDescriptorXMLFactory
{
  protected String getEJBJarTag()
  {
    return "session";
  }

  protected String getOracleEJBJarTag()
  {
    return "session-deployment";
  }

  protected boolean parseEJBJarElement(BeanDescriptor bean, Node node, String name) throws InstantiationException
  {
    SessionBeanDescriptor session = (SessionBeanDescriptor) bean;
    // Interface elements get the first chance at each child; a true result means the element was
    // consumed and nothing below looks at it.
    if (parseInterfaceElement(session, node, name))
      return true;
    if (name.equals("session-type"))
    {
      String type = value(node);
      // Only the two values pass, with case ignored, so "stateless" is accepted. Any other value
      // fails the deployment with an InstantiationException that names the bean.
      if (!type.equalsIgnoreCase("Stateful") && !type.equalsIgnoreCase("Stateless"))
        throw new InstantiationException("Invalid session-type '" + type + "' for bean " + bean.getName()
                                         + ", expected Stateful or Stateless");
      session.setSessionType(type);
      return true;
    }
    if (name.equals("remove-method"))
    {
      // Only the method-name of the bean-method is read, so overloads of one method share a name.
      // Each remove-method element adds one entry, duplicates included.
      session.getRemoveMethodNames().add(XMLUtils.getSubnodeValue(XMLUtils.getSubnode(node, "bean-method"), "method-name"));
      return true;
    }
    return super.parseEJBJarElement(bean, node, name);
  }

  protected void writeEJBJarElements(BeanDescriptor bean, PrintWriter out, String indent)
  {
    SessionBeanDescriptor session = (SessionBeanDescriptor) bean;
    // Written from isStateful rather than the stored session-type, so the output always uses the
    // casing "Stateful" or "Stateless", whatever the input had.
    element(out, indent, "session-type", session.isStateful() ? "Stateful" : "Stateless");
    for (Iterator i = session.getRemoveMethodNames().iterator(); i.hasNext(); )
      out.println(indent + "<remove-method><bean-method><method-name>" + XMLUtils.encode((String) i.next())
                  + "</method-name></bean-method></remove-method>");
  }

  protected boolean parseOracleEJBJarAttribute(BeanDescriptor bean, String name, String value) throws InstantiationException
  {
    if (name.equals("timeout"))
    {
      ((SessionBeanDescriptor) bean).setTimeout(toInt(bean, name, value));
      return true;
    }
    return super.parseOracleEJBJarAttribute(bean, name, value);
  }

  protected void writeOracleEJBJarAttributes(BeanDescriptor bean, PrintWriter out)
  {
    SessionBeanDescriptor session = (SessionBeanDescriptor) bean;
    // A timeout is written only for stateful beans, so a stateless bean gets no timeout attribute
    // even if one was parsed.
    if (session.isStateful())
      attribute(out, "timeout", String.valueOf(session.getTimeout()));
  }
}
