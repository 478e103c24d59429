/*
 * Runs a periodic two-phase-commit recovery pass until cancelled: run() calls processAll, then
 * sleeps m_sleepTime milliseconds. Transactions rebuilt from the log enter through add(). If a
 * rebuild fails, the transaction is parked as partially reconstructed and re-added on the next
 * pass. Resources are acquired per JNDI location and cached, and their recover scans yield this
 * server's Xids that no recovering transaction claims. Those Xids are rolled back (presumed
 * abort), except those whose global id a recoverable single-phase resource reports as committed:
 * those are committed and their commit records are queued for purge.
 * isNoPotentialForUnrecoveredTransactions reports when all of this shared state has drained.
 */
package oracle.as.j2ee.transaction.tpc.recovery;

import com.dorbevel.server.ApplicationServerTransactionManager;
import com.dorbevel.server.RecoverableSinglePhaseResource;
import com.dorbevel.server.SubordinateXAResourceImpl;
import com.dorbevel.server.TwoPhaseCommitProvider;
import com.dorbevel.server.WrappedXAResource;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.tpc.Branch;
import oracle.as.j2ee.transaction.tpc.Coordinator;
import oracle.as.j2ee.transaction.tpc.GlobalTransaction;
import oracle.as.j2ee.transaction.tpc.NormalXid;
import oracle.as.j2ee.transaction.tpc.ProtocolError;
import oracle.as.j2ee.transaction.tpc.RMFactoryJndiLocation;
import oracle.as.j2ee.transaction.tpc.RMId;
import oracle.as.j2ee.transaction.tpc.RecoveredRMId;
import oracle.as.j2ee.transaction.tpc.ResourceManagerFactory;
import oracle.as.j2ee.transaction.tpc.TPCException;
import oracle.as.j2ee.transaction.tpc.TwoPhaseCommitEngine;
import oracle.j2ee.transaction.TransactionMessages;
import oracle.j2ee.transaction.recovery.RecoveryAbandonmentDetail;

/**
 * Holds all per-instance recovery state in the collections below. Resource manager factories are
 * registered statically, so every instance sees the same registry.
 */
