/*
 * Checks and starts the server's .ear and .rar archives and stops them again. check reads the
 * descriptors straight from the jar before installation. start unpacks the archive, builds the
 * Application with its modules, code sources and class loader, then starts either the resource
 * adapter (after binding the admin objects) or the EJB container. Each name bound while binding
 * admin objects is recorded on the module, and stop later unbinds those names, also when stop runs
 * to undo a failed start. Every descriptor reader goes through parse, which closes the stream it
 * is given.
 */
package com.dorbevel.server.deployment;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationConfigReference;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.XMLApplicationServerConfig;
import com.dorbevel.server.connector.deployment.AdminObject;
import com.dorbevel.server.connector.deployment.AdminObjectInstance;
import com.dorbevel.server.connector.deployment.ConfigurationProperty;
import com.dorbevel.server.ejb.EJBContainer;
import com.dorbevel.xml.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.ias.container.persistence.InternalPMManager;
import oracle.oc4j.admin.internal.Notifier;
import oracle.oc4j.loader.config.ApplicationLoaders;
import oracle.oc4j.util.FileUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * An .ear or .rar as the server deploys it: its descriptors are checked before it is installed;
 * an installed one is unpacked and started as an Application, and stopped again.
 */
public class ApplicationArchive
{
  /**
   * The deployment parameter that holds the oc4j-ra.xml of the deployment plan, as its text.
   */
  public static final String OC4J_RA_PARAMETER = "oc4j-ra";

  /**
   * These are entry names inside the jar, and also paths relative to the unpacked application
   * directory.
   */
  private static final String APPLICATION_XML = "META-INF/application.xml";
  private static final String RA_XML = "META-INF/ra.xml";
  private static final String OC4J_RA_XML = "META-INF/oc4j-ra.xml";

  /**
   * The directory deployed archives are kept in: application-directory of server.xml, else
   * ../applications beside it.
   */
  public static File getApplicationsDirectory(XMLApplicationServerConfig config) throws IOException
  {
    String directory = config.getApplicationDirectory();
    // Without application-directory the path is resolved from the directory of server.xml and made
    // canonical; for example, a server.xml in /srv/config gives /srv/applications.
    return directory != null ? new File(directory) : new File(configDirectory(config), "../applications").getCanonicalFile();
  }

  /**
   * The directory of the files the server keeps for the application (the oc4j-ra.xml of a
   * deployment plan): <deployment-directory>/<name>, else ../application-deployments/<name>.
   */
  public static File getDeploymentDirectory(XMLApplicationServerConfig config, String name) throws IOException
  {
    String directory = config.getDeploymentDirectory();
    // The application name is appended in both cases, so each application gets a directory of its
    // own.
    return new File(directory != null ? new File(directory)
                    : new File(configDirectory(config), "../application-deployments").getCanonicalFile(), name);
  }

  private static File configDirectory(XMLApplicationServerConfig config) throws IOException
  {
    try
    {
      // Requires the configuration URL to be a file URL; a URL that is not a valid URI is reported
      // as an IOException.
      return new File(config.getURL().toURI()).getParentFile();
    }
    catch (URISyntaxException e)
    {
      throw new IOException("Not a file: " + config.getURL(), e);
    }
  }

  /**
   * Reads the descriptors of the archive, an .rar when connector is set: META-INF/application.xml
   * and the modules it names, or META-INF/ra.xml and the admin objects that oc4jRa (a deployment
   * plan's, else the archive's META-INF/oc4j-ra.xml) places.
   */
  public static void check(File archive, boolean connector, String oc4jRa) throws IOException
  {
    // The try-with-resources closes the jar even when a descriptor check throws.
    try (JarFile jar = new JarFile(archive))
    {
      if (connector)
      {
        // ra.xml must be present, while oc4j-ra.xml is optional.
        List adminObjects = readAdminObjects(parse(open(jar, RA_XML, true)));
        // The plan's text, encoded as UTF-8, takes precedence over the archive's oc4j-ra.xml; if
        // neither exists, open returns null and the list of configurations is empty.
        InputStream configs = oc4jRa != null
          ? new ByteArrayInputStream(oc4jRa.getBytes(StandardCharsets.UTF_8)) : open(jar, OC4J_RA_XML, false);
        // The AdminObject found is discarded; the call only serves to throw when an oc4j-ra.xml
        // class has no adminobject in ra.xml.
        for (Iterator i = readAdminObjectConfigs(configs).iterator(); i.hasNext(); )
          findAdminObject(adminObjects, (AdminObjectInstance) i.next());
      }
      else
      {
        Element root = parse(open(jar, APPLICATION_XML, true));
        for (Application.Module module : readModules(root))
        {
          // A module URI must match a jar entry name exactly, so a module listed in
          // application.xml but not packaged fails the check.
          if (jar.getEntry(module.getUri()) == null)
            throw new IOException("The " + module.getType() + " module " + module.getUri() + " is not in the archive");
        }
      }
    }
    catch (InstantiationException e)
    {
      // The InstantiationException from the descriptor readers becomes an IOException, so callers
      // of check handle a single exception type.
      throw new IOException(e.getMessage(), e);
    }
  }

