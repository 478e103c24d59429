package oracle.as.j2ee.transaction.tpc;

import javax.transaction.xa.XAResource;

/**
 * Reconnects to a resource manager for recovery, given the factory argument of a logged branch.
 */
public interface ResourceManagerFactory
{
  public XAResource connect(String arg) throws TPCException;
}
