/*
 * Maps one proxy-interface element to a pair of strings, the java.sql object kind and the
 * interface name, and writes that pair back as an element. Both constructors send each value
 * through DataSourceConfigUtils.trimEmptyNotAllowed with the attribute name as its label, so a
 * config read from XML and one built in code hold values of the same form.
 */
package oracle.oc4j.sql.config;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A proxy-interface element: the extra interface that the proxies of one kind of java.sql object
 * implement when their target does: &lt;proxy-interface sql-object="Connection" interface="..."/&gt;.
 */
public class ProxyInterfaceConfig extends ConfigObject
{
  public static final String ROOT_NODE_NAME = "proxy-interface";

  private String m_sqlObject;
  private String m_interface;

  public ProxyInterfaceConfig(Node rootNode) throws DataSourceConfigException
  {
    super(rootNode);
    // The attribute name is passed as the second argument, so a rejection names the attribute it
    // came from.
    m_sqlObject = DataSourceConfigUtils.trimEmptyNotAllowed(DataSourceConfigUtils.getAttribute(rootNode, "sql-object"), "sql-object");
    m_interface = DataSourceConfigUtils.trimEmptyNotAllowed(DataSourceConfigUtils.getAttribute(rootNode, "interface"), "interface");
  }

  public ProxyInterfaceConfig(String sqlObject, String theInterface) throws DataSourceConfigException
  {
    super(ROOT_NODE_NAME);
    m_sqlObject = DataSourceConfigUtils.trimEmptyNotAllowed(sqlObject, "sql-object");
    m_interface = DataSourceConfigUtils.trimEmptyNotAllowed(theInterface, "interface");
  }

  public String getSqlObject()
  {
    return m_sqlObject;
  }

  public String getInterface()
  {
    return m_interface;
  }

  protected Node createXML(Document document) throws Exception
  {
    Element element = document.createElement(ROOT_NODE_NAME);
    // Both attributes are always written, because neither field can be set without passing the
    // check above.
    element.setAttribute("sql-object", m_sqlObject);
    element.setAttribute("interface", m_interface);
    return element;
  }
}
