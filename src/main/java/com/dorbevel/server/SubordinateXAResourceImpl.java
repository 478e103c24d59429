package com.dorbevel.server;

import javax.transaction.xa.XAResource;

import oracle.as.j2ee.transaction.tpc.ResourceManagerFactory;
import oracle.as.j2ee.transaction.tpc.TPCException;

/**
 * The resource manager factory that the recovery manager asks for the branches of transactions
 * imported from a superior coordinator (location oc4j:internal/serverXAResource). Nothing in this
 * server imports transactions, so it connects to none.
 */
public class SubordinateXAResourceImpl implements ResourceManagerFactory
{
  private static final SubordinateXAResourceImpl INSTANCE = new SubordinateXAResourceImpl();

  public static SubordinateXAResourceImpl instance()
  {
    return INSTANCE;
  }

  public XAResource connect(String arg) throws TPCException
  {
    throw new TPCException("This server imports no transactions, so it has no subordinate resource"
                           + " to recover: " + arg);
  }
}
