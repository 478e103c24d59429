package oracle.as.j2ee.transaction.tpc;

import com.dorbevel.server.ApplicationServerTransactionManager;

/**
 * m_wasPreparing belongs to the strategy, not the transaction. Once a creation event sees
 * tx.is(NO_LOGGING), state changes and forgets are not logged for any later transaction either.
 */
public class PresumedNothingStrategy
  implements LogPresumption
{
  private Store m_store;
  private boolean m_wasPreparing = true;  
  private boolean m_usingRLRC = false;

  public PresumedNothingStrategy(Store store)
  {
    m_store = store;
  }

  public void creationEvent(GlobalTransaction tx)
    throws Store.StoreException
  {
    if(tx.is(GlobalTransaction.NO_LOGGING))
    {
      // nothing is logged for this transaction from now on
      m_wasPreparing = false;
    } 
    else 
    {
      m_store.noteTransaction(tx, tx.getTransactionState());
    }    
  }

  public void stateEvent(GlobalTransaction tx, int newState)
    throws Store.StoreException
  {
    switch(newState)
    {
    // State 3 is logged only when tx.is(RECOVERING), and otherwise skipped.
    case 3:
      if(!tx.is(GlobalTransaction.RECOVERING))
      {
        break;
      }
      // fall through
    default:
      //log everything else if we were preparing
      if(m_wasPreparing && !m_usingRLRC) 
      {
        m_store.noteState(tx, newState);
      }    
      break;
    // States 16 and 17 are never logged.
    case 16:
    case 17:
      break;
    } 
  }

  public void forgetEvent(GlobalTransaction tx)
    throws Store.StoreException
  {
    if (m_usingRLRC) 
    {
      // the forget is delegated to the reaper task instead of the store
      RecoverableSinglePhaseResourceReaperTask delayedForget =   
        ApplicationServerTransactionManager.getRecoverableSinglePhaseResourceReaperTask();
      // Without a reaper task the forget is dropped.
      if(delayedForget != null) 
      {
        delayedForget.add(tx);
      }
      return;
    } 
    
    if (m_wasPreparing) 
    {
      m_store.noteForget(tx);
    }
  }

  public Store getStore()
  {
    return m_store;
  }

  public void useRLRCOptimization()
  {
    m_usingRLRC = true;
  }

}
