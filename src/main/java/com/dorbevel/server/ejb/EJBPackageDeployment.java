package com.dorbevel.server.ejb;

import com.dorbevel.compiler.CompilationException;
import com.dorbevel.naming.file.FileContext;
import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.XMLApplicationServerConfig;
import com.dorbevel.server.deployment.ApplicationArchive;
import com.dorbevel.server.ejb.compilation.Compilation;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.deployment.EJBPackage;
import com.dorbevel.server.ejb.deployment.ExposableBeanDescriptor;
import com.dorbevel.server.ejb.persistence.PersistenceUnitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.persistence.EntityManager;

import oracle.classloader.PolicyClassLoader;
import oracle.oc4j.util.FileUtils;

/**
 * One EJB module of an application: its jar unpacked and read through an EJBPackage (ejb-jar.xml,
 * then orion-ejb-jar.xml, written back to the application's deployment directory), the concrete
 * classes of its CMP entities compiled there, and a home for each bean, bound in the application's
 * ORMI domain and naming context.
 */
public class EJBPackageDeployment
{
  private final EJBContainer container;
  private final Application.Module module;
  private EJBPackage ejbPackage;
  private final List homes = new ArrayList();
  private boolean deployed;

  public EJBPackageDeployment(EJBContainer container, Application.Module module)
  {
    this.container = container;
    this.module = module;
  }

  public EJBPackage getPackage()
  {
    return ejbPackage;
  }

  public Application.Module getModule()
  {
    return module;
  }

  public ClassLoader getEJBClassLoader()
  {
    return container.getApplication().getClassLoader();
  }

  public Collection getDeployedHomes()
  {
    synchronized (homes)
    {
      return new ArrayList(homes);
    }
  }

  /**
   * The deployed home of the bean of that ejb-name, or null.
   */
  public AbstractEJBHome getHome(String ejbName)
  {
    synchronized (homes)
    {
      for (Iterator i = homes.iterator(); i.hasNext(); )
      {
        AbstractEJBHome home = (AbstractEJBHome) i.next();
        if (home.getBeanDescriptor().getName().equals(ejbName))
          return home;
      }
    }
    return null;
  }

  boolean isDeployed()
  {
    return deployed;
  }

  /**
   * Classes are not scanned for annotations: the module's beans come from its descriptors.
   */
  public boolean hasAnnotatedClass()
  {
    return false;
  }

  public boolean isIncrementalDeployed()
  {
    return false;
  }

  /**
   * The module's persistence units; none are deployed with EJB modules here.
   */
  public PersistenceUnitManager getPersistenceUnitManager()
  {
    return null;
  }

  /**
   * The module's default entity manager, which streams of old sessions name; there is none.
   */
  public EntityManagerDeployer getEntityManagerDeployer()
  {
    throw new IllegalStateException("The module " + module.getUri() + " has no default entity manager");
  }

  /**
   * Reads the module and binds the homes of its beans.
   */
  void deploy() throws InstantiationException
  {
    Application application = container.getApplication();
    ApplicationServer server = application.getServer();
    String uri = module.getUri();
    String name = uri.endsWith(".jar") ? uri.substring(0, uri.length() - 4) : uri;
    File directory;
    File deploymentDirectory;
    try
    {
      File deployments = ApplicationArchive.getDeploymentDirectory(
        (XMLApplicationServerConfig) server.getConfig(), application.getName());
      deploymentDirectory = new File(deployments, name);
      // a jar that -updateEJBModule stored in the deployment directory replaces the archive's;
      // it is unpacked anew at each start
      File jar = ApplicationArchive.getEJBModuleJar(server, application, module);
      if (!jar.equals(new File(application.getDirectory(), uri)))
      {
        directory = new File(deployments, name + "-module");
        if (directory.exists())
          FileUtils.recursiveRemove(directory);
        // and its CMP classes are generated anew
        FileUtils.recursiveRemove(new File(deploymentDirectory, "generated"));
        FileUtils.unjar(jar, directory.getPath());
      }
      else
        directory = new File(FileUtils.autoUnpack(jar.toURI().toURL(), true, null).getFile());
    }
    catch (IOException e)
    {
      throw failure("Cannot unpack the EJB module " + uri, e);
    }
    if (!directory.isDirectory())
      throw new InstantiationException("Cannot unpack the EJB module " + module.getUri());
    deploymentDirectory.mkdirs();

    ejbPackage = new EJBPackage(container, new FileContext(directory), new FileContext(deploymentDirectory), this, true);
    // named after the module (ejb.jar: "ejb") unless its descriptor names it
    ejbPackage.setName(name);
    ejbPackage.init();
    ejbPackage.parseEJBModule();
    ejbPackage.initDeployment();
    addRemoteMarkers();
    ejbPackage.initialize(container);
    if (!ejbPackage.getPPMs().isEmpty())
      generatePersistenceClasses(new File(deploymentDirectory, "generated"));
    try
    {
      PrintWriter out = new PrintWriter(new OutputStreamWriter(
        new FileOutputStream(new File(deploymentDirectory, ejbPackage.getDeploymentDescriptorPath())), "UTF-8"));
      try
      {
        ejbPackage.writeOrionConfig(out);
      }
      finally
      {
        out.close();
      }
      ejbPackage.storeEJBJarXML();
    }
    catch (IOException e)
    {
      throw failure("Cannot write the descriptors of the EJB module " + module.getUri(), e);
    }

    Context domain = server.getRMIServer().getServerContext(application.getName(), true);
    for (Iterator i = ejbPackage.getAllBeans().iterator(); i.hasNext(); )
    {
      BeanDescriptor bean = (BeanDescriptor) i.next();
      AbstractEJBHome home = bean.createHomeInstance(container, getEJBClassLoader(), true);
      bean.initialize(home);
      try
      {
        home.createProxies();
        home.bind(domain);
      }
      catch (ClassNotFoundException | NamingException e)
      {
        throw failure("Cannot bind the home of " + bean.getName(), e);
      }
      synchronized (homes)
      {
        homes.add(home);
      }
    }
    deployed = true;
  }