  private static InputStream open(JarFile jar, String name, boolean required) throws IOException
  {
    ZipEntry entry = jar.getEntry(name);
    // Only a required entry throws; a missing optional entry yields null, which
    // readAdminObjectConfigs treats as no configurations.
    if (entry == null && required)
      throw new IOException(name + " is missing");
    return entry == null ? null : jar.getInputStream(entry);
  }

  /**
   * Unpacks the archive of the reference (if it is newer than its directory) and makes its
   * Application, with the users of the system application.
   */
  public static Application start(ApplicationServer server, ApplicationConfigReference reference)
    throws InstantiationException
  {
    String name = reference.getName();
    File archive = reference.getPath();
    Notifier.getNotifier().sendNotification("STARTING_APPLICATION", new String[] { name });
    File directory;
    try
    {
      // The file part of the URL returned by autoUnpack is taken as the unpacked directory.
      directory = new File(FileUtils.autoUnpack(archive.toURI().toURL(), true, null).getFile());
    }
    catch (IOException e)
    {
      throw instantiationException("Cannot unpack " + archive, e);
    }
    // A directory without META-INF means no descriptors can be read, so the start stops here.
    if (!new File(directory, "META-INF").isDirectory())
      throw new InstantiationException("Cannot unpack " + archive);

    Application application =
      new Application(name, server, server.getSystemApplication().getUserManager());
    application.setDirectory(directory);
    // The archive type is chosen only by the extension; anything not ending in .rar is handled as
    // an .ear.
    boolean connector = archive.getName().endsWith(".rar");
    List<URL> codeSources = new ArrayList<URL>();
    String version = null;
    try
    {
      if (connector)
      {
        // A .rar gets exactly one connector module named after the archive file; bindAdminObjects
        // relies on it being the first module.
        application.getModules().add(new Application.Module(Application.Module.CONNECTOR, archive.getName(), null));
        // Only jars at the top level of the unpacked directory are added, because addJars does not
        // descend into subdirectories.
        addJars(directory, codeSources);
      }
      else
      {
        Element root = parse(new FileInputStream(new File(directory, APPLICATION_XML)));
        // getAttribute returns an empty string when the attribute is absent, and startEJBContainer
        // then uses compatibility 0.
        version = root.getAttribute("version");
        application.getModules().addAll(readModules(root));
        for (Application.Module module : application.getModules())
        {
          // bound to a site by the admin client or the deployer MBean, as server.xml records
          String[] binding = reference.getWebBindings().get(module.getUri());
          // The two strings of the binding are passed to bindToWebSite unchanged.
          if (binding != null)
            module.bindToWebSite(binding[0], binding[1]);
          // EJB modules may come from an updated jar in the deployment directory, java modules
          // come from the unpacked directory, and web and connector modules add no code source.
          if (module.getType().equals(Application.Module.EJB))
            codeSources.add(getEJBModuleJar(server, application, module).toURI().toURL());
          else if (module.getType().equals(Application.Module.JAVA))
            codeSources.add(new File(directory, module.getUri()).toURI().toURL());
        }
        Node libraryDirectory = XMLUtils.getSubnode(root, "library-directory");
        // Without library-directory the default lib is used; an element with only blanks trims to
        // empty, so no library jars are added.
        String library = libraryDirectory == null ? "lib" : XMLUtils.getStringValue(libraryDirectory);
        if (library != null && library.trim().length() > 0)
          addJars(new File(directory, library.trim()), codeSources);
      }
    }
    catch (IOException e)
    {
      throw instantiationException("Cannot read the descriptor of " + name, e);
    }

    // the imports of META-INF/orion-application.xml, without it those of the parent
    application.setClassLoader(ApplicationLoaders.createApplicationLoader(
      name, null, codeSources.toArray(new URL[codeSources.size()]),
      ApplicationLoaders.readImports(new File(directory, "META-INF/orion-application.xml"))));
    // If either start path fails, stop undoes what was done so far, such as names already bound
    // and the class loader, before the exception is rethrown.
    try
    {
      if (connector)
      {
        // The resource adapter of the .rar starts with it
        com.dorbevel.server.connector.DeployedResourceAdapter.start(server, application,
                                                                    bindAdminObjects(server, application));
      }
      else
        startEJBContainer(server, application, version);
    }
    catch (InstantiationException e)
    {
      stop(application);
      throw e;
    }
    Notifier.getNotifier().sendNotification("RUNNING_APPLICATION", new String[] { name });
    return application;
  }

