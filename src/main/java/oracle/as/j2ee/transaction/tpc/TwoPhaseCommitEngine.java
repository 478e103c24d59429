/*
 * Exposes a Coordinator through the TwoPhaseCommitProvider interface, translating
 * javax.transaction exceptions into XAException codes. Every method delegates to the one
 * coordinator built or passed in a constructor. commit, rollback and forget first throw XAER_NOTA
 * when there is no coordinator or its transaction has already finished, so a repeated call after
 * completion fails instead of acting twice.
 */
package oracle.as.j2ee.transaction.tpc;

import com.dorbevel.server.TwoPhaseCommitProvider;

import javax.transaction.HeuristicCommitException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.propagation.ParentReference;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManager;

public class TwoPhaseCommitEngine implements TwoPhaseCommitProvider
{
   private Coordinator m_coordinator;

   /**
    * Retry count and type are set right after the coordinator is built, before any prepare or
    * commit can reach it.
    */
   public TwoPhaseCommitEngine(Xid xid, Store store, RecoveryManager recoveryManager, 
                                            int emTXMaxRetryCount, boolean participantRecoverable, String txType)
   {
      m_coordinator=new Coordinator(xid, store, recoveryManager, participantRecoverable); 
      // setting maxRetryCount in tx
      m_coordinator.setMaximumRetryCount(emTXMaxRetryCount);
      // set type in coordinator
      m_coordinator.setType(txType);
   }


   /**
    * Wraps an existing coordinator, so its transaction and retry count are shared with whoever
    * created it.
    */
   public TwoPhaseCommitEngine(Coordinator coordinator)
   {
      m_coordinator = coordinator;
   }


   /**
    * Forwards the Xid array first and the resources second, the reverse of this method's parameter
    * order; exceptions pass through untranslated.
    */
   public void commit(XAResource[] resources, Xid[] xids) throws RollbackException, 
         HeuristicMixedException, HeuristicCommitException, HeuristicRollbackException, SystemException
   {
      m_coordinator.resolve(xids, resources, false);
   }

   
   /**
    * Get the status of the underlying transaction.
    * @return the transaction state
    */
   public int getStatus()
   {
      // Reads the state straight from the coordinator's transaction without the finished check, so
      // it still answers after completion.
      return m_coordinator.getTransaction().getTransactionState();
   }
   
   public int prepare(Xid[] xids, XAResource[] resources, ParentReference parentRef)
      throws XAException, SystemException
   {
      try
      {
         m_coordinator.prepare(xids, resources, null);
         // Any normal return from the coordinator's prepare is reported as XA_OK.
         return XAResource.XA_OK;
      }
      catch(SystemException e)
      {
         // A SystemException becomes XAER_RMERR and a RollbackException XA_RBROLLBACK, each
         // keeping the original as cause.
         XAException xe = new XAException(XAException.XAER_RMERR);
         xe.initCause(e);
         throw xe;
      }
      catch(RollbackException ex)
      {
         XAException xe = new XAException(XAException.XA_RBROLLBACK);
         xe.initCause(ex);
         throw xe;
      }
   }

   public void commit(boolean onePhaseFlag)
      throws XAException, SystemException
   {
      // Null is tested first so getTransaction is never called on a missing coordinator.
      if (m_coordinator == null || m_coordinator.getTransaction().isFinished())
         throw new XAException(XAException.XAER_NOTA);
      // RollbackException surfaces as XA_RBROLLBACK. Each heuristic outcome maps to its XA_HEURRB,
      // XA_HEURCOM or XA_HEURMIX counterpart, and SystemException passes through unchanged.
      try
      {
         m_coordinator.commit(onePhaseFlag);
      }
      catch(RollbackException e)
      {
         XAException xe = new XAException(XAException.XA_RBROLLBACK);
         xe.initCause(e);
         throw xe;
      }
      catch(HeuristicRollbackException e)
      {
         XAException xe = new XAException(XAException.XA_HEURRB);
         xe.initCause(e);
         throw xe;
      }
      catch(HeuristicCommitException e)
      {
         XAException xe = new XAException(XAException.XA_HEURCOM);
         xe.initCause(e);
         throw xe;
      }
      catch(HeuristicMixedException e)
      {
         XAException xe = new XAException(XAException.XA_HEURMIX);
         xe.initCause(e);
         throw xe;         
      }
   }

   public void rollback(boolean onePhaseFlag)
      throws XAException, SystemException
   {
      if (m_coordinator == null || m_coordinator.getTransaction().isFinished())
         throw new XAException(XAException.XAER_NOTA);

      // Only the three heuristic outcomes are translated, to XA_HEURRB, XA_HEURCOM and XA_HEURMIX;
      // SystemException passes through unchanged.
      try
      {
         m_coordinator.rollback(onePhaseFlag);
      }
      catch(HeuristicRollbackException e)
      {
         XAException xe = new XAException(XAException.XA_HEURRB);
         xe.initCause(e);
         throw xe;
      }
      catch(HeuristicCommitException e)
      {
         XAException xe = new XAException(XAException.XA_HEURCOM);
         xe.initCause(e);
         throw xe;
      }
      catch(HeuristicMixedException e)
      {
         XAException xe = new XAException(XAException.XA_HEURMIX);
         xe.initCause(e);
         throw xe;         
      }
   }
   
   public void forget()
      throws XAException
   {
      if (m_coordinator == null || m_coordinator.getTransaction().isFinished())
         throw new XAException(XAException.XAER_NOTA);
      
      // A SystemException maps to XAER_RMERR and an IllegalStateException to XAER_PROTO, both
      // keeping the cause.
      try
      {
         m_coordinator.forget();
      }
      catch(SystemException e)
      {
         XAException xe = new XAException(XAException.XAER_RMERR);
         xe.initCause(e);
         throw xe;
      }
      catch(IllegalStateException e)
      {
         XAException xe = new XAException(XAException.XAER_PROTO);
         xe.initCause(e);
         throw xe;
      }
   }
   
   public int getRetryCount()
   {
      return m_coordinator.getRetryCount();
   }
   
   public GlobalTransaction getGlobalTransaction()
   {
      return m_coordinator.getTransaction();
   }
}
