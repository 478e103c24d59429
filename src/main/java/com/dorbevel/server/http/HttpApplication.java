/*
 * Serves one web module. service puts the module's class loader on the thread, sets Expires, maps
 * the path to a Target and runs the Chain of matching filters and then the servlet; filters and
 * servlets are created and initialized lazily under lock and cached until destroy. A sendError, an
 * unmapped path or a thrown exception ends in showError, which dispatches to the matching error
 * page or writes a default body. Sessions sit in a concurrent map under random ids, and with a
 * cluster session manager a missing or dropped session is taken over from another member.
 * Dispatcher and FileServlet reuse map, invoke and file.
 */
package com.dorbevel.server.http;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServerThread;
import com.dorbevel.server.ContextContainer;
import com.dorbevel.server.http.deployment.ErrorPage;
import com.dorbevel.server.http.deployment.ExpirationSetting;
import com.dorbevel.server.http.deployment.FilterDescriptor;
import com.dorbevel.server.http.deployment.FilterMapping;
import com.dorbevel.server.http.deployment.ServletDescriptor;
import com.oracle.bricks.SessionManagerFactory;
import com.oracle.bricks.j2ee.HttpSessionLocal;
import com.oracle.bricks.j2ee.SessionManager;
import com.oracle.naming.J2EEContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.HttpServletResponse;

import oracle.oc4j.configuration.J2EEContextDescriptor;
import org.jgroups.ChannelException;

/**
 * A web application of the server, inside its enterprise application: a web module served at
 * its context root, or the system application's web module. It maps a request's path to a
 * servlet (exact, longest "/path/*", "*.ext", "/", else a file of the module), runs the mapped
 * filters and the servlet under the module's class loader, sets Expires from the expiration
 * settings, and shows the error page of a status or exception. It keeps the sessions and is the
 * servlets' ServletContext.
 */
public class HttpApplication implements ContextContainer, ServletContext
{
  private static final Logger logger = Logger.getLogger("oracle.j2ee.http");
  /**
   * Shared by all modules; each session id takes 16 bytes from it.
   */
  private static final SecureRandom random = new SecureRandom();

  private final HttpServer server;
  private final Application application;
  private final HttpApplicationConfig config;
  private final String name;
  private final String contextPath;
  private final File directory;
  private final ClassLoader classLoader;
  /**
   * True only when the constructor built a URLClassLoader, which destroy then closes; the
   * application's own loader is left open.
   */
  private final boolean ownLoader;
  /**
   * Initialized instances by servlet name, filled by servlet() and emptied by destroy.
   */
  private final Map<String, Servlet> servlets = new HashMap<String, Servlet>();
  /**
   * Instances from addServlet not yet initialized; servlet() moves each one to servlets at its
   * first use.
   */
  private final Map<String, Servlet> givenServlets = new HashMap<String, Servlet>();
  private final Map<String, Filter> filters = new HashMap<String, Filter>();
  /**
   * Concurrent because request threads look up, add and remove sessions while expireSessions walks
   * the values.
   */
  private final Map<String, DorbevelHttpSession> sessions = new ConcurrentHashMap<String, DorbevelHttpSession>();
  /**
   * Null unless start found a cluster configuration; each cluster step checks it first.
   */
  private SessionManager sessionManager;
  private final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();
  /**
   * Serves paths that map to no servlet but to a file of the module, and includes of unmapped
   * paths.
   */
  private final Servlet files = new FileServlet();
  private Context environment;

  /**
   * A web module unpacked in directory (its classes in WEB-INF/classes and WEB-INF/lib, under
   * the application's loader), or without directory one that runs on the application's loader.
   * contextPath is "" for the root.
   */
  public HttpApplication(HttpServer server, Application application, HttpApplicationConfig config, String name,
                         String contextPath, File directory) throws MalformedURLException
  {
    this.server = server;
    this.application = application;
    this.config = config;
    this.name = name;
    this.contextPath = contextPath;
    this.directory = directory;
    // Without an application loader, the loader of this class is the parent.
    ClassLoader parent = application.getClassLoader() != null ? application.getClassLoader()
                                                              : HttpApplication.class.getClassLoader();
    if (directory != null)
    {
      List<URL> urls = new ArrayList<URL>();
      urls.add(new File(directory, "WEB-INF/classes").toURI().toURL());
      // listFiles gives null when WEB-INF/lib is missing, which the loop condition allows; only
      // .jar files join the class path.
      File[] jars = new File(directory, "WEB-INF/lib").listFiles();
      for (int i = 0; jars != null && i < jars.length; i++)
      {
        if (jars[i].getName().endsWith(".jar"))
          urls.add(jars[i].toURI().toURL());
      }
      // URLClassLoader asks its parent first, so classes of the application's loader win over
      // copies in the module.
      classLoader = new URLClassLoader(urls.toArray(new URL[urls.size()]), parent);
      ownLoader = true;
    }
    else
    {
      classLoader = parent;
      ownLoader = false;
    }
  }

  public Application getApplication()
  {
    return application;
  }

