package com.dorbevel.server.deployment;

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
}
