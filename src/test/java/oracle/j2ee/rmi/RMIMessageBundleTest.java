/*
 * Checks that the English base RMI bundle lists the same keys, in the same order and with the same
 * {n} placeholders, as its Danish variant, and that a base message formats its arguments.
 */
package oracle.j2ee.rmi;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class RMIMessageBundleTest
{
  /** key and placeholders of each row, in order */
  private static List<String> shape(Object[][] rows)
  {
    List<String> shape = new ArrayList<String>();
    for (Object[] row : rows)
    {
      StringBuilder s = new StringBuilder((String) row[0]);
      // Only single-digit placeholders match. For example, the row ("K", "a {1} b {0}") becomes "K
      // {1} {0}", so a swapped or missing placeholder changes the shape.
      Matcher m = Pattern.compile("\\{\\d\\}").matcher((String) row[1]);
      while (m.find())
        s.append(' ').append(m.group());
      shape.add(s.toString());
    }
    return shape;
  }

  @Test
  public void englishBaseHasTheDanishKeysOrderAndPlaceholders()
  {
    assertEquals(shape(new RMIMessageBundle_da().getContents()),
                 shape(new RMIMessageBundle().getContents()));
    assertEquals("Login permission was not granted for system (admin)",
                 java.text.MessageFormat.format(new RMIMessageBundle().getString("J2EE RMI-00005"),
                                                "system", "admin"));
  }
}
