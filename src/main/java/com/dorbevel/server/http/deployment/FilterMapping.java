/*
 * Binds a filter name to a URL pattern or servlet name plus a set of dispatcher types, and writes
 * the mapping back as XML. A mapping is built either from a filter-mapping DOM node or from
 * arguments. addDispatcher folds each dispatcher name into a bitmask and also keeps it, in order,
 * in a list; the mask serves getDispatchMode and the list serves writeXML and toString. The
 * protected constructors take a flag that admits the FORMAUTH dispatcher; the public constructors
 * always pass false.
 */
package com.dorbevel.server.http.deployment;

import com.dorbevel.util.ServerProperties;
import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FilterMapping
  implements XMLizable, Serializable
{
  private String filterName;
  private String urlPattern;
  private String servletName;
  public static final String DISPATCHER_REQUEST = "REQUEST";
  public static final String DISPATCHER_FORWARD = "FORWARD";
  public static final String DISPATCHER_INCLUDE = "INCLUDE";
  public static final String DISPATCHER_ERROR = "ERROR";
  /**
   * Each mask occupies its own bit, so several dispatchers combine with OR; REQUEST plus FORWARD
   * gives 1 | 256 = 257.
   */
  public static final int MASK_REQUEST = 1;
  public static final int MASK_INCLUDE = 16;
  public static final int MASK_FORWARD = 256;
  public static final int MASK_ERROR = 4096;
  static final String DISPATCHER_FORMAUTH = "FORMAUTH";
  public static final int MASK_FORMAUTH = 65536;

  private int dispatchMode;

  /**
   * Holds dispatcher names in the order added, duplicates included, and stays null until the first
   * valid one is added.
   */
  private List dispatchers;
  /**
   * Set when a FORMAUTH dispatcher is accepted.
   */
  private boolean isPartOfOrionWeb = false;

  public FilterMapping()
  {
  }

  public FilterMapping(String filterName, String URLPattern, String servletName, String[] dispatchers)
    throws InstantiationException
  {
    this(filterName, URLPattern, servletName, dispatchers, false);
  }

  protected FilterMapping(String filterName, String URLPattern, String servletName, String[] dispatchers, boolean isParsingOrionXML)
    throws InstantiationException
  {
    this.filterName = filterName;
    this.urlPattern = URLPattern;
    this.servletName = servletName;

    if (dispatchers != null)
      for (int i = 0; i < dispatchers.length; i++)
        addDispatcher(dispatchers[i], isParsingOrionXML);
  }

  public FilterMapping(Node node)
    throws InstantiationException
  {
    this(node, false);
  }

  protected FilterMapping(Node node, boolean isParsingOrionXML)
    throws InstantiationException
  {
    // Children are visited in document order, so a later duplicate element overwrites the value of
    // an earlier one.
    NodeList childNodes = node.getChildNodes();
    String childNodeName = null;
    for (int i = 0; i < childNodes.getLength(); i++) {
      childNodeName = childNodes.item(i).getNodeName();
      // DOM names such as #text and #comment belong to whitespace and comments, not to mapping
      // elements.
      if (childNodeName.startsWith("#")) {
        continue;
      }

      if ((childNodeName.equals("filter-name")))
      {
        this.filterName = XMLUtils.getStringValue(childNodes.item(i));
      } else if ((childNodeName.equals("url-pattern")))
      {
        // When the CTS flag is on, filter-name must come before url-pattern and servlet-name. The
        // check only sees whether a filter-name has been read yet.
        if ((ServerProperties.getOracleCtsUseCtsFlags()) && (
          (this.filterName == null)))
        {
          throw new InstantiationException("filter-mapping subelement is not defined in correct order: url-pattern");
        }

        this.urlPattern = XMLUtils.getUrlPatternValue(childNodes.item(i));
      } else if ((childNodeName.equals("servlet-name")))
      {
        if ((ServerProperties.getOracleCtsUseCtsFlags()) && (
          (this.filterName == null)))
        {
          throw new InstantiationException("filter-mapping subelement is not defined in correct order: servlet-name");
        }

        this.servletName = XMLUtils.getStringValue(childNodes.item(i));
      } else if ((childNodeName.equals("dispatcher")))
        addDispatcher(XMLUtils.getStringValue(childNodes.item(i)), isParsingOrionXML);
    }
    // filter-name is the one required child; url-pattern and servlet-name may both be absent.
    if (this.filterName == null)
      throw new InstantiationException("No filter-name specified in filter-mapping tag");

    if ((this.urlPattern != null) && (!this.urlPattern.startsWith("/")) && 
      (!this.urlPattern.startsWith("*.")))
      this.urlPattern = "/".concat(this.urlPattern);
  }

  public String getFilterName()
  {
    return this.filterName;
  }

  public String getURLPattern() {
    return this.urlPattern;
  }

  public void setFilterName(String name) {
    this.filterName = name;
  }

  public String getServletName() {
    return this.servletName;
  }

  public void setServletName(String name) {
    // Empty strings become null so that writeXML treats them as unset.
    if ((name != null) && (name.equals("")))
      name = null;
    this.servletName = name;
  }

  public void setURLPattern(String name) {
    if ((name != null) && (name.equals("")))
      name = null;
    this.urlPattern = name;
  }

  /**
   * An unknown name throws before anything is stored, so a failed call leaves both the mask and
   * the list unchanged. Matching is case-sensitive, so "request" is rejected.
   */
  void addDispatcher(String dispatcher, boolean isParsingOrionXML)
    throws InstantiationException
  {
    if (dispatcher.equals(DISPATCHER_REQUEST))
      this.dispatchMode |= MASK_REQUEST;
    else if (dispatcher.equals(DISPATCHER_FORWARD))
      this.dispatchMode |= MASK_FORWARD;
    else if (dispatcher.equals(DISPATCHER_INCLUDE))
      this.dispatchMode |= MASK_INCLUDE;
    else if (dispatcher.equals(DISPATCHER_ERROR))
      this.dispatchMode |= MASK_ERROR;
    else if (dispatcher.equals(DISPATCHER_FORMAUTH))
    {
      if (!isParsingOrionXML) {
        throw new InstantiationException("filter-mapping FORMAUTH can only be used in <orion-web-app> config files");
      }

      this.dispatchMode |= MASK_FORMAUTH;
      this.isPartOfOrionWeb = true;
    }
    else {
      throw new InstantiationException("Unknown dispatcher specified in filter-mapping tag :" + dispatcher);
    }

    if (this.dispatchers == null) {
      this.dispatchers = new ArrayList();
    }

    this.dispatchers.add(dispatcher);
  }

  /**
   * A mapping with no dispatchers behaves as REQUEST only. The default is written back into the
   * field, but the dispatcher list stays null.
   */
  public int getDispatchMode() throws InstantiationException {
    if (this.dispatchMode == 0) {
      this.dispatchMode = MASK_REQUEST;
    }

    return this.dispatchMode;
  }

  public List getDispatchers()
  {
    // Returns the live list, or null when no dispatcher was added, so callers must check for null.
    return this.dispatchers;
  }

  public void writeXML(PrintWriter out, String indention)
  {
    out.println(new StringBuffer()
      .append(indention)
      .append("<filter-mapping>")
      .toString());
    if (null != this.filterName)
      out.println(new StringBuffer()
        .append(indention)
        .append("\t<filter-name>")
        .append(XMLUtils.encode(this.filterName))
        .append("</filter-name>")
        .toString());
    // Only one target is written: url-pattern wins, and servlet-name appears only when no pattern
    // is set.
    if (null != this.urlPattern)
      out.println(new StringBuffer()
        .append(indention)
        .append("\t<url-pattern>")
        .append(XMLUtils.encode(this.urlPattern))
        .append("</url-pattern>")
        .toString());
    else if (null != this.servletName)
      out.println(new StringBuffer()
        .append(indention)
        .append("\t<servlet-name>")
        .append(XMLUtils.encode(this.servletName))
        .append("</servlet-name>")
        .toString());
    if (null != this.dispatchers) {
      Iterator iter = this.dispatchers.iterator();
      while (iter.hasNext())
        out.println(new StringBuffer()
          .append(indention)
          .append("\t<dispatcher>")
          .append(XMLUtils.encode((String)iter.next()))
          .append("</dispatcher>")
          .toString());
    }
    out.println(new StringBuffer()
      .append(indention)
      .append("</filter-mapping>")
      .toString());
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("filter-mapping: ");
    buf.append("  filter-name: ");
    buf.append(this.getFilterName());
    buf.append("  url-pattern: ");
    buf.append(this.getURLPattern());
    buf.append("  servlet-name: ");
    buf.append(this.getServletName());
    buf.append("  dispatcher: ");
    buf.append(this.getDispatchers());
    buf.append("\n");
    return buf.toString();
  }

  public boolean isPartOfOrionWeb()
  {
    return this.isPartOfOrionWeb;
  }

  public void setPartOfOrionWeb(boolean partOfOrionWeb) {
    this.isPartOfOrionWeb = partOfOrionWeb;
  }
}
