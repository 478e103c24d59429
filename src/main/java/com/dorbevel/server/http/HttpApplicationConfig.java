package com.dorbevel.server.http;

import com.dorbevel.server.deployment.SecurityRole;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration of a web application: the security roles it declares.
 */
public class HttpApplicationConfig
{
  private final Map securityRoles = new HashMap();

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
}
