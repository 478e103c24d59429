package com.dorbevel.server.http;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ApplicationServerThread;
import com.dorbevel.server.TaskManager;
import com.dorbevel.server.XMLApplicationServerConfig;
import com.dorbevel.server.deployment.ApplicationArchive;
import com.dorbevel.server.http.deployment.HttpApplicationDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import oracle.oc4j.admin.config.HttpServerConfig;
import oracle.oc4j.util.FileUtils;

/**
 * The server's HTTP listener: a listener per port for the web sites of its configuration, the
 * system application's web module (served on every site at "/" behind the deployed ones) and the
 * web modules of the running applications, each served on the site it is bound to (the default
 * site when unbound) at its context root. A web module is read from its unpacked .war at its
 * first request and dropped when its application stops.
 */
public class HttpServer
{
  /**
   * The most connections each listener serves at once; 0 or less for no limit.
   */
  public int maxConnections;

  /**
   * The reply a connection over the limit gets instead of the 503 one; none is configured.
   */
  public byte[] maxConnectionsRedirectReply;

  private final HttpServerConfig config;
  private final List<HttpSite> sites = new ArrayList<HttpSite>();
  private final Map<Integer, HttpConnectionListener> listeners = new LinkedHashMap<Integer, HttpConnectionListener>();
  private final Map<Application.Module, HttpApplication> webApplications =
    new IdentityHashMap<Application.Module, HttpApplication>();
  private TaskManager taskManager;
  private HttpApplication systemApplication;

  public HttpServer(HttpServerConfig config)
  {
    this.config = config;
    maxConnections = config.getMaxConnections();
  }

  public HttpServerConfig getConfig()
  {
    return config;
  }

  /**
   * Runs the periodic tasks of the listeners and the session expiry.
   */
  public TaskManager getTaskManager()
  {
    return taskManager;
  }

  /**
   * Opens a listener for each site (sites on one port share it) and makes the system
   * application's web module from the global web application descriptor.
   */
  public synchronized void start() throws InstantiationException
  {
    ApplicationServer server = ApplicationServer.getInstance();
    taskManager = new TaskManager("HTTP tasks", server.getConfig().getTaskManagerGranularity());
    taskManager.addTask(new Runnable()
    {
      public void run()
      {
        for (HttpApplication web : getWebApplications())
          web.expireSessions();
      }
    });
    HttpApplicationConfigContext global = server.getConfig().getDefaultHttpApplicationConfig();
    HttpApplicationConfig globalConfig = global == null ? new HttpApplicationConfig()
                                                        : (HttpApplicationConfig) global.getConfiguration();
    try
    {
      systemApplication = new HttpApplication(this, server.getSystemApplication(), globalConfig, "system", "", null);
      systemApplication.start();
      for (HttpSiteConfig siteConfig : config.getSiteConfigs())
        startSite(siteConfig);
    }
    catch (IOException | ServletException | InstantiationException e)
    {
      stop();
      InstantiationException ie = new InstantiationException("Cannot start the HTTP server: " + e.getMessage());
      ie.initCause(e);
      throw ie;
    }
  }

  private void startSite(HttpSiteConfig siteConfig) throws IOException, InstantiationException
  {
    HttpMessages.infoSiteStarting(siteConfig.getName());
    HttpSite site = new HttpSite(siteConfig);
    HttpConnectionListener listener = siteConfig.getPort() == 0 ? null : listeners.get(Integer.valueOf(siteConfig.getPort()));
    if (listener != null && listener.isSecure() != siteConfig.isSecure())
      throw new InstantiationException("The sites on port " + siteConfig.getPort() + " must all be secure or all not");
    boolean created = listener == null;
    if (created)
    {
      try
      {
        listener = new HttpConnectionListener(this, siteConfig.getAddress(), siteConfig);
      }
      catch (IOException | InstantiationException e)
      {
        HttpMessages.severeCouldNotStartSite(siteConfig.getName(), siteConfig.getFile().getPath(), e);
        throw e;
      }
      listeners.put(Integer.valueOf(listener.getPort()), listener);
    }
    else
      siteConfig.setPort(listener.getPort());
    listener.add(site);
    sites.add(site);
    if (created)
    {
      Thread thread = new Thread(listener, "HTTP listener " + listener.getPort());
      thread.setDaemon(true);
      thread.start();
      HttpMessages.infoListenerInitialized(listener.getPort());
    }
    HttpMessages.infoSiteStarted(siteConfig.getName());
  }

