package oracle.as.j2ee.transaction.tpc.recovery;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ApplicationServerTransactionManager;
import com.dorbevel.server.ApplicationServerTransactionManagerAdmin;
import com.dorbevel.server.InvalidConfigurationException;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.management.MalformedObjectNameException;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.tpc.GlobalTransaction;
import oracle.as.j2ee.transaction.tpc.Store;
import oracle.as.j2ee.transaction.tpc.XAState;
import oracle.j2ee.transaction.TransactionMessages;
import oracle.j2ee.transaction.recovery.RecoveryAbandonmentDetail;

/**
 * Acts as an admin facade to anything wishing to interact with the
 * <code>RecoveryManager</code>
 * 
 */
public class RecoveryManagerAdminImpl 
implements RecoveryManagerAdmin
{
  /**
   * <code>RecoveryManager</code> associated with this
   * <code>RecoveryManagerAdmin</code>
   */
  private RecoveryManager m_recoveryManager;
  
  /**
   * Maintain a list of abandonment details as received through the appropriate
   * set.AbandonRecovery(For...) call.
   */
  private Set m_recoveryAbandonmentDetails;
  
  /**
   * Remember the transaction manager admin such that it can be reused at 
   * a later stage
   */
  private ApplicationServerTransactionManagerAdmin m_tmAdmin;

  /**
   * Construct the admin facade
   * @param recoveryManager
   */
  RecoveryManagerAdminImpl( RecoveryManager recoveryManager )
  {
    m_recoveryManager = recoveryManager;
    // This class only adds details to this set and never removes them.
    m_recoveryAbandonmentDetails = new HashSet();
  }
  
  /**
   * Get the recovering transactions outstanding inside the
   * <code>RecoveryManager</code>
   * @return Set of all recovering transactions
   */
  private Set getRecoveringTransactions()
  {
    return m_recoveryManager.getRecoveringTransactions();
  }
  
  /**
   * Get the partially recovered transactions outstanding inside the
   * <code>RecoveryManager</code>
   * @return Set of all partially recovered transactions
   */
  private Set getPartiallyReconstructedTransactions()
  {
    return m_recoveryManager.getPartiallyReconstructedTransactions();
  }
  
  /**
   * Get an array of all transactions being managed by the recovery manager.
   * @return a copy of the GlobalTransactions being managed by the recovery
   * manager
   */
  public GlobalTransaction[] getCopyOfTransactions()
  {
    // Sized from both sets. It is filled with partially reconstructed transactions first, then
    // recovering ones. Every element of both sets must be a RecoveringTransaction, or the casts
    // below throw ClassCastException.
    GlobalTransaction[] globalTxs = new GlobalTransaction[ getRecoveringTransactions().size() + getPartiallyReconstructedTransactions().size() ];
    // Starts at -1 because it is incremented before each store, so the first transaction lands at
    // index 0.
    int i = -1;  
    Iterator partiallyRecoveringTransactionsIterator = getPartiallyReconstructedTransactions().iterator();
    
    while( partiallyRecoveringTransactionsIterator.hasNext() )
    {
      i++;
      globalTxs[i] = ( (RecoveringTransaction) partiallyRecoveringTransactionsIterator.next() ).getGlobalTransaction();
    }
    
    Iterator recoveringTransactionsIterator = getRecoveringTransactions().iterator();
    
    while( recoveringTransactionsIterator.hasNext() )
    {
      i++;
      globalTxs[i] = ( (RecoveringTransaction) recoveringTransactionsIterator.next() ).getGlobalTransaction();
    }
    
    return globalTxs;
  }
  
  /**
   * Set the time in seconds between successive attempts to resolve in doubt
   * transactions to time specified in seconds.
   * @param seconds new time between successive attempts to resolve
   */
  public void setrecoveryRetryInterval( int seconds )
  throws InvalidConfigurationException
  {
    // Converts to the manager's milliseconds, e.g. 30 becomes 30000. The product is computed in
    // int arithmetic, so it is exact only up to 2147483 seconds.
    m_recoveryManager.setSleepTime( seconds * 1000 );
  }
  
  /**
   * Get the time in seconds between successive attempts to resolve in doubt
   * transactions.
   * @return time between successive attempts to resolve in doubt transactions
   */
  public int getrecoveryRetryInterval()
  throws InvalidConfigurationException
  {
    // Integer division truncates: 1500 ms reports 1 second, and anything under 1000 ms reports 0.
    return new Long( m_recoveryManager.getSleepTime() / 1000 ).intValue();
  }
  
  /**
   * Set the <code>RecoveryAbandonmentDetail</code>'s.
   * @param recoveryAbandonmentDetails <code>RecoveryAbandonmentDetail[]</code> containing the
   * set of abandonment detail information that requires internal maintenance
   */
  public void setRecoveryAbandonmentDetails(RecoveryAbandonmentDetail[] recoveryAbandonmentDetails)    
  {
    // A null array is ignored. Otherwise the entries are added to the details already held rather
    // than replacing them.
    if(recoveryAbandonmentDetails == null)
    {
      return;
    }
    else
    {
      for(int i = 0; i < recoveryAbandonmentDetails.length; i++)
      {
        m_recoveryAbandonmentDetails.add(recoveryAbandonmentDetails[i]);
      }
    }
  }
  
  /**
   * Abandon recovery for the GlobalTransaction associated with the Xid given.
   * @param xid Xid to abandon recovery of
   */
  public void abandonRecovery( Xid xid )
  {
    // Both passes run under the recovery manager's monitor, so they are serialised with any other
    // code that locks the same object. ALL_TIMES and ALL_COUNTS lift the time and count limits.
    synchronized( m_recoveryManager )
    {
      abandonRecovery( getPartiallyReconstructedTransactions(), xid, null, RecoveryAbandonmentDetail.ALL_TIMES, RecoveryAbandonmentDetail.ALL_COUNTS, null );
      abandonRecovery( getRecoveringTransactions(), xid, null, RecoveryAbandonmentDetail.ALL_TIMES, RecoveryAbandonmentDetail.ALL_COUNTS, null );
    }
  }
  
  /**
   * Abandon recovery for all transactions with the type given.
   * @param type Type to abandon recovery of
   */
  public void abandonRecoveryForType( String type )
  {
    synchronized( m_recoveryManager )
    {
      abandonRecovery( getPartiallyReconstructedTransactions(), null, type, RecoveryAbandonmentDetail.ALL_TIMES, RecoveryAbandonmentDetail.ALL_COUNTS, null );
      abandonRecovery( getRecoveringTransactions(), null, type, RecoveryAbandonmentDetail.ALL_TIMES, RecoveryAbandonmentDetail.ALL_COUNTS, null );
    }
  }
  
  /**
   * Abandon recovery for all transactions in the set given which match the
   * Xid or the type, and which satisfy the time and count limits.
   * @param set set of <code>RecoveringTransaction</code>s to abandon from
   * @param xid Xid to abandon recovery of (may be null)
   * @param type Type to abandon recovery of (may be <code> RecoveryAbandonmentDetail.ALL_TYPES </code>)
   * @param time that a transaction must have been active for to be abandoned, RecoveryAbandonmentDetail.ALL_TIMES 
   * should be used to abandon transactions regardless of how long the transaction has been active
   * @param count number of reattempts that a transaction must have been retried to be abandoned,
   * ALL_COUNTS must be the value used to abandon transactions regardless of
   * the number of reattempts that have been tried  
   * @param participantSet set containing information relating to all participants
   * specified for abandonment to be against
   */
  private void abandonRecovery( Set set, Xid xid, String type, int time, int count, Set participantSet)
  {
    GlobalTransaction tx;
    // Iterates over a copy, so removing abandoned transactions from set does not disturb the
    // iteration.
    List temp = new LinkedList(set);
    Iterator iter = temp.iterator();

    while( iter.hasNext() )
    {
      tx = null;
      RecoveringTransaction recoveringTx = (RecoveringTransaction) iter.next();
      tx = recoveringTx.getGlobalTransaction();
      
      try
      {
        // If the transaction of interest has the type given, or the 
        // type given is ALL_TYPES.
        boolean isTypeMatch = isOfType( tx, type );

        // A null xid never equals a transaction's Xid, so calls that pass only a type match by
        // type alone. Type matching uses the transaction's own type: it matches when it equals the
        // type given or the type given is ALL_TYPES, and a null type matches only ALL_TYPES. The time and count limits are
        // inclusive: with time 60, a transaction active for exactly 60 qualifies.
        if( tx.getXid().equals( xid ) || isTypeMatch )
        {
          // Abandon recovery once the time active and the recovery reattempt count have reached
          // the values given
          if( hasReachedLimits( tx, time, count ) )
          {
            // If a particular participant location/id is specified, then check that all participants match that
            // specified before attempting to abandon
            if(participantSet != null)
            {
              // check that all resource managers have completed or been abandoned
              // except for the one with the matching participant jndi name provided
              boolean isAnyBranchNotCompleteOrAbandoned = false;
              
              // This starts at 1 so as to skip the first branch
              for( int i = 1; i < tx.numberOfBranches(); i++ )
              {
                // Only branches outside the COMPLETED mask need a matching participant.
                // Completed branches are ignored.
                if( tx.getBranch( i ).getXAState().isNot( XAState.COMPLETED ) )
                {
                  // Check whether any of the participant filters matches this branch
                  Iterator iterator = participantSet.iterator();
                  
                  boolean isAnyFilterApplicable = false;
                                    
                  while( iterator.hasNext() )
                  {
                    // The location is read from the branch's RMId, so each incomplete branch
                    // checked here must carry an RMId with a factory JNDI location.
                    String rmFactoryJndiLocation = tx.getBranch( i ).getRmId().getRMFactoryJndiLocation().getJndiLocation();
                    
                    // Create a version of the jndi location without the part up to the first '/'
                    String rmFactoryJndiLocationLessAppName = rmFactoryJndiLocation.substring(rmFactoryJndiLocation.indexOf('/') + 1);
                    
                    RecoveryAbandonmentDetail detail = (RecoveryAbandonmentDetail) iterator.next();
                    String participantLocation = detail.getParticipantLocation();
                      
                    // A detail matches either the full location or the location with everything up
                    // to and including the first '/' removed, so "app/jdbc/ds" is also matched by
                    // "jdbc/ds". With no '/', indexOf gives -1, the substring starts at 0, and
                    // both forms are identical. The transaction must also be of the detail's type
                    // and past its time and count limits.
                    if((participantLocation.equals(rmFactoryJndiLocation) || participantLocation.equals(rmFactoryJndiLocationLessAppName)) &&
                       isOfType(tx, detail.getType()) && hasReachedLimits(tx, detail.getTime(), detail.getCount()))
                    {                      
                      isAnyFilterApplicable = true;                      
                    }                      
                  }
                  
                  if(!isAnyFilterApplicable)
                  {
                    // an incomplete branch matches no participant filter
                    isAnyBranchNotCompleteOrAbandoned = true;
                    // A single incomplete branch that matches no filter is enough to keep the
                    // whole transaction, so the scan stops here.
                    break;
                  }                          
                }                               
              }
              
              if(isAnyBranchNotCompleteOrAbandoned)
              {
                // The transaction stays in set and in the store, and nothing is logged or fired
                // for it.
                continue;
              }
            }
            
            // The transaction is removed from the set before the store forget. If a StoreException
            // follows, the transaction is still out of recovery, and no abandonment event is fired
            // for it.
            set.remove( recoveringTx );
            tx.getStore().noteForget( tx );
            TransactionMessages.finer( "Successfully abandoned transaction : " + tx );
            
            // Fire JMX event
            fireAbandonmentEvent( tx );
          } // end if time, count
        } // end if Xid/Type check
      } // end try
      catch( Store.StoreException e )
      {
        // The transaction has been removed from the set, but the record
        // may still exist in the store; it is not retried.
        TransactionMessages.severe(
            "StoreException while attempting to abandon transaction, " +
            "transaction has been abandoned, however, record may still exist " +
            "in store (and may therefore be processed during restart) for " +
            "transaction : " + tx + "\n" + e );
      }
    } // end while
  }

  /**
   * Whether the transaction has the type given, or the type given is ALL_TYPES.
   */
  private static boolean isOfType(GlobalTransaction tx, String type)
  {
    return RecoveryAbandonmentDetail.ALL_TYPES.equals( type ) ||
           ( tx.getType() != null && tx.getType().equals( type ) );
  }

  /**
   * Whether the transaction has been active for at least the time and retried at least the count
   * given; ALL_TIMES and ALL_COUNTS set no limit.
   */
  private static boolean hasReachedLimits(GlobalTransaction tx, int time, int count)
  {
    return ( time == RecoveryAbandonmentDetail.ALL_TIMES || tx.getTimeActive() >= time ) &&
           ( count == RecoveryAbandonmentDetail.ALL_COUNTS || tx.getRecoveryReattemptCount() >= count );
  }

  /**
   * Fire a JMX event saying that this transaction has been abandoned.
   * @param tx
   */
  private void fireAbandonmentEvent(GlobalTransaction tx)
  {
    // The admin wrapper is created once, the first time a transaction manager is found, and reused
    // for later events.
    ApplicationServer appServer = ApplicationServer.getInstance();
    ApplicationServerTransactionManager transactionManager = null;
    
    if(appServer != null)
    {
      // This gets the transaction manager for tpc
      transactionManager = (ApplicationServerTransactionManager) appServer.getTransactionManager();
      
      // Initialise the transaction manager admin if it is null
      if(m_tmAdmin == null && transactionManager != null)
      {
        m_tmAdmin = new ApplicationServerTransactionManagerAdmin(transactionManager);
      } 
    }

    // The transaction manager is looked up on every call. If it is missing or its admin is
    // unavailable, no event is fired even when the wrapper exists, and a severe message is logged
    // instead.
    if( m_tmAdmin != null &&
        transactionManager != null && 
        transactionManager.isAdminAvailable() )
    {
      try
      {
        // A malformed object name is logged and not rethrown, so the abandonment itself stands.
        m_tmAdmin.fireEvent( "jtaAbandonRecoveryEvent", 0L, tx.toString() );        
      }
      catch( MalformedObjectNameException malformedObjectNameException )
      {
        TransactionMessages.severe( "Unable to fire abandon recovery event : " + malformedObjectNameException );
      }              
    }
    else
    {
      // Tx Manager is unavailable so log it
      TransactionMessages.severe( "Unable to obtain transaction manager administration in order to fire abandon recovery" );
    }
  }

  /**
   * Add an abandonment detail for the Type given, applying to all participants,
   * so that transactions of that Type are abandoned once they have been active
   * for at least the time specified.
   * @param type the type
   * @param time the time a transaction has to have been active for it to be abandoned
   * @return RecoveryAbandonmentDetail[] array of details for storage to the store
   * @throws InvalidConfigurationException
   * @throws IOException
   */
  public RecoveryAbandonmentDetail[] setAbandonRecoveryTimeForType( String type, int time )
  throws InvalidConfigurationException, IOException
  {
    // Adding and copying under the same lock means the returned array includes the detail just
    // added, ready for the caller to persist.
    synchronized (m_recoveryAbandonmentDetails)
    {
      // ALL_PARTICIPANTS and ALL_COUNTS leave the type and the time as the only conditions.
      m_recoveryAbandonmentDetails.add( new RecoveryAbandonmentDetail(type, RecoveryAbandonmentDetail.ALL_PARTICIPANTS, RecoveryAbandonmentDetail.ALL_COUNTS, time));
      return getCopyOfRecoveryAbandonmentDetails();
    }
  }
  
  /**
   * Add an abandonment detail for the Type and participant location given,
   * so that matching transactions are abandoned once they have been active
   * for at least the time specified.
   * @param type the type
   * @param participantLocation location of a resource manager that took part in a transaction
   * @param time the time a transaction has to have been active for it to be abandoned
   * @return RecoveryAbandonmentDetail[] array of details for storage to the store
   * @throws InvalidConfigurationException
   * @throws IOException
   */
  public RecoveryAbandonmentDetail[] setAbandonRecoveryTimeForResourceManager( String type, String participantLocation, int time )
  throws InvalidConfigurationException, IOException
  {
    synchronized (m_recoveryAbandonmentDetails)
    {
      m_recoveryAbandonmentDetails.add( new RecoveryAbandonmentDetail(type, participantLocation, RecoveryAbandonmentDetail.ALL_COUNTS, time));
      return getCopyOfRecoveryAbandonmentDetails();
    }
  }
  
  /**
   * Add an abandonment detail for the Type given, applying to all participants,
   * so that transactions of that Type are abandoned once they have been
   * reattempted at least the count specified.
   * @param type the type
   * @param count the number of reattempts after which a transaction is abandoned
   * @return RecoveryAbandonmentDetail[] array of details for storage to the store
   * @throws InvalidConfigurationException
   * @throws IOException
   */
  public RecoveryAbandonmentDetail[] setAbandonRecoveryCountForType(String type, int count)
  throws InvalidConfigurationException, IOException
  {
    synchronized (m_recoveryAbandonmentDetails)
    {
      // ALL_PARTICIPANTS and ALL_TIMES leave the type and the reattempt count as the only
      // conditions.
      m_recoveryAbandonmentDetails.add( new RecoveryAbandonmentDetail(type,RecoveryAbandonmentDetail.ALL_PARTICIPANTS, count, RecoveryAbandonmentDetail.ALL_TIMES));
      return getCopyOfRecoveryAbandonmentDetails();
    }
  }
  
  /**
   * Add an abandonment detail for the Type and participant location given,
   * so that matching transactions are abandoned once they have been
   * reattempted at least the count specified.
   * @param type the type
   * @param participantLocation location of a resource manager that took part in a transaction
   * @param count the number of reattempts after which a transaction is abandoned
   * @return RecoveryAbandonmentDetail[] array of details for storage to the store
   * @throws InvalidConfigurationException
   * @throws IOException
   */
  public RecoveryAbandonmentDetail[] setAbandonRecoveryCountForResourceManager( String type, String participantLocation, int count )
  throws InvalidConfigurationException, IOException
  {
    synchronized (m_recoveryAbandonmentDetails)
    {
      m_recoveryAbandonmentDetails.add( new RecoveryAbandonmentDetail(type, participantLocation, count, RecoveryAbandonmentDetail.ALL_TIMES));
      return getCopyOfRecoveryAbandonmentDetails();
    }
  }

  /**
   * Get an a copy of the recovery abandonment details as an array.
   * Turn the <code>m_recoveryAbandonmentDetails</code> into an 
   * <code>RecoveryAbandonmentDetail[]</code> 
   * @return <code>RecoveryAbandonmentDetail[]</code> representing the persistent properties
   */
  RecoveryAbandonmentDetail[] getCopyOfRecoveryAbandonmentDetails()
  {
    // Get the Object[] from the set
    Object[] recoveryAbandonmentDetail = m_recoveryAbandonmentDetails.toArray();
    
    // Convert the Object[] abandonment properties to RecoveryAbandonmentDetail[]
    RecoveryAbandonmentDetail[] recoveryAbandonmentDetailCopy = new RecoveryAbandonmentDetail[recoveryAbandonmentDetail.length];
    // Copying into the typed array requires every element of the set to be a
    // RecoveryAbandonmentDetail. Any other element makes arraycopy throw ArrayStoreException.
    System.arraycopy(recoveryAbandonmentDetail, 0, recoveryAbandonmentDetailCopy, 0, recoveryAbandonmentDetail.length);    
    
    return recoveryAbandonmentDetailCopy;
  }
  
  /**
   * Process the abandonment details retained in m_recoveryAbandonmentDetails
   * against the current set of all partially recovered and recovering transactions
   */
  public void processAbandonments()
  {
    // Details with ALL_PARTICIPANTS are applied one at a time, each with its own type, time and
    // count. Details that name a participant are gathered and applied together in a single pass
    // with ALL_TYPES, ALL_TIMES and ALL_COUNTS; there each detail's own type, time and count are
    // checked with its location.
    Iterator iterator = m_recoveryAbandonmentDetails.iterator();
    Set participantAbandonmentSet = new HashSet();
    
    // Iterate through all the abandonment instructions
    while(iterator.hasNext())
    {
      RecoveryAbandonmentDetail recoveryAbandonmentDetail = (RecoveryAbandonmentDetail) iterator.next();
      
      if(recoveryAbandonmentDetail.getParticipantLocation().equals(RecoveryAbandonmentDetail.ALL_PARTICIPANTS))
      {
        // Partially reconstructed transactions are processed before recovering ones, as in every
        // abandonment pass here.
        abandonRecovery( getPartiallyReconstructedTransactions(), null, recoveryAbandonmentDetail.getType(), recoveryAbandonmentDetail.getTime(), recoveryAbandonmentDetail.getCount(), null );
        abandonRecovery( getRecoveringTransactions(), null, recoveryAbandonmentDetail.getType(), recoveryAbandonmentDetail.getTime(), recoveryAbandonmentDetail.getCount(), null );
      }
      else
      {
        // if the participant location is not ALL_PARTICIPANTS then build up a separate set
        // to be processed separately
        participantAbandonmentSet.add(recoveryAbandonmentDetail);
      }
    }
    
    // Handle processing the recoveryAbandonment details which contain the participant details
    if(!participantAbandonmentSet.isEmpty())
    {
      // abandon recovery is called with ALL_TYPES, ALL_TIMES, ALL_COUNTS
      // and it then filters against those participants specified for the recovery
      abandonRecovery( getPartiallyReconstructedTransactions(), null, RecoveryAbandonmentDetail.ALL_TYPES, RecoveryAbandonmentDetail.ALL_TIMES, RecoveryAbandonmentDetail.ALL_COUNTS, participantAbandonmentSet );
      // In this pass a transaction is abandoned only when each of its incomplete branches, apart
      // from the first, matches the location of at least one gathered detail whose limits it has
      // reached.
      abandonRecovery( getRecoveringTransactions(), null, RecoveryAbandonmentDetail.ALL_TYPES, RecoveryAbandonmentDetail.ALL_TIMES, RecoveryAbandonmentDetail.ALL_COUNTS, participantAbandonmentSet );
    }
  }
}
