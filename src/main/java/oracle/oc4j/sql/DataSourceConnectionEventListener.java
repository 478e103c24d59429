/*
 * Callbacks for the transaction boundaries of a connection handle. Three are for local
 * transactions, each taking a DataSourceConnectionLocalTxEvent, and four are for XAResource start,
 * end, commit and rollback, each taking a DataSourceConnectionXAResourceEvent.
 */
package oracle.oc4j.sql;

import java.util.EventListener;

/**
 * Receives the transaction events of a connection handle.
 */
public interface DataSourceConnectionEventListener extends EventListener
{
  public void localTransactionStarted(DataSourceConnectionLocalTxEvent event);

  public void localTransactionCommitted(DataSourceConnectionLocalTxEvent event);

  public void localTransactionRolledback(DataSourceConnectionLocalTxEvent event);

  public void xaResourceStartOccurred(DataSourceConnectionXAResourceEvent event);

  public void xaResourceEndOccurred(DataSourceConnectionXAResourceEvent event);

  public void xaResourceCommitOccurred(DataSourceConnectionXAResourceEvent event);

  public void xaResourceRollbackOccurred(DataSourceConnectionXAResourceEvent event);
}
