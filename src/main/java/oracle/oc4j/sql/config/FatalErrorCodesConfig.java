/*
 * Holds the error-code entries of a fatal-error-codes element, parsed from its children or given
 * as an array, and rebuilds the element from them. Parsing and writing both keep document order,
 * so an element that is read and then written lists its codes as before.
 */
package oracle.oc4j.sql.config;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The fatal-error-codes element: the vendor codes after which a connection is dropped and the
 * pool refreshed.
 */
public class FatalErrorCodesConfig extends ConfigObject
{
  public static final String ROOT_NODE_NAME = "fatal-error-codes";

  private ErrorCodeConfig[] m_errorCodes;

  public FatalErrorCodesConfig(ErrorCodeConfig[] errorCodes) throws DataSourceConfigException
  {
    super(ROOT_NODE_NAME);
    // A null array is refused so createXML can loop without a check.
    if (errorCodes == null)
      throw new DataSourceConfigException("The error codes may not be null.");
    m_errorCodes = errorCodes;
  }

  public FatalErrorCodesConfig(Node rootNode) throws DataSourceConfigException
  {
    super(rootNode);
    List codes = new ArrayList();
    // Children with any other name, including text and whitespace nodes, are skipped; an element
    // with no error-code children gives an empty array.
    for (Node child = rootNode.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeName().equals(ErrorCodeConfig.ROOT_NODE_NAME))
        codes.add(new ErrorCodeConfig(child));
    }
    m_errorCodes = (ErrorCodeConfig[]) codes.toArray(new ErrorCodeConfig[codes.size()]);
  }

  public ErrorCodeConfig[] getErrorCodes()
  {
    return m_errorCodes;
  }

  protected Node createXML(Document document) throws Exception
  {
    Element element = document.createElement(ROOT_NODE_NAME);
    for (int i = 0; i < m_errorCodes.length; i++)
      element.appendChild(m_errorCodes[i].createXML(document));
    return element;
  }
}
