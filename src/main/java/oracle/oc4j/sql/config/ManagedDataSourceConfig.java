/*
 * Reads a managed-data-source element into typed fields and checks its enumerated attributes, then
 * writes it back. Reading fills in the defaults for an empty tx-level or sql-object-management.
 * Writing leaves out each optional attribute that still equals its default, so a default is never
 * written out. The password is stored as read and only decoded in getPassword, so createXML writes
 * back the raw value.
 */
package oracle.oc4j.sql.config;

import com.dorbevel.security.SecuritySensitive;
import com.dorbevel.xml.XMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The managed-data-source element: a data source bound at jndi-name that hands out connections of
 * the named connection pool.
 *
 * <code>
 * &lt;managed-data-source name="DefaultDS" jndi-name="jdbc/DefaultDS"
 *   connection-pool-name="DefaultPool" user= password= login-timeout="0"
 *   tx-level="global|local" manage-local-transactions="true"
 *   sql-object-management="minimal|basic|all"/&gt;
 * </code>
 */
public class ManagedDataSourceConfig extends ConfigObject
{
  public static final String ROOT_NODE_NAME = "managed-data-source";

  public static final String DEFAULT_TX_LEVEL = "global";
  public static final String DEFAULT_MANAGE_SQL_OBJECTS = "basic";
  public static final boolean DEFAULT_MANAGE_LOCAL_TRANSACTIONS = true;

  private String m_name;
  private String m_jndiName;
  private String m_connectionPoolName;
  private String m_user;
  private String m_password;
  private int m_loginTimeout;
  private String m_txLevel;
  private boolean m_manageLocalTransactions;
  private String m_manageSqlObjects;

  public ManagedDataSourceConfig(Element rootNode) throws DataSourceConfigException
  {
    super(rootNode);
    m_name = DataSourceConfigUtils.trimEmptyNotAllowed(DataSourceConfigUtils.getAttribute(rootNode, "name"), "name");
    // This may be empty; DataSources then binds the data source under its name instead.
    m_jndiName = DataSourceConfigUtils.getAttribute(rootNode, "jndi-name");
    m_connectionPoolName = DataSourceConfigUtils.trimEmptyNotAllowed(
      DataSourceConfigUtils.getAttribute(rootNode, "connection-pool-name"), "connection-pool-name");
    // user and password are read with XMLUtils.getNodeAttribute, unlike the other attributes, and
    // createXML treats null as absent for both.
    m_user = XMLUtils.getNodeAttribute(rootNode, "user");
    m_password = XMLUtils.getNodeAttribute(rootNode, "password");
    m_loginTimeout = DataSourceConfigUtils.getIntAttribute(rootNode, "login-timeout", 0);
    m_txLevel = DataSourceConfigUtils.getAttribute(rootNode, "tx-level");
    // An empty tx-level becomes global; any value other than exactly global or local fails the
    // whole element, including a different case such as Global.
    if (m_txLevel.length() == 0)
      m_txLevel = DEFAULT_TX_LEVEL;
    else if (!m_txLevel.equals("global") && !m_txLevel.equals("local"))
      throw new DataSourceConfigException("The tx-level must be global or local, not " + m_txLevel + ".");
    m_manageLocalTransactions = DataSourceConfigUtils.getBooleanAttribute(rootNode, "manage-local-transactions",
                                                                          DEFAULT_MANAGE_LOCAL_TRANSACTIONS);
    m_manageSqlObjects = DataSourceConfigUtils.getAttribute(rootNode, "sql-object-management");
    // As with tx-level, an absent attribute becomes basic, and a value such as full fails.
    if (m_manageSqlObjects.length() == 0)
      m_manageSqlObjects = DEFAULT_MANAGE_SQL_OBJECTS;
    else if (!m_manageSqlObjects.equals("minimal") && !m_manageSqlObjects.equals("basic") && !m_manageSqlObjects.equals("all"))
      throw new DataSourceConfigException("The sql-object-management must be minimal, basic or all, not " + m_manageSqlObjects + ".");
  }

  public String getName()
  {
    return m_name;
  }

  /**
   * The JNDI name it is bound at; empty when none is given.
   */
  public String getJndiName()
  {
    return m_jndiName;
  }

  public String getConnectionPoolName()
  {
    return m_connectionPoolName;
  }

  public String getUser()
  {
    return m_user;
  }

  /**
   * The password as SecuritySensitive reads configured passwords.
   */
  public String getPassword()
  {
    // null is passed as the second argument; m_password itself is never replaced, so createXML
    // still writes back the stored value.
    return SecuritySensitive.global().decode(m_password, null);
  }

  public int getLoginTimeout()
  {
    return m_loginTimeout;
  }

  /**
   * "global": connections take part in global transactions (two-phase commit); "local": never.
   */
  public String getTxLevel()
  {
    return m_txLevel;
  }

  public boolean getManageLocalTransactions()
  {
    return m_manageLocalTransactions;
  }

  /**
   * "minimal": only the connection is a proxy; "basic": statements too; "all": every java.sql
   * object.
   */
  public String getManageSqlObjects()
  {
    return m_manageSqlObjects;
  }

  protected Node createXML(Document document) throws Exception
  {
    Element element = document.createElement(ROOT_NODE_NAME);
    element.setAttribute("name", m_name);
    // An empty jndi-name is omitted, so reading the written element gives an empty name again.
    if (m_jndiName.length() > 0)
      element.setAttribute("jndi-name", m_jndiName);
    element.setAttribute("connection-pool-name", m_connectionPoolName);
    if (m_user != null)
      element.setAttribute("user", m_user);
    if (m_password != null)
      element.setAttribute("password", m_password);
    // Zero, the value used when the attribute is absent, is omitted; a timeout of 30 is written as
    // "30".
    if (m_loginTimeout != 0)
      element.setAttribute("login-timeout", Integer.toString(m_loginTimeout));
    if (!m_txLevel.equals(DEFAULT_TX_LEVEL))
      element.setAttribute("tx-level", m_txLevel);
    // Because the default is true, this is written only when false, as "false".
    if (m_manageLocalTransactions != DEFAULT_MANAGE_LOCAL_TRANSACTIONS)
      element.setAttribute("manage-local-transactions", Boolean.toString(m_manageLocalTransactions));
    if (!m_manageSqlObjects.equals(DEFAULT_MANAGE_SQL_OBJECTS))
      element.setAttribute("sql-object-management", m_manageSqlObjects);
    return element;
  }
}