  public HttpApplicationConfig getConfig()
  {
    return config;
  }

  /**
   * The module's own java:comp/env context, made at its first use from its descriptor; without
   * one (the system application's web module), the application's.
   */
  public synchronized Context getEnvironmentContext() throws NamingException
  {
    // The method is synchronized, so concurrent first uses build one context.
    if (environment == null)
      environment = config instanceof J2EEContextDescriptor
        ? new J2EEContext((J2EEContextDescriptor) config, application.getContext())
        : (Context) application.getContext().lookup("java:comp/env");
    return environment;
  }

  /**
   * The web module's name: its archive's name without ".war".
   */
  public String getName()
  {
    return name;
  }

  public String getContextPath()
  {
    return contextPath;
  }

  /**
   * The security constraint that protects the path for the method; this container enforces no
   * security constraints, so no region is protected and the answer is null.
   */
  public Object getProtectedRegion(String uri, String method)
  {
    return null;
  }

  /**
   * Takes the session manager of the cluster when the module is distributable and the server
   * clustered, and starts the servlets with a load-on-startup order, lowest first.
   */
  void start() throws ServletException
  {
    try
    {
      // With a cluster configuration, a failure to join the group fails the start of the module.
      if (config.getClusterConfig() != null)
        sessionManager = SessionManagerFactory.create(config);
    }
    catch (ChannelException e)
    {
      throw new ServletException("Cannot join the cluster group of " + name, e);
    }
    // A TreeMap sorts the load-on-startup values ascending, and names with the same value keep
    // descriptor order: a=2, b=0, c=2 start as b, a, c. Null or negative values wait for their
    // first request.
    TreeMap<Integer, List<String>> order = new TreeMap<Integer, List<String>>();
    for (ServletDescriptor servlet : config.getServletDescriptors())
    {
      if (servlet.getLoadOnStartup() != null && servlet.getLoadOnStartup().intValue() >= 0)
      {
        if (!order.containsKey(servlet.getLoadOnStartup()))
          order.put(servlet.getLoadOnStartup(), new ArrayList<String>());
        order.get(servlet.getLoadOnStartup()).add(servlet.getName());
      }
    }
    Thread thread = Thread.currentThread();
    ClassLoader old = thread.getContextClassLoader();
    // init runs under the module's loader so classes it loads by context resolve in the module;
    // the old loader returns even on failure.
    thread.setContextClassLoader(classLoader);
    try
    {
      for (List<String> names : order.values())
      {
        for (String servletName : names)
          servlet(servletName);
      }
    }
    finally
    {
      thread.setContextClassLoader(old);
    }
  }

  /**
   * Destroys the servlets and filters, ends the sessions and closes the module's class loader.
   */
  synchronized void destroy()
  {
    Thread thread = Thread.currentThread();
    ClassLoader old = thread.getContextClassLoader();
    thread.setContextClassLoader(classLoader);
    try
    {
      for (Servlet servlet : servlets.values())
      {
        // A RuntimeException of one servlet or filter is logged and the rest are still destroyed;
        // other throwables propagate.
        try
        {
          servlet.destroy();
        }
        catch (RuntimeException e)
        {
          logger.log(Level.WARNING, "Servlet of " + name + " failed in destroy", e);
        }
      }
      for (Filter filter : filters.values())
      {
        try
        {
          filter.destroy();
        }
        catch (RuntimeException e)
        {
          logger.log(Level.WARNING, "Filter of " + name + " failed in destroy", e);
        }
      }
    }
    finally
    {
      thread.setContextClassLoader(old);
    }
    servlets.clear();
    filters.clear();
    // The sessions are forgotten without invalidate, so no unbind events are sent.
    sessions.clear();
    if (ownLoader)
    {
      try
      {
        ((URLClassLoader) classLoader).close();
      }
      catch (IOException e)
      {
        // closed as far as it goes
      }
    }
  }

  /**
   * Serves the servlet instance at the exact path; it is initialized at its first request with
   * the init parameters.
   */
  public synchronized void addServlet(String path, String servletName, Servlet servlet, Map<String, String> initParams)
  {
    ServletDescriptor descriptor = config.getServletDescriptor(servletName, true);
    // The descriptor records the instance's class and the init parameters, which servlet() later
    // passes to init through Config.
    descriptor.setClassName(servlet.getClass().getName());
    if (initParams != null)
    {
      for (Map.Entry<String, String> entry : initParams.entrySet())
        descriptor.setProperty(entry.getKey(), entry.getValue());
    }
    // An initialized servlet of the same name is destroyed and replaced. The new instance waits in
    // givenServlets and is initialized at its first request, not here.
    Servlet old = servlets.remove(servletName);
    if (old != null)
      old.destroy();
    givenServlets.put(servletName, servlet);
    config.addServletMapping(path, servletName);
  }

  // ---- serving

