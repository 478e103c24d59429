package oracle.as.j2ee.transaction.tpc.recovery;

import com.dorbevel.server.InvalidConfigurationException;

import java.io.IOException;

import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.tpc.GlobalTransaction;
import oracle.j2ee.transaction.recovery.RecoveryAbandonmentDetail;

/**
 * Administrative operations on a RecoveryManager. Retry intervals are given in seconds here, while
 * the manager's sleep time is in milliseconds. abandonRecovery and abandonRecoveryForType act at
 * once on the transactions currently held. The setAbandonRecovery methods record an abandonment
 * detail and return the whole set of details as an array, so the caller can write it to the store.
 * They take effect when processAbandonments runs. setRecoveryAbandonmentDetails loads details read
 * back from the store, so later additions and returned arrays cover the full set. ALL_TIMES and
 * ALL_COUNTS remove the time or count condition. Otherwise the limits are inclusive: a transaction
 * qualifies once its time active or reattempt count reaches the value given.
 */
public interface RecoveryManagerAdmin
{    
  /**
   * Get a copy of the GlobalTransactions being managed by the recovery
   * manager.
   * @return a copy of the GlobalTransactions being managed by the recovery
   * manager
   */
  GlobalTransaction[] getCopyOfTransactions();
  
  /**
   * Set the time in seconds between successive attempts to resolve in doubt
   * transactions to time specified in seconds.
   * @param seconds new time between successive attempts to resolve
   * @throws InvalidConfigurationException
   */
  void setrecoveryRetryInterval( int seconds )
  throws InvalidConfigurationException;
  
  /**
   * Get the time in seconds between successive attempts to resolve in doubt
   * transactions.
   * @return time between successive attempts to resolve in doubt transactions
   * @throws InvalidConfigurationException
   */
  int getrecoveryRetryInterval()
  throws InvalidConfigurationException;
  
  /**
   * Abandon recovery for the GlobalTransaction associated with the Xid given.
   * @param xid Xid to abandon recovery of
   */
  void abandonRecovery( Xid xid );
  
  /**
   * Abandon recovery for the GlobalTransaction associated with the Type given.
   * @param value Type to abandon recovery of
   */
  void abandonRecoveryForType( String value );
  
  /**
   * Abandon recovery for the GlobalTransaction associated with the Type given, but only when
   * the time the transaction has been active exceeds the time specified.  Specify <code> RecoveryAbandonmentDetail.ALL_TIMES 
   * </code> as the time if you wish to abandon recovery for all times. 
   * @param value Type to abandon recovery of
   * @param time value that the transaction should have been active for at least before being abandoned
   * @return RecoveryAbandonmentDetail[] array of recovery abandonment instructions for store persistence
   * @throws InvalidConfigurationException
   * @throws IOException
   */
  RecoveryAbandonmentDetail[] setAbandonRecoveryTimeForType( String value, int time )
  throws InvalidConfigurationException, IOException;
  
  /**
   * Abandon recovery for any GlobalTransaction that has a reference to the participant location given, but only when
   * the time the transaction has been active exceeds the time specified.  Specify <code> RecoveryAbandonmentDetail.ALL_TIMES 
   * </code> as the time if you wish to abandon recovery for all times.
   * @param type Type to abandon recovery of (may in some cases be value <code> RecoveryAbandonmentDetail.ALL_TYPES </code>)
   * @param participantLocation location of a resource manager took part in a transaction 
   * @param time value that the transaction should have been active for at least before being abandoned
   * @return RecoveryAbandonmentDetail[] array of recovery abandonment instructions for the store
   * @throws InvalidConfigurationException
   * @throws IOException
   */
  RecoveryAbandonmentDetail[] setAbandonRecoveryTimeForResourceManager( String type, String participantLocation, int time )
  throws InvalidConfigurationException, IOException;

  /**
   * Abandon recovery for the GlobalTransaction associated with the Type given, but only when
   * the total number of reattempts exceeds the count specified.  Specify <code> RecoveryAbandonmentDetail.ALL_COUNTS 
   * </code> as the count if you wish to abandon recovery regardless of the number of reattempts.
   * @param value Type to abandon recovery of
   * @param count
   * @return RecoveryAbandonmentDetail[] array of recovery abandonment instructions for store persistence
   * @throws InvalidConfigurationException
   * @throws IOException
   */
  RecoveryAbandonmentDetail[] setAbandonRecoveryCountForType( String value, int count )
  throws InvalidConfigurationException, IOException;
  
  /**
   * Abandon recovery for any GlobalTransaction that has a reference to the participant location given,
   * but only when the total number of reattempts exceeds the count specified.  Specify 
   * <code> RecoveryAbandonmentDetail.ALL_COUNTS  </code> as the count if you wish to abandon recovery regardless of the number of reattempts.
   * @param type Type to abandon recovery of (may in some cases be value <code> RecoveryAbandonmentDetail.ALL_TYPES </code>)
   * @param participantLocation location of a resource manager took part in a transaction
   * @param count
   * @return RecoveryAbandonmentDetail[] array of recovery abandonment instructions for the store
   * @throws InvalidConfigurationException
   * @throws IOException
   */
  RecoveryAbandonmentDetail[] setAbandonRecoveryCountForResourceManager( String type, String participantLocation, int count )
  throws InvalidConfigurationException, IOException;
  
  /**
   * Set the recoverAbandonmentDetails[] array from the Store such that
   * changes made via the respective API's can be made against the entire set
   * thus generating notifications containing the full set.
   * @param recoveryAbandonmentDetails
   */
  void setRecoveryAbandonmentDetails(RecoveryAbandonmentDetail[] recoveryAbandonmentDetails);
  
  /**
   * Process the outstanding abandonment details against the current set of 
   * outstanding transactions
   */
  void processAbandonments();
}
