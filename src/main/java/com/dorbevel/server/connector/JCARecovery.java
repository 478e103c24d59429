package com.dorbevel.server.connector;

import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManagerPresumedAbort;

/**
 * Registers a connection manager's resource for XA recovery under the factory location that its
 * enlisted XAResourceWrappers name.
 */
public class JCARecovery
{
  public static void register(String jndiLocation, ApplicationConnectionManager acm)
  {
    RecoveryManagerPresumedAbort.addResourceManagerFactory(jndiLocation, new JCAResourceManagerFactory(acm));
  }
}
