package oracle.oc4j.loader.config;

import java.util.List;

/**
 * Element for specifying a Shared Library: its name, version, parent,
 * code sources and imports.
 */
public interface SharedLibraryType
{
  /**
   * Accessor for the name attribute of a Shared Library.
   */
  public String getName();

  /**
   * Setter for the name attribute of a Shared Library.
   */
  public void setName(String value);
  
  /**
   * Accessor for the version attribute of a Shared Library.
   */
  public String getVersion();

  /**
   * Accessor for the version attribute of a Shared Library.
   */
  public void setVersion(String value);

  /**
   * Accessor for the parent-name attribute of a Shared Library.
   */
  public String getParentName();

  /**
   * Accessor for the parent-name attribute of a Shared Library.
   */
  public void setParentName(String value);

  /**
   * Accessor for the parent-version attribute of a Shared Library.
   */
  public String getParentVersion();

  /**
   * Accessor for the parent-version attribute of a Shared Library.
   */
  public void setParentVersion(String value);

  /**
   * Get the list of code sources for the Shared Library.
   */
  public List getCodeSources();

  /**
   * Get the list of imports of the Shared Library.
   */
  public List getImports();

  /**
   * Accessor for the library-compatible attribute of a Shared Library.
   */
  public boolean isLibraryCompatible();

  /**
   * Accessor for the library-compatible attribute of a Shared Library.
   */
  public void setLibraryCompatible(boolean value);

  /**
   * Gets the instantiated mode (whether a unique classloader is
   * instantiated for this Shared Library).
   */
  public boolean isInstantiated();

  /**
   * Sets the instantiated mode (whether a unique classloader is
   * instantiated for this Shared Library).
   */
  public void setInstantiated(boolean value);

}
