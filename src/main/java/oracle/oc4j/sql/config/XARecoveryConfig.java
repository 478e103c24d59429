/*
 * Holds the user and password that recovery connects with, read from an xa-recovery-config element
 * or copied from another config, and writes them back as an element. Only the user goes through a
 * check; the password is kept as read and may be null.
 */
package oracle.oc4j.sql.config;

import com.dorbevel.xml.XMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The xa-recovery-config element: the user and password that transaction recovery connects with:
 * &lt;xa-recovery-config user="..." password="..."/&gt;.
 */
public class XARecoveryConfig extends ConfigObject
{
  public static final String ROOT_NODE_NAME = "xa-recovery-config";

  private String m_user;
  private String m_password;

  public XARecoveryConfig(Node rootNode) throws DataSourceConfigException
  {
    super(rootNode);
    // The label "xa-recovery-config user" is passed so that a rejected value names its element as
    // well as its attribute.
    m_user = DataSourceConfigUtils.trimEmptyNotAllowed(XMLUtils.getNodeAttribute(rootNode, "user"), "xa-recovery-config user");
    m_password = XMLUtils.getNodeAttribute(rootNode, "password");
  }

  public XARecoveryConfig(XARecoveryConfig config)
  {
    // Takes the values as they are from the other config, without checking them again.
    super(ROOT_NODE_NAME);
    m_user = config.getUser();
    m_password = config.getPassword();
  }

  public String getUser()
  {
    return m_user;
  }

  public String getPassword()
  {
    return m_password;
  }

  protected Node createXML(Document document) throws Exception
  {
    Element element = document.createElement(ROOT_NODE_NAME);
    element.setAttribute("user", m_user);
    // The password attribute is written only when one was set, so an element read without a
    // password is written back without one.
    if (m_password != null)
      element.setAttribute("password", m_password);
    return element;
  }
}
