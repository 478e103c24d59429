package com.dorbevel.server;

import com.dorbevel.security.UserManager;
import com.dorbevel.server.deployment.EnterpriseArchive;
import com.dorbevel.server.ejb.EJBContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.dms.instrument.NounIntf;

/**
 * A deployed application of the server: its name, its users, its JNDI context, and, when it was
 * deployed from an archive, its unpacked directory, its modules and its class loader.
 */
public class Application implements ContextContainer
{
  private final String name;
  private final ApplicationServer server;
  private UserManager userManager;
  private final ApplicationContext context = new ApplicationContext();
  private File directory;
  private ClassLoader classLoader;
  private final List<Module> modules = new ArrayList<Module>();
  private EnterpriseArchive config;
  private EJBContainer ejbContainer;

  public Application(String name, ApplicationServer server, UserManager userManager)
  {
    this.name = name;
    this.server = server;
    this.userManager = userManager;
  }

  public String getName()
  {
    return name;
  }

  public ApplicationServer getServer()
  {
    return server;
  }

  public UserManager getUserManager()
  {
    return userManager;
  }

  // EJBPackage reads it as an ApplicationContext
  public ApplicationContext getContext()
  {
    return context;
  }

  public Application getApplication()
  {
    return this;
  }

  /**
   * The monitoring noun of the application; null, since DMS_GATE is off.
   */
  public static NounIntf getApplicationNoun(String name)
  {
    return null;
  }

  /**
   * The deployment of the application (its roles and modules as the EJB container sees them);
   * null for an application without archive.
   */
  public EnterpriseArchive getConfig()
  {
    return config;
  }

  public void setConfig(EnterpriseArchive config)
  {
    this.config = config;
  }

  /**
   * The EJB container of the application's EJB modules, or null.
   */
  public EJBContainer getEJBContainer()
  {
    return ejbContainer;
  }

  public void setEJBContainer(EJBContainer ejbContainer)
  {
    this.ejbContainer = ejbContainer;
  }

  /**
   * The directory the archive is unpacked in; null for an application without archive.
   */
  public File getDirectory()
  {
    return directory;
  }

  public void setDirectory(File directory)
  {
    this.directory = directory;
  }

  /**
   * The path of getDirectory(), or null.
   */
  public String getapplicationRootDirectoryPath()
  {
    return directory == null ? null : directory.getPath();
  }

  /**
   * The loader of the application's classes; null for an application without archive.
   */
  public ClassLoader getClassLoader()
  {
    return classLoader;
  }

  public void setClassLoader(ClassLoader classLoader)
  {
    this.classLoader = classLoader;
  }

  /**
   * The modules of the application, in the order of its descriptor.
   */
  public List<Module> getModules()
  {
    return modules;
  }

  public Module getModule(String uri)
  {
    for (Module module : modules)
    {
      if (module.getUri().equals(uri))
        return module;
    }
    return null;
  }

  public String toString()
  {
    return name;
  }

  /**
   * A module of an application (web, ejb, java or connector) and its path in the archive, with a
   * web module's context root and site, and the names a connector bound.
   */
  public static class Module
  {
    public static final String WEB = "web";
    public static final String EJB = "ejb";
    public static final String JAVA = "java";
    public static final String CONNECTOR = "connector";

    private final String type;
    private final String uri;
    private String contextRoot;
    private String webSite;
    private String altDD;
    private final List<String> boundNames = new ArrayList<String>();

    public Module(String type, String uri, String contextRoot)
    {
      this.type = type;
      this.uri = uri;
      this.contextRoot = contextRoot;
    }

    public String getType()
    {
      return type;
    }

    public String getUri()
    {
      return uri;
    }

    /**
     * The module's name: its path in the archive.
     */
    public String getName()
    {
      return uri;
    }

    /**
     * The alternate descriptor of application.xml's <alt-dd>, relative to the archive, or null.
     */
    public String getAltDD()
    {
      return altDD;
    }

    public void setAltDD(String altDD)
    {
      this.altDD = altDD;
    }

    public String getContextRoot()
    {
      return contextRoot;
    }

    /**
     * The web site the module is bound to under contextRoot, or null while it is bound to none.
     */
    public String getWebSite()
    {
      return webSite;
    }

    public void bindToWebSite(String webSite, String contextRoot)
    {
      this.webSite = webSite;
      if (contextRoot != null)
        this.contextRoot = contextRoot;
    }

    public List<String> getBoundNames()
    {
      return boundNames;
    }

    public String toString()
    {
      return type + ":" + uri;
    }
  }
}
