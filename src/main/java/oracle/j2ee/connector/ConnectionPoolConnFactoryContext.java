/*
 * Bundles a managed connection factory, the container's authentication data and the connection
 * request info into one object. The constructor stores all three, and the three getters hand them
 * back unchanged. There are no setters, so the trio stays as it was built.
 */
package oracle.j2ee.connector;

import com.dorbevel.server.connector.ContainerAuthenticationData;

import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnectionFactory;

/**
 * What a connection pool needs to make or match a managed connection: the factory, the
 * container's authentication data and the request info.
 */
public class ConnectionPoolConnFactoryContext
{
  private ManagedConnectionFactory m_mcf;
  private ContainerAuthenticationData m_containerAuthenticationData;
  private ConnectionRequestInfo m_connectionRequestInfo;

  /**
   * Stores each argument as given, null included, with no copy or check. Later changes made to the
   * passed objects therefore show through the getters.
   */
  public ConnectionPoolConnFactoryContext(ManagedConnectionFactory mcf,
                                          ContainerAuthenticationData containerAuthenticationData,
                                          ConnectionRequestInfo connectionRequestInfo)
  {
    m_mcf = mcf;
    m_containerAuthenticationData = containerAuthenticationData;
    m_connectionRequestInfo = connectionRequestInfo;
  }

  public ManagedConnectionFactory getManagedConnectionFactory()
  {
    return m_mcf;
  }

  public ContainerAuthenticationData getContainerAuthenticationData()
  {
    return m_containerAuthenticationData;
  }

  public ConnectionRequestInfo getConnectionRequestInfo()
  {
    return m_connectionRequestInfo;
  }
}
