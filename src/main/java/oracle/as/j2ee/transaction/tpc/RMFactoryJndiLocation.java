package oracle.as.j2ee.transaction.tpc;

/**
 * The JNDI location under which a ResourceManagerFactory is registered for recovery.
 */
public interface RMFactoryJndiLocation
{
  public String getJndiLocation();
}
