package oracle.as.j2ee.transaction.tpc;

import java.util.Iterator;

import oracle.as.j2ee.transaction.tpc.recovery.RecoveringTransactionInfo;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManager;

/**
 * Start-up step of the transaction manager: locks the store, takes over the log of a dead peer,
 * and hands every logged transaction and logged resource to the recovery manager.
 */
public class StoreRecovery
{
  public static RecoveringTransactionInfo recover(Store store, RecoveryManager recoveryManager)
    throws Store.StoreException
  {
    store.lockStore();
    store.recoverPeer();
    RecoveringTransactionInfo info = store.getRecoveringTransactionInfo();
    Iterator transactions = info.getRecoveringTxs().iterator();
    while (transactions.hasNext())
      recoveryManager.add((GlobalTransaction) transactions.next());
    Iterator rmIds = info.getRecoveringRMIds().iterator();
    while (rmIds.hasNext())
      recoveryManager.addUnacquiredResource((RMId) rmIds.next());
    return info;
  }
}
