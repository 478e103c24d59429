package oracle.oc4j.loader.config;

/**
 * The interface which describes a code source path. A code source path may
 * represent an absolute or relative (from some specified root directory) file.
 */
public interface CodeSourceType
{
  /**
   * Gets the path of the code source.
   *
   * @return the path.
   */
  String getPath();

  /**
   * Sets the path of the code source.
   *
   * @param path The path like "dir/foo.jar".
   */
  void setPath(String path);
}
