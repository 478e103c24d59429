package com.dorbevel.server;

import com.dorbevel.security.User;
import com.dorbevel.security.UserManager;
import com.dorbevel.server.deployment.UserManagerConfig;
import com.dorbevel.server.http.HttpServer;
import com.dorbevel.server.rmi.RMIServer;
import com.dorbevel.util.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import javax.transaction.TransactionManager;

import oracle.oc4j.admin.config.ApplicationServerConfig;

/**
 * The running server: it holds the configuration, the thread pools, the applications and the
 * services, starts them in order and stops them in the reverse order, on stop() or when the JVM
 * exits.
 */
public class ApplicationServer
{
  /**
   * The started server; set first thing in start() and cleared at the end of stop().
   */
  public static ApplicationServer instance;

  /**
   * The context container that new threads take over, when set for the creating thread.
   */
  public static InheritableThreadLocal threadContextContainer = new InheritableThreadLocal();

  /**
   * The monitoring service is off in this server; its factories give null.
   */
  public static final boolean DMS_GATE = false;

  private final XMLApplicationServerConfig config;

  private ApplicationServerThreadPool.Holder systemPool;
  private ApplicationServerThreadPool.Holder httpPool;
  private ApplicationServerThreadPool.Holder rmiRequestPool;
  private ApplicationServerThreadPool.Holder rmiConnectionPool;
  private final Map<String, ApplicationServerThreadPool.Holder> customPools =
    new HashMap<String, ApplicationServerThreadPool.Holder>();

  private UserManager userManager;
  private Application systemApplication;
  private final Map<String, Application> applications = new HashMap<String, Application>();

  private Thread shutdownHook;
  private boolean started;

  public ApplicationServer(XMLApplicationServerConfig config)
  {
    this.config = config;
  }

  public static ApplicationServer getInstance()
  {
    return instance;
  }

  public ApplicationServerConfig getConfig()
  {
    return config;
  }

  /**
   * Starts the thread pools, the user manager and the system application. The server stops
   * itself when the JVM exits.
   */
  public synchronized void start() throws InstantiationException
  {
    instance = this;
    ServerMessages.infoServerInitStart();

    config.getApplicationServerThreadPoolConfig();
    systemPool = ApplicationServerThreadPool.createThreadPool(
      ApplicationServerThreadPoolConfig.TG_SYS, ApplicationServerThreadPoolConfig.TP_SYS);
    httpPool = ApplicationServerThreadPool.createThreadPool(
      ApplicationServerThreadPoolConfig.TG_HTTP, ApplicationServerThreadPoolConfig.TP_HTTP);
    rmiRequestPool = ApplicationServerThreadPool.createThreadPool(
      ApplicationServerThreadPoolConfig.TG_RMI_REQ, ApplicationServerThreadPoolConfig.TP_RMI_REQ);
    rmiConnectionPool = ApplicationServerThreadPool.createThreadPool(
      ApplicationServerThreadPoolConfig.TG_RMI_CONN, ApplicationServerThreadPoolConfig.TP_RMI_CONN);

    ObjectReferenceCleaner.activate();

    userManager = config.getUserManagerConfig();
    if (userManager == null || UserManagerConfig.ultimate(userManager) == null)
      throw new InstantiationException("No user manager could be made from " + config.getURL());
    systemApplication = new Application("system", this, userManager, null);
    applications.put(systemApplication.getName(), systemApplication);

    shutdownHook = new Thread("ApplicationServer shutdown")
    {
      public void run()
      {
        ApplicationServer.this.stop();
      }
    };
    Runtime.getRuntime().addShutdownHook(shutdownHook);
    started = true;
    ServerMessages.infoServerInitDone();
  }

  /**
   * Stops what start() started, in the reverse order; a second call does nothing.
   */
  public synchronized void stop()
  {
    if (!started)
      return;
    started = false;
    ServerMessages.infoShutdownStart();

    applications.clear();
    systemApplication = null;

    for (ApplicationServerThreadPool.Holder holder : customPools.values())
      destroy(holder);
    customPools.clear();
    destroy(rmiConnectionPool);
    destroy(rmiRequestPool);
    destroy(httpPool);
    destroy(systemPool);

    try
    {
      Runtime.getRuntime().removeShutdownHook(shutdownHook);
    }
    catch (IllegalStateException e)
    {
      // the JVM is exiting: the hooks are running already
    }
    ServerMessages.infoShutdownDone();
    instance = null;
    notifyAll();
  }

  /**
   * Waits until the server is stopped.
   */
  public synchronized void waitForStop() throws InterruptedException
  {
    while (started)
      wait();
  }

  private static void destroy(ApplicationServerThreadPool.Holder holder)
  {
    if (holder != null)
      holder.pool.destroy();
  }

  public User getAdminUser()
  {
    return userManager == null ? null : userManager.getAdminUser();
  }

  public Application getSystemApplication()
  {
    return systemApplication;
  }

  public synchronized Application getApplication(String name)
  {
    return applications.get(name);
  }

  public ThreadPool getThreadPool()
  {
    return systemPool == null ? null : systemPool.pool;
  }

  public ThreadPool getRequestThreadPool()
  {
    return httpPool == null ? null : httpPool.pool;
  }

  /**
   * The RMI pools exist only when server.xml configures them; otherwise the system pool serves.
   */
  public ThreadPool getRMIRequestThreadPool()
  {
    return rmiRequestPool == null ? getThreadPool() : rmiRequestPool.pool;
  }

  public ThreadPool getRMIConnectionThreadPool()
  {
    return rmiConnectionPool == null ? getThreadPool() : rmiConnectionPool.pool;
  }

  /**
   * The pool of a custom-thread-pool element of server.xml, created at its first use; null for a
   * name that server.xml does not give.
   */
  public synchronized ThreadPool getCustomThreadPool(String name)
  {
    ApplicationServerThreadPool.Holder holder = customPools.get(name);
    if (holder == null && started)
    {
      holder = ApplicationServerThreadPool.createCustomThreadPool(name);
      if (holder != null)
        customPools.put(name, holder);
    }
    return holder == null ? null : holder.pool;
  }

  public RMIServer getRMIServer()
  {
    return null;
  }

  public HttpServer getHttpServer()
  {
    return null;
  }

  public TransactionManager getTransactionManager()
  {
    return null;
  }
}
