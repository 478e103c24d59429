/*
 * Branch for a resource committed in one phase that takes no part in recovery; act maps the
 * coordinator's opcode to a rollback or a one-phase commit, or rejects it with XAER_PROTO.
 */
package oracle.as.j2ee.transaction.tpc;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.j2ee.transaction.TransactionMessages;
import oracle.j2ee.util.TraceLogger;

public class SinglePhaseBranch
   extends Branch
{
   private static Logger m_logger = TraceLogger.getLogger(oracle.as.j2ee.transaction.tpc.SinglePhaseBranch.class);

   SinglePhaseBranch(GlobalTransaction gtx, XAResource xaResource, Xid xid, int branchStatus)
   {
      // No RMId is given; because supportsRecovery returns false, Store.noteResources skips this
      // branch and never validates the missing id.
      super(gtx, xaResource, xid, null /* rmid */, branchStatus);
   }


   /**
    * Opcodes 1 and 4 throw XAER_PROTO, 2 and 3 call the resource directly, 0 commits with failures
    * turned into rollback, and any other opcode returns 0 without acting.
    */
   public int act(int opcode)
      throws XAException
   {
      switch (opcode)
      {
         case 3 :
            logMsg("Rollback");
            xaResource().rollback(getXid());
            break;

         case 1 :
            throw new XAException(XAException.XAER_PROTO);

         case 2 :
            logMsg("Commit1");
            xaResource().commit(getXid(), true);
            break;

         case 0 :
            commitSinglePhaseBranch();
            break;

         case 4 :
            throw new XAException(XAException.XAER_PROTO);

         default :
            return 0;
      }

      return 0;
   }

   void commitSinglePhaseBranch()
      throws XAException
   {
      logMsg("Commit1 in Prepare phase");
      try
      {
         xaResource().commit(getXid(), true);
      }
      catch (Exception ex)
      {
         // Any failure, an XAException included, becomes XA_RBROLLBACK with the original as cause.
         handleCommitException(ex);
      }
   }

   void handleCommitException(Exception e)
      throws XAException
   {
      XAException xae = new XAException(XAException.XA_RBROLLBACK);
      xae.initCause(e);
      throw xae;
   }

   boolean isOnePhase()
   {
      return true;
   }

   boolean supportsRecovery()
   {
      return false;
   }

   void logMsg(String s)
   {
      m_logger.log(Level.FINE, TransactionMessages.getTraceMsgInvokeResource(
              m_logger, Level.FINE, xaResource(), getXid(), s));
   }
}
