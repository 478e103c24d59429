package com.dorbevel.server;

import com.dorbevel.security.IndirectUserManager;
import com.dorbevel.security.User;
import com.dorbevel.security.UserManager;
import com.dorbevel.server.deployment.ApplicationArchive;
import com.dorbevel.server.deployment.UserManagerConfig;
import com.dorbevel.server.http.HttpServer;
import com.dorbevel.server.administration.ServerAdministratorImpl;
import com.dorbevel.server.rmi.RMIServer;
import com.dorbevel.util.ThreadPool;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.transaction.TransactionManager;

import oracle.classloader.PolicyClassLoader;
import oracle.dms.console.NounFactoryIntf;
import oracle.dms.console.StateFactoryIntf;
import oracle.ias.container.ContainerServiceManager;
import oracle.ias.container.Service;
import oracle.ias.container.scheduler.ExecutorService;
import oracle.ias.container.timer.TimerService;
import oracle.oc4j.admin.config.ApplicationServerConfig;
import oracle.oc4j.admin.internal.Notifier;
import oracle.oc4j.admin.internal.DeployerException;
import oracle.oc4j.admin.jmx.server.Oc4jMBeanServerFactory;
import oracle.oc4j.admin.jmx.server.mbeans.deploy.OC4JDeployer;
import oracle.oc4j.admin.jmx.server.mbeans.deploy.OC4JDeployerMBean;
import oracle.oc4j.admin.jmx.server.mbeans.model.ModelMBeanFactory;
import oracle.oc4j.admin.management.callbackinterfaces.JVMCallBackIf;
import oracle.oc4j.admin.management.mbeans.J2EELogging;
import oracle.oc4j.admin.management.mbeans.J2EEManagedObjectBase;
import oracle.oc4j.admin.management.mbeans.JVM;
import oracle.oc4j.loader.config.ConfigurationConsumer;
import oracle.oc4j.loader.config.ConfigurationException;
import oracle.oc4j.loader.config.SharedLibraryType;
import oracle.oc4j.sql.DataSources;

/**
 * The running server: it holds the configuration, the thread pools, the applications and the
 * services, starts them in order and stops them in the reverse order, on stop() or when the JVM
 * exits.
 */
