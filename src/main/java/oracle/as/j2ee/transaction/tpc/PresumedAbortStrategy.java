/*
 * Decides what a presumed-abort log records: creation writes only the resources, state changes are
 * written depending on the transaction's flags, and forgets are written unless NO_LOGGING is set.
 * After useRLRCOptimization, state logging stops and forgets go to the reaper task.
 */
package oracle.as.j2ee.transaction.tpc;

import com.dorbevel.server.ApplicationServerTransactionManager;

public class PresumedAbortStrategy
  implements LogPresumption
{
  private Store m_store;
  private boolean m_usingRLRC = false;

  public PresumedAbortStrategy(Store store)
  {
    m_store = store;
  }

  public void creationEvent(GlobalTransaction tx)
    throws Store.StoreException
  {
    m_store.noteResources(tx);
  }

  public void stateEvent(GlobalTransaction tx, int newState)
    throws Store.StoreException
  {
    if (m_usingRLRC) 
    {
      //stop logging all together
      return;
    }
    // A PREPARED_NOT_LOGGED transaction gets a full record. A RECOVERING one has every state
    // noted, including 3. Any other has its state noted unless NO_LOGGING is set or the state is
    // 3.
    if((tx.is(GlobalTransaction.PREPARED_NOT_LOGGED)) && (newState != 3))
    {
      m_store.noteTransaction(tx, newState);
    }
    else if(tx.is(GlobalTransaction.RECOVERING))
    {
      m_store.noteState(tx, newState);
    }
    else if(!tx.is(GlobalTransaction.NO_LOGGING) && (newState != 3))
    {
      m_store.noteState(tx, newState);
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
      // With no reaper task, the forget is dropped.
      if(delayedForget != null) 
      {
        delayedForget.add(tx);
      }
      return;
    } 
    
    if (!tx.is(GlobalTransaction.NO_LOGGING))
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
