package oracle.classloader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import oracle.classloader.util.VersionNumber;

/**
 * The registry of the open PolicyClassLoaders by name and version: a loader is listed from its
 * creation until it is closed.
 */
public class ClassLoaderQuery
{
  /**
   * The name of the loader of the server's API, the parent of shared libraries that name none.
   * No such loader is registered in this server, so those libraries get the server's own loader.
   */
  public final static String API_LOADER_NAME = "api";

  private static final List<PolicyClassLoader> loaders = new ArrayList<PolicyClassLoader>();

  static synchronized void register(PolicyClassLoader loader)
  {
    loaders.add(loader);
  }

  static synchronized void unregister(PolicyClassLoader loader)
  {
    loaders.remove(loader);
  }

  /**
   * The loader of that name with the highest version, or null.
   */
  public static PolicyClassLoader findLatestLoader(String name)
  {
    return findLoader(name, null, null);
  }

  /**
   * The loader of that name with the highest version within the bounds (null: no bound), or
   * null.
   */
  public static PolicyClassLoader findLoader(String name, VersionNumber minVersion,
    VersionNumber maxVersion)
  {
    return find(name, minVersion, maxVersion, false);
  }

  /**
   * As findLoader, among the shared libraries only.
   */
  public static PolicyClassLoader findSharedLoader(String name, VersionNumber minVersion,
    VersionNumber maxVersion)
  {
    return find(name, minVersion, maxVersion, true);
  }

  /**
   * All loaders of that name, lowest version first, or null if there is none.
   */
  public static PolicyClassLoader[] findLoaders(String name)
  {
    List<PolicyClassLoader> result = named(name);
    return result.isEmpty() ? null : result.toArray(new PolicyClassLoader[result.size()]);
  }

  /**
   * The lowest of 0, 1, 2, ... that no loader of that name has.
   */
  public static VersionNumber getNextUnusedVersionFor(String name)
  {
    VersionNumber version = VersionNumber.ZERO;
    for (int i = 1; findLoader(name, version, version) != null; i++)
      version = new VersionNumber(String.valueOf(i));
    return version;
  }

  private static PolicyClassLoader find(String name, VersionNumber minVersion,
    VersionNumber maxVersion, boolean sharedOnly)
  {
    List<PolicyClassLoader> candidates = named(name);
    for (int i = candidates.size() - 1; i >= 0; i--)
    {
      PolicyClassLoader loader = candidates.get(i);
      VersionNumber version = loader.getVersionNumber();
      if ((minVersion == null || version.compareTo(minVersion) >= 0) &&
          (maxVersion == null || version.compareTo(maxVersion) <= 0) &&
          (!sharedOnly || loader.isSharedLoader()))
        return loader;
    }
    return null;
  }

  private static synchronized List<PolicyClassLoader> named(String name)
  {
    List<PolicyClassLoader> result = new ArrayList<PolicyClassLoader>();
    for (PolicyClassLoader loader : loaders)
    {
      if (loader.getName().equals(name))
        result.add(loader);
    }
    result.sort(Comparator.comparing(PolicyClassLoader::getVersionNumber));
    return result;
  }
}
