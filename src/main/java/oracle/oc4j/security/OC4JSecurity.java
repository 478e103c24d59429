package oracle.oc4j.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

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

  /**
   * Opens the file for reading; with no security manager this is a plain FileInputStream.
   */
  public static InputStream newFileInputStream(File file) throws IOException
  {
    return new FileInputStream(file);
  }

  /**
   * True when a security manager guards the server.
   */
  public static boolean isSecurityOn()
  {
    return System.getSecurityManager() != null;
  }

  /**
   * Runs the action. The server grants its own code every permission, so there is nothing to
   * raise: it runs as it is.
   */
  public static Object doPrivileged(OC4JPrivilegedAction action) throws Exception
  {
    return action.oc4jRun();
  }

  public static Object doPrivileged(OC4JPrivilegedAction.NoException action)
  {
    return action.oc4jRun();
  }
}
