package oracle.classloader;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * A class loader of the server: shared libraries and applications each get one.
 */
public class PolicyClassLoader extends URLClassLoader
{
  private final boolean applicationLoader;

  public PolicyClassLoader(String name, URL[] urls, ClassLoader parent, boolean applicationLoader)
  {
    super(name, urls, parent);
    this.applicationLoader = applicationLoader;
  }

  public boolean isApplicationLoader()
  {
    return applicationLoader;
  }
}
