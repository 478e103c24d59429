package com.dorbevel.server.deployment;

import com.dorbevel.util.AbstractDescribable;
import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;

import org.w3c.dom.Node;

/**
 * A message-destination of an assembly descriptor; message-destination-mapping gives its location
 * in the application's namespace, and the bound object its type (Queue or Topic).
 */
public class MessageDestination extends AbstractDescribable implements XMLizable
{
  private String type;
  private String location;
  // whether message-destination-mapping gave the location
  private boolean mapped;

  /**
   * Reads a message-destination element.
   */
  public MessageDestination(Node node)
  {
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String name = child.getNodeName();
      if (name.equals("message-destination-name"))
        setName(XMLUtils.getStringValue(child));
      else if (name.equals("description"))
        setDescription(XMLUtils.getStringValue(child));
      else if (name.equals("display-name"))
        setDisplayName(XMLUtils.getStringValue(child));
      else if (name.equals("mapped-name"))
        location = XMLUtils.getStringValue(child);
    }
  }

  public String getType()
  {
    return type;
  }

  public void setType(String type)
  {
    this.type = type;
  }

  public String getLocation()
  {
    return location;
  }

  public void setLocation(String location)
  {
    this.location = location;
  }

  /**
   * Reads a message-destination-mapping element: its location attribute.
   */
  public void parseOrionXML(Node node)
  {
    String value = XMLUtils.getNodeAttribute(node, "location");
    if (value != null)
      location = value;
    mapped = true;
  }

  /**
   * Writes the message-destination-mapping element read, if any: a location found otherwise (a
   * reference's, or the reference name) is not written, as the mapping must name a bound
   * destination.
   */
  public void writeOrionXML(PrintWriter out, String indent)
  {
    if (!mapped)
      return;
    out.print(indent + "<message-destination-mapping name=\"" + XMLUtils.encode(getName()) + "\"");
    if (location != null)
      out.print(" location=\"" + XMLUtils.encode(location) + "\"");
    out.println("/>");
  }

  public void writeXML(PrintWriter out, String indent)
  {
    out.println(indent + "<message-destination>");
    if (getDescription() != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(getDescription()) + "</description>");
    if (getDisplayName() != null)
      out.println(indent + "\t<display-name>" + XMLUtils.encode(getDisplayName()) + "</display-name>");
    out.println(indent + "\t<message-destination-name>" + XMLUtils.encode(getName()) + "</message-destination-name>");
    out.println(indent + "</message-destination>");
  }
}
