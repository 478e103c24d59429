package oracle.oc4j.sql;

import javax.sql.XADataSource;

import oracle.oc4j.sql.config.ConnectionFactoryConfig;

/**
 * The connection factory of a pool: the XA view of the configured driver class, with its
 * configuration.
 */
public interface DataSourceConnectionFactory
{
  public XADataSource getXADataSource();

  public ConnectionFactoryConfig getConnectionFactoryConfig();
}
