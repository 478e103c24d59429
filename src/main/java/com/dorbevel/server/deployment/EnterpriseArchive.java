package com.dorbevel.server.deployment;

import com.dorbevel.security.UserManager;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;

/**
 * The deployment of an application: its name, where it is deployed, the JNDI contexts that hold
 * its archive, and the extra parameters of its deployment plan.
 */
public class EnterpriseArchive
{
  private final String name;
  private final URL deploymentURL;
  private final Context context;
  private final Context deploymentContext;
  private final Map extraParams = new HashMap();
  private int compatibility;
  private UserManager userManager;
  private final Map securityRoles = new HashMap();

  public EnterpriseArchive(String name, URL deploymentURL, Context context, Context deploymentContext)
  {
    this.name = name;
    this.deploymentURL = deploymentURL;
    this.context = context;
    this.deploymentContext = deploymentContext;
  }

  public String getName()
  {
    return name;
  }

  public URL getDeploymentURL()
  {
    return deploymentURL;
  }

  /**
   * The context that holds the archive's files.
   */
  public Context getContext()
  {
    return context;
  }

  public Context getDeploymentContext()
  {
    return deploymentContext;
  }

  /**
   * The archive's files are bound in its context under its name.
   */
  public String getDefaultDeploymentSubname()
  {
    return name;
  }

  public Object getExtraParam(String key)
  {
    return extraParams.get(key);
  }

  public void setExtraParam(String key, Object value)
  {
    extraParams.put(key, value);
  }

  /**
   * 1 for a Java EE 5 application (application.xml version 5), else 0.
   */
  public int getCompatibility()
  {
    return compatibility;
  }

  public void setCompatibility(int compatibility)
  {
    this.compatibility = compatibility;
  }

  public UserManager getUserManager()
  {
    return userManager;
  }

  public void setUserManager(UserManager userManager)
  {
    this.userManager = userManager;
  }

  /**
   * The role of orion-application.xml's security-role-mapping of that name, or null.
   */
  public SecurityRole getSecurityRole(String name)
  {
    return (SecurityRole) securityRoles.get(name);
  }

  public void addSecurityRole(SecurityRole role)
  {
    securityRoles.put(role.getName(), role);
  }

  /**
   * Takes a web module a component made (web services, RMI tunnelling); the HTTP server does not
   * serve it, and nothing else reads it.
   */
  public void addModule(WebModule module, boolean explicit)
  {
  }

  /**
   * The URL of the application's directory, which relative paths of its descriptors resolve
   * against.
   */
  public URL getURL()
  {
    return deploymentURL;
  }
}
