package oracle.oc4j.sql;

import com.dorbevel.server.Application;
import com.dorbevel.server.connector.ApplicationConnectionManager;
import com.dorbevel.server.connector.JCARecovery;
import com.dorbevel.server.connector.deployment.PrincipalHolder;
import com.dorbevel.server.connector.deployment.SharedConnectionPool;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManagerPresumedAbort;
import oracle.j2ee.datasource.DataSourceMessages;
import oracle.oc4j.sql.config.ConnectionPoolConfig;
import oracle.oc4j.sql.config.DataSourceConfigUtils;
import oracle.oc4j.sql.config.ManagedDataSourceConfig;
import oracle.oc4j.sql.config.XARecoveryConfig;
import oracle.oc4j.sql.spi.ManagedConnectionFactoryImpl;
import oracle.oc4j.sql.spi.ResourceAdapterImpl;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The data sources of the server's data-sources file at run time. Start makes the connection
 * pools, then binds each managed-data-source (a ManagedDataSource over its pool, whose connection
 * manager enlists its connections in global transactions and is registered for recovery) and
 * each native-data-source (the DataSource class itself, set up with its url, user, password and
 * properties) at its jndi-name; stop unbinds them and closes the pools. "${temp-directory}" in a
 * url stands for the server's work directory.
 *
 * <code>
 * &lt;data-sources&gt;
 *   &lt;connection-pool name="DefaultPool" ...&gt;&lt;connection-factory factory-class= url= user= password=/&gt;&lt;/connection-pool&gt;
 *   &lt;managed-data-source name="DefaultDS" jndi-name="jdbc/DefaultDS" connection-pool-name="DefaultPool"/&gt;
 *   &lt;native-data-source name="NativeDS" jndi-name="jdbc/NativeDS" data-source-class= url= user= password=/&gt;
 * &lt;/data-sources&gt;
 * </code>
 */
public class DataSources
{
  public static final String APPLICATION_NAME = "default";
  public static final String WORK_DIRECTORY_VARIABLE = "${temp-directory}";

  private static final Logger LOGGER = Logger.getLogger("oracle.j2ee.datasource");

  private File m_file;
  private String m_workDirectory;
  private ResourceAdapterImpl m_resourceAdapter;
  private Context m_context;
  private List m_boundNames = new ArrayList();
  private List m_recoveryLocations = new ArrayList();

  /**
   * @param workDirectory what ${temp-directory} in a url stands for; may be null
   */
  public DataSources(File file, String workDirectory)
  {
    m_file = file;
    m_workDirectory = workDirectory;
  }

  /**
   * Binds the data sources of the file in the context. A data source or pool that cannot be made
   * is logged and left out; an unreadable file fails the start.
   */
  public void start(Context context, Application application) throws Exception
  {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(m_file).getDocumentElement();
    if (!root.getNodeName().equals("data-sources"))
      throw new DataSourceException("Root element of " + m_file + " is <" + root.getNodeName() + ">, not <data-sources>");
    replaceWorkDirectory(root);
    m_context = context;
    m_resourceAdapter = new ResourceAdapterImpl(DataSources.class.getClassLoader());
    ResourceAdapterImpl.addResourceAdapter(APPLICATION_NAME, m_resourceAdapter);

    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
    {
      if (node.getNodeName().equals(ConnectionPoolConfig.ROOT_NODE_NAME))
        startConnectionPool(node);
    }
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
    {
      if (node.getNodeName().equals(ManagedDataSourceConfig.ROOT_NODE_NAME))
        startManagedDataSource((Element) node, application);
      else if (node.getNodeName().equals("native-data-source"))
        startNativeDataSource((Element) node);
    }
  }

  private void replaceWorkDirectory(Node node)
  {
    if (m_workDirectory == null)
      return;
    NamedNodeMap attributes = node.getAttributes();
    Node url = (attributes == null) ? null : attributes.getNamedItem("url");
    if (url != null)
      url.setNodeValue(url.getNodeValue().replace(WORK_DIRECTORY_VARIABLE, m_workDirectory));
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
      replaceWorkDirectory(child);
  }

