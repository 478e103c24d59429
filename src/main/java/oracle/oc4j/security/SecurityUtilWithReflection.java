package oracle.oc4j.security;

/**
 * Prepares SecurityUtil's access to the sign-in service's classes. Here they are linked
 * directly (the stand-in in stubs/), so nothing has to be looked up by reflection.
 */
class SecurityUtilWithReflection
{
  static void init(ClassLoader loader)
  {
  }
}
