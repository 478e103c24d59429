package oracle.oc4j.sql.spi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.xa.XAResource;

import oracle.j2ee.datasource.DataSourceMessages;
import oracle.oc4j.sql.DataSourceConnectionPool;
import oracle.oc4j.sql.config.ManagedDataSourceConfig;

/**
 * The internal resource adapter of the data sources of one application: it holds their connection
 * pools by name. The adapters are registered by application name, so that a deserialized managed
 * connection factory finds its adapter again.
 */
public class ResourceAdapterImpl implements ResourceAdapter
{
  private static final Map s_resourceAdapters = new HashMap();

  private ClassLoader m_classLoader;
  private Map m_connectionPools = new HashMap();

  public ResourceAdapterImpl(ClassLoader classLoader)
  {
    m_classLoader = classLoader;
  }

  public static void addResourceAdapter(String applicationName, ResourceAdapterImpl resourceAdapter)
  {
    synchronized (s_resourceAdapters)
    {
      s_resourceAdapters.put(applicationName, resourceAdapter);
    }
  }

  public static ResourceAdapter getResourceAdapter(String applicationName)
  {
    synchronized (s_resourceAdapters)
    {
      return (ResourceAdapter) s_resourceAdapters.get(applicationName);
    }
  }

  /**
   * The loader that sees the JDBC drivers; the generated proxy classes are defined over it.
   */
  public ClassLoader getClassLoaderForProxyCreation()
  {
    return m_classLoader;
  }

  public synchronized DataSourceConnectionPool getDataSourceConnectionPool(String name)
  {
    return (DataSourceConnectionPool) m_connectionPools.get(name);
  }

  public synchronized void addDataSourceConnectionPool(DataSourceConnectionPool connectionPool)
  {
    m_connectionPools.put(connectionPool.getName(), connectionPool);
  }

  /**
   * Ties the factory to its pool: the pool opens its initial connections with the factory and the
   * managed data source's user, and keeps its minimum with them.
   */
  public void bindConnectionFactoryToConnectionPool(ManagedConnectionFactoryImpl mcf)
  {
    DataSourceConnectionPool pool = mcf.getDataSourceConnectionPool();
    ManagedDataSourceConfig config = mcf.getManagedDataSourceConfig();
    ConnectionRequestInfoImpl requestInfo =
      new ConnectionRequestInfoImpl(config == null ? null : config.getUser(),
                                    config == null ? null : config.getPassword(), mcf.supportsGlobalTx());
    pool.getSharedConnectionPool().fill(mcf, requestInfo);
  }

  public void start(BootstrapContext context)
  {
  }

  /**
   * Closes and removes every pool, and the adapter's registration.
   */
  public void stop()
  {
    List pools;
    synchronized (this)
    {
      pools = new ArrayList(m_connectionPools.values());
      m_connectionPools.clear();
    }
    for (Iterator i = pools.iterator(); i.hasNext(); )
    {
      DataSourceConnectionPool pool = (DataSourceConnectionPool) i.next();
      try
      {
        pool.close();
      }
      catch (RuntimeException e)
      {
        DataSourceMessages.warningResourceAdapterStopRemoveConnectionPool(pool.getName(), e);
      }
    }
    synchronized (s_resourceAdapters)
    {
      s_resourceAdapters.values().remove(this);
    }
  }

  public void endpointActivation(MessageEndpointFactory factory, ActivationSpec spec) throws ResourceException
  {
    throw new ResourceException("The data source resource adapter delivers no messages");
  }

  public void endpointDeactivation(MessageEndpointFactory factory, ActivationSpec spec)
  {
  }

  public XAResource[] getXAResources(ActivationSpec[] specs)
  {
    return new XAResource[0];
  }
}
