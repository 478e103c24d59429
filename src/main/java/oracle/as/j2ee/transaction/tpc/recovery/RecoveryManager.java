package oracle.as.j2ee.transaction.tpc.recovery;

import com.dorbevel.server.TwoPhaseCommitProvider;

import java.util.Set;

import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.tpc.GlobalTransaction;
import oracle.as.j2ee.transaction.tpc.RMId;
import oracle.as.j2ee.transaction.tpc.TPCException;

/**
 * Performs recovery of global transactions.
 */
public interface RecoveryManager
extends Runnable
{
  /**
   * Add a GlobalTransaction to be managed by the RecoveryManager.
   * @param tx GlobalTransaction to manage
   */
  void                  add( GlobalTransaction tx );
  
  /**
   * Get an XAResource for the RMId given.
   * @param rmId RMId to find
   * @return XAResource found
   * @throws TPCException
   */
  XAResource            acquireXAResource( RMId rmId )
  throws TPCException;
  
  /**
   * Get an XAResource for the RMId given.
   * @param rmId RMId to find
   * @param xaFactoryMustAlreadyExist boolean set to true, if the factory must exist at the time of retrieving the XAResource.
   * @throws TPCException 
   * @return XAResource constructed
   */
  XAResource            acquireXAResource( RMId rmId, 
                                           boolean xaFactoryMustAlreadyExist )
  throws TPCException;
  
  /**
   * Get an XAResource for the RMId given.
   * @param rmId RMId to find
   * @param xaFactoryMustAlreadyExist boolean set to true, if the factory must exist at the time of retrieving the XAResource.
   * @param recoveringRetryEnabled boolean set to true, if retry is on to reacquire xa resources that could not be acquired in the past
   * @param xaFactoryMustAlreadyExistIsBranchSpecific boolean set to true when xaFactoryMustAlreadyExist is branch specific
   * @throws TPCException 
   * @return XAResource constructed
   */
  XAResource            acquireXAResource( RMId rmId, 
                                           boolean xaFactoryMustAlreadyExist, 
                                           boolean recoveringRetryEnabled,
                                           boolean xaFactoryMustAlreadyExistIsBranchSpecific )
  throws TPCException;
  
  /**
   * Attempt to resolve all GlobalTransactions managed by the recovery manager.
   */
  void                  processAll();
  
  /**
   * Set the time between successive attempts to resolve in doubt transactions.
   * @param ms time between successive attempts to resolve in doubt transactions
   */
  void                  setSleepTime( long ms );
  
  /**
   * Get the time (in ms) between successive attempts to resolve in doubt 
   * transactions
   * @return time between successive attempts to resolve in doubt transactions
   */
  long                  getSleepTime();
  
  /**
   * Get the recovery manager's administration interface.
   * @return recovery manager's administration interface
   */
  RecoveryManagerAdmin  getRecoveryManagerAdmin();
  
  /**
   * Cancel the recovery manager.
   */
  void                  cancel(); 
  
  /**
   * Restore in-doubt branches to their XAResources.
   * @param tx The GlobalTransaction to associate the branch with 
   * @return TwoPhaseCommitProvider for the transaction
   */
  TwoPhaseCommitProvider restoreInDoubtBranches( GlobalTransaction tx );
  
  /**
   * Get the partially recovered transactions for administration purposes.
   * @return partially recovered transactions
   */
  Set getPartiallyReconstructedTransactions();
  
  /**
   * Add unacquired XAResource
   * @param rmId
   */
  void addUnacquiredResource(RMId rmId);
  
  /**
   * To determine whether the jndiLocation specified is unacquired
   * XAResource or not.
   * @param jndiLocation
   * @return true when jndiLocation specified relates to an unacquired XAResource false otherwise
   */
  boolean isXAResourceUnacquired(String jndiLocation);
  
  /**
   * Determine whether there is the potential for unrecovered transaction branches.
   * @return true when the are branches which have not been successfully recovered but have
   * the potential to recover.
   */
  public boolean isNoPotentialForUnrecoveredTransactions();
  
  /**
   * Get a set of the recovering transactions for administration purposes.
   * @return recovering transactions
   */
  public Set getRecoveringTransactions();
  
  /**
   * To determine whether the transaction specified is currently being recovered by the 
   * RecoveryManager or not.
   * @param gtxId of a transaction
   * @return true when a transaction is currently being recovered.
   */
  public boolean isRecovering(Xid gtxId);
  
  /**
   * Get the number of transactions recovering to determine whether
   * the first recovery retry has completed or not.
   * @return int number of recovering transactions
   */
  public int getNumberOfRecoveringTxs();
  
} // end interface RecoveryManager
