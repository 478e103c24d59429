/*
 * Holds one name and value of a property element. Both constructors pass the name through
 * trimEmptyNotAllowed, and the value is never null, since a null value given directly becomes
 * empty.
 */
package oracle.oc4j.sql.config;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A property element: &lt;property name="..." value="..."/&gt;.
 */
public class PropertyConfig extends ConfigObject
{
  public static final String ROOT_NODE_NAME = "property";

  private String m_name;
  private String m_value;

  public PropertyConfig(Node rootNode) throws DataSourceConfigException
  {
    super(rootNode);
    m_name = DataSourceConfigUtils.trimEmptyNotAllowed(DataSourceConfigUtils.getAttribute(rootNode, "name"), "property name");
    m_value = DataSourceConfigUtils.getAttribute(rootNode, "value");
  }

  public PropertyConfig(String name, String value) throws DataSourceConfigException
  {
    super(ROOT_NODE_NAME);
    m_name = DataSourceConfigUtils.trimEmptyNotAllowed(name, "property name");
    // A null value becomes empty so createXML always sets a value attribute; for example, ("ssl",
    // null) writes value="".
    m_value = value == null ? "" : value;
  }

  public String getName()
  {
    return m_name;
  }

  public String getValue()
  {
    return m_value;
  }

  protected Node createXML(Document document) throws Exception
  {
    Element element = document.createElement(ROOT_NODE_NAME);
    element.setAttribute("name", m_name);
    element.setAttribute("value", m_value);
    return element;
  }
}
