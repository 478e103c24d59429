package oracle.oc4j.loader.config;

/**
 * Element for specifying the name and version range of an imported
 * Shared Library.
 */
public interface ImportSharedLibraryType
{
  /**
   * Accessor for the name attribute of a Shared Library.
   */
  public String getName();

  /**
   * Accessor for the name attribute of a Shared Library.
   */
  public void setName(String value);

  /**
   * Accessor for the minimum-version attribute of a Shared Library.
   */
  public String getMinVersion();

  /**
   * Accessor for the minimum-version attribute of a Shared Library.
   */
  public void setMinVersion(String value);

  /**
   * Accessor for the maximum-version attribute of a Shared Library.
   */
  public String getMaxVersion();

  /**
   * Accessor for the maximum-version attribute of a Shared Library.
   */
  public void setMaxVersion(String value);
}
