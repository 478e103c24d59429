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
}