  /**
   * Closes the listeners and their connections and destroys the web applications.
   */
  public synchronized void stop()
  {
    for (HttpConnectionListener listener : listeners.values())
      listener.destroy();
    listeners.clear();
    if (taskManager != null)
      taskManager.stop();
    for (HttpApplication web : getWebApplications())
      web.destroy();
    synchronized (webApplications)
    {
      webApplications.clear();
    }
    systemApplication = null;
    sites.clear();
  }

  /**
   * The sites in the order of their configuration; the first is the default site.
   */
  public synchronized List<HttpSite> getSites()
  {
    return new ArrayList<HttpSite>(sites);
  }

  public synchronized HttpSite getDefaultSite()
  {
    return sites.isEmpty() ? null : sites.get(0);
  }

  /**
   * Serves the servlet at the exact path of the system application's web module, on every site.
   */
  public void addServlet(String path, String name, Servlet servlet, Map<String, String> initParams)
  {
    systemApplication.addServlet(path, name, servlet, initParams);
  }

  /**
   * The web applications made so far, the system one first.
   */
  private List<HttpApplication> getWebApplications()
  {
    List<HttpApplication> all = new ArrayList<HttpApplication>();
    HttpApplication system = systemApplication;
    if (system != null)
      all.add(system);
    synchronized (webApplications)
    {
      all.addAll(webApplications.values());
    }
    return all;
  }

  /**
   * The site a request on the port goes to: of the port's listener, the one named by the Host
   * header, else the first without a host name; the default site for other ports.
   */
  synchronized HttpSite findSite(int localPort, String host)
  {
    HttpConnectionListener listener = listeners.get(Integer.valueOf(localPort));
    HttpSite[] candidates = listener == null ? null : listener.sites;
    if (candidates == null || candidates.length == 0)
      return getDefaultSite();
    for (int i = 0; i < candidates.length; i++)
    {
      if (candidates[i].hostNameHeader != null && candidates[i].hostNameHeader.equalsIgnoreCase(host))
        return candidates[i];
    }
    for (int i = 0; i < candidates.length; i++)
    {
      if (candidates[i].hostNameHeader == null)
        return candidates[i];
    }
    return candidates[0];
  }

  /**
   * Serves a request that another protocol handler read (AJP) on the current thread: on the site
   * of the listener of its server port, else the default site. The response is finished.
   */
  public void dispatch(DorbevelHttpServletRequest request, DorbevelHttpServletResponse response) throws IOException
  {
    service(new HttpRequestHandler(this), findSite(request.getServerPort(), request.getServerName()), request, response);
  }

  /**
   * Runs the request in its web application with the handler set on the thread, then finishes
   * the response.
   */
  void service(HttpRequestHandler handler, HttpSite site, DorbevelHttpServletRequest request,
               DorbevelHttpServletResponse response) throws IOException
  {
    handler.request = request;
    handler.response = response;
    request.setResponse(response);
    Thread thread = Thread.currentThread();
    ApplicationServerThread applicationThread = thread instanceof ApplicationServerThread ? (ApplicationServerThread) thread : null;
    HttpRequestHandler oldHandler = applicationThread == null ? null : applicationThread.httpHandler;
    if (applicationThread != null)
      applicationThread.httpHandler = handler;
    try
    {
      HttpApplication web = site == null ? null : findApplication(site, request.getRequestURI());
      if (web == null)
        response.writeErrorBody(HttpServletResponse.SC_NOT_FOUND, null);
      else
        web.service(request, response);
    }
    catch (InstantiationException e)
    {
      response.writeErrorBody(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, null);
    }
    catch (RuntimeException e)
    {
      HttpMessages.severeInternalErrorServing(request.getRequestURI(), e);
      response.writeErrorBody(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, null);
    }
    finally
    {
      if (applicationThread != null)
        applicationThread.httpHandler = oldHandler;
    }
    response.finish();
  }

