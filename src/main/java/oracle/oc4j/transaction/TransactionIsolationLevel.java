/*
 * Declares a callback pair for setting a transaction isolation level and resetting it.
 */
package oracle.oc4j.transaction;

import javax.transaction.xa.XAException;

public interface TransactionIsolationLevel {
  public void setTransactionIsolation(int level)
      throws XAException;
  public void resetTransactionIsolation() ;

}
