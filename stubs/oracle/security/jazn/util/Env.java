// Stand-in for the sign-in service's settings names (oracle.security.jazn.util.Env).
package oracle.security.jazn.util;

/**
 * Names of the sign-in service's settings: the provider type and the location of its data.
 */
public class Env
{
  public static final String PROVIDER_TYPE = "provider";

  public static final String PROP_LOCATION = "location";

  public static final String PROVIDER_TYPE_XML = "XML";
}
