package com.dorbevel.server.ejb.deployment;

import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Node;

/**
 * A method element of an assembly descriptor: bean, method-intf, method-name ("*" for all) and,
 * optionally, the parameter types. implies() answers how closely it names a method: 0 not at all,
 * higher for a closer match (name over "*", parameters over name, an interface over none).
 */
public class MethodDescriptor implements XMLizable
{
  public static final int UNSPECIFIED = 0;
  public static final int REMOTE = 1;
  public static final int HOME = 2;
  public static final int LOCAL = 3;
  public static final int LOCAL_HOME = 4;
  public static final int SERVICE_ENDPOINT = 5;

  private static final String[] ORIGIN_NAMES = { "Unspecified", "Remote", "Home", "Local", "LocalHome", "ServiceEndpoint" };

  private String description;
  private String beanName;
  private String name;
  private int type;
  // null when no method-params element is given
  private String[] parameters;

  public MethodDescriptor(String beanName, String name, int type, String[] parameters)
  {
    this.beanName = beanName;
    this.name = name;
    this.type = type;
    this.parameters = parameters;
  }

  /**
   * Reads a method element.
   */
  public MethodDescriptor(Node node) throws InstantiationException
  {
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String tag = child.getNodeName();
      if (tag.equals("description"))
        description = XMLUtils.getStringValue(child);
      else if (tag.equals("ejb-name"))
        beanName = XMLUtils.getStringValue(child);
      else if (tag.equals("method-name"))
        name = XMLUtils.getStringValue(child);
      else if (tag.equals("method-intf"))
        type = getMethodOrigin(XMLUtils.getStringValue(child));
      else if (tag.equals("method-params"))
      {
        List list = new ArrayList();
        for (Node param = child.getFirstChild(); param != null; param = param.getNextSibling())
          if (param.getNodeType() == Node.ELEMENT_NODE && param.getNodeName().equals("method-param"))
            list.add(XMLUtils.getStringValue(param));
        parameters = (String[]) list.toArray(new String[list.size()]);
      }
    }
    if (beanName == null)
      throw new InstantiationException("method element without ejb-name");
    if (name == null)
      throw new InstantiationException("method element without method-name for bean " + beanName);
  }

  public String getBeanName()
  {
    return beanName;
  }

  public String getName()
  {
    return name;
  }

  /**
   * The method origin code: 0 unspecified, 1 Remote, 2 Home, 3 Local, 4 LocalHome, 5
   * ServiceEndpoint.
   */
  public int getType()
  {
    return type;
  }

  public String[] getParameters()
  {
    return parameters;
  }

  public static String getMethodOriginName(int origin)
  {
    return (origin >= 0 && origin < ORIGIN_NAMES.length) ? ORIGIN_NAMES[origin] : ORIGIN_NAMES[0];
  }

  /**
   * The code of a method-intf value; an unknown value counts as unspecified.
   */
  public static int getMethodOrigin(String intf)
  {
    for (int i = 1; i < ORIGIN_NAMES.length; i++)
      if (ORIGIN_NAMES[i].equalsIgnoreCase(intf))
        return i;
    return UNSPECIFIED;
  }

  /**
   * How closely this descriptor names the given method of the bean called through the given
   * origin; 0 when it does not.
   */
  public int implies(String bean, Method method, int origin)
  {
    if (!beanName.equals(bean) && !beanName.equals("*"))
      return 0;
    if (type != UNSPECIFIED && type != origin)
      return 0;
    int level;
    if (name.equals("*"))
      level = 1;
    else if (!name.equals(method.getName()))
      return 0;
    else if (parameters == null)
      level = 2;
    else
    {
      Class[] types = method.getParameterTypes();
      if (types.length != parameters.length)
        return 0;
      for (int i = 0; i < types.length; i++)
        if (!parameters[i].equals(types[i].getName()) && !parameters[i].equals(types[i].getTypeName()))
          return 0;
      level = 3;
    }
    return level * 2 - (type == UNSPECIFIED ? 1 : 0);
  }

  /**
   * Whether this descriptor covers every method the other one names; the level as for a method.
   */
  public int implies(MethodDescriptor other)
  {
    if (!beanName.equals(other.beanName) && !beanName.equals("*"))
      return 0;
    if (type != UNSPECIFIED && type != other.type)
      return 0;
    int level;
    if (name.equals("*"))
      level = 1;
    else if (!name.equals(other.name))
      return 0;
    else if (parameters == null)
      level = 2;
    else if (other.parameters != null && Arrays.equals(parameters, other.parameters))
      level = 3;
    else
      return 0;
    return level * 2 - (type == UNSPECIFIED ? 1 : 0);
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof MethodDescriptor))
      return false;
    MethodDescriptor other = (MethodDescriptor) o;
    return beanName.equals(other.beanName) && name.equals(other.name) && type == other.type
           && Arrays.equals(parameters, other.parameters);
  }

  public int hashCode()
  {
    return beanName.hashCode() * 31 + name.hashCode();
  }

  /**
   * "Bean.method(T1, T2)"; "Bean.method" when no parameters are given.
   */
  public String toString()
  {
    StringBuffer result = new StringBuffer(beanName).append('.').append(name);
    if (parameters != null)
    {
      result.append('(');
      for (int i = 0; i < parameters.length; i++)
        result.append(i == 0 ? "" : ", ").append(parameters[i]);
      result.append(')');
    }
    return result.toString();
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<method>");
    if (description != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(description) + "</description>");
    out.println(indent + "\t<ejb-name>" + XMLUtils.encode(beanName) + "</ejb-name>");
    if (type != UNSPECIFIED)
      out.println(indent + "\t<method-intf>" + getMethodOriginName(type) + "</method-intf>");
    out.println(indent + "\t<method-name>" + XMLUtils.encode(name) + "</method-name>");
    if (parameters != null)
    {
      out.println(indent + "\t<method-params>");
      for (int i = 0; i < parameters.length; i++)
        out.println(indent + "\t\t<method-param>" + XMLUtils.encode(parameters[i]) + "</method-param>");
      out.println(indent + "\t</method-params>");
    }
    out.println(indent + "</method>");
  }

  /**
   * The method elements under a node.
   */
  static List parseMethods(Node node) throws InstantiationException
  {
    List methods = new ArrayList();
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
      if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals("method"))
        methods.add(new MethodDescriptor(child));
    return methods;
  }

  /**
   * The closest match of any of the descriptors, for the method called through the home or
   * component interface, local or remote.
   */
  static int implies(List methods, String bean, Method method, boolean home, boolean local)
  {
    return implies(methods, bean, method, local ? (home ? LOCAL_HOME : LOCAL) : (home ? HOME : REMOTE));
  }

  static int implies(List methods, String bean, Method method, int origin)
  {
    int best = 0;
    for (int i = 0; i < methods.size(); i++)
      best = Math.max(best, ((MethodDescriptor) methods.get(i)).implies(bean, method, origin));
    return best;
  }
}
