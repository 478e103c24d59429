package oracle.oc4j.sql.xa;

import com.dorbevel.server.RecoverableSinglePhaseResource;

import java.sql.Connection;
import java.sql.SQLException;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

import oracle.j2ee.datasource.DataSourceMessages;

/**
 * A javax.transaction.xa.XAResource implementation for
 * single resource transactions that supports recoverable
 * one-phase commit.
 *
 * Commit, commit record lookup and purging are delegated to a
 * RecoverableCommitStrategy, so different databases can be
 * supported by plugging in different strategies.
 */
public class RecoverableEmulatedXAResource 
       extends EmulatedXAResource
       implements RecoverableSinglePhaseResource {

   /**
    * Strategy that performs the commit, looks up commit records and purges them; every call gets
    * the current physical connection.
    */
   private RecoverableCommitStrategy m_strategy;
   /**
    * One-shot flag. enableWriteCommitRecord sets it, and the next commit consumes and clears it
    * whether that commit succeeds or fails.
    */
   private boolean m_enableCommitRecord = false;
   /**
    * Set when isCommitted fails and never cleared in this class, so every later recover call
    * reports XAER_RMFAIL.
    */
   private boolean m_exceptionOccurred;

    /**
     * Constructor.
     */
   public RecoverableEmulatedXAResource 
          (EmulatedXAConnection emulatedXAConnection, 
           RecoverableCommitStrategy strategy) {
      super (emulatedXAConnection);
      m_strategy = strategy;
   }
   
 
   /**
    * Commits the global transaction specified by xid.
    *
    * @param   xid    A global transaction identifier
    * @param   onePhase A boolean indicating whether the resource manager
    *                should use a one-phase commit protocol to commit
    *                the work done on behalf of xid.
    * @exception  XAException An error has occurred.
    */
   public void commit (Xid xid, boolean onePhase) throws XAException {

      Connection connection = null;
      try {
         // The connection is fetched before the xid check so that the finally block can still
         // restore autocommit when xid is null.
         connection = getPhysicalConnection();
         if (xid == null) {
            String msg = DataSourceMessages.warningEmulatedXAResourceCommitXidNull();
            // A null xid is reported as XAER_NOTA.
            ThrowXaErr ( msg, XAException.XAER_NOTA );
         }
         m_strategy.commit (xid, connection, m_enableCommitRecord);
      } finally {
         // Cleared here so that a failed commit does not carry the commit-record request into the
         // next transaction.
         m_enableCommitRecord = false;
         // Set autocommit to true if requested
         if (getPreviousCommitOption() && connection != null) 
            try {
               // A failure here is only warned about, so it never replaces the exception thrown by
               // the commit itself.
               connection.setAutoCommit (true);
            } catch (SQLException e) {
              // only warn
              DataSourceMessages.warningEmulatedXAResourceSetAutoCommitFailed(e);
            }
         }
   }


   /**
    * Always returns an empty list of Xids, unless an earlier
    * isCommitted call failed, in which case the connection is
    * considered invalid.
    *
    * @param flag   The recovery scan flag (not used).
    * @return   An empty list of Xids
    * @exception  XAException XAER_RMFAIL if an earlier isCommitted call failed.
    */
   public Xid[] recover(int flag) throws XAException {
      if (m_exceptionOccurred) {
         XAException xae = new XAException ("XAResource Connection is invalid");
         xae.errorCode = XAException.XAER_RMFAIL;
         throw xae; 
      }
      // Committed transactions are looked up through recoverCommitted, not through this scan.
      return new Xid[0];
   }

   /**
    * Returns a boolean indicating if the transaction is committed
    *
    * @param   xid    A global transaction identifier
    * @exception  XAException An error has occurred.
    */
   public boolean isCommitted(Xid xid) throws XAException {
      try {
         Connection connection = getPhysicalConnection();
         return m_strategy.isCommitted (xid, connection);
      } catch (XAException e) {
           // Remember the failure so that recover treats this connection as invalid from now on.
           m_exceptionOccurred = true;
           throw e;
      }
   }

   

   /**
    * Call back to enable writing commit record in the next commit.
    */
   public void enableWriteCommitRecord() {
        m_enableCommitRecord = true;
   }


   /**
    * Purges / deletes the commit records.
    *
    * @param   xids   Xids whose records are to be purged.
    * @return  true if commit records are purged successfully
    */
   public boolean purgeCommitRecords(Xid[] xids) {
       //get the connection and call the strategy's purge method.
       Connection connection = null;
       try {
         connection = getPhysicalConnection();
       } catch (XAException e) {
          // If we couldn't get a connection to the DB, we wouldn't be
          // able to delete any records anyway; return false
          return false;
       }
       return m_strategy.purgeCommitRecords (xids, connection);
    }


   /**
    * Finds the commit records.
    *
    * @return  byte array of global transaction ids.
    * @exception  XAException An error has occurred
    */
   public byte[][] recoverCommitted() throws XAException {
       // Unlike purgeCommitRecords, a failure to get the connection propagates to the caller.
       Connection connection = getPhysicalConnection();
       return m_strategy.recoverCommitted(connection);
    }

     

}