  /**
   * The jar of an EJB module: the one -updateEJBModule stored in the application's deployment
   * directory under the module's path, else the archive's.
   */
  public static File getEJBModuleJar(ApplicationServer server, Application application, Application.Module module)
    throws IOException
  {
    // For example, application shop with module beans.jar uses <deployment
    // directory>/shop/beans.jar if that file exists, otherwise beans.jar in the unpacked
    // directory.
    File updated = new File(getDeploymentDirectory((XMLApplicationServerConfig) server.getConfig(), application.getName()),
                            module.getUri());
    return updated.isFile() ? updated : new File(application.getDirectory(), module.getUri());
  }

  /**
   * Gives the application its deployment (version, users, the roles orion-application.xml maps)
   * and, when it has EJB modules, starts its EJB container with an ORMI domain whose calls
   * resolve the application's classes.
   */
  private static void startEJBContainer(ApplicationServer server, Application application, String version)
    throws InstantiationException
  {
    EnterpriseArchive config;
    try
    {
      config = new EnterpriseArchive(application.getName(), application.getDirectory().toURI().toURL(), null, null);
      // Only version "5" selects compatibility 1; any other value, the empty string included,
      // selects 0.
      config.setCompatibility("5".equals(version) ? 1 : 0);
      config.setUserManager(application.getUserManager());
      File orionApplication = new File(application.getDirectory(), "META-INF/orion-application.xml");
      if (orionApplication.isFile())
      {
        // Each security-role-mapping anywhere in the document becomes a role named by its name
        // attribute and filled from the element.
        NodeList mappings = parse(new FileInputStream(orionApplication)).getElementsByTagName("security-role-mapping");
        for (int i = 0; i < mappings.getLength(); i++)
        {
          SecurityRole role = new SecurityRole(((Element) mappings.item(i)).getAttribute("name"));
          role.readNode(mappings.item(i));
          config.addSecurityRole(role);
        }
      }
    }
    catch (IOException e)
    {
      throw instantiationException("Cannot read orion-application.xml of " + application.getName(), e);
    }
    application.setConfig(config);
    // The container is created for the first EJB module found and the loop then returns, so an
    // application has at most one EJB container however many EJB modules it has.
    for (Application.Module module : application.getModules())
    {
      if (module.getType().equals(Application.Module.EJB))
      {
        // The server context is created before the container starts, with the application's class
        // loader, so that ORMI calls resolve the application's classes.
        server.getRMIServer().createServerContext(application.getName(), application.getClassLoader());
        EJBContainer container = new EJBContainer(application);
        application.setEJBContainer(container);
        container.start();
        return;
      }
    }
  }

  private static void addJars(File directory, List<URL> codeSources) throws IOException
  {
    // listFiles returns null for a missing path or one that is not a directory, so a missing lib
    // directory adds nothing.
    File[] files = directory.listFiles();
    if (files == null)
      return;
    for (int i = 0; i < files.length; i++)
    {
      if (files[i].isFile() && files[i].getName().endsWith(".jar"))
        codeSources.add(files[i].toURI().toURL());
    }
  }

