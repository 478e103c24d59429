package com.dorbevel.server.ejb;

import com.dorbevel.server.Application;
import com.dorbevel.server.deployment.EnterpriseArchive;
import com.dorbevel.server.ejb.deployment.EJBDeploymentContext;
import com.dorbevel.server.ejb.logging.EJBTraceLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The EJB container of one application: deploys its EJB modules in the order of its descriptor,
 * runs the maintenance task over them every second, and undeploys them when the application
 * stops.
 */
public class EJBContainer implements EJBDeploymentContext
{
  private static final Logger m_logger = EJBTraceLogger.getLogger(EJBContainer.class);
  private static ScheduledExecutorService scheduler;

  private final Application application;
  private final Map packages = new LinkedHashMap();
  private ScheduledFuture task;

  public EJBContainer(Application application)
  {
    this.application = application;
  }

  public Application getApplication()
  {
    return application;
  }

  public EnterpriseArchive getConfig()
  {
    return application.getConfig();
  }

  /**
   * The loader the module's annotations and interceptor classes are read through.
   */
  public ClassLoader getTempMetadataParsingLoader()
  {
    return application.getClassLoader();
  }

  /**
   * Deploys each EJB module; a failure undeploys those deployed before and is thrown with its
   * message.
   */
  public void start() throws InstantiationException
  {
    try
    {
      for (Iterator i = application.getModules().iterator(); i.hasNext(); )
      {
        Application.Module module = (Application.Module) i.next();
        if (!module.getType().equals(Application.Module.EJB))
          continue;
        EJBPackageDeployment deployment = new EJBPackageDeployment(this, module);
        synchronized (packages)
        {
          packages.put(module.getUri(), deployment);
        }
        deployment.deploy();
      }
      // Message-driven beans take messages once every module's homes are bound
      for (Iterator i = getDeployedPackages().iterator(); i.hasNext(); )
      {
        for (Iterator j = ((EJBPackageDeployment) i.next()).getDeployedHomes().iterator(); j.hasNext(); )
        {
          Object home = j.next();
          if (home instanceof MessageDrivenHome)
            ((MessageDrivenHome) home).start();
        }
      }
    }
    catch (InstantiationException | RuntimeException e)
    {
      stop();
      if (e instanceof InstantiationException)
        throw (InstantiationException) e;
      InstantiationException ie = new InstantiationException(e.getMessage() != null ? e.getMessage() : e.toString());
      ie.initCause(e);
      throw ie;
    }
    final EJBTask maintenance = new EJBTask(this);
    // a failing pass must not end the schedule
    task = getScheduler().scheduleWithFixedDelay(new Runnable()
      {
        public void run()
        {
          try
          {
            maintenance.run();
          }
          catch (RuntimeException e)
          {
            m_logger.log(Level.WARNING, "EJB maintenance of " + application.getName() + " failed", e);
          }
        }
      }, 1, 1, TimeUnit.SECONDS);
  }

  public void stop()
  {
    if (task != null)
      task.cancel(false);
    for (Iterator i = getDeployedPackages().iterator(); i.hasNext(); )
      ((EJBPackageDeployment) i.next()).undeploy();
    synchronized (packages)
    {
      packages.clear();
    }
  }

  /**
   * A snapshot of the deployed modules.
   */
  public Collection getDeployedPackages()
  {
    synchronized (packages)
    {
      List deployed = new ArrayList();
      for (Iterator i = packages.values().iterator(); i.hasNext(); )
      {
        EJBPackageDeployment deployment = (EJBPackageDeployment) i.next();
        if (deployment.isDeployed())
          deployed.add(deployment);
      }
      return deployed;
    }
  }

  /**
   * The module of that jar (its path in the application), or null.
   */
  public EJBPackageDeployment getEJBPackage(String jar)
  {
    synchronized (packages)
    {
      return (EJBPackageDeployment) packages.get(jar);
    }
  }

  private static synchronized ScheduledExecutorService getScheduler()
  {
    if (scheduler == null)
    {
      scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory()
        {
          public Thread newThread(Runnable runnable)
          {
            Thread thread = new Thread(runnable, "EJB maintenance");
            thread.setDaemon(true);
            return thread;
          }
        });
    }
    return scheduler;
  }
}
