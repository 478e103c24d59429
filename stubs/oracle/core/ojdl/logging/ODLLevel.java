// Stand-in for the diagnostic logging library's level type: parse() reads the java.util.logging
// level names and numbers.
package oracle.core.ojdl.logging;

import java.util.logging.Level;

public class ODLLevel extends Level
{
  protected ODLLevel(String name, int value)
  {
    super(name, value);
  }

  /**
   * Throws IllegalArgumentException for a name that is no level.
   */
  public static Level parse(String name)
  {
    return Level.parse(name);
  }
}