public class RecoveryManagerPresumedAbort
    implements RecoveryManager
    {
      /**
       * Maps a JNDI location to its ResourceManagerFactory for all instances; getNewXAResource
       * looks locations up here, and put replaces any earlier factory at the same location.
       */
      private static HashMap m_resourceManagerFactoryMap = new HashMap();

      /**
       * Caches acquired XAResources by JNDI location. acquireXAResource adds an entry and drops it
       * again in its finally block when acquisition or the scan fails; releaseUnUsedXAResources
       * removes entries that no pending work refers to.
       */
      HashMap m_locationToXAResourceMap = new HashMap();
      /**
       * Guards m_cancelled. processAllRecoveringTransactions holds this lock around each
       * attemptToResolve, so cancel() waits until the transaction in progress is finished.
       */
      private final Object m_cancellationLock = new Object();
      private boolean m_cancelled;
      /**
       * Set to true only by run(). Before that, add() quietly counts a reattempt on failure
       * instead of logging a warning.
       */
      private boolean m_isServerInitialized = false;

      /**
       * Retry interval in milliseconds. The constructor overrides this default with seconds times
       * 1000, e.g. an interval of 60 gives 60000.
       */
      private long m_sleepTime = 300 * 1000;
      /**
       * Transactions whose branch states were resolved. Each one is removed after a single
       * attemptToResolve, whether it succeeded or not.
       */
      private Set m_recoveringTransactions = new HashSet();
      /**
       * Transactions whose reconstruction threw TPCException. Each pass removes them and feeds
       * them back through add(), which parks them here again if they still fail.
       */
      private Set m_partiallyReconstructedTransactions = new HashSet();
      /**
       * Maps a JNDI location to the set of scanned Xids that no recovering transaction claims. An
       * entry is removed only when every Xid in its set was processed without failure.
       */
      private Map m_rmidLocationToXidSetPresumedAbortMap = new HashMap();
      /**
       * Maps the global transaction id bytes reported by recoverCommitted to the location of the
       * recoverable single-phase resource that reported them. Byte-array keys hash by identity, so
       * lookups by content go through getRLRCNameForXid.
       */
      private Map m_committedTidToRLRCNameMap = new HashMap();
      /**
       * Maps an RLRC location to the XAResources acquired through a RecoveredRMId naming that
       * location. In-doubt Xids on these resources are held back while the RLRC resource itself is
       * unacquired.
       */
      private Map m_rlrcNameToXAResourcesSetMap = new HashMap();
      /**
       * RMIds whose acquisition threw. They are retried at the start of each processAll, and while
       * any remain the manager never reports itself drained.
       */
      private Set m_unacquiredResourceRMIdsSet = new HashSet();
    /**
     * Built with this manager. The constructor hands it the abandonment details, and processAll
     * calls its processAbandonments before anything else.
     */
    private RecoveryManagerAdmin m_recoveryAdminImpl =
    new RecoveryManagerAdminImpl(this);


      /**
       * The interval is given in seconds; the abandonment details go straight to the admin object.
       */
      public RecoveryManagerPresumedAbort(int recoveryRetryInterval, RecoveryAbandonmentDetail[] recoveryAbandonmentDetails)
    {
        m_sleepTime = recoveryRetryInterval * 1000;
        m_recoveryAdminImpl.setRecoveryAbandonmentDetails(recoveryAbandonmentDetails);
    }
    
    /**
     * Static, so the registration is visible to every instance; a later call for the same location
     * replaces the earlier factory.
     */
    public static void addResourceManagerFactory(String location, ResourceManagerFactory resourceManagerFactory)
    {
      m_resourceManagerFactoryMap.put(location,  resourceManagerFactory);
    }
    
    public static void removeResourceManagerFactory(String location)
    {
      m_resourceManagerFactoryMap.remove(location);
    }
    
    private ResourceManagerFactory getResourceManagerFactoryForLocation(String location)
    {
      return (ResourceManagerFactory)m_resourceManagerFactoryMap.get(location);
    }
    
     /**
      * The RMId is retried by processUnacquiredResources. While it is here, isXAResourceUnacquired
      * reports its location, and in-doubt Xids on resources linked to it through the RLRC map are
      * skipped.
      */
     public void addUnacquiredResource(RMId rmid) 
    {
      m_unacquiredResourceRMIdsSet.add(rmid);
    }
    
      /**
       * Logs the full state first, then counts pending RLRC commit records as unfinished work too.
       */
      public boolean isNoPotentialForUnrecoveredTransactions()
      {
      
        displayInformation();
        
        return isNoPotentialForUnrecoveredTransactions(true); // Include committedTidToRLRCNameMap in calculation
     
      }
      
      /**
       * Logs the size and contents of each collection at finer level; it runs on each public drain
       * check and at the end of every processAll.
       */
      private void displayInformation()
      {
   
        TransactionMessages.finer("RecoveryManager : " + m_partiallyReconstructedTransactions.size()+" recovering transaction(s) partially reconstructed from log remain(s)");
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer(""+m_partiallyReconstructedTransactions);
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer("RecoveryManager : " + m_recoveringTransactions.size()+" recovering transaction(s) reconstructed from log remain(s)");
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer(""+m_recoveringTransactions);
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer("RecoveryManager : " + m_locationToXAResourceMap.size()+" XAResource(s) remain(s) in the cache");
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer(""+m_locationToXAResourceMap);
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer("RecoveryManager : " + m_rmidLocationToXidSetPresumedAbortMap.size()+" resource(s) with one or more in-doubt Xids remain(s)");
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer(""+m_rmidLocationToXidSetPresumedAbortMap);
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer("RecoveryManager : " + m_unacquiredResourceRMIdsSet.size()+" resource(s) that could not be acquired remain(s)");
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer(""+m_unacquiredResourceRMIdsSet);
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer("RecoveryManager : " + m_committedTidToRLRCNameMap.size()+" transaction id(s) for recoverable last resource commit record(s) remain(s)");
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
        TransactionMessages.finer(""+m_committedTidToRLRCNameMap);
        TransactionMessages.finer(">>>>>>>>>>>>>>>>>>>>>>>");
       
      }
      
    /**
     * Passing false leaves out the RLRC commit-record map, so queueRLRCTids can run while those
     * records are still pending. Unacquired resources are counted as well.
     */
    private boolean isNoPotentialForUnrecoveredTransactions(boolean committedTidToRLRCNameMapRelevant)
    {
      // True only when all of the collections are empty; e.g. one remaining unacquired RMId alone
      // makes the result false.
      return m_partiallyReconstructedTransactions.size() == 0 &&
      m_unacquiredResourceRMIdsSet.size() == 0 &&
      m_recoveringTransactions.size() == 0 &&
      m_locationToXAResourceMap.size() == 0 &&
      m_rmidLocationToXidSetPresumedAbortMap.size() == 0 &&
      (!committedTidToRLRCNameMapRelevant || m_committedTidToRLRCNameMap.size() == 0); 
    }

      public RecoveryManagerAdmin getRecoveryManagerAdmin()
      {
        return m_recoveryAdminImpl;
      }
      
      
    /**
     * Synchronized so that two callers adding the same transaction (by GlobalTransaction.equals)
     * cannot both create entries; a second add is ignored. A TPCException from setBranchStates
     * parks the transaction as partial. Any other exception is logged and the transaction is not
     * kept anywhere.
     */
    public synchronized void add(GlobalTransaction tx)
    {
      try
        {
          // Synchronized to ensure we don't have multiple locations recovering the same transaction.
          RecoveringTransaction nTrans = lookup(tx);
          if (nTrans == null)
            {
              nTrans = new RecoveringTransaction(tx, this);
              setBranchStates(nTrans);
              getRecoveringTransactions().add(nTrans);
            }
        }
      catch (oracle.as.j2ee.transaction.tpc.TPCException e)
        {
          if (!m_isServerInitialized)
            {
              // Counts a reattempt only while run() has not yet started.
              tx.incrementRecoveryReattemptCount();
            }
          // The wrapper gets a null manager because it only carries the GlobalTransaction;
          // processAllPartiallyReconstructedTransactions unwraps it and calls add again, which
          // builds a full RecoveringTransaction bound to this manager.
          getPartiallyReconstructedTransactions().add(new RecoveringTransaction(tx, null));

          // Only warn once the server has been initialized
          if (m_isServerInitialized)
            {
              TransactionMessages.warningUnableToResolveAddingBackToQueue(tx, e);
            }
        }
      catch (Exception e)
        {
          TransactionMessages.severeUnableToResolve(tx, e);
        }
    }

    /**
     * Rebuilds an in-doubt transaction and wraps it in a recovering Coordinator and a
     * TwoPhaseCommitEngine. A reconstruction failure is only logged and the engine is still
     * returned; the transaction is not added to any recovery set.
     */
    public TwoPhaseCommitProvider restoreInDoubtBranches(GlobalTransaction inDoubtTx)
    {
      RecoveringTransaction rt = new RecoveringTransaction(inDoubtTx, this);
      try
        {
          setBranchStates(rt);
        }
      catch (TPCException e)
        {
          TransactionMessages.warningUnableToReconstructBranches(inDoubtTx, e);
        }
      
      Coordinator coordinator= new Coordinator(rt.getGlobalTransaction(),this);
      coordinator.setRecovering();
      return new TwoPhaseCommitEngine(coordinator);
    }

    /**
     * Branch states are resolved before missing XAResources are filled in; a TPCException from
     * either step propagates to the caller.
     */
    private void setBranchStates(RecoveringTransaction tx) throws TPCException
    {
      tx.resolveBranchStates();
      tx.fillInMissingXAResources();
    }

    /**
     * Linear scan using GlobalTransaction.equals that returns the first match or null; add() calls
     * it while holding this object's monitor.
     */
    RecoveringTransaction lookup(GlobalTransaction trans)
    {
      RecoveringTransaction found = null;
      Iterator recoveringTxsIterator = getRecoveringTransactions().iterator();
      while (recoveringTxsIterator.hasNext() && found == null)
        {
          RecoveringTransaction t = (RecoveringTransaction) recoveringTxsIterator.next();
          if (t.getGlobalTransaction().equals(trans))
            {
              found = t;
            }

        }
      return found;
    }

    /**
     * Order matters: abandonments first, then unacquired resources are retried, then partial
     * transactions are re-added before the recovering ones are resolved. In-doubt Xids come after,
     * so locations still used by partial transactions are postponed. RLRC purges run only once
     * everything else has drained, and unused resources are released last.
     */
    public void processAll()
    {
      // Generate additional entries in the event some resources went abandoned
      m_recoveryAdminImpl.processAbandonments();
      
      // Attempt to acquire all unacquired resources
      processUnacquiredResources();
      
      // Complete set of transactions rebuilt from the log / XID scan
      processAllPartiallyReconstructedTransactions();
      processAllRecoveringTransactions();
      //commit or rollback In-doubt transactions
      processIndoubtTransactions();

      // Runs after in-doubt processing so that its drain check sees the presumed-abort map as it
      // stands after this pass.
      queueRLRCTids();

    // Do not release XAResource used to resolve RLRC due to possibility of other unresolved RLRC
      releaseUnUsedXAResources();

      displayInformation();
    }
    
    /**
     * Queues a purge for every remaining RLRC commit record, but only when no other work is
     * pending. Each tid is wrapped in a NormalXid with this transaction manager's format ID,
     * queued with the RLRC location as both name and location, and then removed from the map
     * through the iterator.
     */
    private void queueRLRCTids()
    {
        // If potential remains for any other unresolved transactions, then return
     if (!isNoPotentialForUnrecoveredTransactions(false))
          return;
     
      Iterator committedTidToRLRCNameMapIterator = m_committedTidToRLRCNameMap.keySet().iterator();
     
      while (committedTidToRLRCNameMapIterator.hasNext())
        {
          byte[] tid = (byte[])committedTidToRLRCNameMapIterator.next();
        String rlrcName = (String)m_committedTidToRLRCNameMap.get(tid);
        NormalXid xid = new NormalXid(tid,ApplicationServerTransactionManager.FORMAT_ID);
        
        TransactionMessages.finer("RecoveryManager queued commit record for deletion with Xid :"+xid);
    
        queueTxForCommitRecordPurge(xid,rlrcName,rlrcName);
        committedTidToRLRCNameMapIterator.remove();
      }
    }
    
    /**
     * Retries each unacquired RMId with a full acquisition, which includes the recover scan, the
     * committed-record call and Xid processing. Only successful RMIds are removed; failures are
     * logged and stay for the next pass.
     */
    private void processUnacquiredResources()
    {
      Iterator unacquiredResourcesIterator = m_unacquiredResourceRMIdsSet.iterator();
      while(unacquiredResourcesIterator.hasNext())
      {
        RMId rmid = null;
        try
        {
          // next() is inside the try so that rmid is already assigned when acquireXAResource
          // throws and the warning prints it.
          rmid = (RMId)unacquiredResourcesIterator.next();
          acquireXAResource(rmid);
          unacquiredResourcesIterator.remove();
        }
        catch(TPCException e)
        {
          TransactionMessages.warning("Unable to acquire resource for recovery : " + rmid + "\n"+e);
        }
      }
    }

    /**
     * Walks the locations that have in-doubt Xids and stops early if cancelled. A location is
     * skipped when a partial transaction has a branch there or when its resource belongs to an
     * unacquired RLRC. An entry is removed only when processIndoubtXidsForRMId reports that every
     * Xid succeeded, so failed locations are retried on the next pass.
     */
    private void processIndoubtTransactions()
    {
      //iterate throught the map
      Iterator rmidLocationToXidSetPresumedAbortMap_RMIDEntryIterator = m_rmidLocationToXidSetPresumedAbortMap.entrySet().iterator();

      while (rmidLocationToXidSetPresumedAbortMap_RMIDEntryIterator.hasNext() && !isCancelled())
        {
        //get each XAResource and its In-doubt Xids
          
          Map.Entry entry                        = (Map.Entry) rmidLocationToXidSetPresumedAbortMap_RMIDEntryIterator.next();
        String    jndiLocation                 = (String) entry.getKey();
        
        // Locations still involved in partially reconstructed transactions are postponed until the next recovery run
        
        if (isRMIdLocationInvolvedInPartiallyReconstructedTransaction(jndiLocation))
          continue;
        
        
        XAResource xaResource = (XAResource) m_locationToXAResourceMap.get(jndiLocation);
        if (isXAResourceInvolvedInTxWithUnacquirableSinglePhaseResource(xaResource))
          continue;
        
          if (processIndoubtXidsForRMId(jndiLocation,xaResource,(Set) entry.getValue()))
          rmidLocationToXidSetPresumedAbortMap_RMIDEntryIterator.remove();

      }
    // Remove all consumed m_rlrcNameToXAResourcesSetMap keys
      Iterator rlrcValuesIterator = m_rlrcNameToXAResourcesSetMap.values().iterator();
      // Drops RLRC entries whose resource sets have been emptied by the commits above.
      while (rlrcValuesIterator.hasNext())
      {
        if (((Set) rlrcValuesIterator.next()).isEmpty())
          rlrcValuesIterator.remove();
      }
    }
    
    /**
     * True when any branch of any partial transaction has an RM factory location equal to the
     * given one, compared with String.equals.
     */
    private boolean isRMIdLocationInvolvedInPartiallyReconstructedTransaction(String jndiLocation)
    {
      Iterator partiallyReconstructedTransactionsIterator = m_partiallyReconstructedTransactions.iterator();
      while(partiallyReconstructedTransactionsIterator.hasNext())
      {
        GlobalTransaction globalTx = ((RecoveringTransaction)partiallyReconstructedTransactionsIterator.next()).getGlobalTransaction();
        for(int i = 0; i < globalTx.numberOfBranches(); i++)
        {
          if (globalTx.getBranch(i).getRmId().getRMFactoryJndiLocation().getJndiLocation().equals(jndiLocation))
            return true;
        }
      }
      
      return false;
    }
    
    /**
     * For each unacquired RMId, looks up the RLRC set registered under its location and reports
     * true if the given resource is in any such set; it keeps scanning after a match.
     */
    private boolean isXAResourceInvolvedInTxWithUnacquirableSinglePhaseResource(XAResource xaResource)
    {
      boolean isXAResourceInvolvedInTxWithUnacquirableSinglePhaseResource = false;
      Iterator unacquireResourcesIterator = m_unacquiredResourceRMIdsSet.iterator();
      while(unacquireResourcesIterator.hasNext())
      {
        String unacquiredResourceLocation = ((RMId)unacquireResourcesIterator.next()).getRMFactoryJndiLocation().getJndiLocation();
          if (m_rlrcNameToXAResourcesSetMap.containsKey(unacquiredResourceLocation))
          {
        Set setOfXAResourceInvolvedInTxWithGivenSinglePhaseResource = (Set)m_rlrcNameToXAResourcesSetMap.get(unacquiredResourceLocation);
        if (setOfXAResourceInvolvedInTxWithGivenSinglePhaseResource.contains(xaResource))
          isXAResourceInvolvedInTxWithUnacquirableSinglePhaseResource = true;
      }
    }
      return isXAResourceInvolvedInTxWithUnacquirableSinglePhaseResource;
    }
    
    /**
     * Each Xid whose global id matches an RLRC commit record is committed; every other Xid is
     * rolled back. A failure makes the result false but does not stop the remaining Xids. Example:
     * {x1 matching an RLRC record, x2 not} commits x1 and rolls back x2. Afterwards the resource
     * is removed from each RLRC set it committed for, and sets that become empty are dropped.
     */
    private boolean processIndoubtXidsForRMId(String jndiLocation,XAResource  xaResource,Set           xids)
    {
        boolean isXAResourceProcessSuccessfully = true;
        
      Iterator indoubtXidIterator  = xids.iterator();
        String rlrcName = null;
        
        // Keep track of the rlrcName corresponding to the xaResource being processed
      Set setOfRLRCNames = new HashSet();
        
      while (indoubtXidIterator.hasNext())
        {
        // get each Xid
          Xid xid       = (Xid) indoubtXidIterator.next();
        rlrcName = getRLRCNameForXid(xid);
        
          if (rlrcName != null)
          {
          if (!commitXidOnXAResourceInvolvedInRLRC(jndiLocation,xid,xaResource,rlrcName))
            isXAResourceProcessSuccessfully = false;
          else
          {
          m_committedTidToRLRCNameMap.remove(xid.getGlobalTransactionId());
          setOfRLRCNames.add(rlrcName);
          }
        }
          else
        {
          if (!rollbackXidOnXAResource(jndiLocation,xid,xaResource))
            isXAResourceProcessSuccessfully = false;
          }
        }
        
      // After all Xids are processed, perform maintenance related to the resources being used to recover RLRCs
      Iterator setOfRLRCNamesIterator = setOfRLRCNames.iterator();
        
      while (setOfRLRCNamesIterator.hasNext())
        {
      // Remove current XAResource from key's XAResource set
      Set set = (Set)m_rlrcNameToXAResourcesSetMap.get(setOfRLRCNamesIterator.next());
          if (set != null)
      {
      set.remove(xaResource);   
          if (set.isEmpty())
      m_rlrcNameToXAResourcesSetMap.values().remove(set);
      
      }
        }
        return isXAResourceProcessSuccessfully;
      }
      
      /**
       * Presumed abort: XAER_NOTA means the resource no longer knows the Xid and counts as
       * success. Any other XAException returns false, so the location's entry is kept for the next
       * pass.
       */
      private boolean rollbackXidOnXAResource(String jndiLocation,Xid xid,XAResource xaResource)
    {

        try
        {

        TransactionMessages.finer("About to recover via presumed-abort (rollback) " + jndiLocation + " with Xid :"+oracle.as.j2ee.transaction.tpc.NormalXid.toString(xid));
        
          xaResource.rollback(xid);
        
        TransactionMessages.finer("Successfully rolledback " + jndiLocation + " with Xid :"+oracle.as.j2ee.transaction.tpc.NormalXid.toString(xid));

        }
        catch (XAException e)
        {
      // An XAER_NOTA while rolling back is not cause for alarm
          if (e.errorCode != XAException.XAER_NOTA)
          {
            TransactionMessages.warning("Unable to rollback resource at " + jndiLocation +" : " + xid);
          return false;
        }
        else
        {
          TransactionMessages.finer("XAER_NOTA XAException during presumed-abort (rollback)This may be expected. : " + e);
        return true;
        }
      }
      
        return true;
    }
    
      /**
       * Commits in two-phase mode (onePhase false) and, on success, queues the commit record for
       * purge. On XAER_NOTA the method still returns true, but no purge is queued from here; other
       * XAExceptions return false.
       */
      private boolean commitXidOnXAResourceInvolvedInRLRC(String jndiLocation,Xid xid,XAResource xaResource, String rlrcName)
    {
        try
        {
       
        TransactionMessages.finer("About to recover via commit " + jndiLocation + " involved in RLRC transaction with Xid :"+xid);

          xaResource.commit(xid, false);
        
        TransactionMessages.finer("Successfully committed " + jndiLocation + " involved in RLRC transaction with Xid :"+xid);
        
        queueTxForCommitRecordPurge(xid,rlrcName,jndiLocation);
        }
        catch (XAException e)
        {
      // An XAER_NOTA while committing is not cause for alarm
        if (e.errorCode != XAException.XAER_NOTA)
        {
        TransactionMessages.warning("Unable to commit resource participating in a recoverable last resource commit transaction at " + jndiLocation +" : " + xid);
        return false;
      }
      TransactionMessages.finer("XAER_NOTA XAException during commit of a resource participating in a recoverable last resource commit transaction." +
        "  This may be expected. : " + e);

        }
      return true;
    }
    
    /**
     * Builds a GlobalTransaction whose only branch is the cached resource for the RLRC location,
     * identified by a RecoveredRMId using rlrcName as both location and application name, and
     * hands it to the reaper task. jndiLocation only appears in the log message.
     */
    private void queueTxForCommitRecordPurge(Xid xid, String rlrcName, String jndiLocation)
    {
        String rlrcLocation = rlrcName;
        String beanInfo = "";
        String appName = rlrcName;
      GlobalTransaction globalTransaction = new GlobalTransaction(null,xid);
      RecoveredRMId rmid = new RecoveredRMId(rlrcLocation,beanInfo,appName);
      globalTransaction.addRecoverableSinglePhaseBranch((XAResource)m_locationToXAResourceMap.get(rlrcName),xid, rmid, 12);
      ApplicationServerTransactionManager.getRecoverableSinglePhaseResourceReaperTask().add(globalTransaction);
      
      TransactionMessages.finer("Successfully queued for deletion commit record for  "+ jndiLocation + " involved in RLRC transaction with Xid :"+xid);

    }
    
    /**
     * Compares by content because byte-array map keys hash by identity; returns the RLRC location
     * of the first matching tid, or null.
     */
    private String getRLRCNameForXid(Xid xid)
    {
        byte[] tid = null;
      Iterator tidIterator = m_committedTidToRLRCNameMap.keySet().iterator();
        
      while (tidIterator.hasNext())
        {
        tid = (byte[])tidIterator.next();
        if (isByteArraysEqual(tid,xid.getGlobalTransactionId()))
        return (String)m_committedTidToRLRCNameMap.get(tid);
      }
        return null;
    }

      /**
       * Content comparison that returns false when either array is null, unlike Arrays.equals,
       * which treats two nulls as equal.
       */
      boolean isByteArraysEqual(byte[] firstByteArray, byte[] secondByteArray)
      {
        if (firstByteArray == null || secondByteArray == null || firstByteArray.length != secondByteArray.length)
          return false;
      
        for (int i = 0; i < firstByteArray.length; i++)
        {
        if (firstByteArray[i] != secondByteArray[i])
          return false;
        }
      return true;
    }
      
      /**
       * Synchronized on this, the same monitor used by add and attemptToResolve. A location is
       * kept when its resource is a recoverable single-phase resource, when it has in-doubt Xids,
       * or when any partial or recovering transaction has a branch there. Removals are collected
       * first so the key set is not changed while it is being iterated.
       */
      private void releaseUnUsedXAResources()
      {
        synchronized (this)
        {
            Iterator xaresIterator = m_locationToXAResourceMap.keySet().iterator();
          HashSet xaresToRemove = new HashSet();
          while (xaresIterator.hasNext())
          {
            String xaresLocation = (String)xaresIterator.next();
            // Keep recoverable single phase resources
            if (m_locationToXAResourceMap.get(xaresLocation) instanceof RecoverableSinglePhaseResource)
              continue;
            // Keep resources that still have in-doubt xids, even when no branch was built for them from the log
            if (m_rmidLocationToXidSetPresumedAbortMap.containsKey(xaresLocation))
              continue;

            boolean isXAResNeeded = false;
              Iterator partialsInterator = getPartiallyReconstructedTransactions().iterator();
            while (partialsInterator.hasNext() && !isXAResNeeded)
              isXAResNeeded = isXAResNeeded((RecoveringTransaction)partialsInterator.next(), xaresLocation);

              Iterator recoveringInterator = getRecoveringTransactions().iterator();
            // If indeed no partial's are needing one of the xaresources, then check recoveringTxs
            if (!isXAResNeeded)
            {
              while (recoveringInterator.hasNext() && !isXAResNeeded)
                isXAResNeeded = isXAResNeeded((RecoveringTransaction)recoveringInterator.next(), xaresLocation);

              // If indeed no recovering's are needing one of the xaresources, then release xaresource!
              if (!isXAResNeeded)
                xaresToRemove.add(xaresLocation);
            }
          }
          Iterator xaresToRemoveIterator = xaresToRemove.iterator();
          while (xaresToRemoveIterator.hasNext())
            m_locationToXAResourceMap.remove(xaresToRemoveIterator.next());
        }
      }
      
      /**
       * True when any branch of the transaction uses the given location; every branch is checked,
       * even after a match.
       */
      private boolean isXAResNeeded(RecoveringTransaction partiallyReconstructedTransaction, String xaresLocation)
      {
          boolean isXAResNeeded = false;
        int numberOfBranches = partiallyReconstructedTransaction.getGlobalTransaction().numberOfBranches();
        for (int i = 0; i < numberOfBranches; i++)
          {
              Branch branch = partiallyReconstructedTransaction.getGlobalTransaction().getBranch(i);
              RMFactoryJndiLocation rmFactoryJndiLocation = branch.getRmId().getRMFactoryJndiLocation();
          if (rmFactoryJndiLocation.getJndiLocation().equals(xaresLocation) 
              || m_rmidLocationToXidSetPresumedAbortMap.containsKey(xaresLocation))
          {
              isXAResNeeded = true;
            }
          }
      return isXAResNeeded;
    }
    
    /**
     * True when any unacquired RMId has a factory location equal to the given one.
     */
    public boolean isXAResourceUnacquired(String location)
    {
      Iterator unacquiredResourcesIterator = m_unacquiredResourceRMIdsSet.iterator();
      while(unacquiredResourcesIterator.hasNext())
      {
        if(((RMId)unacquiredResourcesIterator.next()).getRMFactoryJndiLocation().getJndiLocation().equals(location))
          return true;
      }
      
      return false;
    }
    
    /**
     * Iterates a copy because add() can put the transaction back into the live set. Each one is
     * removed under the monitor before add() runs, so a transaction that fails again is parked
     * afresh. If anything else throws here, it is logged and the transaction is left out of both
     * sets.
     */
    private void processAllPartiallyReconstructedTransactions()
    {
        List temp = new LinkedList(getPartiallyReconstructedTransactions());
        Iterator iter = temp.iterator();
        while (iter.hasNext())
        {
          GlobalTransaction tx = null;
          try
            {
              RecoveringTransaction partialRecTx = (RecoveringTransaction)iter.next();
              tx = partialRecTx.getGlobalTransaction();
                synchronized (this)
            {
                getPartiallyReconstructedTransactions().remove(partialRecTx);
                }
              
      
        add(tx);
            }
          catch (Exception e)
            {
              TransactionMessages.severeUnableToResolve(tx, e);
            }
        }
    }

    /**
     * Works on a snapshot of the recovering set. Cancellation is checked before each transaction
     * while holding the lock, so a pending cancel stops the loop between transactions and never in
     * the middle of one.
     */
    private void processAllRecoveringTransactions()
    {
        List oldWaiting = new LinkedList(getRecoveringTransactions());
        Iterator transIt = oldWaiting.iterator();
        while (transIt.hasNext())
        {
          synchronized (m_cancellationLock)
            {
              if (!isCancelled())
                attemptToResolve((RecoveringTransaction)transIt.next());
              else
              break;
            }
        }
    }

    /**
     * The finally block removes the transaction whatever resolve() returns, so each added
     * transaction gets exactly one attempt. A ProtocolError is logged; other runtime exceptions
     * propagate after the removal.
     */
    private synchronized void attemptToResolve(RecoveringTransaction recoveringTransaction)
    {
      try
      {
        TransactionMessages.finer("About to recover via commit " + recoveringTransaction.getGlobalTransaction());
      if (recoveringTransaction.resolve())
        TransactionMessages.finer("Successfully committed " + recoveringTransaction.getGlobalTransaction());
        else
          TransactionMessages.finer("Successfully committed " + recoveringTransaction.getGlobalTransaction());
      }
      catch (ProtocolError e)
      {
        TransactionMessages.severeProtoAttemptingToResolve(recoveringTransaction.getGlobalTransaction(), e);
      }
      finally
      {
        getRecoveringTransactions().remove(recoveringTransaction);
      }
    }

    /**
     * Only sets the flag. run() checks it at the top of each loop, and processIndoubtTransactions
     * and processAllRecoveringTransactions check it between items.
     */
    public void cancel()
    {
        synchronized (m_cancellationLock)
          {
      m_cancelled = true;
          }
    }

    private boolean isCancelled()
    {
        synchronized (m_cancellationLock)
          {
      return m_cancelled;
        }
    }
    
    /**
     * Marks the server as initialized, then repeats processAll followed by a sleep until
     * cancelled. An interrupt during the sleep cancels the loop.
     */
    public void run()
    {
      m_isServerInitialized = true;
        while (!isCancelled())
          {
            try
              {
          TransactionMessages.finer("Beginning recovery manager processing...");
                processAll();
          
          TransactionMessages.finer("Finished recovery manager processing.  Next processing will begin in " + (m_sleepTime/1000) + " seconds");
          
                Thread.sleep(m_sleepTime);
                checkInterrupt();
              }
            catch (InterruptedException e)
              {
                cancel();
              }
          }
    }

    /**
     * Catches an interrupt that arrives after sleep has returned, which Thread.sleep does not
     * report.
     */
    private void checkInterrupt()
    {
        if (Thread.currentThread().isInterrupted())
          {
            cancel();
          }
    }
    
      /**
       * Full acquisition: recover scan, recoverCommitted on RLRC resources, and Xid processing.
       */
      public XAResource acquireXAResource(RMId rmid) throws TPCException
    {
        return acquireXAResource(rmid, true, true, true);
    }

      /**
       * Acquisition without the committed-record call or Xid processing; with false it skips the
       * recover scan entirely.
       */
      public XAResource acquireXAResource(RMId rmid, boolean isRecoverScanToBeConducted) throws TPCException
    {
        return acquireXAResource(rmid, isRecoverScanToBeConducted, false,false);
    }

     /**
      * Reuses the cached resource for the location or creates a new one. Without a scan it is
      * cached and returned at once. Otherwise the scan result decides whether it stays cached, and
      * a RecoveredRMId with a non-empty RLRC location also registers it in the RLRC map. Every
      * path of verifyRecoverScanSuccess returns true, so the finally block only removes the entry
      * when an exception escapes; this also evicts a resource that was cached before.
      */
     public XAResource acquireXAResource(RMId rmid, 
                                            boolean isRecoverScanToBeConducted,
                    boolean isRecoverCommittingCallToBeConducted,
                    boolean isXidProcessingToBeConducted) throws TPCException
    {
      XAResource xaResource = null;
      String rmFactoryJndiLocation = null;
      boolean recoverScanSuccess = false;
      try
        {
          rmFactoryJndiLocation = rmid.getRMFactoryJndiLocation().getJndiLocation();

          if (m_locationToXAResourceMap.containsKey(rmFactoryJndiLocation))
          {
              xaResource = (XAResource) m_locationToXAResourceMap.get(rmFactoryJndiLocation);
          }
          else
          {
                xaResource = getNewXAResource(rmid,rmFactoryJndiLocation);

            }
          if (xaResource == null)
              throw new TPCException(rmid.getRMFactoryJndiLocation().getJndiLocation() + " is null");
          if (!isRecoverScanToBeConducted)
            {
            recoverScanSuccess = true;
            m_locationToXAResourceMap.put(rmFactoryJndiLocation, xaResource);
            return xaResource;
            }

          // Process recover scan appropriately
          recoverScanSuccess = verifyRecoverScanSuccess(xaResource,rmFactoryJndiLocation,isRecoverCommittingCallToBeConducted,isXidProcessingToBeConducted);

          m_locationToXAResourceMap.put(rmFactoryJndiLocation, xaResource);
          // This is a null-or-one-entry category of resource involved with RLRC
          if (rmid instanceof oracle.as.j2ee.transaction.tpc.RecoveredRMId)
        {
        oracle.as.j2ee.transaction.tpc.RecoveredRMId recoveredRMId = (oracle.as.j2ee.transaction.tpc.RecoveredRMId)rmid;
          String rlrcName = recoveredRMId.getRLRCLocation() == null ? "" :recoveredRMId.getRLRCLocation();
            if (!rlrcName.equals(""))
          {
          if (!m_rlrcNameToXAResourcesSetMap.containsKey(rlrcName))
            m_rlrcNameToXAResourcesSetMap.put(rlrcName,new HashSet());
          ((Set)m_rlrcNameToXAResourcesSetMap.get(rlrcName)).add(xaResource);
        }
        }
          return xaResource;
        }
      finally
        {
        // Drop the cached resource if acquisition or the recover scan failed
          if ((xaResource == null || !recoverScanSuccess))
        {
          m_locationToXAResourceMap.remove(rmFactoryJndiLocation);
        }

        }
    }
    
      /**
       * The internal server location gets the singleton subordinate resource; every other location
       * uses the static factory registry. If the object is missing or is not a
       * ResourceManagerFactory, a TPCException names its class (or null) and the location.
       * Otherwise the factory connects with the RMId's factory argument.
       */
      private XAResource getNewXAResource(RMId rmid,String rmFactoryJndiLocation) throws TPCException
    {
      Object obj;
          if (rmFactoryJndiLocation.equals("oc4j:internal/serverXAResource"))
            {
          try
            {
              obj = SubordinateXAResourceImpl.instance();
            }
          catch (IllegalStateException ise)
            {
              TPCException tpcException =
                      new TPCException("IllegalStateException thrown while attempting to get SubordinateXAResource is unavailable");
              tpcException.initCause(ise);
              throw tpcException;
            }
            }
          else
            {
      obj = getResourceManagerFactoryForLocation(rmFactoryJndiLocation);
            }
          if (!(obj instanceof ResourceManagerFactory))
            {
              throw new TPCException((obj == null ?
                                     "null" :
                                     obj.getClass().getName()) + " at " + rmFactoryJndiLocation + " is not a ResourceManagerFactory");
            }
      
      return ((ResourceManagerFactory)obj).connect(rmid.getRMFactoryArg());
    }
      /**
       * Unwraps nested WrappedXAResources only to test the underlying type; all calls still go to
       * the wrapper. When Xid processing is requested for a non-RLRC resource, the full Xid scan
       * replaces the plain scan. Otherwise a single TMSTARTRSCAN scan is run and its result
       * discarded. RLRC resources then read their committed records when the committing call is
       * requested.
       */
      private boolean verifyRecoverScanSuccess(XAResource xaResource,String   rmFactoryJndiLocation,
                                             boolean isRecoverCommittingCallToBeConducted,
                                             boolean isXidProcessingToBeConducted) throws TPCException
    {
      XAResource unwrapedResource = xaResource;
 
      // Unwrap a WrappedXAResource
            while(unwrapedResource instanceof WrappedXAResource)
      unwrapedResource = ((WrappedXAResource)unwrapedResource).getWrappedResource();

          if (isXidProcessingToBeConducted && !(unwrapedResource instanceof RecoverableSinglePhaseResource))
            return processXAResourceXids(xaResource,rmFactoryJndiLocation);
          
          
          try
            {
          xaResource.recover(XAResource.TMSTARTRSCAN);
        }
      catch (XAException xae)
              {
        throw new TPCException(TransactionMessages.warningRecoveryScanFailed(rmFactoryJndiLocation,xae));
              }

        return (!isRecoverCommittingCallToBeConducted || !(unwrapedResource instanceof RecoverableSinglePhaseResource) ? 
                 true : parseRecoverableSinglePhaseResource(unwrapedResource,rmFactoryJndiLocation)); 

    }
    
      /**
       * Keeps an Xid only if its format ID is this transaction manager's, the first eight bytes of
       * its global id equal the cluster ID bytes, and no partial or recovering transaction has
       * that id. A non-empty result replaces the location's map entry; an empty result leaves any
       * earlier entry in place. Returns true in every case that does not throw.
       */
      boolean processXAResourceXids(XAResource xaResource,String rmFactoryJndiLocation) throws TPCException
    {
      Xid[] xids = gatherXidsFromXAResource(xaResource,rmFactoryJndiLocation,false);
      Set presumedAbortXidSet = new HashSet();
      
          for (int i = 0 ; i < xids.length ; i++)
        {
        TransactionMessages.finer("Xid returned from scan of " +
                                    rmFactoryJndiLocation +
                                    " [" +
                                    i +
                                    "] : " + oracle.as.j2ee.transaction.tpc.NormalXid.toString(xids[i]));
              // Only Xids created by this transaction manager's format are considered
              if (xids[i].getFormatId() == ApplicationServerTransactionManager.FORMAT_ID)
                {
                  byte[] txid = xids[i].getGlobalTransactionId();
                  boolean isThisServersId = true;
                  for(int ii = 0; ii < 8; ii++)
                    if (txid[ii] != ApplicationServerTransactionManager.getClusterIDBytes()[ii])
                    {
                      isThisServersId = false;
                      break;
                    }

                  if (isThisServersId)
                    {
                      // If Xid is relevant enough for a potential partial or a current recovering, then skip the addition!
                      if (!(isTxIdInRecoveringTransactionList(getPartiallyReconstructedTransactions(),xids[i].getGlobalTransactionId()) ||
                          isTxIdInRecoveringTransactionList(getRecoveringTransactions(),xids[i].getGlobalTransactionId())))
                      {
                      TransactionMessages.finer("Adding to presumed abort map Xid returned from scan of " +
                                                        rmFactoryJndiLocation +
                                                        " [" +
                                                        i +
                              "] : " + oracle.as.j2ee.transaction.tpc.NormalXid.toString(xids[i]));
                        presumedAbortXidSet.add(xids[i]);
                      }
                    }
                }
            }
      if (!presumedAbortXidSet.isEmpty())
        m_rmidLocationToXidSetPresumedAbortMap.put(rmFactoryJndiLocation,presumedAbortXidSet);
      
      return  true;
          
    }
      
    /**
     * Starts with a TMSTARTRSCAN scan, then repeats TMNOFLAGS scans until one returns no Xids,
     * returns an Xid already collected, or throws. Example: the start scan gives [a,b], the next
     * scan [c], and the next []; the result is [a,b,c]. A non-admin caller returns as soon as a
     * repeat appears. An admin caller still appends the new Xids gathered before the repeat. An
     * XAException in a TMNOFLAGS scan ends the loop and returns what has been gathered without
     * rethrowing.
     */
    Xid[] gatherXidsFromXAResource(XAResource  xaResource,String    rmFactoryJndiLocation,boolean isAdmin) throws TPCException
      {
        Xid[] xids                                                     = null;
        int   numberOfTMNOFLAGScan                                     = 0;
        boolean isUniqueArray                                          = true;
        
        try
            {
          xids = xaResource.recover(XAResource.TMSTARTRSCAN);
          TransactionMessages.finer(rmFactoryJndiLocation + " recover(XAResource.TMSTARTRSCAN) returned " + xids.length + " Xid(s)");
      }
      catch (XAException xae)
      {
        throw new TPCException(TransactionMessages.warningRecoveryScanFailed(rmFactoryJndiLocation,xae));
      }   
      
      while (isUniqueArray)
          {
              try
            {
                Xid[] xidsFromTMNOFLAGSScan = xaResource.recover(XAResource.TMNOFLAGS);
                numberOfTMNOFLAGScan++;
              TransactionMessages.finer(rmFactoryJndiLocation + " recover(XAResource.TMNOFLAGS) number " + numberOfTMNOFLAGScan + " returned " + xidsFromTMNOFLAGSScan.length + " Xid(s)");
        
                if (xidsFromTMNOFLAGSScan.length == 0)
              return xids;
          
                // Check the uniqueness of the independent TMNOFLAGS xids set with the dependent TMSTARTRSCAN xids set
                Set xidsFoundInTMNOFLAGSButNotInTMSTARTRSCAN = new HashSet();
          
              for (int i = 0 ; (i < xidsFromTMNOFLAGSScan.length && isUniqueArray); i++)
              for (int ii = 0 ; ii < xids.length && isUniqueArray; ii++)
                {
                  if (isXidsEqual(xidsFromTMNOFLAGSScan[i],xids[ii]))
                    {
                      // Setting the flag also stops both comparison loops and ends the outer while
                      // loop after this merge.
                      isUniqueArray = false;
                    if (!isAdmin)
                    return xids;
                    }
                  else
                    {
                      // Added for every non-matching comparison; the set keeps each such Xid once.
                      xidsFoundInTMNOFLAGSButNotInTMSTARTRSCAN.add(xidsFromTMNOFLAGSScan[i]);
                    }
                  }
               
                // Copy all elements of dependent TMSTARTRSCAN xids set and the xids in the ndependent TMNOFLAGS set that were not found in the dependent TMSTARTRSCAN set
                // into a new xids array
                Xid[] swapArray = new Xid[xids.length+xidsFoundInTMNOFLAGSButNotInTMSTARTRSCAN.size()];
                System.arraycopy(xids,0,swapArray,0,xids.length);
                  
                Iterator iterator = xidsFoundInTMNOFLAGSButNotInTMSTARTRSCAN.iterator();
                for (int i = xids.length; iterator.hasNext();)
                  swapArray[i++]=(Xid)iterator.next();
            
                  // Consider the new xids array 
                xids = swapArray;
            }
            catch (XAException xae)
          {
                isUniqueArray = false;
            }
          }
        return xids;
      }

      /**
       * Equal when format IDs match and both the global transaction id and the branch qualifier
       * match by content.
       */
      public boolean isXidsEqual(Xid xid1, Xid xid2)
    {
          return (xid1.getFormatId() == xid2.getFormatId() &&
                Arrays.equals(xid1.getGlobalTransactionId(), xid2.getGlobalTransactionId()) &&
                Arrays.equals(xid1.getBranchQualifier(), xid2.getBranchQualifier()));
    }

  /**
   * Records each committed tid returned by recoverCommitted against this resource's location. An
   * XAException is logged and rethrown as a TPCException with the original as its cause.
   */
  private boolean parseRecoverableSinglePhaseResource(XAResource xaResource, String rmFactoryJndiLocation) throws TPCException
 {
   byte[][] tids;
   try
     {
       tids = ((RecoverableSinglePhaseResource)xaResource).recoverCommitted();
     }
   catch (XAException xae)
     {
       String msg = "XAException during recoverCommitted call on " + rmFactoryJndiLocation + " :" + xae;
       TransactionMessages.warning(msg);
       TPCException tpcException = new TPCException(msg);
       tpcException.initCause(xae);
       throw tpcException;
     }
   
   for (int i = 0; i < tids.length; i++)
     {
       m_committedTidToRLRCNameMap.put(tids[i], rmFactoryJndiLocation);
     }
   
   return true;
 }
 


    /**
     * Compares global transaction ids by content with Arrays.equals against every transaction in
     * the given set.
     */
    private boolean isTxIdInRecoveringTransactionList(Set recoveringTransactionSet, byte[] txId)
    {
        Iterator iterator = recoveringTransactionSet.iterator();
        while (iterator.hasNext())
        {
        byte[] recoveringTransactionTxId = ((RecoveringTransaction)iterator.next()).getGlobalTransaction().getXid().getGlobalTransactionId();
          if (Arrays.equals(recoveringTransactionTxId,txId))
            return true;
        }
      
        return false;
    }
        
    public long getSleepTime()
    {
      return m_sleepTime;
    }

    /**
     * Takes milliseconds and applies from the next sleep; the constructor instead takes seconds.
     */
    public void setSleepTime(long sleepTime)
    {
      m_sleepTime = sleepTime;
    }

    /**
     * Returns the live set, so callers that modify it change the manager's state.
     */
    public Set getRecoveringTransactions()
    {
      return m_recoveringTransactions;
    }
    
    public Set getPartiallyReconstructedTransactions()
    {
      return m_partiallyReconstructedTransactions;
    }
    
    /**
     * Counts both partial and fully reconstructed transactions still awaiting recovery.
     */
    public int getNumberOfRecoveringTxs()
    {
      return getPartiallyReconstructedTransactions().size() + getRecoveringTransactions().size();
    }

    /**
     * Checks recovering transactions first, then partial ones, comparing each transaction's Xid
     * with equals; it takes no lock.
     */
    public boolean isRecovering(Xid xid)
    {
      GlobalTransaction t = null;

        Iterator iter = getRecoveringTransactions().iterator();
          while (iter.hasNext())
            {
              t = ((RecoveringTransaction)iter.next()).getGlobalTransaction();
              if (t.getXid().equals(xid))
                return true;
            }

            iter = getPartiallyReconstructedTransactions().iterator();
          while (iter.hasNext())
            {
              t = ((RecoveringTransaction)iter.next()).getGlobalTransaction();
              if (t.getXid().equals(xid))
                return true;
            }
        return false;
    }

}
