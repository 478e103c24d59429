package oracle.classloader;

/**
 * The order in which a loader searches for classes and resources.
 */
public class SearchPolicy
{
  /**
   * The parent first, then the imported shared libraries, then the loader's own code sources.
   */
  public final static SearchPolicy STANDARD = new SearchPolicy("parent, imports, code sources");

  private final String description;

  private SearchPolicy(String description)
  {
    this.description = description;
  }

  public String toString()
  {
    return description;
  }
}
