package oracle.as.j2ee.transaction.tpc;

/**
 * Identity of a resource manager as the log keeps it: the JNDI location of the factory that can
 * reconnect to it, and the factory argument.
 */
public interface RMId
{
  public RMFactoryJndiLocation getRMFactoryJndiLocation();

  public String getRMFactoryArg();
}
