package oracle.classloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Cleaner;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.security.CodeSigner;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.classloader.util.ClassPreprocessor;
import oracle.classloader.util.VersionNumber;

/**
 * A class loader of the server: shared libraries and applications each get one. It searches its
 * parent first, then the shared libraries it imports, then its own code sources; it is listed in
 * ClassLoaderQuery from its creation until it is closed, and tells the EventDispatcher's
 * listeners of each step. Its class preprocessors may change the bytes of the classes it defines.
 */
public class PolicyClassLoader extends URLClassLoader
{
  private static final Cleaner finalizations = Cleaner.create();

  private final VersionNumber version;
  private final PolicyClassLoader policyParent;
  private final ConfigurationOrigin origin;
  private final ConfigurationPolicy configurationPolicy;
  private final List<PolicyClassLoader> imports = new CopyOnWriteArrayList<PolicyClassLoader>();
  private final List<ClassPreprocessor> preprocessors = new CopyOnWriteArrayList<ClassPreprocessor>();
  private boolean committed;
  private boolean closed;

  /**
   * @param parent The parent loader; null for the server's own loader. A PolicyClassLoader parent
   *   is searched without its imports: this loader sees those only when its policy inherits them.
   * @param searchPolicy Only SearchPolicy.STANDARD is known.
   * @param protectionPolicy A label; classes get the protection domain of their code source.
   */
  public PolicyClassLoader(String name, VersionNumber version, ClassLoader parent,
    ConfigurationOrigin origin, ConfigurationPolicy configurationPolicy,
    SearchPolicy searchPolicy, ProtectionPolicy protectionPolicy)
  {
    super(name, new URL[0], (parent != null) ? parent : PolicyClassLoader.class.getClassLoader());
    this.version = version;
    this.policyParent = (parent instanceof PolicyClassLoader) ? (PolicyClassLoader)parent : null;
    this.origin = origin;
    this.configurationPolicy = configurationPolicy;
    ClassLoaderQuery.register(this);
    for (LoaderLifeCycleListener listener : EventDispatcher.listeners)
      listener.loaderCreated(this);
    // The action must not hold the loader, or it would never become unreachable.
    final String loaderName = name;
    final int identityHashCode = System.identityHashCode(this);
    finalizations.register(this, () ->
    {
      for (LoaderLifeCycleListener listener : EventDispatcher.listeners)
        listener.loaderFinalized(loaderName, identityHashCode);
    });
  }

  public VersionNumber getVersionNumber()
  {
    return version;
  }

  /**
   * The parent if it is a PolicyClassLoader, otherwise null.
   */
  public PolicyClassLoader parent()
  {
    return policyParent;
  }

  public ClassLoaderScope getScope()
  {
    return origin.getType().getScope();
  }

  public boolean isApplicationLoader()
  {
    return getScope().isApplication();
  }

  public boolean isSharedLoader()
  {
    return configurationPolicy == ConfigurationPolicy.SHARED;
  }

  /**
   * Adds a directory or an archive; the file need not exist yet, and is then taken as a directory
   * unless its name ends with .jar or .zip.
   *
   * @throws IOException if the path cannot be made canonical.
   */
  public void addCodeSource(File file, ConfigurationOrigin origin) throws IOException
  {
    File canonical = file.getCanonicalFile();
    String name = canonical.getName();
    if (!canonical.exists() && !name.endsWith(".jar") && !name.endsWith(".zip"))
      addURL(new URL(canonical.toURI() + "/"));
    else
      addURL(canonical.toURI().toURL());
  }

  public void importLoader(PolicyClassLoader loader, ConfigurationOrigin origin)
  {
    if (!imports.contains(loader))
      imports.add(loader);
  }

  /**
   * The imported loaders, in search order: the loader's own, then, if its policy inherits them,
   * those of an application parent whose names it does not import itself. A new array each time.
   */
  public PolicyClassLoader[] getImports()
  {
    List<PolicyClassLoader> result = new ArrayList<PolicyClassLoader>(imports);
    if (configurationPolicy.inheritImports() && policyParent != null &&
        policyParent.getScope().isApplication())
    {
      PolicyClassLoader[] inherited = policyParent.getImports();
      for (int i = 0; i < inherited.length; i++)
      {
        if (!named(result, inherited[i].getName()))
          result.add(inherited[i]);
      }
    }
    return result.toArray(new PolicyClassLoader[result.size()]);
  }

  private static boolean named(List<PolicyClassLoader> loaders, String name)
  {
    for (PolicyClassLoader loader : loaders)
    {
      if (loader.getName().equals(name))
        return true;
    }
    return false;
  }

  /**
   * Adds a preprocessor for the classes defined from now on from this loader's code sources.
   */
  public void addPreprocessor(ClassPreprocessor preprocessor)
  {
    preprocessors.add(preprocessor.initialize(this));
  }

  /**
   * @return true if it has a code source or an import.
   */
  public boolean isConfigured()
  {
    return getURLs().length > 0 || !imports.isEmpty();
  }

  /**
   * Ends the configuration; the listeners hear of it once.
   */
  public void commit()
  {
    synchronized (this)
    {
      if (committed)
        return;
      committed = true;
    }
    for (LoaderLifeCycleListener listener : EventDispatcher.listeners)
      listener.loaderCommitted(this);
  }