  /**
   * Creates each admin object that oc4j-ra.xml places (the deployment plan's, kept in the
   * deployment directory, else the archive's) with the class and the properties of its ra.xml
   * adminobject, and binds it at its location in the server namespace; returns the root of ra.xml.
   */
  private static Element bindAdminObjects(ApplicationServer server, Application application)
    throws InstantiationException
  {
    File directory = application.getDirectory();
    // This is the single connector module that start adds for a .rar.
    Application.Module module = application.getModules().get(0);
    Context context = server.getRMIServer().getDefaultContext();
    try
    {
      Element root = parse(new FileInputStream(new File(directory, RA_XML)));
      List adminObjects = readAdminObjects(root);
      File plan = new File(getDeploymentDirectory((XMLApplicationServerConfig) server.getConfig(), application.getName()),
                           "oc4j-ra.xml");
      // The plan copy in the deployment directory takes precedence; the archive's oc4j-ra.xml is
      // used only when there is none, and with neither, nothing is bound.
      if (!plan.isFile())
        plan = new File(directory, OC4J_RA_XML);
      List configs = readAdminObjectConfigs(plan.isFile() ? new FileInputStream(plan) : null);
      for (Iterator i = configs.iterator(); i.hasNext(); )
      {
        AdminObjectInstance config = (AdminObjectInstance) i.next();
        AdminObject adminObject = findAdminObject(adminObjects, config);
        Object bean;
        try
        {
          // Each class is loaded through the application's loader and needs a no-argument
          // constructor; any reflective or linkage failure stops the start.
          bean = application.getClassLoader().loadClass(config.getAdminObjectClass()).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException | LinkageError e)
        {
          throw instantiationException("Cannot create the admin object at " + config.getLocation(), e);
        }
        // The ra.xml properties are applied first and the oc4j-ra.xml properties second, so a
        // property set in both ends with the oc4j-ra value.
        configure(adminObject, bean);
        configure(config, bean);
        // If binding fails, the NamingException aborts the start, and stop then unbinds the names
        // already recorded by earlier iterations.
        context.bind(config.getLocation(), bean);
        // The name is recorded only after the bind succeeds, so stop never unbinds a name this
        // method did not bind.
        module.getBoundNames().add(config.getLocation());
      }
      return root;
    }
    catch (IOException | NamingException e)
    {
      throw instantiationException("Cannot set up the admin objects of " + application.getName(), e);
    }
  }

  private static void configure(AdminObject adminObject, Object bean) throws InstantiationException
  {
    for (Iterator i = adminObject.getConfigurationProperties().iterator(); i.hasNext(); )
      ((ConfigurationProperty) i.next()).configure(bean);
  }

  /**
   * The first adminobject with the same class name is chosen; duplicate classes in ra.xml
   * therefore use only the first one's properties.
   */
  private static AdminObject findAdminObject(List adminObjects, AdminObjectInstance config)
    throws InstantiationException
  {
    for (Iterator i = adminObjects.iterator(); i.hasNext(); )
    {
      AdminObject adminObject = (AdminObject) i.next();
      if (adminObject.getAdminObjectClass().equals(config.getAdminObjectClass()))
        return adminObject;
    }
    throw new InstantiationException("The admin object at " + config.getLocation() + " has the class "
                                     + config.getAdminObjectClass() + ", which no adminobject of ra.xml has");
  }

  /**
   * Unbinds what the application bound, removes its internal persistence managers and closes its
   * class loader.
   */
  public static void stop(Application application)
  {
    String name = application.getName();
    Notifier.getNotifier().sendNotification("STOPPING_APPLICATION", new String[] { name });
    ApplicationServer server = application.getServer();
    com.dorbevel.server.connector.DeployedResourceAdapter.stop(application);
    if (application.getEJBContainer() != null)
    {
      application.getEJBContainer().stop();
      application.setEJBContainer(null);
    }
    for (Application.Module module : application.getModules())
    {
      for (String bound : module.getBoundNames())
      {
        try
        {
          // A failed unbind is reported and the loop continues, so the remaining names are still
          // unbound.
          server.getRMIServer().getDefaultContext().unbind(bound);
        }
        catch (NamingException e)
        {
          Notifier.getNotifier().sendNotification("ERROR_STOPPING_APPLICATION", new String[] { name }, e);
        }
      }
      // The list is cleared so that a second stop does not unbind the same names again.
      module.getBoundNames().clear();
    }
    InternalPMManager.getInstance().remove(name);
    // The loader is closed only when it implements Closeable; otherwise it is simply left as it
    // is.
    if (application.getClassLoader() instanceof Closeable)
    {
      try
      {
        ((Closeable) application.getClassLoader()).close();
      }
      catch (IOException e)
      {
        Notifier.getNotifier().sendNotification("ERROR_STOPPING_APPLICATION", new String[] { name }, e);
      }
    }
    Notifier.getNotifier().sendNotification("STOPPED_APPLICATION", new String[] { name });
  }