  /**
   * The web module of a running application bound to the site whose context root is the longest
   * that starts the URI, else the system application's. Web modules of applications that no
   * longer run are dropped.
   */
  HttpApplication findApplication(HttpSite site, String uri) throws InstantiationException
  {
    ApplicationServer server = ApplicationServer.getInstance();
    List<Application> running = new ArrayList<Application>();
    if (server != null)
    {
      for (String name : server.getApplicationNames())
      {
        Application application = server.getApplication(name);
        if (application != null)
          running.add(application);
      }
    }
    Application bestApplication = null;
    Application.Module bestModule = null;
    String bestRoot = null;
    boolean defaultSite = site == getDefaultSite();
    for (Application application : running)
    {
      for (Application.Module module : application.getModules())
      {
        if (!module.getType().equals(Application.Module.WEB)
            || !(module.getWebSite() == null ? defaultSite : module.getWebSite().equals(site.getName())))
          continue;
        String root = contextPath(module);
        if ((root.length() == 0 || uri.equals(root) || uri.startsWith(root + "/"))
            && (bestRoot == null || root.length() > bestRoot.length()))
        {
          bestApplication = application;
          bestModule = module;
          bestRoot = root;
        }
      }
    }
    List<HttpApplication> dropped = new ArrayList<HttpApplication>();
    HttpApplication web;
    synchronized (webApplications)
    {
      for (Iterator<HttpApplication> i = webApplications.values().iterator(); i.hasNext(); )
      {
        HttpApplication old = i.next();
        if (!running.contains(old.getApplication()))
        {
          i.remove();
          dropped.add(old);
        }
      }
      if (bestModule == null)
        web = systemApplication;
      else
      {
        web = webApplications.get(bestModule);
        if (web != null && !web.getContextPath().equals(bestRoot))
        {
          webApplications.remove(bestModule);
          dropped.add(web);
          web = null;
        }
        if (web == null)
        {
          web = createWebApplication(server, bestApplication, bestModule, bestRoot, site);
          webApplications.put(bestModule, web);
        }
      }
    }
    for (HttpApplication old : dropped)
      old.destroy();
    return web;
  }

  /**
   * The module's context root as a context path: "" for the root, else "/name" without a
   * trailing slash; the archive's name without ".war" when application.xml gives none.
   */
  private static String contextPath(Application.Module module)
  {
    String root = module.getContextRoot();
    if (root == null)
      root = moduleName(module);
    while (root.endsWith("/"))
      root = root.substring(0, root.length() - 1);
    return root.length() == 0 || root.startsWith("/") ? root : "/" + root;
  }

  private static String moduleName(Application.Module module)
  {
    String uri = module.getUri();
    return uri.endsWith(".war") ? uri.substring(0, uri.length() - 4) : uri;
  }

  /**
   * Unpacks the module's .war in the unpacked application and reads its descriptor, the stored
   * one from the application's deployment directory when there is one.
   */
  private HttpApplication createWebApplication(ApplicationServer server, Application application,
                                               Application.Module module, String root, HttpSite site)
    throws InstantiationException
  {
    String name = moduleName(module);
    HttpMessages.infoHttpAppStarting(name);
    HttpApplication web = null;
    try
    {
      File war = new File(application.getDirectory(), module.getUri());
      File directory = new File(FileUtils.autoUnpack(war.toURI().toURL(), true, null).getFile());
      if (!directory.isDirectory())
        throw new InstantiationException("Cannot unpack " + war);
      File store = new File(ApplicationArchive.getDeploymentDirectory((XMLApplicationServerConfig) server.getConfig(),
                                                                      application.getName()), name + "/orion-web.xml");
      HttpApplicationDescriptor descriptor = new HttpApplicationDescriptor(new File(directory, "WEB-INF/web.xml"),
                                                                           new File(directory, "WEB-INF/orion-web.xml"),
                                                                           store);
      web = new HttpApplication(this, application, descriptor, name, root, directory);
      web.start();
    }
    catch (IOException | ServletException | InstantiationException e)
    {
      HttpMessages.severeCouldNotInstantiateWebApplication(application.getName() + "/" + name, site.getName(), e);
      if (web != null)
        web.destroy();
      InstantiationException ie = new InstantiationException("Cannot start web module " + name + ": " + e.getMessage());
      ie.initCause(e);
      throw ie;
    }
    HttpMessages.infoHttpAppStarted(name);
    return web;
  }
}
