// Stand-in for the sign-in service's configuration (oracle.security.jazn.JAZNConfig).
package oracle.security.jazn;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import oracle.security.jazn.util.Env;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The settings of a <jazn> element, kept as its attributes.
 */
public class JAZNConfig
{
  public static final int JAAS_MODE_NULL = 0;

  public static final int JAAS_MODE_DOAS = 1;

  public static final int JAAS_MODE_DOAS_PRIVILEGED = 2;

  private final Properties properties;

  public JAZNConfig(Properties properties)
  {
    this.properties = (Properties) properties.clone();
  }

  /**
   * The attributes of the element as properties.
   */
  public static Properties parseJAZNConfig(Node node)
  {
    Properties result = new Properties();
    NamedNodeMap attributes = node.getAttributes();
    if (attributes == null)
      throw new IllegalArgumentException(node + " is not an element");
    for (int i = 0; i < attributes.getLength(); i++)
    {
      Node attribute = attributes.item(i);
      result.setProperty(attribute.getNodeName(), attribute.getNodeValue());
    }
    return result;
  }

  /**
   * The stand-in has no separate security provider configuration.
   */
  public JAZNConfig getSecurityProviderJAZNConfig()
  {
    return null;
  }

  public String getProperty(String key)
  {
    return properties.getProperty(key);
  }

  public void setProperty(String key, String value)
  {
    properties.setProperty(key, value);
  }

  public String getLocationPath()
  {
    return properties.getProperty(Env.PROP_LOCATION);
  }

  public int getJaasMode()
  {
    return JAAS_MODE_NULL;
  }

  /**
   * Writes the element with its settings as attributes, indented by that many spaces.
   */
  public void writeXML(int indent, PrintWriter w)
  {
    StringBuffer line = new StringBuffer();
    for (int i = 0; i < indent; i++)
      line.append(' ');
    line.append("<jazn");
    for (Iterator iter = new TreeMap(properties).entrySet().iterator(); iter.hasNext(); )
    {
      Map.Entry entry = (Map.Entry) iter.next();
      line.append(' ').append(entry.getKey()).append("=\"")
        .append(escape(String.valueOf(entry.getValue()))).append('"');
    }
    line.append(" />");
    w.println(line);
  }

  private static String escape(String text)
  {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
      .replace("\"", "&quot;");
  }

  public String toString()
  {
    return "JAZNConfig" + properties;
  }
}