  /**
   * Serves the request, its path taken from its URI after the context path.
   */
  void service(DorbevelHttpServletRequest request, DorbevelHttpServletResponse response) throws IOException
  {
    Thread thread = Thread.currentThread();
    ClassLoader old = thread.getContextClassLoader();
    thread.setContextClassLoader(classLoader);
    try
    {
      // The request learns its application and context path first, since its path is read after
      // the context path.
      request.setApplication(this, contextPath);
      String path = request.getRequestURIWithoutContext();
      // Expires is set before the servlet runs, so the servlet's own setHeader replaces it.
      setExpires(path, response);
      Target target = map(path);
      try
      {
        // An unmapped path becomes a 404 through sendError, so it reaches the 404 error page below
        // like a servlet's own sendError.
        if (target == null)
          response.sendError(HttpServletResponse.SC_NOT_FOUND);
        else
        {
          request.setPaths(target.servletPath, target.pathInfo);
          invoke(target, request, request, response, FilterMapping.MASK_REQUEST);
        }
      }
      catch (Exception | LinkageError e)
      {
        // LinkageError is caught too, so a class that fails to link in the module also gives an
        // error reply. The return skips the errorStatus check, since failed has already shown an
        // error.
        failed(request, response, e);
        return;
      }
      // Nonzero only when sendError ran during the request and no error page has cleared it yet.
      if (response.getErrorStatus() != 0)
        showError(request, response, response.getErrorStatus(), response.getErrorMessage(), null, null);
    }
    finally
    {
      thread.setContextClassLoader(old);
    }
  }

  private void setExpires(String path, DorbevelHttpServletResponse response)
  {
    for (ExpirationSetting setting : config.getExpirationSettings())
    {
      // The first setting with a nonzero time and a matching pattern wins. Example: 3600 gives now
      // plus 3,600,000 ms; -1 gives now plus 31,536,000 seconds.
      if (setting.getExpirationTime() != 0 && setting.getURLPattern() != null && matches(setting.getURLPattern(), path))
      {
        // "never" expires a year from now, as far as HTTP/1.1 dates reach
        long seconds = setting.getExpirationTime() == -1 ? 365L * 24 * 3600 : setting.getExpirationTime();
        response.setDateHeader("Expires", System.currentTimeMillis() + seconds * 1000);
        return;
      }
    }
  }

  /**
   * What serves a path of the application, or null.
   */
  private Target map(String path)
  {
    Map<String, String> mappings = config.getServletMappings();
    // An exact match comes first: the servlet path is the whole path and there is no path info.
    String exact = mappings.get(path);
    if (exact != null)
      return new Target(exact, null, path, null);
    String bestPrefix = null;
    for (String pattern : mappings.keySet())
    {
      if (!pattern.endsWith("/*"))
        continue;
      String prefix = pattern.substring(0, pattern.length() - 2);
      if ((path.equals(prefix) || path.startsWith(prefix + "/")) && (bestPrefix == null || prefix.length() > bestPrefix.length()))
        bestPrefix = prefix;
    }
    if (bestPrefix != null)
      return new Target(mappings.get(bestPrefix + "/*"), null, bestPrefix,
                        path.length() > bestPrefix.length() ? path.substring(bestPrefix.length()) : null);
    int slash = path.lastIndexOf('/');
    int dot = path.lastIndexOf('.');
    // An extension counts only in the last segment: "/a/b.jsp" tries "*.jsp", but in "/a.b/c" the
    // dot comes before the last slash.
    if (dot > slash && mappings.containsKey("*" + path.substring(dot)))
      return new Target(mappings.get("*" + path.substring(dot)), null, path, null);
    // "/" is the default servlet and takes everything the patterns above missed.
    if (mappings.containsKey("/"))
      return new Target(mappings.get("/"), null, path, null);
    // Last comes an existing regular file of the module, served by FileServlet under the name
    // "default"; directories and missing files give null.
    File file = file(path);
    if (file != null && file.isFile())
      return new Target("default", files, path, null);
    return null;
  }

  /**
   * True when the URL pattern (exact, "/path/*", "*.ext", "/" for all) matches the path.
   */
  static boolean matches(String pattern, String path)
  {
    if (pattern.equals(path) || pattern.equals("/") || pattern.equals("/*"))
      return true;
    if (pattern.endsWith("/*"))
    {
      String prefix = pattern.substring(0, pattern.length() - 2);
      return path.equals(prefix) || path.startsWith(prefix + "/");
    }
    if (pattern.startsWith("*."))
      return path.endsWith(pattern.substring(1)) && path.lastIndexOf('/') < path.lastIndexOf('.');
    return false;
  }

  private void invoke(Target target, DorbevelHttpServletRequest request, ServletRequest outerRequest,
                      ServletResponse outerResponse, int dispatch) throws ServletException, IOException
  {
    // A Target from the file fallback carries its own servlet instance; other targets are looked
    // up by name and created when needed.
    Servlet servlet = target.servlet != null ? target.servlet : servlet(target.servletName);
    // Filters are matched on the full path, servlet path plus path info.
    String path = target.servletPath + (target.pathInfo == null ? "" : target.pathInfo);
    // outerRequest and outerResponse may be wrappers from a forwarding or including servlet; the
    // Chain passes them on unchanged, while request is the container's own.
    new Chain(filtersFor(path, target.servletName, dispatch), servlet, target.servletName, request)
      .doFilter(outerRequest, outerResponse);
  }

