package com.dorbevel.server.deployment;

import oracle.j2ee.ws.server.WebServicesDescriptor;

/**
 * A web module of an application; a synthetic one is made by another module (web services of an
 * EJB module, RMI tunnelling) rather than declared in application.xml.
 */
public class WebModule
{
  private final String name;
  private final String modulePath;
  private final WebServicesDescriptor webServicesDescriptor;
  private final boolean synthetic;
  private String contextRoot;

  public WebModule(String name, String modulePath, WebServicesDescriptor webServicesDescriptor, boolean synthetic)
  {
    this.name = name;
    this.modulePath = modulePath;
    this.webServicesDescriptor = webServicesDescriptor;
    this.synthetic = synthetic;
  }

  public String getName()
  {
    return name;
  }

  public String getModulePath()
  {
    return modulePath;
  }

  public WebServicesDescriptor getWebServicesDescriptor()
  {
    return webServicesDescriptor;
  }

  public boolean isSynthetic()
  {
    return synthetic;
  }

  public String getContextRoot()
  {
    return contextRoot;
  }

  public void setContextRoot(String contextRoot)
  {
    this.contextRoot = contextRoot;
  }
}