  private void startConnectionPool(Node node)
  {
    String name = DataSourceConfigUtils.getAttribute(node, ConnectionPoolConfig.NAME_ATTRIBUTE);
    try
    {
      ConnectionPoolConfig config = new ConnectionPoolConfig(node);
      DataSourceUtils.getDataSourceConnectionPool(m_resourceAdapter, config, new SharedConnectionPool(config.getName()),
                                                  null, null, APPLICATION_NAME);
    }
    catch (Exception e)
    {
      LOGGER.log(Level.SEVERE, "Cannot make the connection pool " + name + " of " + m_file + ": " + e, e);
    }
  }

  /**
   * The managed data source and its connection manager: XA (3) with tx-level global, none (1)
   * with local; the recovery user is the pool's xa-recovery-config.
   */
  private void startManagedDataSource(Element element, Application application)
  {
    String name = DataSourceConfigUtils.getAttribute(element, "name");
    try
    {
      ManagedConnectionFactoryImpl mcf = new ManagedConnectionFactoryImpl();
      mcf.setResourceAdapter(m_resourceAdapter);
      mcf.setManagedDataSourceConfigXML(toString(element));
      ManagedDataSourceConfig config = mcf.getManagedDataSourceConfig();
      String jndiName = config.getJndiName().length() > 0 ? config.getJndiName() : config.getName();
      DataSourceConnectionPool pool = mcf.getDataSourceConnectionPool();
      List credentials = new ArrayList();
      XARecoveryConfig recovery = pool.getConfig().getConnectionFactoryConfig().getXARecoveryConfig();
      if (recovery != null)
        credentials.add(new PrincipalHolder(recovery.getUser(), recovery.getPassword()));
      int transactionSupport = mcf.supportsGlobalTx() ? 3 : 1;
      ApplicationConnectionManager connectionManager =
        new ApplicationConnectionManager(config.getName(), jndiName, mcf, pool.getSharedConnectionPool(),
                                         transactionSupport, application, credentials);
      Object dataSource = mcf.createConnectionFactory(connectionManager);
      bind(jndiName, dataSource);
      if (transactionSupport == 3)
      {
        JCARecovery.register(jndiName, connectionManager);
        m_recoveryLocations.add(jndiName);
      }
    }
    catch (Exception e)
    {
      LOGGER.log(Level.SEVERE, "Cannot make the managed data source " + name + " of " + m_file + ": " + e, e);
    }
  }

  private void startNativeDataSource(Element element)
  {
    String name = DataSourceConfigUtils.getAttribute(element, "name");
    try
    {
      DataSource dataSource =
        DataSourceConfigUtils.createDataSource(DataSourceConfigUtils.getAttribute(element, "data-source-class"));
      DataSourceUtils.setUser(dataSource, element.hasAttribute("user") ? element.getAttribute("user") : null);
      DataSourceUtils.setPassword(dataSource, element.hasAttribute("password") ? element.getAttribute("password") : null);
      DataSourceUtils.setUrl(dataSource, element.hasAttribute("url") ? element.getAttribute("url") : null);
      DataSourceUtils.setProperties(dataSource, DataSourceConfigUtils.getPropertyConfigs(element, "property"));
      String jndiName = DataSourceConfigUtils.getAttribute(element, "jndi-name");
      bind(jndiName.length() > 0 ? jndiName : name, dataSource);
    }
    catch (Exception e)
    {
      DataSourceMessages.severeCreateNativeDataSource(name, e);
    }
  }

  private void bind(String jndiName, Object dataSource) throws NamingException
  {
    m_context.rebind(jndiName, dataSource);
    m_boundNames.add(jndiName);
  }

  private static String toString(Element element) throws Exception
  {
    StringWriter text = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(element), new StreamResult(text));
    return text.toString();
  }

  /**
   * Unbinds the data sources, removes their recovery registrations and closes the pools.
   */
  public void stop()
  {
    for (Iterator i = m_boundNames.iterator(); i.hasNext(); )
    {
      String name = (String) i.next();
      try
      {
        m_context.unbind(name);
      }
      catch (NamingException e)
      {
        LOGGER.log(Level.WARNING, "Cannot unbind the data source " + name + ": " + e);
      }
    }
    m_boundNames.clear();
    for (Iterator i = m_recoveryLocations.iterator(); i.hasNext(); )
      RecoveryManagerPresumedAbort.removeResourceManagerFactory((String) i.next());
    m_recoveryLocations.clear();
    if (m_resourceAdapter != null)
      m_resourceAdapter.stop();
    m_resourceAdapter = null;
  }
}