  private List<Filter> filtersFor(String path, String servletName, int dispatch) throws ServletException
  {
    List<Filter> chain = new ArrayList<Filter>();
    List<FilterMapping> byName = new ArrayList<FilterMapping>();
    for (FilterMapping mapping : config.getFilterMappings())
    {
      int mode;
      try
      {
        // A dispatch mode that cannot be read counts as REQUEST only.
        mode = mapping.getDispatchMode();
      }
      catch (InstantiationException e)
      {
        mode = FilterMapping.MASK_REQUEST;
      }
      // The mode is a bit mask, so a mapping for REQUEST and FORWARD serves both kinds of
      // dispatch.
      if ((mode & dispatch) == 0)
        continue;
      if (mapping.getURLPattern() != null)
      {
        if (matches(mapping.getURLPattern(), path))
          chain.add(getFilter(mapping.getFilterName()));
      }
      else if (mapping.getServletName() != null
               && (mapping.getServletName().equals(servletName) || mapping.getServletName().equals("*")))
        byName.add(mapping);
    }
    // URL-pattern filters come first in descriptor order, then the servlet-name ones, whatever
    // order they were declared in; a name of "*" matches every servlet.
    for (FilterMapping mapping : byName)
      chain.add(getFilter(mapping.getFilterName()));
    return chain;
  }

  private synchronized Servlet servlet(String servletName) throws ServletException
  {
    // The method is synchronized, so one instance is created and initialized per name even under
    // concurrent first requests.
    Servlet servlet = servlets.get(servletName);
    if (servlet != null)
      return servlet;
    ServletDescriptor descriptor = config.getServletDescriptor(servletName, false);
    if (descriptor == null)
      throw new ServletException("No servlet " + servletName + " in " + name);
    // A given instance is taken out of givenServlets, so it is initialized only once.
    servlet = givenServlets.remove(servletName);
    if (servlet == null)
      servlet = (Servlet) instantiate(descriptor.getClassName(), "servlet " + servletName);
    // Stored only after init returns, so a servlet whose init throws is not cached.
    servlet.init(new Config(servletName, descriptor.getProperties()));
    servlets.put(servletName, servlet);
    return servlet;
  }

  private synchronized Filter getFilter(String filterName) throws ServletException
  {
    Filter filter = filters.get(filterName);
    if (filter != null)
      return filter;
    FilterDescriptor descriptor = config.getFilter(filterName);
    if (descriptor == null)
      throw new ServletException("No filter " + filterName + " in " + name);
    filter = (Filter) instantiate(descriptor.getClassName(), "filter " + filterName);
    // Cached only after init returns; the same instance then serves every chain.
    filter.init(new Config(filterName, descriptor.getInitParameters()));
    filters.put(filterName, filter);
    return filter;
  }

  private Object instantiate(String className, String what) throws ServletException
  {
    if (className == null)
      throw new ServletException("The " + what + " of " + name + " has no class");
    try
    {
      // Loads and initializes the class through the module's loader and calls its no-argument
      // constructor; any failure becomes a ServletException naming the module.
      return Class.forName(className, true, classLoader).getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException | LinkageError | ClassCastException e)
    {
      throw new ServletException("Cannot create the " + what + " of " + name + ": " + e, e);
    }
  }

  /**
   * The request failed with an exception: the error page of its type (or of a root cause's), else
   * the default 500 reply.
   */
  private void failed(DorbevelHttpServletRequest request, DorbevelHttpServletResponse response, Throwable failure)
    throws IOException
  {
    ErrorPage page = null;
    // Walks the failure and then the root causes of nested ServletExceptions, stopping at the
    // first one with a page. A ServletException whose root cause is a FileNotFoundException finds
    // a page for java.io.IOException on the second step, when nothing matched the ServletException
    // itself.
    for (Throwable t = failure; t != null && page == null; t = t instanceof ServletException ? ((ServletException) t).getRootCause() : null)
      page = findErrorPage(t);
    // Only failures without a page are logged.
    if (page == null)
      HttpMessages.severeInternalErrorServing(request.getRequestURI(), failure);
    // The message is the failure's toString; it goes into the error attributes, not into the
    // default body.
    showError(request, response, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, String.valueOf(failure), failure, page);
  }

  private ErrorPage findErrorPage(Throwable t)
  {
    // The most specific class comes first: a superclass is tried only after every page failed for
    // the class below it, and within a class the first page in descriptor order wins.
    for (Class<?> type = t.getClass(); type != null; type = type.getSuperclass())
    {
      for (ErrorPage page : config.getErrorPages())
      {
        if (type.getName().equals(page.getExceptionType()))
          return page;
      }
    }
    return null;
  }

  private ErrorPage findErrorPage(int status)
  {
    for (ErrorPage page : config.getErrorPages())
    {
      // Pages with an exception type never match by status.
      if (page.getExceptionType() == null && page.getErrorCode() == status)
        return page;
    }
    return null;
  }

