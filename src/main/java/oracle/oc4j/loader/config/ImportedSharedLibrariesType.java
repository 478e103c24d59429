package oracle.oc4j.loader.config;

import java.util.List;

/**
 * The imported and removed shared libraries of a deployment descriptor.
 */
public interface ImportedSharedLibrariesType
{
  /**
   * Get the list of imported shared libraries.
   */
  public List getImports();

  /**
   * Get the list of removed shared libraries.
   */
  public List getRemovals();
}
