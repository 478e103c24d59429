package oracle.classloader;

/**
 * Where a class loader's configuration comes from: the whole server (GLOBAL) or one application
 * (APPLICATION); subclasses add deeper levels.
 */
public class ClassLoaderScope
{
  public final static ClassLoaderScope GLOBAL = new ClassLoaderScope(0, "Global");

  public final static ClassLoaderScope APPLICATION = new ClassLoaderScope(1, "Application");

  private final int level;
  private final String name;

  protected ClassLoaderScope(int level, String name)
  {
    this.level = level;
    this.name = name;
  }

  public int getLevel()
  {
    return level;
  }

  /**
   * @return true for the application scope; subclasses below it say so themselves.
   */
  public boolean isApplication()
  {
    return this == APPLICATION;
  }

  public String toString()
  {
    return name;
  }
}