  /**
   * Shows the error page for the status (or the given one) through its location, with the error
   * attributes set; without a page, or when it fails, the default error body.
   */
  private void showError(DorbevelHttpServletRequest request, DorbevelHttpServletResponse response, int status,
                         String message, Throwable failure, ErrorPage page) throws IOException
  {
    // Once committed, neither a page nor a default body can replace the output.
    if (response.isCommitted())
      return;
    if (page == null)
      page = findErrorPage(status);
    // Empties the body and lets writes through again before the page runs.
    response.reopenForError();
    response.setStatus(status);
    Target target = page == null || page.getLocation() == null ? null : map(page.getLocation());
    // A request already carrying the status code is being served by an error page, so a second
    // failure gets the default body rather than another dispatch.
    if (target != null && request.getAttribute("javax.servlet.error.status_code") == null)
    {
      request.setAttribute("javax.servlet.error.status_code", Integer.valueOf(status));
      request.setAttribute("javax.servlet.error.message", message);
      request.setAttribute("javax.servlet.error.request_uri", request.getRequestURI());
      request.setAttribute("javax.servlet.error.servlet_name", request.currentPostFilterServlet == null ? null
                           : request.currentPostFilterServlet.getServletConfig() == null ? null
                           : request.currentPostFilterServlet.getServletConfig().getServletName());
      if (failure != null)
      {
        request.setAttribute("javax.servlet.error.exception", failure);
        request.setAttribute("javax.servlet.error.exception_type", failure.getClass());
      }
      request.setPaths(target.servletPath, target.pathInfo);
      try
      {
        invoke(target, request, request, response, FilterMapping.MASK_ERROR);
        return;
      }
      catch (Exception | LinkageError e)
      {
        // A failing page is logged and its partial output discarded by reopening again, and the
        // default body follows.
        HttpMessages.severeInternalErrorServing(page.getLocation(), e);
        response.reopenForError();
        response.setStatus(status);
      }
    }
    // With a failure the message is left out, so the body shows the reason phrase, such as "500
    // Internal Server Error", not the exception text.
    response.writeErrorBody(status, failure == null ? message : null);
  }

  // ---- sessions

  /**
   * The live session of that id, or null. With a session manager, a session that another member
   * of the cluster owns or owned is taken over.
   */
  DorbevelHttpSession getSession(String id)
  {
    DorbevelHttpSession session = sessions.get(id);
    // With a manager, a missing session may live on another member, and a dropped one has been
    // taken by another member; both are fetched again.
    if (sessionManager != null && (session == null || session.isDropped()))
      session = replicatedSession(id);
    // Checked here as well as in expireSessions, so getSession does not return a session past its
    // time even between sweeps.
    if (session != null && session.isExpired(System.currentTimeMillis()))
    {
      end(session);
      return null;
    }
    return session;
  }

  DorbevelHttpSession createSession()
  {
    byte[] bytes = new byte[16];
    random.nextBytes(bytes);
    StringBuffer id = new StringBuffer();
    for (int i = 0; i < bytes.length; i++)
      id.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
    // The replica is registered before the session is stored, so a failure leaves no local session
    // behind.
    HttpSessionLocal local = sessionManager == null ? null : new HttpSessionLocal(sessionKey(id.toString()));
    try
    {
      if (local != null)
        sessionManager.addLocal(local);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot replicate the session " + id + " of " + name, e);
    }
    // The configured timeout is in minutes and the session's interval in seconds: 30 gives 1800.
    DorbevelHttpSession session = new DorbevelHttpSession(this, id.toString(), config.getSessionTimeout() * 60, local,
                                                          Collections.<String, Object>emptyMap());
    sessions.put(session.getId(), session);
    return session;
  }

  /**
   * The session that another member of the cluster owns or owned, taken over with its attributes
   * read through this module's class loader; null when no member has it.
   */
  private DorbevelHttpSession replicatedSession(String id)
  {
    // Any local copy, such as a dropped one, is removed first, so a failed take-over leaves no old
    // session in the map.
    sessions.remove(id);
    try
    {
      HttpSessionLocal local = (HttpSessionLocal) sessionManager.acquire(sessionKey(id), 10000);
      if (local == null)
        return null;
      DorbevelHttpSession session = new DorbevelHttpSession(this, id, config.getSessionTimeout() * 60, local,
                                                            local.getAttributes(classLoader));
      sessions.put(id, session);
      return session;
    }
    catch (Exception e)
    {
      // A failure is logged and read as no session, so the caller may create a new one.
      logger.log(Level.WARNING, "Cannot take over the session " + id + " of " + name, e);
      return null;
    }
  }

  /**
   * The session's id in the cluster's session manager: application, web module and session id.
   */
  private String sessionKey(String id)
  {
    // Example: application "shop", module "web" and id "ab12" give "shop/web/ab12", so equal ids
    // in different modules stay apart.
    return application.getName() + "/" + name + "/" + id;
  }

  void removeSession(String id)
  {
    sessions.remove(id);
  }