  /**
   * The modules of application.xml: <module> with <ejb>, <java>, <connector> or <web> (its
   * <web-uri> and <context-root>).
   */
  private static List<Application.Module> readModules(Element root) throws IOException
  {
    if (!root.getNodeName().equals("application"))
      throw new IOException("The root element of application.xml is <" + root.getNodeName() + ">, not <application>");
    List<Application.Module> modules = new ArrayList<Application.Module>();
    // Only direct children of the root named module are read; text nodes and other elements are
    // skipped.
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
    {
      if (!node.getNodeName().equals("module"))
        continue;
      for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
      {
        String type = child.getNodeName();
        if (type.equals(Application.Module.WEB))
        {
          Node uri = XMLUtils.getSubnode(child, "web-uri");
          Node contextRoot = XMLUtils.getSubnode(child, "context-root");
          if (uri == null)
            throw new IOException("A web module of application.xml has no <web-uri>");
          // For example, <web-uri> shop.war </web-uri> and <context-root>/shop</context-root>
          // become the module shop.war with context root /shop; a missing context-root gives null.
          modules.add(new Application.Module(type, XMLUtils.getStringValue(uri).trim(),
                                             contextRoot == null ? null : XMLUtils.getStringValue(contextRoot).trim()));
        }
        else if (type.equals(Application.Module.EJB) || type.equals(Application.Module.JAVA)
                 || type.equals(Application.Module.CONNECTOR))
          modules.add(new Application.Module(type, XMLUtils.getStringValue(child).trim(), null));
        else if (type.equals("alt-dd") && !modules.isEmpty())
          modules.get(modules.size() - 1).setAltDD(XMLUtils.getStringValue(child).trim());
      }
    }
    return modules;
  }

  /**
   * The <adminobject> elements of ra.xml.
   */
  private static List readAdminObjects(Element root) throws IOException, InstantiationException
  {
    if (!root.getNodeName().equals("connector"))
      throw new IOException("The root element of ra.xml is <" + root.getNodeName() + ">, not <connector>");
    List adminObjects = new ArrayList();
    // getElementsByTagName searches all descendants in document order, not only direct children.
    NodeList nodes = root.getElementsByTagName("adminobject");
    for (int i = 0; i < nodes.getLength(); i++)
      adminObjects.add(new AdminObject(nodes.item(i)));
    return adminObjects;
  }

  /**
   * The <adminobject-config> elements of an oc4j-ra.xml; none without one.
   */
  private static List readAdminObjectConfigs(InputStream in) throws IOException, InstantiationException
  {
    List configs = new ArrayList();
    if (in == null)
      return configs;
    // Like adminobject in ra.xml, adminobject-config is matched at any depth of the document.
    NodeList nodes = parse(in).getElementsByTagName("adminobject-config");
    for (int i = 0; i < nodes.getLength(); i++)
      configs.add(new AdminObjectInstance(nodes.item(i)));
    return configs;
  }

  /**
   * The root of the document, read without its DTD; the stream is closed.
   */
  private static Element parse(InputStream in) throws IOException
  {
    try (InputStream input = in)
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // These features turn off the loading of the external DTD and of external entities, so the
      // declared DTD is never fetched.
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      return factory.newDocumentBuilder().parse(input).getDocumentElement();
    }
    catch (ParserConfigurationException | SAXException e)
    {
      throw new IOException(e.getMessage(), e);
    }
  }

  private static InstantiationException instantiationException(String message, Throwable cause)
  {
    // InstantiationException has no constructor that takes a cause, so the cause's message goes
    // into the text and initCause keeps the chain.
    InstantiationException e = new InstantiationException(message + ": " + cause.getMessage());
    e.initCause(cause);
    return e;
  }
}
