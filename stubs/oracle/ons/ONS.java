// Stand-in for the notification service's client library (oracle.ons): reads the local admin
// password that the process manager writes to <home>/opmn/conf/.formfactor.
package oracle.ons;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The notification service's helpers that the server calls.
 */
public class ONS
{
  /**
   * The first line (at most 48 bytes) of the home's opmn/conf/.formfactor file, trimmed.
   */
  public static String readFormFactor(String home) throws IOException
  {
    File file = new File(home, "opmn" + File.separator + "conf" + File.separator + ".formfactor");
    byte[] buffer = new byte[48];
    int length;
    try (FileInputStream in = new FileInputStream(file))
    {
      length = in.read(buffer);
    }
    if (length <= 0)
      throw new IOException("No entry found in formfactor file " + file);
    String text = new String(buffer, 0, length);
    int end = text.indexOf('\n');
    return (end < 0 ? text : text.substring(0, end)).trim();
  }
}
