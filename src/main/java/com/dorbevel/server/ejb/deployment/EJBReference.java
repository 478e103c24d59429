package com.dorbevel.server.ejb.deployment;

import com.dorbevel.server.deployment.InjectableReference;
import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;

/**
 * An ejb-ref or ejb-local-ref of a component: the home and component (or business) interfaces of
 * another bean, found by ejb-link or by the location of ejb-ref-mapping.
 */
public class EJBReference extends InjectableReference implements XMLizable
{
  private final boolean local;
  private String type;
  private String home;
  private String componentInterface;
  private String link;

  public EJBReference(String name, boolean local, String type, String home, String componentInterface, String link)
  {
    setName(name);
    this.local = local;
    this.type = type;
    this.home = home;
    this.componentInterface = componentInterface;
    this.link = link;
  }

  /**
   * True for an ejb-local-ref.
   */
  public boolean isLocal()
  {
    return local;
  }

  /**
   * "Session" or "Entity", or null.
   */
  public String getType()
  {
    return type;
  }

  /**
   * The home (or local-home) interface name, or null for an EJB 3.0 business interface reference.
   */
  public String getHome()
  {
    return home;
  }

  /**
   * The remote (or local) interface name: a component or a business interface.
   */
  public String getComponentInterface()
  {
    return componentInterface;
  }

  /**
   * The ejb-link, "name" or "jar#name", or null.
   */
  public String getLink()
  {
    return link;
  }

  public String getReferenceClass()
  {
    return home != null ? home : componentInterface;
  }

  public void writeXML(PrintWriter out, String indent)
  {
    String tag = local ? "ejb-local-ref" : "ejb-ref";
    out.println(indent + "<" + tag + ">");
    if (getDescription() != null)
      out.println(indent + "\t<description>" + XMLUtils.encode(getDescription()) + "</description>");
    out.println(indent + "\t<ejb-ref-name>" + XMLUtils.encode(getName()) + "</ejb-ref-name>");
    if (type != null)
      out.println(indent + "\t<ejb-ref-type>" + XMLUtils.encode(type) + "</ejb-ref-type>");
    if (home != null)
      out.println(indent + "\t<" + (local ? "local-home" : "home") + ">" + XMLUtils.encode(home) + "</" + (local ? "local-home" : "home") + ">");
    if (componentInterface != null)
      out.println(indent + "\t<" + (local ? "local" : "remote") + ">" + XMLUtils.encode(componentInterface) + "</" + (local ? "local" : "remote") + ">");
    if (link != null)
      out.println(indent + "\t<ejb-link>" + XMLUtils.encode(link) + "</ejb-link>");
    out.println(indent + "</" + tag + ">");
  }

  public String toString()
  {
    return (local ? "ejb-local-ref " : "ejb-ref ") + getName();
  }
}
