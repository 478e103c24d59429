package oracle.classloader;

/**
 * How a loader is configured: the order of its configuration types and whether it inherits the
 * imports of an application parent. This server's loaders read only the inheritance flag.
 */
public class ConfigurationPolicy
{
  /**
   * The policy of shared libraries: they import only what they declare.
   */
  public final static ConfigurationPolicy SHARED = new ConfigurationPolicy(
      new ConfigurationType[] { ConfigurationType.SHARED_CODE_SOURCE_ELEMENT,
                                ConfigurationType.SHARED_IMPORT_SHARED_LIBRARY_ELEMENT },
      true, false, 0, true, 0);

  private final boolean inheritImports;

  /**
   * @param order The configuration types in their search order; may be null.
   * @param shared Whether the loaders are shared libraries.
   * @param inheritImports Whether a loader also imports what its application parent imports.
   * @param level1 Kept for the callers; not used by this server.
   * @param flag Kept for the callers; not used by this server.
   * @param level2 Kept for the callers; not used by this server.
   */
  public ConfigurationPolicy(ConfigurationType[] order, boolean shared, boolean inheritImports,
    int level1, boolean flag, int level2)
  {
    this.inheritImports = inheritImports;
  }

  public boolean inheritImports()
  {
    return inheritImports;
  }
}
