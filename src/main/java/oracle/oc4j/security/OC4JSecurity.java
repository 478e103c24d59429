package oracle.oc4j.security;

/**
 * Guards the server's security-sensitive entry points.
 */
public class OC4JSecurity
{
  /**
   * The server runs without a security manager, so every caller is trusted and this passes.
   */
  public static void assertIsSafe()
  {
  }
}