public class ApplicationServer implements JVMCallBackIf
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

  /**
   * The application that runs without an archive; it may be stopped and started again.
   */
  public static final String DEFAULT_APPLICATION = "default";

  private final XMLApplicationServerConfig config;

  private ApplicationServerThreadPool.Holder systemPool;
  private ApplicationServerThreadPool.Holder httpPool;
  private ApplicationServerThreadPool.Holder rmiRequestPool;
  private ApplicationServerThreadPool.Holder rmiConnectionPool;
  private final Map<String, ApplicationServerThreadPool.Holder> customPools =
    new HashMap<String, ApplicationServerThreadPool.Holder>();

  private RMIServer rmiServer;
  private HttpServer httpServer;
  private final List<oracle.oc4j.network.NIOServerSocketDriver> ajpListeners =
    new ArrayList<oracle.oc4j.network.NIOServerSocketDriver>();
  private oracle.j2ee.clustering.JndiChannelAdapterFactory channelAdapterFactory;
  private oracle.j2ee.clustering.JGroupsMessageDispatcher clusteringMessageDispatcher;
  private ApplicationServerTransactionManager transactionManager;
  private DataSources dataSources;
  private final List<PolicyClassLoader> sharedLibraries = new ArrayList<PolicyClassLoader>();
  private UserManager userManager;
  private Application systemApplication;
  private final Map<String, Application> applications = new HashMap<String, Application>();

  private final List<ObjectName> mbeans = new ArrayList<ObjectName>();
  private Registry jmxRegistry;
  private JMXConnectorServer jmxConnector;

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

  /**
   * The monitoring service's noun factory; null, since DMS_GATE is off.
   */
  public static NounFactoryIntf nounFactory()
  {
    return null;
  }

  /**
   * The monitoring service's state factory; null, since DMS_GATE is off.
   */
  public static StateFactoryIntf stateFactory()
  {
    return null;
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

    userManager = config.getUserManagerConfig();
    if (userManager == null || UserManagerConfig.ultimate(userManager) == null)
      throw new InstantiationException("No user manager could be made from " + config.getURL());
    systemApplication = new Application("system", this, userManager);
    applications.put(systemApplication.getName(), systemApplication);
    applications.put(DEFAULT_APPLICATION, new Application(DEFAULT_APPLICATION, this, userManager));

    try
    {
      startJMX();
      ObjectReferenceCleaner.activate();
      ContainerServiceManager.instance().startServices(
        new Service[] { ExecutorService.instance(), new TimerService() });
      rmiServer = new RMIServer(this, config.getRMIServerConfig());
      rmiServer.start();
      startClustering();
      startSecurityAndNaming();
      startDataSources();
      startTransactionManager();
      startAdministration();
      startSharedLibraries();
      startApplications();
    }
    catch (InstantiationException | RuntimeException e)
    {
      started = true;
      stop();
      throw e;
    }

    shutdownHook = new Thread("ApplicationServer shutdown")
    {
      public void run()
      {
        ApplicationServer.this.stop();
      }
    };
    Runtime.getRuntime().addShutdownHook(shutdownHook);
    started = true;
    startHttpServer();
    startHttpExtras();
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

    stopHttpExtras();
    stopHttpServer();
    stopApplications();
    stopSharedLibraries();
    stopTransactionManager();
    stopDataSources();
    stopClustering();
    if (rmiServer != null)
      rmiServer.stop();
    rmiServer = null;

    ContainerServiceManager.instance().stopServices();
    stopJMX();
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
      if (shutdownHook != null)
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

  /**
   * Registers the JVM and logging MBeans and opens the remote JMX connector that server.xml
   * configures.
   */
  private void startJMX() throws InstantiationException
  {
    MBeanServer mbs = Oc4jMBeanServerFactory.getMBeanServer();
    try
    {
      register(mbs, new JVM(this, "oc4j", "single", "standalone", "home"));
      register(mbs, new J2EELogging());
      ObjectName deployer = new ObjectName(OC4JDeployerMBean.OBJECT_NAME);
      mbs.registerMBean(new OC4JDeployer(), deployer);
      mbeans.add(deployer);
      int port = config.getJMXPort();
      if (port > 0)
      {
        for (int attempt = 1; jmxRegistry == null; attempt++)
        {
          try
          {
            jmxRegistry = LocateRegistry.createRegistry(port);
          }
          catch (ExportException e)
          {
            // the registry of a restarted server lets go of the port when its accept thread wakes
            if (attempt == 50)
              throw e;
            LockSupport.parkNanos(20000000L);
          }
        }
        JMXServiceURL url =
          new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi");
        jmxConnector = JMXConnectorServerFactory.newJMXConnectorServer(url, null, mbs);
        jmxConnector.start();
      }
    }
    catch (JMException | IOException e)
    {
      InstantiationException ie = new InstantiationException("Cannot start JMX: " + e);
      ie.initCause(e);
      throw ie;
    }
  }

  private void register(MBeanServer mbs, J2EEManagedObjectBase mbean) throws JMException
  {
    ObjectName name = mbean.getObjectName();
    mbs.registerMBean(ModelMBeanFactory.getModelMBean(mbean), name);
    mbeans.add(name);
  }

  private void stopJMX()
  {
    try
    {
      if (jmxConnector != null)
        jmxConnector.stop();
    }
    catch (IOException e)
    {
      // the connector is closing anyway
    }
    try
    {
      // the registry's port is freed even when the connector failed to stop cleanly
      if (jmxRegistry != null)
        UnicastRemoteObject.unexportObject(jmxRegistry, true);
    }
    catch (IOException e)
    {
      // not exported any more
    }
    jmxConnector = null;
    jmxRegistry = null;
    MBeanServer mbs = Oc4jMBeanServerFactory.getMBeanServer();
    for (ObjectName name : mbeans)
    {
      try
      {
        mbs.unregisterMBean(name);
      }
      catch (JMException e)
      {
        // already gone
      }
    }
    mbeans.clear();
  }

  private static void destroy(ApplicationServerThreadPool.Holder holder)
  {
    if (holder != null)
      holder.pool.destroy();
  }

  /**
   * Starts the transaction manager of server.xml's transaction-manager-config, after the RMI
   * server: its server id is the ORMI one, and it binds java:comp/UserTransaction in the server
   * namespace.
   */
  private void startTransactionManager() throws InstantiationException
  {
    if (config.getTransactionManagerConfiguration() == null)
      return;
    transactionManager = new ApplicationServerTransactionManager(config.getTransactionManagerConfiguration());
    transactionManager.start(rmiServer.getDefaultContext());
  }

  private void stopTransactionManager()
  {
    if (transactionManager != null)
      transactionManager.stop();
    transactionManager = null;
  }

  /**
   * Starts the connection pools and data sources of server.xml's data-sources file, before the
   * transaction manager, so that its log and its first recovery pass find them, and binds the
   * data sources in the server namespace.
   */
  private void startDataSources() throws InstantiationException
  {
    if (config.getDataSourcesFile() == null)
      return;
    try
    {
      dataSources = new DataSources(config.getDataSourcesFile(), config.getTempDirectory());
      dataSources.start(rmiServer.getDefaultContext(), systemApplication);
    }
    catch (Exception e)
    {
      InstantiationException instantiationException =
        new InstantiationException("Cannot start the data sources of " + config.getDataSourcesFile() + ": " + e);
      instantiationException.initCause(e);
      throw instantiationException;
    }
  }

  /**
   * Binds the administrator that the admin client looks up, java:comp/ServerAdministrator, in
   * the server namespace.
   */
  private void startAdministration() throws InstantiationException
  {
    try
    {
      rmiServer.getDefaultContext().rebind(ServerAdministratorImpl.JNDI_NAME,
                                           new ServerAdministratorImpl(this, rmiServer.getDefaultContext(), dataSources));
    }
    catch (javax.naming.NamingException e)
    {
      InstantiationException instantiationException = new InstantiationException("Cannot bind the server administrator: " + e);
      instantiationException.initCause(e);
      throw instantiationException;
    }
  }

  private void stopDataSources()
  {
    if (dataSources != null)
      dataSources.stop();
    dataSources = null;
  }

  /**
   * Creates the class loaders of server.xml's shared libraries in their order, so that a library
   * imports only those declared before it. A library's files are under
   * <shared-library-directory>/<name>/<version>; applications import it by name and version.
   */
  private void startSharedLibraries() throws InstantiationException
  {
    List libraries = config.getSharedLibraries();
    if (libraries.isEmpty())
      return;
    try
    {
      String directory = config.getSharedLibrariesDirectory();
      File serverXml = new File(config.getURL().toURI());
      for (Object library : libraries)
        sharedLibraries.add(ConfigurationConsumer.createSharedLibrary((SharedLibraryType)library,
          (directory == null) ? null : new File(directory), serverXml.getParentFile(), true,
          serverXml.getPath()));
    }
    catch (IOException | URISyntaxException e)
    {
      stopSharedLibraries();
      InstantiationException instantiationException =
        new InstantiationException("Cannot find the shared-library directory of " + config.getURL() + ": " + e);
      instantiationException.initCause(e);
      throw instantiationException;
    }
    catch (ConfigurationException e)
    {
      stopSharedLibraries();
      throw e;
    }
  }

  /**
   * Closes the shared libraries' loaders, the last created first.
   */
  private void stopSharedLibraries()
  {
    for (int i = sharedLibraries.size() - 1; i >= 0; i--)
      sharedLibraries.get(i).close();
    sharedLibraries.clear();
  }

  /**
   * Installs the CSIv2 credential and name factory and lets JNDI find the java: URL context
   * (java:comp/env) in oracle.oc4j.environment.naming, after the packages already named.
   */
  private void startSecurityAndNaming()
  {
    oracle.oc4j.security.CsiV2SupportImpl.enableImplementation();
    String pkgs = System.getProperty(javax.naming.Context.URL_PKG_PREFIXES);
    if (pkgs == null || !java.util.Arrays.asList(pkgs.split(":")).contains("oracle.oc4j.environment.naming"))
      System.setProperty(javax.naming.Context.URL_PKG_PREFIXES,
                         pkgs == null ? "oracle.oc4j.environment.naming" : pkgs + ":oracle.oc4j.environment.naming");
    // Code running in the server gets its application's naming context from new InitialContext().
    if (System.getProperty(javax.naming.Context.INITIAL_CONTEXT_FACTORY) == null)
      System.setProperty(javax.naming.Context.INITIAL_CONTEXT_FACTORY,
                         ApplicationInitialContextFactory.class.getName());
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

  /**
   * Reads the users file again at its next use, and restarts each running application whose
   * archive is newer than its unpacked directory.
   */
  public synchronized void forceCheckForUpdates()
  {
    ((IndirectUserManager) userManager).setUnderlying(null);
    for (ApplicationConfigReference reference : config.getApplicationConfigReferences())
    {
      Application application = applications.get(reference.getName());
      if (application != null && application.getDirectory() != null
          && reference.getPath().lastModified() > application.getDirectory().lastModified())
      {
        try
        {
          restartApplication(reference.getName());
        }
        catch (InstantiationException e)
        {
          Notifier.getNotifier().sendNotification("FAILED_APPLICATION", new String[] { reference.getName() }, e);
        }
      }
    }
  }

  public InetAddress getRmiServerAddress() throws UnknownHostException
  {
    return InetAddress.getLocalHost();
  }

  public int getRMIPort()
  {
    RMIServer server = rmiServer;
    return server != null ? server.getPort() : config.getRMIServerConfig().getPort();
  }

  /**
   * No secure ORMI port is configured.
   */
  public int getrmisPort()
  {
    return -1;
  }

  public synchronized boolean isReady()
  {
    return started;
  }

  /**
   * Adds an application by name to the running server: a deployed one is started, another one
   * made empty, with the system application's users.
   */
  public synchronized void addApplicationToRuntime(String name, Map params) throws DeployerException
  {
    if (applications.containsKey(name))
      throw new DeployerException("Application " + name + " is already running");
    if (config.getApplicationConfigReference(name) == null)
      applications.put(name, new Application(name, this, userManager));
    else
    {
      try
      {
        startApplication(name);
      }
      catch (InstantiationException e)
      {
        throw new DeployerException(e.getMessage());
      }
    }
  }

  /**
   * Starts the applications that server.xml records; one that fails is reported and left stopped.
   */
  private void startApplications()
  {
    for (ApplicationConfigReference reference : config.getApplicationConfigReferences())
    {
      try
      {
        startApplication(reference.getName());
      }
      catch (InstantiationException e)
      {
        Notifier.getNotifier().sendNotification("FAILED_APPLICATION", new String[] { reference.getName() }, e);
      }
    }
  }

  private void stopApplications()
  {
    for (ApplicationConfigReference reference : config.getApplicationConfigReferences())
    {
      try
      {
        stopApplication(reference.getName());
      }
      catch (InstantiationException e)
      {
        // no longer recorded
      }
    }
  }

  /**
   * Starts a deployed application: its archive is unpacked and read, its loader made and its
   * resources bound. A started one stays as it is.
   */
  public synchronized void startApplication(String name) throws InstantiationException
  {
    ApplicationConfigReference reference = config.getApplicationConfigReference(name);
    if (reference == null && !applications.containsKey(name) && !name.equals(DEFAULT_APPLICATION))
      throw new InstantiationException("Unknown application: " + name);
    if (!applications.containsKey(name))
      applications.put(name, reference == null ? new Application(name, this, userManager)
                                               : ApplicationArchive.start(this, reference));
  }

  /**
   * Stops an application: it no longer runs, but stays deployed. The system application runs as
   * long as the server.
   */
  public synchronized void stopApplication(String name) throws InstantiationException
  {
    if (!getApplicationNames().contains(name))
      throw new InstantiationException("Unknown application: " + name);
    if (name.equals(systemApplication.getName()))
      throw new InstantiationException("The system application cannot be stopped");
    Application application = applications.remove(name);
    if (application != null && config.getApplicationConfigReference(name) != null)
      ApplicationArchive.stop(application);
  }

  public synchronized void restartApplication(String name) throws InstantiationException
  {
    stopApplication(name);
    startApplication(name);
  }

  /**
   * The system application, the deployed applications and those added to the runtime.
   */
  public synchronized List<String> getApplicationNames()
  {
    LinkedHashSet<String> names = new LinkedHashSet<String>();
    names.add(systemApplication.getName());
    names.add(DEFAULT_APPLICATION);
    for (ApplicationConfigReference reference : config.getApplicationConfigReferences())
      names.add(reference.getName());
    names.addAll(applications.keySet());
    return new ArrayList<String>(names);
  }

  public synchronized boolean isApplicationStarted(String name)
  {
    return applications.containsKey(name);
  }

  public synchronized void removeApplicationFromRuntime(String name) throws DeployerException
  {
    if (name.equals(systemApplication.getName()) || !applications.containsKey(name))
      throw new DeployerException("Application " + name + " is not running or cannot be removed");
    try
    {
      stopApplication(name);
    }
    catch (InstantiationException e)
    {
      throw new DeployerException(e.getMessage());
    }
  }

  public RMIServer getRMIServer()
  {
    return rmiServer;
  }

  /**
   * Joins the group of server.xml's cluster element, when there is one, after the RMI server (the
   * members' addresses carry their ORMI ports): a channel adapter for the group and the message
   * dispatcher over it, and the group's session manager, which keeps the replicas of the sessions
   * of distributable web modules from the start.
   */
  private void startClustering() throws InstantiationException
  {
    com.oracle.bricks.j2ee.JGroupConfig cluster = config.getClusterConfig();
    if (cluster == null)
      return;
    channelAdapterFactory = new oracle.j2ee.clustering.JndiChannelAdapterFactory();
    channelAdapterFactory.addChannelAdapter(cluster.getGroupName(), cluster);
    if (channelAdapterFactory.getChannelAdapter(cluster.getGroupName()) == null)
      throw new InstantiationException("Cannot join the cluster group " + cluster.getGroupName());
    clusteringMessageDispatcher = new oracle.j2ee.clustering.JGroupsMessageDispatcher(channelAdapterFactory);
    try
    {
      com.oracle.bricks.SessionManagerFactory.create(cluster);
    }
    catch (org.jgroups.ChannelException e)
    {
      InstantiationException ie = new InstantiationException("Cannot join the cluster group " + cluster.getGroupName());
      ie.initCause(e);
      throw ie;
    }
  }

  /**
   * Leaves the group; the other members take over the sessions owned here.
   */
  private void stopClustering()
  {
    if (channelAdapterFactory != null)
    {
      channelAdapterFactory.removeChannelAdapter(config.getClusterConfig().getGroupName());
      com.oracle.bricks.SessionManagerFactory.removeManager(config.getClusterConfig());
    }
    channelAdapterFactory = null;
    clusteringMessageDispatcher = null;
  }

  /**
   * The dispatcher of the cluster group of server.xml; null when clustering is not configured.
   */
  public oracle.j2ee.clustering.ClusteringMessageDispatcher getClusteringMessageDispatcher()
  {
    return clusteringMessageDispatcher;
  }

  /**
   * Starts the HTTP server with the web sites of server.xml, last, when the applications whose
   * web modules it serves run; the server is marked started already, so that a site may use a
   * custom thread pool, and is stopped again when a site cannot be opened.
   */
  private void startHttpServer() throws InstantiationException
  {
    HttpServer server = new HttpServer(config.getHttpServerConfig());
    try
    {
      server.start();
    }
    catch (InstantiationException e)
    {
      stop();
      throw e;
    }
    httpServer = server;
  }

  /**
   * Serves the RMI tunnel of each site that names one (Basic authentication) on the system
   * application, opens the AJP13 listener of each site that names one, and installs the sign-in
   * service's view of the server.
   */
  private void startHttpExtras() throws InstantiationException
  {
    oracle.security.jazn.ApplicationServerProxy.setInstance(new oracle.oc4j.security.ApplicationServerProxyImpl());
    for (com.dorbevel.server.http.HttpSite site : httpServer.getSites())
    {
      com.dorbevel.server.http.HttpSiteConfig siteConfig = site.getConfig();
      if (siteConfig.getRmiTunnelPath() != null)
        httpServer.addServlet(siteConfig.getRmiTunnelPath(), "rmi-tunnel " + siteConfig.getRmiTunnelPath(),
                              new oracle.oc4j.rmi.tunnelling.TunnelledRmiServlet(),
                              java.util.Collections.singletonMap("authentication", "basic"));
      if (siteConfig.getAjpPort() >= 0)
      {
        try
        {
          ajpListeners.add(com.dorbevel.server.http.AJPRequestHandler.listen(httpServer, siteConfig.getAjpPort()));
        }
        catch (IOException e)
        {
          InstantiationException ie =
            new InstantiationException("Cannot listen for AJP13 on port " + siteConfig.getAjpPort() + ": " + e);
          ie.initCause(e);
          stop();
          throw ie;
        }
      }
    }
  }

  private void stopHttpExtras()
  {
    for (oracle.oc4j.network.NIOServerSocketDriver listener : ajpListeners)
      listener.setAlive(false);
    ajpListeners.clear();
    oracle.security.jazn.ApplicationServerProxy.setInstance(null);
  }

  private void stopHttpServer()
  {
    if (httpServer != null)
      httpServer.stop();
    httpServer = null;
  }

  public HttpServer getHttpServer()
  {
    return httpServer;
  }

  public TransactionManager getTransactionManager()
  {
    return transactionManager;
  }
}
