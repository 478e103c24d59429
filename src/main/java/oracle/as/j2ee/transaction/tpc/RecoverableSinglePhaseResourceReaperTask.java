/*
 * Batches finished global transactions and asks their recoverable single-phase resources to purge
 * the matching commit records. Callers queue transactions through add, and the run loop wakes once
 * per purge interval. Once at least a minimum batch is queued, the loop groups the head of the
 * queue by resource JNDI location, acquires one resource per location through the recovery
 * manager, and purges all Xids of that location in one call. Queue entries are dropped only when
 * every location succeeds. shutdown stops the loop and flushes everything left.
 */
package oracle.as.j2ee.transaction.tpc;

import com.dorbevel.server.RecoverableSinglePhaseResource;
import com.dorbevel.server.WrappedXAResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManager;
import oracle.j2ee.transaction.TransactionMessages;

public class RecoverableSinglePhaseResourceReaperTask
   implements Runnable
{
   RecoveryManager m_recoveryManager;
   /**
    * Caches the acquired resource per JNDI location across runs; an entry is removed after a
    * failed purge so the next run acquires it afresh.
    */
   Map m_rmidLocationToRecoverableSinglePhaseResourceMap = new HashMap();
   /**
    * Groups the current batch by JNDI location; a set is emptied only after its location's purge
    * succeeds.
    */
   Map rmidLocationToTransactionSetMap = new HashMap();
   /**
    * Pending queue, and also the lock shared by add, purgeCommitRecords and shutdown.
    */
   TxArrayList m_txList = new TxArrayList();
   int m_purgeInterval = 10;
   int m_minBatchSize = 1000;
   /**
    * Volatile because shutdown sets it from another thread while run polls it.
    */
   volatile boolean m_isCancelled = false;
   /**
    * Read and written only while holding the m_txList lock.
    */
   boolean m_isShuttingDown = false;


   public RecoverableSinglePhaseResourceReaperTask(RecoveryManager recoveryManager, int purgeInterval, int minBatchSize)
   {
      m_recoveryManager = recoveryManager;
      m_purgeInterval = purgeInterval;
      m_minBatchSize = minBatchSize;
   }

   public void run()
   {
      // An interrupt only logs a warning and the loop carries on; only m_isCancelled ends it.
      while(!m_isCancelled)
      {
         purgeCommitRecords();
         try
         {
            Thread.sleep(m_purgeInterval);
         }
         catch(InterruptedException ex)
         {
            TransactionMessages.warning("InterruptedException during purge of RLRC commit records : " + ex);
         }
      }
   }

   void purgeCommitRecords()
   {
      synchronized(m_txList)
      {
         // Wait until min batch size is reached, unless shutting down
         if(m_txList.size() < m_minBatchSize && !m_isShuttingDown)
         {
            return;
         }
         // If shutting down, purge all pending records
         int numberOfRecordsToPurge = m_isShuttingDown ? m_txList.size() : m_minBatchSize;

         for(int i=0; i < numberOfRecordsToPurge; i++)
         {
            processNextTx(i);
         }

         processRecoverableSinglePhaseBranchAndRemoveFromTxList();
      }
   }

   private void processNextTx(int i)
   {
      // Reads by index from the head of the queue, so the caller must hold the m_txList lock.
      GlobalTransaction tx = (GlobalTransaction) m_txList.get(i);
      RecoverableSinglePhaseBranch recoverableSinglePhaseBranch = tx.getRecoverableSinglePhaseBranch();
      String rmidLocation = recoverableSinglePhaseBranch.getRmId().getRMFactoryJndiLocation().getJndiLocation();
      if(! m_rmidLocationToRecoverableSinglePhaseResourceMap.containsKey(rmidLocation))
      {
         try
         {
            // If acquisition fails nothing is stored, so the later lookup yields null,
            // unwrapResource returns null and that location counts as a failed purge.
            m_rmidLocationToRecoverableSinglePhaseResourceMap.put(rmidLocation,
               m_recoveryManager.acquireXAResource(recoverableSinglePhaseBranch.getRmId(), false));
         }
         catch(TPCException ex)
         {
            TransactionMessages.warning("TPCException while acquiring RLRC for purge : " + ex);
         }
      }
      if(! rmidLocationToTransactionSetMap.containsKey(rmidLocation))
      {
         rmidLocationToTransactionSetMap.put(rmidLocation, new HashSet());
      }
      Set txSet = (Set) rmidLocationToTransactionSetMap.get(rmidLocation);
      txSet.add(tx);
   }

   private void processRecoverableSinglePhaseBranchAndRemoveFromTxList()
   {
      Iterator iterator = rmidLocationToTransactionSetMap.keySet().iterator();
      boolean isAllPurgesSuccessful = true;
      while(iterator.hasNext())
      {
         String rmidLocation = (String) iterator.next();
         Set txSet = (Set) rmidLocationToTransactionSetMap.get(rmidLocation);
         Xid[] xids = new Xid[txSet.size()];
         Iterator txIterator = txSet.iterator();
         int j = 0;
         while(txIterator.hasNext())
         {
            GlobalTransaction gt = (GlobalTransaction) txIterator.next();
            xids[j++] = gt.getXid();
         }
         XAResource xaResource = (XAResource) m_rmidLocationToRecoverableSinglePhaseResourceMap.get(rmidLocation);

         RecoverableSinglePhaseResource recoverableSinglePhaseResource = unwrapResource(xaResource);

         boolean isPurgeCommitRecordsSuccessful = false;
         if(recoverableSinglePhaseResource != null)
         {
            isPurgeCommitRecordsSuccessful = recoverableSinglePhaseResource.purgeCommitRecords(xids);
         }
         if(isPurgeCommitRecordsSuccessful)
         {
            // clear the entry with the rmidLocation
            ((Set)rmidLocationToTransactionSetMap.get(rmidLocation)).clear();
         }
         else
         {
            isAllPurgesSuccessful = false;
            // Remove the resource so it is acquired again on the next run
            m_rmidLocationToRecoverableSinglePhaseResourceMap.remove(rmidLocation);
         }
      }
      // One failed location keeps the whole batch queued, including transactions whose location
      // did purge.
      if(isAllPurgesSuccessful)
      {
         synchronized(m_txList)
         {
            // Removes the same count purgeCommitRecords processed, since both derive it from
            // m_isShuttingDown and m_minBatchSize under the lock.
            m_txList.removeRange(0,  m_isShuttingDown ? m_txList.size() : m_minBatchSize);
         }
      }
   }

   public void add(GlobalTransaction tx)
   {
      synchronized(m_txList)
      {
         m_txList.add(tx);
      }
   }

   public void shutdown()
   {
      // Set before taking the lock so run stops at its next check even while a purge is running.
      m_isCancelled = true;
      synchronized(m_txList)
      {
         m_isShuttingDown = true;
         if( ! m_txList.isEmpty())
         {
            // With m_isShuttingDown true the batch-size check is bypassed and every queued record
            // is handled; the nested lock on m_txList is reentrant.
            purgeCommitRecords();
         }
      }
   }

   private RecoverableSinglePhaseResource unwrapResource(XAResource xar)
   {
      // Peels nested wrappers down to the innermost resource; null passes through as null.
      while (xar instanceof WrappedXAResource)
      {
         xar = ((WrappedXAResource)xar).getWrappedResource();
      }
      return (RecoverableSinglePhaseResource)xar;
   }

   /**
    * Exists only to make AbstractList.removeRange callable from the enclosing class.
    */
   class TxArrayList extends ArrayList
   {
      public TxArrayList()
      {
         super();
      }
      // make removeRange from AbstractList protected method visible to containing class
      protected void removeRange(int fromIndex, int toIndex)
      {
         super.removeRange(fromIndex, toIndex);
      }
   }
}
