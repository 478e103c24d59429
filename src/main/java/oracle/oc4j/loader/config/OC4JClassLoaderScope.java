package oracle.oc4j.loader.config;

import oracle.classloader.ClassLoaderScope;

/**
 * Additional OC4J specific ClassLoaderScopes.
 * Note that these are numbered by level.
 */
public class OC4JClassLoaderScope extends ClassLoaderScope
{
  /**
   * The Enterprise Application Client module scope.
   */
  public final static ClassLoaderScope APPLICATION_CLIENT = new OC4JClassLoaderScope(
      APPLICATION.getLevel()+1, "Application: Client");

  /**
   * The Web module scope.
   */
  public final static ClassLoaderScope APPLICATION_WEB = new OC4JClassLoaderScope(
      APPLICATION.getLevel()+1, "Application: WEB");

  /**
   * The JSP module scope.
   */
  public final static ClassLoaderScope APPLICATION_JSP = new OC4JClassLoaderScope(
      APPLICATION_WEB.getLevel()+1, "Application: JSP");

  /**
   * Create Application related ClassLoaderScope
   * @param level - the level of the scope
   * @param name - the displayed name of the scope
   */
  protected OC4JClassLoaderScope(int level, String name)
  {
    // Static fields initialize in textual order, so APPLICATION_WEB must stay above
    // APPLICATION_JSP. That puts APPLICATION_JSP at APPLICATION's level plus two, while client and
    // web share APPLICATION's level plus one.
    super(level, name);
  }

  /**
   * @return true if this scope occurs as the result of an application
   * under global config.
   */
  public boolean isApplication()
  {
    // Returns true for the client, web and JSP scopes alike.
    return true;
  }
}
