package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * An interceptor of an EJB 3.0 module (or a bean's own around-invoke and lifecycle callbacks): its
 * class and the methods named for around-invoke, post-construct, pre-destroy, post-activate and
 * pre-passivate.
 */
public class InterceptorDescriptor implements XMLizable
{
  private static final String[] CALLBACKS = { "around-invoke", "post-construct", "pre-destroy", "post-activate", "pre-passivate" };

  private String interceptorClassName;
  private String description;
  // callback element name -> List of method names
  private final Map callbacks = new LinkedHashMap();

  public InterceptorDescriptor()
  {
  }

  /**
   * Reads an interceptor element.
   */
  public InterceptorDescriptor parseEJBJarXML(EJBPackage ejbPackage, Node node) throws InstantiationException
  {
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String tag = child.getNodeName();
      if (tag.equals("interceptor-class"))
        interceptorClassName = XMLUtils.getStringValue(child);
      else if (tag.equals("description"))
        description = XMLUtils.getStringValue(child);
      else
        parseCallback(child);
    }
    if (interceptorClassName == null)
      throw new InstantiationException("interceptor without interceptor-class");
    return this;
  }

  /**
   * Reads a callback element (around-invoke, post-construct ...); false for other elements.
   */
  boolean parseCallback(Node node)
  {
    String tag = node.getNodeName();
    for (int i = 0; i < CALLBACKS.length; i++)
    {
      if (CALLBACKS[i].equals(tag))
      {
        String method = XMLUtils.getSubnodeValue(node, i == 0 ? "method-name" : "lifecycle-callback-method");
        if (method != null)
          getCallbackMethods(tag).add(method);
        return true;
      }
    }
    return false;
  }

  public String getInterceptorClassName()
  {
    return interceptorClassName;
  }

  public void setInterceptorClassName(String interceptorClassName)
  {
    this.interceptorClassName = interceptorClassName;
  }

  /**
   * The method names given for a callback element ("around-invoke", "post-construct" ...); a live
   * list.
   */
  public List getCallbackMethods(String callback)
  {
    List methods = (List) callbacks.get(callback);
    if (methods == null)
      callbacks.put(callback, methods = new ArrayList());
    return methods;
  }

  public List getAroundInvokeMethods()
  {
    return getCallbackMethods("around-invoke");
  }

  /**
   * Writes the callback elements only (a bean's own callbacks go inside its element).
   */
  void writeCallbacks(PrintWriter out, String indent)
  {
    for (Iterator i = callbacks.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry entry = (Map.Entry) i.next();
      String tag = (String) entry.getKey();
      for (Iterator m = ((List) entry.getValue()).iterator(); m.hasNext(); )
      {
        String inner = tag.equals("around-invoke") ? "method-name" : "lifecycle-callback-method";
        out.println(indent + "<" + tag + "><" + inner + ">" + XMLUtils.encode((String) m.next()) + "</" + inner + "></" + tag + ">");
      }
    }
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<interceptor>");
    if (description != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(description) + "</description>");
    out.println(indent + "\t<interceptor-class>" + XMLUtils.encode(String.valueOf(interceptorClassName)) + "</interceptor-class>");
    writeCallbacks(out, indent + "\t");
    out.println(indent + "</interceptor>");
  }
}
