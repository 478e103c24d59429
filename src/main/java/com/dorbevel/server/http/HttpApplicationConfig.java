package com.dorbevel.server.http;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.XMLApplicationServerConfig;
import com.dorbevel.server.deployment.SecurityRole;
import com.dorbevel.server.http.deployment.ErrorPage;
import com.dorbevel.server.http.deployment.ExpirationSetting;
import com.dorbevel.server.http.deployment.FilterDescriptor;
import com.dorbevel.server.http.deployment.FilterMapping;
import com.dorbevel.server.http.deployment.ServletDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The configuration of a web application: the security roles it declares, its servlets and
 * their mappings, filters and filter mappings, error pages, expiration settings, context
 * parameters and session timeout.
 */
public class HttpApplicationConfig
{
  private final Map securityRoles = new HashMap();
  private final Map<String, ServletDescriptor> servlets = new LinkedHashMap<String, ServletDescriptor>();
  private final Map<String, String> servletMappings = new LinkedHashMap<String, String>();
  private final Map<String, FilterDescriptor> filters = new LinkedHashMap<String, FilterDescriptor>();
  private final List<FilterMapping> filterMappings = new ArrayList<FilterMapping>();
  private final List<ErrorPage> errorPages = new ArrayList<ErrorPage>();
  private final List<ExpirationSetting> expirationSettings = new ArrayList<ExpirationSetting>();
  private final Map<String, String> contextParameters = new LinkedHashMap<String, String>();
  private int sessionTimeout = 20;
  private boolean distributable;

  public void addSecurityRole(SecurityRole role)
  {
    securityRoles.put(role.getName(), role);
  }

  /**
   * The declared role of that name, or null.
   */
  public SecurityRole getSecurityRole(String name)
  {
    return (SecurityRole) securityRoles.get(name);
  }

  public Collection getSecurityRoles()
  {
    return securityRoles.values();
  }

  /**
   * The servlet of that name; with create, a new one is added when there is none, else null.
   */
  public synchronized ServletDescriptor getServletDescriptor(String name, boolean create)
  {
    ServletDescriptor servlet = servlets.get(name);
    if (servlet == null && create)
    {
      servlet = new ServletDescriptor(name);
      servlets.put(name, servlet);
    }
    return servlet;
  }

  public synchronized void addServletDescriptor(ServletDescriptor servlet)
  {
    servlets.put(servlet.getName(), servlet);
  }

  public synchronized Collection<ServletDescriptor> getServletDescriptors()
  {
    return new ArrayList<ServletDescriptor>(servlets.values());
  }

  /**
   * Maps the URL pattern (exact, "/path/*", "*.ext" or "/") to the servlet of that name.
   */
  public synchronized void addServletMapping(String urlPattern, String servletName)
  {
    servletMappings.put(urlPattern, servletName);
  }

  /**
   * URL pattern to servlet name, in the order added.
   */
  public synchronized Map<String, String> getServletMappings()
  {
    return new LinkedHashMap<String, String>(servletMappings);
  }

  public synchronized void addFilter(FilterDescriptor filter)
  {
    filters.put(filter.getName(), filter);
  }

  public synchronized FilterDescriptor getFilter(String name)
  {
    return filters.get(name);
  }

  public synchronized Collection<FilterDescriptor> getFilters()
  {
    return new ArrayList<FilterDescriptor>(filters.values());
  }

  /**
   * The filter mappings in their order, of web.xml and orion-web.xml; the list itself.
   */
  public List<FilterMapping> getFilterMappings()
  {
    return filterMappings;
  }

  /**
   * The error pages; the list itself.
   */
  public List<ErrorPage> getErrorPages()
  {
    return errorPages;
  }

  /**
   * The expiration settings; the list itself.
   */
  public List<ExpirationSetting> getExpirationSettings()
  {
    return expirationSettings;
  }

  public Map<String, String> getContextParameters()
  {
    return contextParameters;
  }

  /**
   * Minutes a session may stay unused; 0 or less keeps it until it is invalidated.
   */
  public int getSessionTimeout()
  {
    return sessionTimeout;
  }

  public void setSessionTimeout(int minutes)
  {
    sessionTimeout = minutes;
  }

  /**
   * Whether web.xml says <distributable/>: its sessions may pass between the servers of a cluster.
   */
  public boolean isDistributable()
  {
    return distributable;
  }

  public void setDistributable(boolean distributable)
  {
    this.distributable = distributable;
  }

  /**
   * The web application's cluster settings: the server's, for a distributable one; null when it is
   * not distributable or the server is not clustered.
   */
  public com.oracle.bricks.j2ee.JGroupConfig getClusterConfig()
  {
    ApplicationServer server = ApplicationServer.getInstance();
    return distributable && server != null ? ((XMLApplicationServerConfig) server.getConfig()).getClusterConfig() : null;
  }
}
