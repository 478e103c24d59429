/*
 * Builds a web application's configuration from XML files and writes it back as one
 * <orion-web-app> document. Each constructor parses files with parse and hands the root to
 * readOrionWebApp or readWebApp. readOrionWebApp takes the JSP attributes and Orion children, and
 * passes a nested <web-app> on to readWebApp. Both pass elements they do not know to
 * BeanDescriptorXMLFactory, which fills the shared environment delegate. Servlets, filters,
 * mappings and the other web.xml data go into the HttpApplicationConfig base class.
 * storeDeployment serialises everything through writeXML to storeFile, which the three-file
 * constructor reads in preference to the separate files.
 */
package com.dorbevel.server.http.deployment;

import com.dorbevel.server.deployment.SecurityRole;
import com.dorbevel.server.ejb.deployment.BeanDescriptorXMLFactory;
import com.dorbevel.server.http.HttpApplicationConfig;
import com.dorbevel.xml.XMLUtils;
import com.dorbevel.xml.XMLizable;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.oc4j.configuration.J2EEContextConfigDelegate;
import oracle.oc4j.configuration.J2EEContextDescriptor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * A web application's descriptor as read from its files: a web module's WEB-INF/web.xml and
 * WEB-INF/orion-web.xml, or one <orion-web-app> file that holds its <web-app> (the global web
 * application, and a module's descriptor once stored). storeDeployment writes it back in that
 * one-file form, with the JSP settings, expiration settings, filter mappings, servlets, error
 * pages and environment (env-entries and references, with their mappings) it holds.
 */
public class HttpApplicationDescriptor extends HttpApplicationConfig implements XMLizable, J2EEContextDescriptor
{
  /**
   * Target of storeDeployment; in the three-file constructor, its existence also decides that
   * web.xml and orion-web.xml are not read.
   */
  private final File storeFile;
  /**
   * Filled by BeanDescriptorXMLFactory while the elements are read, and read back by the reference
   * getters and writeXML.
   */
  private final J2EEContextConfigDelegate environment = new J2EEContextConfigDelegate(this);
  private String displayName;
  /**
   * Stays 0 when no jsp-timeout attribute is read.
   */
  private int jspTimeout;
  private String jspCacheTlds;
  /**
   * Stays true unless a jsp-print-null attribute is read with a non-true value.
   */
  private boolean jspPrintNull = true;
  private String taglibLocations;

  /**
   * Reads the one-file form, which storeDeployment writes back to the same file.
   */
  public HttpApplicationDescriptor(File file) throws InstantiationException
  {
    storeFile = file;
    // The file must have an <orion-web-app> root, otherwise readOrionWebApp throws and
    // construction fails.
    readOrionWebApp(parse(file));
  }

  /**
   * Reads a web module: the stored descriptor when storeFile exists, else the web.xml and
   * orion-web.xml given (each may be missing). storeDeployment writes to storeFile.
   */
  public HttpApplicationDescriptor(File webXml, File orionWebXml, File storeFile) throws InstantiationException
  {
    this.storeFile = storeFile;
    // When a stored descriptor exists it is the only file read, so later edits to web.xml or
    // orion-web.xml have no effect while it is present.
    if (storeFile.isFile())
      readOrionWebApp(parse(storeFile));
    else
    {
      // web.xml is read before orion-web.xml, so its filter mappings come first in
      // getFilterMappings; with neither file present every setting keeps its default.
      if (webXml.isFile())
        readWebApp(parse(webXml));
      if (orionWebXml.isFile())
        readOrionWebApp(parse(orionWebXml));
    }
  }

  private static Element parse(File file) throws InstantiationException
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // The parser loads no external DTD and expands no external general or parameter entities, so
      // a DOCTYPE naming a DTD that cannot be reached does not stop parsing.
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // If the parser factory does not support one of these features, the resulting
      // ParserConfigurationException is also turned into an InstantiationException below.
      return factory.newDocumentBuilder().parse(file).getDocumentElement();
    }
    catch (IOException | SAXException | ParserConfigurationException e)
    {
      // Read, parse and setup failures all become the one checked exception the constructors
      // declare, naming the file and keeping the original exception as cause.
      InstantiationException ie = new InstantiationException("Cannot read " + file + ": " + e.getMessage());
      ie.initCause(e);
      throw ie;
    }
  }

  private void readOrionWebApp(Element root) throws InstantiationException
  {
    if (!root.getNodeName().equals("orion-web-app"))
      throw new InstantiationException("The root element is <" + root.getNodeName() + ">, not <orion-web-app>");
    // The text is trimmed before parsing, so " 30 " gives 30, while "30s" fails construction.
    String value = XMLUtils.getNodeAttribute(root, "jsp-timeout");
    if (value != null)
    {
      try
      {
        jspTimeout = Integer.parseInt(value.trim());
      }
      catch (NumberFormatException e)
      {
        throw new InstantiationException("Bad jsp-timeout: " + value);
      }
    }
    // An absent attribute leaves the field unchanged, so it keeps its default or a value read
    // before.
    if (XMLUtils.getNodeAttribute(root, "jsp-cache-tlds") != null)
      jspCacheTlds = XMLUtils.getNodeAttribute(root, "jsp-cache-tlds");
    // Read as -1 when absent and 1 when true; any other result sets jspPrintNull to false.
    if (XMLUtils.getBooleanNodeAttribute(root, "jsp-print-null") != -1)
      jspPrintNull = XMLUtils.getBooleanNodeAttribute(root, "jsp-print-null") == 1;
    if (XMLUtils.getNodeAttribute(root, "jsp-taglib-locations") != null)
      taglibLocations = XMLUtils.getNodeAttribute(root, "jsp-taglib-locations");
    // Children are handled in document order. Filter mappings found here are created with the
    // Orion flag, so writeXML puts them back outside <web-app>. Every other child, whitespace text
    // nodes included, is passed by name to parseMappingElement.
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
    {
      String name = node.getNodeName();
      if (name.equals("expiration-setting"))
        getExpirationSettings().add(new ExpirationSetting(node));
      else if (name.equals("filter-mapping"))
        getFilterMappings().add(new FilterMapping(node, true));
      else if (name.equals("web-app"))
        readWebApp((Element) node);
      else
        BeanDescriptorXMLFactory.parseMappingElement(environment, node, name);
    }
  }

  private void readWebApp(Element root) throws InstantiationException
  {
    if (!root.getNodeName().equals("web-app"))
      throw new InstantiationException("The root element is <" + root.getNodeName() + ">, not <web-app>");
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
    {
      String name = node.getNodeName();
      // A later context-param with the same param-name replaces the earlier value under Map
      // semantics.
      if (name.equals("context-param"))
        getContextParameters().put(XMLUtils.getStringValue(XMLUtils.getSubnode(node, "param-name")),
                                   XMLUtils.getStringValue(XMLUtils.getSubnode(node, "param-value")));
      else if (name.equals("filter"))
        addFilter(new FilterDescriptor(node));
      else if (name.equals("filter-mapping"))
        getFilterMappings().add(new FilterMapping(node));
      else if (name.equals("servlet"))
        addServletDescriptor(new ServletDescriptor(node));
      else if (name.equals("servlet-mapping"))
        readServletMapping(node);
      else if (name.equals("session-config"))
      {
        // Without a session-timeout child the timeout is left as it was; its text is trimmed
        // before parsing.
        Node timeout = XMLUtils.getSubnode(node, "session-timeout");
        if (timeout != null)
        {
          String value = XMLUtils.getStringValue(timeout);
          try
          {
            setSessionTimeout(Integer.parseInt(value.trim()));
          }
          catch (NumberFormatException e)
          {
            throw new InstantiationException("Bad session-timeout: " + value);
          }
        }
      }
      else if (name.equals("error-page"))
        getErrorPages().add(readErrorPage(node));
      else if (name.equals("distributable"))
        setDistributable(true);
      else if (name.equals("security-role"))
        addSecurityRole(new SecurityRole(XMLUtils.getStringValue(XMLUtils.getSubnode(node, "role-name"))));
      else if (name.equals("display-name"))
        displayName = XMLUtils.getStringValue(node);
      else
        BeanDescriptorXMLFactory.parseEnvironmentElement(environment, node, name);
    }
  }

  private void readServletMapping(Node node) throws InstantiationException
  {
    // The servlet-name is required. Each url-pattern child adds its own mapping to that servlet,
    // so one element with /a and /b maps both.
    Node servletName = XMLUtils.getSubnode(node, "servlet-name");
    if (servletName == null)
      throw new InstantiationException("No servlet-name specified in servlet-mapping tag");
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeName().equals("url-pattern"))
        addServletMapping(XMLUtils.getUrlPatternValue(child), XMLUtils.getStringValue(servletName));
    }
  }

  /**
   * error-code, exception-type and location are each optional, and a missing one leaves that
   * ErrorPage property unset. The error-code text is parsed untrimmed, so non-numeric text fails
   * construction.
   */
  private static ErrorPage readErrorPage(Node node) throws InstantiationException
  {
    ErrorPage page = new ErrorPage();
    Node code = XMLUtils.getSubnode(node, "error-code");
    Node type = XMLUtils.getSubnode(node, "exception-type");
    Node location = XMLUtils.getSubnode(node, "location");
    try
    {
      if (code != null)
        page.setErrorCode(Integer.parseInt(XMLUtils.getStringValue(code)));
    }
    catch (NumberFormatException e)
    {
      throw new InstantiationException("Bad error-code: " + XMLUtils.getStringValue(code));
    }
    if (type != null)
      page.setExceptionType(XMLUtils.getStringValue(type));
    if (location != null)
      page.setLocation(XMLUtils.getStringValue(location));
    return page;
  }

  public int getJSPTimeout()
  {
    return jspTimeout;
  }

  public void setJSPTimeout(int timeout)
  {
    jspTimeout = timeout;
  }

  public String getJspCacheTlds()
  {
    return jspCacheTlds;
  }

  public void setJspCacheTlds(String cacheTlds)
  {
    jspCacheTlds = cacheTlds;
  }

  public boolean getJspPrintNull()
  {
    return jspPrintNull;
  }

  public void setJspPrintNull(boolean printNull)
  {
    jspPrintNull = printNull;
  }

  /**
   * Comma-separated TLD locations, or null.
   */
  public String getTaglibLocations()
  {
    return taglibLocations;
  }

  public void setTaglibLocations(String locations)
  {
    taglibLocations = locations;
  }

  /**
   * The web-app's display-name, or null.
   */
  public String getName()
  {
    return displayName;
  }

  /**
   * These reference getters return the delegate's lists, which readWebApp filled and writeXML
   * writes back.
   */
  public List getEJBReferences()
  {
    return environment.getEJBReferences();
  }

  public List getEnvironmentEntries()
  {
    return environment.getEnvironmentEntries();
  }

  public List getResourceReferences()
  {
    return environment.getResourceReferences();
  }

  public List getResourceEnvironmentReferences()
  {
    return environment.getResourceEnvironmentReferences();
  }

  public List getServiceReferences()
  {
    return environment.getServiceReferences();
  }

  public List getDestinationReferences()
  {
    return environment.getDestinationReferences();
  }

  public List getPersistenceUnitReferences()
  {
    return environment.getPersistenceUnitReferences();
  }

  public List getPersistenceContextReferences()
  {
    return environment.getPersistenceContextReferences();
  }

  /**
   * The file storeDeployment writes.
   */
  public File getStoreFile()
  {
    return storeFile;
  }

  /**
   * Writes the descriptor to its store file, as an <orion-web-app> that holds its <web-app>.
   */
  public synchronized void storeDeployment() throws IOException
  {
    // The whole document is built in memory first, so the file is written in a single call only
    // after writeXML has finished.
    StringWriter text = new StringWriter();
    PrintWriter out = new PrintWriter(text);
    out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    writeXML(out, "");
    out.flush();
    // getAbsoluteFile gives a relative store file a parent directory; if that directory cannot be
    // created, the write below fails with IOException.
    File directory = storeFile.getAbsoluteFile().getParentFile();
    if (directory != null)
      directory.mkdirs();
    // Encodes the text as UTF-8 to match the declaration written above, replacing any earlier
    // content of the file.
    Files.writeString(storeFile.toPath(), text.toString(), StandardCharsets.UTF_8);
  }

  public void writeXML(PrintWriter out, String indent)
  {
    // jsp-timeout and jsp-print-null are always written; the two string attributes are written
    // only when set, so a reload leaves those null.
    out.print(indent + "<orion-web-app jsp-timeout=\"" + jspTimeout + "\" jsp-print-null=\"" + jspPrintNull + "\"");
    if (jspCacheTlds != null)
      out.print(" jsp-cache-tlds=\"" + XMLUtils.encode(jspCacheTlds) + "\"");
    if (taglibLocations != null)
      out.print(" jsp-taglib-locations=\"" + XMLUtils.encode(taglibLocations) + "\"");
    out.println(">");
    String inner = indent + "\t";
    for (ExpirationSetting setting : getExpirationSettings())
      setting.writeXML(out, inner);
    // Only Orion-flagged mappings are written here and the rest inside <web-app>, so each mapping
    // returns to the section it was read from.
    for (FilterMapping mapping : getFilterMappings())
    {
      if (mapping.isPartOfOrionWeb())
        mapping.writeXML(out, inner);
    }
    out.println(inner + "<web-app>");
    if (isDistributable())
      out.println(inner + "\t<distributable/>");
    String webApp = inner + "\t";
    if (displayName != null)
      out.println(webApp + "<display-name>" + XMLUtils.encode(displayName) + "</display-name>");
    for (Iterator<Map.Entry<String, String>> i = getContextParameters().entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry<String, String> entry = i.next();
      out.println(webApp + "<context-param><param-name>" + XMLUtils.encode(entry.getKey()) + "</param-name><param-value>"
                  + XMLUtils.encode(entry.getValue()) + "</param-value></context-param>");
    }
    for (FilterDescriptor filter : getFilters())
      filter.writeXML(out, webApp);
    for (FilterMapping mapping : getFilterMappings())
    {
      if (!mapping.isPartOfOrionWeb())
        mapping.writeXML(out, webApp);
    }
    for (ServletDescriptor servlet : getServletDescriptors())
      servlet.writeXML(out, webApp);
    // Keys are URL patterns and values are servlet names, so each pattern becomes its own
    // <servlet-mapping>, even when several came from one element.
    for (Iterator<Map.Entry<String, String>> i = getServletMappings().entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry<String, String> entry = i.next();
      out.println(webApp + "<servlet-mapping><servlet-name>" + XMLUtils.encode(entry.getValue())
                  + "</servlet-name><url-pattern>" + XMLUtils.encode(entry.getKey()) + "</url-pattern></servlet-mapping>");
    }
    // Always written, so a reload sets the session timeout even if none was read.
    out.println(webApp + "<session-config><session-timeout>" + getSessionTimeout() + "</session-timeout></session-config>");
    for (ErrorPage page : getErrorPages())
      page.writeXML(out, webApp);
    for (Iterator i = getSecurityRoles().iterator(); i.hasNext(); )
      out.println(webApp + "<security-role><role-name>" + XMLUtils.encode(((SecurityRole) i.next()).getName())
                  + "</role-name></security-role>");
    // Environment elements go inside <web-app> and mapping elements after it, matching where
    // readWebApp and readOrionWebApp pass them to BeanDescriptorXMLFactory.
    BeanDescriptorXMLFactory.writeEnvironmentElements(this, out, webApp);
    out.println(inner + "</web-app>");
    BeanDescriptorXMLFactory.writeMappingElements(this, out, inner);
    out.println(indent + "</orion-web-app>");
  }
}
