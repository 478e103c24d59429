package oracle.oc4j.sql.config;

import java.io.Serializable;

import oracle.j2ee.datasource.DataSourceMessages;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Base of the data-sources configuration objects: read from a DOM element, written back as one.
 * The element is kept only while reading and is not serialized.
 */
public abstract class ConfigObject implements Serializable
{
  private transient Node m_rootNode;
  private String m_rootName;

  protected ConfigObject(Node rootNode) throws DataSourceConfigException
  {
    if (rootNode == null)
      throw new DataSourceConfigException("The configuration element of " + getClass().getName() + " is missing.");
    m_rootNode = rootNode;
    m_rootName = rootNode.getNodeName();
  }

  protected ConfigObject(String rootName)
  {
    m_rootName = rootName;
  }

  /**
   * The element this object was read from; null when it was made from values.
   */
  public Node getRootNode()
  {
    return m_rootNode;
  }

  public String getRootName()
  {
    return m_rootName;
  }

  /**
   * This object as a new element of the document, not yet inserted.
   */
  public Node toXML(Document document) throws DataSourceConfigException
  {
    try
    {
      return createXML(document);
    }
    catch (Exception e)
    {
      throw new DataSourceConfigException(DataSourceMessages.severeConfigCreateXMLException(m_rootName, e), e);
    }
  }

  protected abstract Node createXML(Document document) throws Exception;
}