  /**
   * Ends the sessions unused longer than their maximum inactive interval.
   */
  void expireSessions()
  {
    long now = System.currentTimeMillis();
    // Iterates a copy, since end removes sessions from the map.
    for (DorbevelHttpSession session : new ArrayList<DorbevelHttpSession>(sessions.values()))
    {
      if (session.isExpired(now))
        end(session);
    }
  }

  private void end(DorbevelHttpSession session)
  {
    try
    {
      // invalidate also removes the session from the map. An already invalid session throws, and
      // then only its map entry is dropped.
      session.invalidate();
    }
    catch (IllegalStateException e)
    {
      sessions.remove(session.getId());
    }
  }

  // ---- ServletContext

  /**
   * The file of the module at the path; null outside the module or inside WEB-INF and META-INF.
   */
  private File file(String path)
  {
    // Only absolute paths of an unpacked module have a file.
    if (directory == null || path == null || !path.startsWith("/"))
      return null;
    // Runs of "//" and "/./" collapse to one slash before the checks, so "/a//./b" becomes "/a/b"
    // and "//WEB-INF" is caught like "/WEB-INF".
    path = path.replaceAll("/(\\./|/)+", "/");
    String upper = path.toUpperCase();
    // The check ignores letter case, so "/web-inf/web.xml" is refused too; any ".." segment gives
    // null rather than being resolved.
    if (upper.startsWith("/WEB-INF") || upper.startsWith("/META-INF") || path.contains("/../") || path.endsWith("/.."))
      return null;
    return new File(directory, path.substring(1));
  }

  public ServletContext getContext(String uripath)
  {
    return null;
  }

  public int getMajorVersion()
  {
    return 2;
  }

  public int getMinorVersion()
  {
    return 5;
  }

  public String getMimeType(String file)
  {
    // Guessed from the extension of the name by the JDK's own table.
    return URLConnection.guessContentTypeFromName(file);
  }

  public Set getResourcePaths(String path)
  {
    // The path must begin with a slash, which is cut before resolving against the module
    // directory.
    File dir = directory == null ? null : new File(directory, path.substring(1));
    File[] children = dir == null ? null : dir.listFiles();
    if (children == null)
      return null;
    Set<String> paths = new HashSet<String>();
    // Example: "/img" holding a file a.gif and a directory sub gives "/img/a.gif" and "/img/sub/";
    // a path that is no directory gives null.
    String base = path.endsWith("/") ? path : path + "/";
    for (int i = 0; i < children.length; i++)
      paths.add(base + children[i].getName() + (children[i].isDirectory() ? "/" : ""));
    return paths;
  }

  public URL getResource(String path) throws MalformedURLException
  {
    // Unlike file, this has no WEB-INF check, so resources under WEB-INF are found too.
    File file = directory == null || !path.startsWith("/") ? null : new File(directory, path.substring(1));
    return file != null && file.exists() ? file.toURI().toURL() : null;
  }

  public InputStream getResourceAsStream(String path)
  {
    try
    {
      URL url = getResource(path);
      return url == null ? null : url.openStream();
    }
    catch (IOException e)
    {
      return null;
    }
  }

  public RequestDispatcher getRequestDispatcher(String path)
  {
    if (path == null || !path.startsWith("/"))
      return null;
    // The query string is dropped and only the path is mapped; relative paths give null above.
    int query = path.indexOf('?');
    return new Dispatcher(query < 0 ? path : path.substring(0, query), null);
  }

  public RequestDispatcher getNamedDispatcher(String servletName)
  {
    return config.getServletDescriptor(servletName, false) == null ? null : new Dispatcher(null, servletName);
  }

  /**
   * Deprecated in the API: always null.
   */
  public Servlet getServlet(String servletName)
  {
    return null;
  }

  public Enumeration getServlets()
  {
    return Collections.enumeration(Collections.emptyList());
  }

  public Enumeration getServletNames()
  {
    return Collections.enumeration(Collections.emptyList());
  }

  public void log(String msg)
  {
    logger.log(Level.INFO, name + ": " + msg);
  }

  public void log(Exception exception, String msg)
  {
    logger.log(Level.INFO, name + ": " + msg, exception);
  }

  public void log(String message, Throwable throwable)
  {
    logger.log(Level.INFO, name + ": " + message, throwable);
  }

  public String getRealPath(String path)
  {
    // A path without a leading slash is taken as relative to the module root.
    File file = file(path.startsWith("/") ? path : "/" + path);
    return file == null ? null : file.getAbsolutePath();
  }

  public String getServerInfo()
  {
    return "dorbevel";
  }

  public String getInitParameter(String parameter)
  {
    return config.getContextParameters().get(parameter);
  }

  public Enumeration getInitParameterNames()
  {
    return Collections.enumeration(new ArrayList<String>(config.getContextParameters().keySet()));
  }

  public Object getAttribute(String attribute)
  {
    return attributes.get(attribute);
  }

  public Enumeration getAttributeNames()
  {
    return Collections.enumeration(new ArrayList<String>(attributes.keySet()));
  }

  public void setAttribute(String attribute, Object value)
  {
    if (value == null)
      attributes.remove(attribute);
    else
      attributes.put(attribute, value);
  }

