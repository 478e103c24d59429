package oracle.as.j2ee.transaction.tpc.recovery;

import javax.transaction.HeuristicCommitException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.xa.XAResource;

import oracle.as.j2ee.transaction.tpc.Branch;
import oracle.as.j2ee.transaction.tpc.Coordinator;
import oracle.as.j2ee.transaction.tpc.GlobalTransaction;
import oracle.as.j2ee.transaction.tpc.RMId;
import oracle.as.j2ee.transaction.tpc.TPCException;
import oracle.as.j2ee.transaction.tpc.XAState;
import oracle.j2ee.transaction.TransactionMessages;

/**
 * Pairs a GlobalTransaction under recovery with the RecoveryManager that supplies XAResources for
 * its branches and takes part in completing it.
 */
class RecoveringTransaction
{
  private GlobalTransaction m_transaction;

  private RecoveryManager m_recoveryManager;
  
  RecoveringTransaction( GlobalTransaction transaction, RecoveryManager recoveryManager )
  {
    m_transaction = transaction;
    m_recoveryManager = recoveryManager;
  }
  
  GlobalTransaction getGlobalTransaction()
  {
    return m_transaction;
  }
  
  /**
   * Returns true when nothing remains to be done for this transaction. Only one thread runs this
   * on a given instance at a time. A finished transaction still counts as unresolved while an
   * incomplete branch has no XAResource.
   */
  synchronized boolean resolve()
  {
    if( !m_transaction.isFinished() )
    {
      return attemptToComplete();
    }
    else
    {
      // If the transaction has already been resolved, just check
      // to see whether the recovery manager has anything left to do.
      return !workForRecoveryManager();
    }
  }
  
  /**
   * For each branch whose XAState is ACTIVE, resolveState() is called, which
   * sets the branch status to PREPARED.
   */
  void resolveBranchStates()
  {
    for( int i = 0; i < m_transaction.numberOfBranches(); i++ )
    {
      Branch branch = m_transaction.getBranch( i );
      
      // If the branch is in state ACTIVE, then resolve the branch.
      if( branch.getXAState().getState() == XAState.ACTIVE )
      {
        resolveState( branch );
      }
    }
  }
  
  private void resolveState( Branch branch )
  {
    branch.setStatus( XAState.PREPARED );
  }
  
  private XAResource getXAResource( Branch branch )
  throws TPCException
  {
    if( branch.xaResource() == null )
    {
      // Only tried when no XAResource is set, so an existing resource is never replaced here.
      findNewXAResource( branch );
    }
    
    // There was an attempt to create a new XAResource, return the
    // XAResource if one was found.
    return branch.xaResource();
  }
  
  private void findNewXAResource( Branch branch )
  throws TPCException
  {
    RMId rmId = branch.getRmId();
    if( rmId == null )
    {
      // If the RMId is null, then nothing can be done.  
      return;
    }
    
    // Passing true requires the resource factory to exist already. Whatever is returned is stored
    // on the branch.
    XAResource xa = m_recoveryManager.acquireXAResource( rmId, true);
    branch.setXaResource( xa );
  }
  
  private boolean ensureXAResourceAvailable( Branch branch )
  throws TPCException
  {
    // Both values are captured before the lookup so the test below compares against them. A branch
    // going from no XAResource to one counts as changed.
    XAResource xa = branch.xaResource();
    RMId rmId = branch.getRmId();
    
    // Unless the branch has completed, attempt to fill in
    // the missing XAResource (if necessary).
    if( !branch.getXAState().is( XAState.COMPLETED ) )
    {
      getXAResource( branch );
    }
    
    // If the XAResource or RMId on the branch has changed, then return true.
    boolean result = 
        (xa == null && branch.xaResource() != null) ||
        (xa != null && ! xa.equals( branch.xaResource() ) ) ||
        (rmId == null && branch.getRmId() != null) ||
        (rmId != null && ! rmId.equals( branch.getRmId() ) );
    
    return result;
  }
  
  /**
   * For each branch, try to fill in m_xaResource if it was null.
   * @return true if the XAResource or RMId of any branch changed
   * @throws TPCException
   */
  boolean fillInMissingXAResources()
  throws TPCException
  {
    GlobalTransaction t = getGlobalTransaction();
    boolean changed = false;
    
    for( int xBranch = 0; xBranch < t.numberOfBranches(); xBranch++ )
    {
      Branch branch = t.getBranch( xBranch );
      // Called for every branch before the results are combined, so an earlier change does not
      // stop later branches from being filled in.
      boolean bChanged = ensureXAResourceAvailable( branch );
      
      changed = ( changed || bChanged );
    }
    
    return changed;
  }
  
  private boolean attemptToComplete()
  {
    boolean completed = false;
    // A new Coordinator is built for each attempt and marked recovering before resolve is called.
    Coordinator coordinator = new Coordinator( getGlobalTransaction(), m_recoveryManager );
    
    // Mark the coordinator as recovering.
    coordinator.setRecovering();
    
    // Attempt to complete the transaction.
    try
    {
      // On SystemException, completion depends only on whether some incomplete branch still lacks
      // an XAResource. Unchecked exceptions propagate to the caller.
      coordinator.resolve();
      completed = true;
    }
    catch( RollbackException e )
    {
      // Rollback and mixed heuristic outcomes count as completed, but forget is not called for
      // them.
      completed = true;
    }
    catch( HeuristicMixedException e )
    {
      completed = true;
    }
    catch( HeuristicRollbackException e )
    {
      completed = true;
      
      // If the transaction completed heuristically, then empty all
      // the heuristic state.
      forgetHeuristicCompletion( coordinator );
    }
    catch( HeuristicCommitException e )
    {
      completed = true;
      
      // If the transaction completed heuristically, then empty all
      // the heuristic state.
      forgetHeuristicCompletion( coordinator );
    }
    catch( SystemException e )
    {
      // If we are still doing work, then the transaction has not completed.
      completed = ! workForRecoveryManager();
    }
    
    return completed;
  }
  
  /**
   * Invoke Coordinator.forget() on the coordinator.
   * If the transaction completed heuristically, then empty all
   * the heuristic state.
   * @param coordinator
   */
  private void forgetHeuristicCompletion( Coordinator coordinator )
  {
    try
    {
      // A SystemException here is logged and swallowed, so the attempt still reports completed.
      coordinator.forget();
    }
    catch( SystemException e1 )
    {
      // Log the failure at finer.
      TransactionMessages.finer( "SystemException while forgetting heuristic completed transaction" );
    }
  }
  
  /**
   * Determine if there is work for the recovery manager to do.  Work is still
   * pending if there is a branch which has an XAState that is not completed
   * (state mask 480) and no XAResource is assigned to the branch.
   * @return true If there is work to do for a branch
   */
  boolean workForRecoveryManager()
  {    
    GlobalTransaction t = getGlobalTransaction();
    boolean found = false;
    
    // Stops at the first incomplete branch without an XAResource. A transaction with no branches
    // has no work.
    for( int xBranch = 0; xBranch < t.numberOfBranches() && ! found ; xBranch++ )
    {
      Branch branch = t.getBranch( xBranch );
      boolean completed = branch.getXAState().is( XAState.COMPLETED );
      boolean xaPresent = branch.xaResource() != null;
      found = !completed && !xaPresent;
    }
    
    return found;
  }
} // end class RecoveringTransaction
