/*
 * Holds the property list of a connection-properties element, read from the element's property
 * children or taken from a given array. createXML writes it back as a connection-properties
 * element with one property child per entry, in array order.
 */
package oracle.oc4j.sql.config;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The connection-properties element: properties handed to an Oracle connection factory's
 * setConnectionProperties.
 */
public class ConnectionPropertiesConfig extends ConfigObject
{
  public static final String ROOT_NODE_NAME = "connection-properties";

  private PropertyConfig[] m_properties;

  public ConnectionPropertiesConfig(PropertyConfig[] properties) throws DataSourceConfigException
  {
    super(ROOT_NODE_NAME);
    // A null array is refused so createXML can loop without a check; an empty array is allowed and
    // gives an element with no children.
    if (properties == null)
      throw new DataSourceConfigException("The connection properties may not be null.");
    m_properties = properties;
  }

  public ConnectionPropertiesConfig(Node rootNode) throws DataSourceConfigException
  {
    super(rootNode);
    m_properties = DataSourceConfigUtils.getPropertyConfigs(rootNode, PropertyConfig.ROOT_NODE_NAME);
  }

  public PropertyConfig[] getProperties()
  {
    return m_properties;
  }

  protected Node createXML(Document document) throws Exception
  {
    Element element = document.createElement(ROOT_NODE_NAME);
    for (int i = 0; i < m_properties.length; i++)
      element.appendChild(m_properties[i].createXML(document));
    return element;
  }
}