  public void removeAttribute(String attribute)
  {
    attributes.remove(attribute);
  }

  public String getServletContextName()
  {
    return name;
  }

  public String toString()
  {
    return name + "@" + (contextPath.length() == 0 ? "/" : contextPath);
  }

  /**
   * What serves a path: a servlet by name (or the given instance) and the split of the path.
   */
  private static class Target
  {
    final String servletName;
    final Servlet servlet;
    final String servletPath;
    final String pathInfo;

    Target(String servletName, Servlet servlet, String servletPath, String pathInfo)
    {
      this.servletName = servletName;
      this.servlet = servlet;
      this.servletPath = servletPath;
      this.pathInfo = pathInfo;
    }
  }

  /**
   * The filters of a request, then its servlet; the servlet runs with its run-as role on the
   * thread.
   */
  private class Chain implements FilterChain
  {
    /**
     * One iterator per Chain, so each doFilter call moves one filter on; a filter that does not
     * call doFilter ends the request there.
     */
    private final Iterator<Filter> filters;
    private final Servlet servlet;
    private final String servletName;
    private final DorbevelHttpServletRequest request;

    Chain(List<Filter> filters, Servlet servlet, String servletName, DorbevelHttpServletRequest request)
    {
      this.filters = filters.iterator();
      this.servlet = servlet;
      this.servletName = servletName;
      this.request = request;
    }

    public void doFilter(ServletRequest req, ServletResponse res) throws IOException, ServletException
    {
      if (filters.hasNext())
      {
        filters.next().doFilter(req, res, this);
        return;
      }
      // The running servlet is saved and restored, so nested forwards and includes leave the outer
      // one in place afterwards.
      Servlet oldServlet = request.currentPostFilterServlet;
      request.currentPostFilterServlet = servlet;
      Thread thread = Thread.currentThread();
      ApplicationServerThread.ServletInfo oldInfo = null;
      // The servlet's run-as role is published only on an ApplicationServerThread, and the
      // previous info is restored in finally.
      if (thread instanceof ApplicationServerThread)
      {
        oldInfo = ((ApplicationServerThread) thread).servletInfo;
        ServletDescriptor descriptor = config.getServletDescriptor(servletName, false);
        ApplicationServerThread.ServletInfo info = new ApplicationServerThread.ServletInfo();
        info.runAsRoleName = descriptor == null ? null : descriptor.getRunAsRoleName();
        ((ApplicationServerThread) thread).servletInfo = info;
      }
      try
      {
        servlet.service(req, res);
      }
      finally
      {
        request.currentPostFilterServlet = oldServlet;
        if (thread instanceof ApplicationServerThread)
          ((ApplicationServerThread) thread).servletInfo = oldInfo;
      }
    }
  }

  /**
   * The ServletConfig of a servlet and the FilterConfig of a filter.
   */
  private class Config implements ServletConfig, FilterConfig
  {
    private final String configName;
    private final Map<String, String> parameters;

    Config(String configName, Map<String, String> parameters)
    {
      this.configName = configName;
      this.parameters = parameters;
    }

    public String getServletName()
    {
      return configName;
    }

    public String getFilterName()
    {
      return configName;
    }

    public ServletContext getServletContext()
    {
      return HttpApplication.this;
    }

    public String getInitParameter(String parameter)
    {
      return parameters.get(parameter);
    }

    public Enumeration getInitParameterNames()
    {
      return Collections.enumeration(new ArrayList<String>(parameters.keySet()));
    }
  }

  /**
   * Forwards to or includes a path of the application, or a servlet by name.
   */
  private class Dispatcher implements RequestDispatcher
  {
    private final String path;
    private final String servletName;

    Dispatcher(String path, String servletName)
    {
      this.path = path;
      this.servletName = servletName;
    }

    private Target target(DorbevelHttpServletRequest request)
    {
      // A named dispatcher keeps the request's current servlet path and path info.
      if (path != null)
        return map(path);
      return new Target(servletName, null, request.getServletPath(), request.getPathInfo());
    }

    public void forward(ServletRequest req, ServletResponse res) throws ServletException, IOException
    {
      DorbevelHttpServletRequest request = unwrap(req);
      DorbevelHttpServletResponse response = unwrap(res);
      // Throws when the response is committed, so a forward starts from an empty body.
      response.resetBuffer();
      Target target = target(request);
      if (target == null)
      {
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
        return;
      }
      String oldServletPath = request.getServletPath();
      String oldPathInfo = request.getPathInfo();
      // Forward attributes describe the first request, so a second forward keeps them; named
      // forwards set none.
      if (path != null && request.getAttribute("javax.servlet.forward.request_uri") == null)
      {
        request.setAttribute("javax.servlet.forward.request_uri", request.getRequestURI());
        request.setAttribute("javax.servlet.forward.context_path", request.getContextPath());
        request.setAttribute("javax.servlet.forward.servlet_path", oldServletPath);
        request.setAttribute("javax.servlet.forward.path_info", oldPathInfo);
        request.setAttribute("javax.servlet.forward.query_string", request.getQueryString());
      }
      request.setPaths(target.servletPath, target.pathInfo);
      try
      {
        invoke(target, request, req, res, FilterMapping.MASK_FORWARD);
      }
      finally
      {
        // The caller's paths come back even when the target throws.
        request.setPaths(oldServletPath, oldPathInfo);
      }
      // After a normal return the caller's later writes are dropped; an exception skips this.
      response.close();
    }