  /**
   * Takes the loader out of ClassLoaderQuery and lets go of its files; later calls do nothing.
   */
  public void close()
  {
    synchronized (this)
    {
      if (closed)
        return;
      closed = true;
    }
    for (LoaderLifeCycleListener listener : EventDispatcher.listeners)
      listener.loaderClosing(this);
    ClassLoaderQuery.unregister(this);
    try
    {
      super.close();
    }
    catch (IOException e)
    {
      // the loader is unusable anyway; its files are let go as far as they can be
    }
    for (LoaderLifeCycleListener listener : EventDispatcher.listeners)
      listener.loaderDestroyed(this);
  }

  protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
  {
    synchronized (getClassLoadingLock(name))
    {
      Class<?> c = findLoadedClass(name);
      if (c == null)
        c = fromParent(name);
      PolicyClassLoader[] imported = (c == null) ? getImports() : new PolicyClassLoader[0];
      for (int i = 0; c == null && i < imported.length; i++)
      {
        try
        {
          c = imported[i].loadClass(name);
        }
        catch (ClassNotFoundException e)
        {
          // try the next one
        }
      }
      if (c == null)
        c = findClass(name);
      if (resolve)
        resolveClass(c);
      return c;
    }
  }

  /**
   * Defines the class from the code sources, its bytes run through the preprocessors if any.
   */
  protected Class<?> findClass(String name) throws ClassNotFoundException
  {
    if (preprocessors.isEmpty())
      return super.findClass(name);
    String path = name.replace('.', '/') + ".class";
    URL url = findResource(path);
    if (url == null)
      throw new ClassNotFoundException(name);
    try
    {
      URLConnection connection = url.openConnection();
      connection.setUseCaches(false);
      byte[] bytes;
      CodeSigner[] signers = null;
      try (InputStream in = connection.getInputStream())
      {
        bytes = in.readAllBytes();
        if (connection instanceof JarURLConnection)
          signers = ((JarURLConnection) connection).getJarEntry().getCodeSigners();
      }
      String spec = url.toString();
      URL source = (connection instanceof JarURLConnection) ? ((JarURLConnection) connection).getJarFileURL()
                                                             : new URL(spec.substring(0, spec.length() - path.length()));
      CodeSource codeSource = new CodeSource(source, signers);
      ProtectionDomain domain = new ProtectionDomain(codeSource, getPermissions(codeSource), this, null);
      for (ClassPreprocessor preprocessor : preprocessors)
        bytes = preprocessor.processClass(name, bytes, 0, bytes.length, domain, this);
      return defineClass(name, bytes, 0, bytes.length, domain);
    }
    catch (IOException e)
    {
      throw new ClassNotFoundException(name, e);
    }
  }

  /**
   * What a child finds here: the parent's classes and this loader's own, not its imports.
   */
  private Class<?> loadWithoutImports(String name)
  {
    synchronized (getClassLoadingLock(name))
    {
      Class<?> c = findLoadedClass(name);
      // A class this loader had from an import is not offered.
      if (c != null && c.getClassLoader() == this)
        return c;
      boolean recorded = c != null;
      c = fromParent(name);
      if (c == null && !recorded)
      {
        try
        {
          c = findClass(name);
        }
        catch (ClassNotFoundException e)
        {
          // null
        }
      }
      return c;
    }
  }

  private Class<?> fromParent(String name)
  {
    if (policyParent != null)
      return policyParent.loadWithoutImports(name);
    try
    {
      return getParent().loadClass(name);
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
  }

  public URL getResource(String name)
  {
    URL url = fromParentResource(name);
    PolicyClassLoader[] imported = (url == null) ? getImports() : new PolicyClassLoader[0];
    for (int i = 0; url == null && i < imported.length; i++)
      url = imported[i].getResource(name);
    return (url != null) ? url : findResource(name);
  }

  private URL resourceWithoutImports(String name)
  {
    URL url = fromParentResource(name);
    return (url != null) ? url : findResource(name);
  }

  private URL fromParentResource(String name)
  {
    return (policyParent != null) ? policyParent.resourceWithoutImports(name)
                                  : getParent().getResource(name);
  }

  public Enumeration<URL> getResources(String name) throws IOException
  {
    Set<URL> urls = new LinkedHashSet<URL>();
    fromParentResources(name, urls);
    PolicyClassLoader[] imported = getImports();
    for (int i = 0; i < imported.length; i++)
      urls.addAll(Collections.list(imported[i].getResources(name)));
    urls.addAll(Collections.list(findResources(name)));
    return Collections.enumeration(urls);
  }

  private void resourcesWithoutImports(String name, Set<URL> urls) throws IOException
  {
    fromParentResources(name, urls);
    urls.addAll(Collections.list(findResources(name)));
  }

  private void fromParentResources(String name, Set<URL> urls) throws IOException
  {
    if (policyParent != null)
      policyParent.resourcesWithoutImports(name, urls);
    else
      urls.addAll(Collections.list(getParent().getResources(name)));
  }

  public String toString()
  {
    return getName() + ":" + version;
  }
}
