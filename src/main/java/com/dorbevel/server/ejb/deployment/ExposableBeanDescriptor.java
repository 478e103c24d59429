package com.dorbevel.server.ejb.deployment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A bean that clients call through interfaces (session and entity beans): its home, component and
 * EJB 3.0 business interfaces, and where its homes are bound.
 */
public abstract class ExposableBeanDescriptor extends BeanDescriptor
{
  private String remoteHomeName;
  private String remoteInterfaceName;
  private String localHomeName;
  private String localInterfaceName;
  private final List businessRemoteNames = new ArrayList();
  private final List businessLocalNames = new ArrayList();
  private String serviceEndpointName;
  private String location;
  private String localLocation;

  public ExposableBeanDescriptor(EJBPackage ejbPackage)
  {
    super(ejbPackage);
  }

  /**
   * The home interface name, or null.
   */
  public String getRemoteHomeName() { return remoteHomeName; }

  public String getLocalHomeName() { return localHomeName; }

  /**
   * The remote component interface name, or null.
   */
  public String getRemoteInterfaceName() { return remoteInterfaceName; }

  public String getLocalInterfaceName() { return localInterfaceName; }

  /**
   * The names of the interfaces a remote client calls the bean through: the remote component
   * interface and the business-remote interfaces.
   */
  public Collection getRemoteInterfaceNames()
  {
    List names = new ArrayList();
    if (remoteInterfaceName != null)
      names.add(remoteInterfaceName);
    names.addAll(businessRemoteNames);
    return names;
  }

  /**
   * The local component interface and the business-local interfaces.
   */
  public Collection getLocalInterfaceNames()
  {
    List names = new ArrayList();
    if (localInterfaceName != null)
      names.add(localInterfaceName);
    names.addAll(businessLocalNames);
    return names;
  }

  public List getBusinessRemoteNames() { return businessRemoteNames; }

  public List getBusinessLocalNames() { return businessLocalNames; }

  public boolean isServiceEndpoint() { return serviceEndpointName != null; }

  /**
   * The service-endpoint interface name, or null.
   */
  public String getServiceEndpointName() { return serviceEndpointName; }

  /**
   * Where the home is bound in the application's namespaces: the location of orion-ejb-jar.xml,
   * else the ejb-name.
   */
  public String getLocation() { return location != null ? location : getName(); }

  /**
   * Where the local home is bound, as orion-ejb-jar.xml local-location gives it, or null.
   */
  public String getLocalLocation() { return localLocation; }

  protected void setRemoteHomeName(String name) { remoteHomeName = name; }

  protected void setRemoteInterfaceName(String name) { remoteInterfaceName = name; }

  protected void setLocalHomeName(String name) { localHomeName = name; }

  protected void setLocalInterfaceName(String name) { localInterfaceName = name; }

  protected void setServiceEndpointName(String name) { serviceEndpointName = name; }

  public void setLocation(String location) { this.location = location; }

  public void setLocalLocation(String localLocation) { this.localLocation = localLocation; }
}
