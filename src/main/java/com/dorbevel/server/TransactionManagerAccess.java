package com.dorbevel.server;

import javax.transaction.TransactionManager;

/**
 * Gives applications the running server's transaction manager (see TransactionUtility).
 */
public class TransactionManagerAccess
{
  /**
   * The transaction manager of the started server; null when no server runs.
   */
  public TransactionManager getTransactionManager()
  {
    ApplicationServer server = ApplicationServer.getInstance();
    return server == null ? null : server.getTransactionManager();
  }
}
