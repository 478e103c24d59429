package oracle.oc4j.loader.config;

import oracle.classloader.ConfigurationPolicy;

/**
 * ClassLoader configuration policies used by OC4J
 */
public class OC4JConfigurationPolicy extends ConfigurationPolicy
{
  /**
   * Passed as both the fourth and the sixth argument of every policy below, so changing it alters
   * all of them.
   */
  private static final int EQUALITY = 3;

  /**
   * Private constructor, so only the pre-defined set of OC4J policies are available.
   */
  private OC4JConfigurationPolicy()
  {
    // The constants are built with new ConfigurationPolicy, not with this class, so no instance of
    // this class is ever made and this constructor only blocks instantiation.
    // APPLICATION_INHERIT_IMPORTS and APPLICATION_DO_NOT_INHERIT_IMPORTS differ only in the third
    // argument, and GLOBAL_APPLICATION differs from APPLICATION_DO_NOT_INHERIT_IMPORTS only in the
    // fifth. Each policy takes its order from the OC4JConfigurationType array it is given.
    super(null,false,false,0,false,0);
  }

  /**
   * Server initialization libraries policy.
   */
  public final static ConfigurationPolicy INIT_LIBRARIES = new ConfigurationPolicy(OC4JConfigurationType.INIT_LIBRARIES,
                            false,
                            false,
                            EQUALITY,
                            true,
                            EQUALITY
                            );

  /**
   * Common Application load order.
   */
  public final static ConfigurationPolicy GLOBAL_APPLICATION = new ConfigurationPolicy(OC4JConfigurationType.APPLICATION,
                            false,
                            false,
                            EQUALITY,
                            true,
                            EQUALITY);

  /**
   * A common application load order, but where the application scope inherits all
   * imports of the global application scope.
   */
  public final static ConfigurationPolicy APPLICATION_INHERIT_IMPORTS = new ConfigurationPolicy(OC4JConfigurationType.APPLICATION,
                            false,
                            true,
                            EQUALITY,
                            false,
                            EQUALITY);

  /**
   * A common application load order, but where the application scope does not inherit
   * imports of the global application scope.
   */
  public final static ConfigurationPolicy APPLICATION_DO_NOT_INHERIT_IMPORTS = new ConfigurationPolicy(OC4JConfigurationType.APPLICATION,
                            false,
                            false,
                            EQUALITY,
                            false,
                            EQUALITY);

  /**
   * The Client order for an Enterprise Application Client module.
   */
  public final static ConfigurationPolicy APPLICATION_CLIENT = new ConfigurationPolicy(OC4JConfigurationType.APPLICATION_CLIENT,
                            false,
                            true,
                            EQUALITY,
                            true,
                            EQUALITY);

  /**
   * The Web order.
   * Includes the WEB-INF/lib, src, classes and manifest type dependencies.
   */
  public final static ConfigurationPolicy WEB = new ConfigurationPolicy(OC4JConfigurationType.WEB,
                            false,
                            true,
                            EQUALITY,
                            false,
                            EQUALITY);

  /**
   * The JSP order.
   */
  public final static ConfigurationPolicy JSP = new ConfigurationPolicy(OC4JConfigurationType.JSP,
                            false,
                            true,
                            EQUALITY,
                            true,
                            EQUALITY);

}