  /**
   * Has the module's class loader make the EJB 3.0 business-remote interfaces extend
   * java.rmi.Remote as it loads them, so that ORMI exports the beans.
   */
  private void addRemoteMarkers()
  {
    List names = new ArrayList();
    for (Iterator i = ejbPackage.getBeans().iterator(); i.hasNext(); )
    {
      Object bean = i.next();
      if (bean instanceof ExposableBeanDescriptor)
        names.addAll(((ExposableBeanDescriptor) bean).getBusinessRemoteNames());
    }
    if (!names.isEmpty() && getEJBClassLoader() instanceof PolicyClassLoader)
    {
      EJBClassTransformer transformer = new EJBClassTransformer();
      transformer.addRemoteInterfaceNames(names);
      ((PolicyClassLoader) getEJBClassLoader()).addPreprocessor(transformer);
    }
  }

  /**
   * The CMP entities the package hands to persistence managers: their EJB-QL translated, then
   * their concrete classes generated and compiled into output, which the module's loader searches;
   * an entity whose class already loads from there (EntityBeanDescriptor.isDeployed) is skipped.
   */
  private void generatePersistenceClasses(File output) throws InstantiationException
  {
    try
    {
      ejbPackage.translateEjbqlQeries();
    }
    catch (Exception e)
    {
      throw failure("Cannot translate the EJB-QL queries of the EJB module " + module.getUri(), e);
    }
    ejbPackage.notifyPMs(EJBPackage.PREINIT, null);
    try
    {
      // made first, so that the loader sees a directory
      output.mkdirs();
      ((PolicyClassLoader) getEJBClassLoader()).addCodeSource(output, null);
      Compilation compilation = new Compilation(getEJBClassLoader(), output);
      ejbPackage.notifyPMs(EJBPackage.GENERATE_CODE, compilation);
      compilation.compile();
    }
    catch (IOException | CompilationException e)
    {
      throw failure("Cannot compile the CMP classes of the EJB module " + module.getUri(), e);
    }
    ejbPackage.notifyPMs(EJBPackage.POSTINIT, null);
  }

  /**
   * Unbinds the homes and drops their instances; the persistence managers let go of the entities.
   */
  void undeploy()
  {
    deployed = false;
    for (Iterator i = getDeployedHomes().iterator(); i.hasNext(); )
      ((AbstractEJBHome) i.next()).stop();
    if (ejbPackage != null && !ejbPackage.getPPMs().isEmpty())
      ejbPackage.notifyPMs(EJBPackage.UNDEPLOY, null);
    synchronized (homes)
    {
      homes.clear();
    }
  }

  private static InstantiationException failure(String message, Exception cause)
  {
    InstantiationException e = new InstantiationException(message + ": " + cause.getMessage());
    e.initCause(cause);
    return e;
  }

  /**
   * A module's default entity manager factory.
   */
  public interface EntityManagerDeployer
  {
    public Factory getEntityManagerFactory();

    public interface Factory
    {
      public EntityManager getEntityManager();
    }
  }
}