    public void include(ServletRequest req, ServletResponse res) throws ServletException, IOException
    {
      DorbevelHttpServletRequest request = unwrap(req);
      DorbevelHttpServletResponse response = unwrap(res);
      Target target = target(request);
      if (target == null)
        target = new Target("default", files, path, null);
      String[] keys = { "javax.servlet.include.request_uri", "javax.servlet.include.context_path",
                        "javax.servlet.include.servlet_path", "javax.servlet.include.path_info",
                        "javax.servlet.include.query_string" };
      Object[] old = new Object[keys.length];
      for (int i = 0; i < keys.length; i++)
        old[i] = request.getAttribute(keys[i]);
      // Include attributes are set only for path dispatches. The old values are saved first and
      // restored in finally, so nested includes give back the outer ones.
      if (path != null)
      {
        request.setAttribute(keys[0], contextPath + path);
        request.setAttribute(keys[1], contextPath);
        request.setAttribute(keys[2], target.servletPath);
        request.setAttribute(keys[3], target.pathInfo);
        request.setAttribute(keys[4], null);
      }
      // Counted, so the including servlet's status and headers stay while the target runs.
      response.setIncluding(true);
      try
      {
        invoke(target, request, req, res, FilterMapping.MASK_INCLUDE);
      }
      finally
      {
        response.setIncluding(false);
        for (int i = 0; i < keys.length; i++)
          request.setAttribute(keys[i], old[i]);
      }
    }

    private DorbevelHttpServletRequest unwrap(ServletRequest req) throws ServletException
    {
      // Wrappers from filters or servlets are peeled off to reach the container's own request; any
      // other object is refused.
      while (req instanceof ServletRequestWrapper)
        req = ((ServletRequestWrapper) req).getRequest();
      if (!(req instanceof DorbevelHttpServletRequest))
        throw new ServletException("Not a request of this server: " + req);
      return (DorbevelHttpServletRequest) req;
    }

    private DorbevelHttpServletResponse unwrap(ServletResponse res) throws ServletException
    {
      while (res instanceof ServletResponseWrapper)
        res = ((ServletResponseWrapper) res).getResponse();
      if (!(res instanceof DorbevelHttpServletResponse))
        throw new ServletException("Not a response of this server: " + res);
      return (DorbevelHttpServletResponse) res;
    }
  }

  /**
   * Serves the files of the module for any method, with Last-Modified and If-Modified-Since.
   */
  private class FileServlet extends javax.servlet.GenericServlet
  {
    public void service(ServletRequest req, ServletResponse res) throws ServletException, IOException
    {
      javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest) req;
      HttpServletResponse response = (HttpServletResponse) res;
      // included, the request's paths stay the including servlet's
      String included = (String) request.getAttribute("javax.servlet.include.servlet_path");
      Object pathInfo = included != null ? request.getAttribute("javax.servlet.include.path_info") : request.getPathInfo();
      // Example: an included servlet path "/static" with path info "/a.css" gives "/static/a.css".
      String path = (included != null ? included : request.getServletPath()) + (pathInfo == null ? "" : pathInfo);
      File file = file(path);
      if (file == null || !file.isFile())
      {
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
        return;
      }
      // Rounded down to whole seconds, as HTTP dates carry no milliseconds: 1234567 ms becomes
      // 1234000, so an If-Modified-Since equal to the sent Last-Modified matches.
      long modified = file.lastModified() / 1000 * 1000;
      long since = -1;
      try
      {
        since = request.getDateHeader("If-Modified-Since");
      }
      catch (IllegalArgumentException e)
      {
        // not a date: the file is sent
      }
      // 304 is answered only to a plain request; an include or an error page must still deliver
      // the content.
      if (since >= modified && included == null && request.getAttribute("javax.servlet.error.status_code") == null)
      {
        response.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
        return;
      }
      String type = getMimeType(file.getName());
      if (type != null)
        response.setContentType(type);
      response.setDateHeader("Last-Modified", modified);
      response.setContentLength((int) file.length());
      try (InputStream in = new FileInputStream(file))
      {
        OutputStream out;
        try
        {
          out = response.getOutputStream();
        }
        catch (IllegalStateException e)
        {
          // the including servlet writes with its writer: the file goes there
          new java.io.InputStreamReader(in, response.getCharacterEncoding()).transferTo(response.getWriter());
          return;
        }
        byte[] buffer = new byte[8192];
        // Copied in 8 KiB pieces; the response sends them on once its buffer passes its size.
        for (int n; (n = in.read(buffer)) > 0; )
          out.write(buffer, 0, n);
      }
    }
  }
}
