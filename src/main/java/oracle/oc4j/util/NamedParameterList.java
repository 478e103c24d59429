package oracle.oc4j.util;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of an HTTP authentication header, "k=v, k=v" after the scheme word; byte
 * arrays travel Base64-encoded.
 */
public class NamedParameterList
{
  private final Map<String, String> m_parameters = new LinkedHashMap<String, String>();

  public static NamedParameterList create()
  {
    return new NamedParameterList();
  }

  /**
   * Reads the parameters of a header value, skipping a leading scheme word ("KeyExchange");
   * values may be quoted.
   */
  public static NamedParameterList parse(String header)
  {
    NamedParameterList list = new NamedParameterList();
    String text = header.trim();
    int space = text.indexOf(' ');
    if (space > 0 && text.substring(0, space).indexOf('=') < 0)
      text = text.substring(space + 1);
    for (String parameter : text.split(","))
    {
      int equals = parameter.indexOf('=');
      if (equals < 0)
        continue;
      String value = parameter.substring(equals + 1).trim();
      if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
        value = value.substring(1, value.length() - 1);
      list.m_parameters.put(parameter.substring(0, equals).trim(), value);
    }
    return list;
  }

  public String get(String name)
  {
    return m_parameters.get(name);
  }

  public byte[] getBase64Decoded(String name)
  {
    String value = get(name);
    return value == null ? null : Base64.getDecoder().decode(value);
  }

  /**
   * Sets a parameter: a byte array as its Base64 text, anything else as its string.
   */
  public void put(String name, Object value)
  {
    m_parameters.put(name, value instanceof byte[] ? Base64.getEncoder().encodeToString((byte[]) value)
                                                    : String.valueOf(value));
  }

  public String toString()
  {
    StringBuilder text = new StringBuilder();
    for (Map.Entry<String, String> parameter : m_parameters.entrySet())
    {
      if (text.length() > 0)
        text.append(", ");
      text.append(parameter.getKey()).append('=').append(parameter.getValue());
    }
    return text.toString();
  }
}
