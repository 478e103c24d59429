package com.dorbevel.xml;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Static helpers for reading configuration nodes and writing configuration text.
 */
public class XMLUtils
{
  /**
   * The attribute's value, or null when the node is null or has no such attribute.
   */
  public static String getNodeAttribute(Node node, String name)
  {
    NamedNodeMap attributes = (node == null) ? null : node.getAttributes();
    Node attribute = (attributes == null) ? null : attributes.getNamedItem(name);
    return (attribute == null) ? null : attribute.getNodeValue();
  }

  /**
   * 1 when the attribute is "true", 0 when it has another value, -1 when it is absent.
   */
  public static int getBooleanNodeAttribute(Node node, String name)
  {
    String value = getNodeAttribute(node, name);
    if (value == null)
      return -1;
    return value.trim().equalsIgnoreCase("true") ? 1 : 0;
  }

  /**
   * The node's text, trimmed.
   */
  public static String getStringValue(Node node)
  {
    return node.getTextContent().trim();
  }

  /**
   * The text of a url-pattern element: trimmed, with line breaks and tabs inside it removed.
   */
  public static String getUrlPatternValue(Node node)
  {
    return getStringValue(node).replaceAll("[\\r\\n\\t]", "");
  }

  /**
   * The first child element with the given name, or null.
   */
  public static Node getSubnode(Node node, String name)
  {
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(name))
        return child;
    }
    return null;
  }

  /**
   * The trimmed text of the first child element with the given name, or null when there is none.
   */
  public static String getSubnodeValue(Node node, String name)
  {
    Node subnode = getSubnode(node, name);
    return (subnode == null) ? null : getStringValue(subnode);
  }

  /**
   * True for the names of nodes that carry no configuration: text, comments, CDATA and processing
   * instructions (their names start with '#'), and id.
   */
  public static boolean isCommentOrID(String name)
  {
    return name.startsWith("#") || name.equals("id");
  }

  /**
   * Escapes the characters that may not stand as they are in XML text or attribute values.
   */
  public static String encode(String text)
  {
    StringBuffer result = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
        case '&': result.append("&amp;"); break;
        case '<': result.append("&lt;"); break;
        case '>': result.append("&gt;"); break;
        case '"': result.append("&quot;"); break;
        case '\'': result.append("&apos;"); break;
        default: result.append(c);
      }
    }
    return result.toString();
  }

  /**
   * Writes each entry as one element on its own line, key and value as attributes:
   * <tag keyAttribute="key" valueAttribute="value" />
   */
  public static void writeCompressedMap(Map map, String tag, PrintWriter out,
                                        String keyAttribute, String valueAttribute, String indent)
  {
    Iterator entries = map.entrySet().iterator();
    while (entries.hasNext())
    {
      Map.Entry entry = (Map.Entry) entries.next();
      out.println(indent + "<" + tag + " " + keyAttribute + "=\"" + encode(String.valueOf(entry.getKey()))
                  + "\" " + valueAttribute + "=\"" + encode(String.valueOf(entry.getValue())) + "\" />");
    }
  }

  /**
   * Writes each XMLizable of the collection at the given indent.
   */
  public static void writeAll(Collection objects, PrintWriter out, String indent) throws IOException
  {
    Iterator iterator = objects.iterator();
    while (iterator.hasNext())
      ((XMLizable) iterator.next()).writeXML(out, indent);
  }
}
