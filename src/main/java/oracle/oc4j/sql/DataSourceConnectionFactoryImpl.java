/*
 * Holds the XA data source, an untyped connection factory object and the configuration it was
 * built with. No setters exist, so all three stay as the constructor set them. Only the XA data
 * source and the configuration are part of DataSourceConnectionFactory.
 */
package oracle.oc4j.sql;

import javax.sql.XADataSource;

import oracle.oc4j.sql.config.ConnectionFactoryConfig;

/**
 * The connection factory that DataSourceConfigUtils.createConnectionFactory builds.
 */
public class DataSourceConnectionFactoryImpl implements DataSourceConnectionFactory
{
  private XADataSource m_xaDataSource;
  private Object m_connectionFactory;
  private ConnectionFactoryConfig m_connectionFactoryConfig;

  public DataSourceConnectionFactoryImpl(XADataSource xaDataSource, Object connectionFactory,
                                         ConnectionFactoryConfig connectionFactoryConfig)
  {
    m_xaDataSource = xaDataSource;
    m_connectionFactory = connectionFactory;
    m_connectionFactoryConfig = connectionFactoryConfig;
  }

  public XADataSource getXADataSource()
  {
    return m_xaDataSource;
  }

  /**
   * Not on the interface, so a caller needs this class's type to read it.
   */
  public Object getConnectionFactory()
  {
    return m_connectionFactory;
  }

  public ConnectionFactoryConfig getConnectionFactoryConfig()
  {
    return m_connectionFactoryConfig;
  }
}
