package oracle.classloader.util;

/**
 * A dotted version number such as "1.0" or "2.3.1"; parts compare as numbers where they are
 * numbers, and missing parts count as zero.
 */
public class VersionNumber implements Comparable<VersionNumber>
{
  public final static VersionNumber ZERO = new VersionNumber("0");

  private final String text;
  private final String[] parts;

  public VersionNumber(String text)
  {
    this.text = text.trim();
    this.parts = this.text.split("\\.");
  }

  public int compareTo(VersionNumber other)
  {
    for (int i = 0; i < Math.max(parts.length, other.parts.length); i++)
    {
      String a = (i < parts.length) ? parts[i] : "0";
      String b = (i < other.parts.length) ? other.parts[i] : "0";
      int result;
      try
      {
        result = Long.compare(Long.parseLong(a), Long.parseLong(b));
      }
      catch (NumberFormatException e)
      {
        result = a.compareTo(b);
      }
      if (result != 0)
        return result;
    }
    return 0;
  }

  public String toString()
  {
    return text;
  }
}
