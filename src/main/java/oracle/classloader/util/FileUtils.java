package oracle.classloader.util;

import java.net.MalformedURLException;

/**
 * File helpers of the class-loader framework.
 */
public class FileUtils
{
  /**
   * Replaces each ${name} in the path with the system property of that name; null stays null.
   *
   * @throws MalformedURLException if a property is not set or a ${ is not closed.
   */
  public static String doPropertyReplacement(String path) throws MalformedURLException
  {
    if (path == null)
      return null;
    StringBuilder result = new StringBuilder();
    int from = 0;
    int start;
    while ((start = path.indexOf("${", from)) >= 0)
    {
      int end = path.indexOf('}', start + 2);
      if (end < 0)
        throw new MalformedURLException("Unclosed ${ in \"" + path + "\"");
      String name = path.substring(start + 2, end);
      String value = System.getProperty(name);
      if (value == null)
        throw new MalformedURLException("System property \"" + name + "\" of \"" + path + "\" is not set");
      result.append(path, from, start).append(value);
      from = end + 1;
    }
    return result.append(path.substring(from)).toString();
  }
}
