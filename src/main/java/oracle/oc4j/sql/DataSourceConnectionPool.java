package oracle.oc4j.sql;

import com.dorbevel.server.connector.deployment.SharedConnectionPool;

import oracle.j2ee.datasource.DataSourceMessages;
import oracle.oc4j.sql.config.ConnectionPoolConfig;
import oracle.oc4j.sql.xa.ICCXADataSource;

/**
 * One connection-pool element at run time: its configuration, its connection factory and the
 * pool of managed connections that the managed data sources naming it share.
 */
public class DataSourceConnectionPool
{
  private ConnectionPoolConfig m_config;
  private DataSourceConnectionFactory m_connectionFactory;
  private SharedConnectionPool m_sharedConnectionPool;
  private String m_applicationName;

  public DataSourceConnectionPool(ConnectionPoolConfig config, DataSourceConnectionFactory connectionFactory,
                                  SharedConnectionPool sharedConnectionPool, String applicationName)
  {
    if (applicationName == null)
      DataSourceMessages.warningDataSourceConnectionPoolConstructorAppNameNull();
    m_config = config;
    m_connectionFactory = connectionFactory;
    m_sharedConnectionPool = sharedConnectionPool;
    m_applicationName = applicationName;
    sharedConnectionPool.setLimits(config.getMinConnections(), config.getMaxConnections(),
                                   config.getInitialLimit(), config.getInactivityTimeout(),
                                   config.getUsedConnectionWaitTimeout());
  }

  public String getName()
  {
    return m_config.getName();
  }

  public ConnectionPoolConfig getConfig()
  {
    return m_config;
  }

  public DataSourceConnectionFactory getConnectionFactory()
  {
    return m_connectionFactory;
  }

  public SharedConnectionPool getSharedConnectionPool()
  {
    return m_sharedConnectionPool;
  }

  public String getApplicationName()
  {
    return m_applicationName;
  }

  /**
   * Whether the Oracle implicit connection cache serves the connections.
   */
  public boolean isICC()
  {
    return m_connectionFactory.getXADataSource() instanceof ICCXADataSource;
  }

  /**
   * Drops the free connections and marks those in use to be dropped when they come back, so that
   * every later request gets a new physical connection.
   */
  public void refreshConnectionPool() throws DataSourceException
  {
    try
    {
      m_sharedConnectionPool.refresh();
    }
    catch (RuntimeException e)
    {
      throw new DataSourceException(DataSourceMessages.warningDataSourceConnectionPoolRefreshConnectionPool(e), e);
    }
  }

  /**
   * Closes every physical connection of the pool.
   */
  public void close()
  {
    m_sharedConnectionPool.close();
  }
}
