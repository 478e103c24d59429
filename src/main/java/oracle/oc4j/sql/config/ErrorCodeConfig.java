/*
 * Holds one integer error code, read from the code attribute of an error-code element or given
 * directly, and writes it back as such an element.
 */
package oracle.oc4j.sql.config;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One fatal vendor error code: &lt;error-code code="..."/&gt;.
 */
public class ErrorCodeConfig extends ConfigObject
{
  public static final String ROOT_NODE_NAME = "error-code";

  private int m_code;

  public ErrorCodeConfig(Node rootNode) throws DataSourceConfigException
  {
    super(rootNode);
    m_code = DataSourceConfigUtils.getIntAttribute(rootNode, "code", false, 0);
  }

  public ErrorCodeConfig(int code)
  {
    super(ROOT_NODE_NAME);
    m_code = code;
  }

  public int getCode()
  {
    return m_code;
  }

  protected Node createXML(Document document) throws Exception
  {
    Element element = document.createElement(ROOT_NODE_NAME);
    // The code is written as a decimal string, so code 28 gives code="28".
    element.setAttribute("code", Integer.toString(m_code));
    return element;
  }
}
