/*
 * Holds one resource manager's part in a global transaction: its XAResource, branch Xid, RMId,
 * current XA state, last recorded XAException and a retry counter. act turns a numeric action code
 * into the matching XAResource call, logging each call at FINE, and returns the prepare vote.
 * Resource, RMId and state can be replaced after construction, and every status change builds a
 * fresh XAState. isOnePhase returns false and supportsRecovery returns true here, so
 * FileStoreWriteUtils.writeBranch writes these branches to the log.
 */
package oracle.as.j2ee.transaction.tpc;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.j2ee.transaction.TransactionMessages;
import oracle.j2ee.util.TraceLogger;

public class Branch 
{
  private GlobalTransaction m_transaction;
  private XAResource m_xaResource;
  private Xid m_xid;
  private RMId m_rid;
  private XAState m_state;

  /**
   * Starts at 0 and is only ever incremented; nothing in this class resets it.
   */
  private int m_retryCount;
  
  /**
   * The Class passed to the logger is resolved once through loadClass and then cached in
   * branchClass.
   */
  private static Logger m_logger= TraceLogger.getLogger(Branch.branchClass == null ? (Branch.branchClass = loadClass("oracle.as.j2ee.transaction.tpc.Branch")) : Branch.branchClass);

  /**
   * Null until setException or the two-argument setStatus records a failure.
   */
  private XAException m_exception;

  Branch(GlobalTransaction transaction, XAResource xaResource, Xid xid, RMId rid, int status)
  {
    m_transaction = transaction;
    m_xaResource = xaResource;
    m_xid = xid;
    m_rid = rid;
    m_state = new XAState(status);
    m_exception = null;
  }

  public GlobalTransaction getTransaction() 
  {
    return m_transaction;
  }

  public Xid getXid()
  {
    return m_xid;
  }
  
  public XAResource xaResource()
  {
    return m_xaResource;
  }

  public void setXaResource(XAResource resource)
  {
    m_xaResource = resource;
  }
  
  public RMId getRmId()
  {
    return m_rid;
  }
  
  public void setRMId(RMId rmid)
  {
    m_rid = rmid;
  }

  public int status()
  {
    return m_state.getState();
  }

  /**
   * Installs a new XAState object, so an XAState obtained earlier from getXAState does not see
   * this change.
   */
  public void setStatus(int status)
  {
    m_state = new XAState(status);
  }
  
  public XAState getXAState()
  {
    return m_state;  
  }

  public void setException(XAException e)
  {
    m_exception = e;
  }
  
  public XAException getException()
  {
    return m_exception;
  }
  
  boolean isOnePhase()
  {
	  return false;
  }
  
  boolean supportsRecovery()
  {
	  return true;
  }

  void setStatus(int status, XAException result) throws Store.StoreException 
  {
    m_state = new XAState(status);
    // The exception is set together with the state, so passing a null result clears any earlier
    // exception.
    m_exception = result;
  }  
 
  void incrementRetryCount()
  {
    m_retryCount++;
  }
  
  int getRetryCount()
  {
    return m_retryCount;
  }
  
  public void resetResource() throws Store.StoreException 
  {
    setXaResource(null);
  }
  
  // action: 0 prepare, 1 commit, 2 one phase commit, 3 rollback, 4 forget
  public int act(int action) throws XAException
  {
    // Only prepare assigns a vote; every other action, and any code outside 0 to 4 (which makes no
    // call), returns 0, which is XAResource.XA_OK.
    int xaVote = 0;

    switch(action)
    {
    case 1:
    	// Commit is skipped when the recorded state is READ_ONLY; in every other state it is
    	// two-phase (onePhase false).
    	if (getXAState().getState() != XAState.READ_ONLY) { 
            logMsg("COMMITTING");
            m_xaResource.commit(m_xid, false);
        }
        break;
    case 2 :
    	logMsg("ONE PHASE COMMIT");
        // With onePhase true the resource commits without a prior prepare call.
        m_xaResource.commit(m_xid, true);
    	break;
    case 0:
        logMsg("PREPARING");
        // The vote is the resource's reply, XA_OK or XA_RDONLY; an XAException from the resource
        // reaches the caller unchanged.
        xaVote = m_xaResource.prepare(m_xid);
        break;
      
    case 3:
        logMsg("ROLLINGBACK");
        m_xaResource.rollback(m_xid);
        break;
    
    case 4:
        logMsg("FORGETTING");
        m_xaResource.forget(m_xid);
        break;
    }

    return xaVote;
  }

  public String toString()
  {
    // Empty when no exception is recorded; otherwise the message text for its XA error code.
    String errCode  = (m_exception == null) ? "" : TransactionMessages.stringForErrorCode(m_exception.errorCode)+"";
    
    return "[" + m_xaResource 
      + ", " + NormalXid.toString(m_xid)
      + ", " + m_rid
      + ", " + "state="+ m_state.toString()
      + ", exception error code="+errCode
      + "]";
  }
    
  private void logMsg(String msg)
  {
	// Returning early skips building the trace message when FINE is disabled.
	if (!m_logger.isLoggable(Level.FINE))
    	return;
    
    m_logger.log(
            Level.FINE, 
            TransactionMessages.getTraceMsgInvokeResource(m_logger,
                    Level.FINE, m_xaResource, m_xid, msg));
  }

  static Class branchClass;

 /**
  * A missing class is rethrown as NoClassDefFoundError, with the ClassNotFoundException as its
  * cause.
  */
 static Class loadClass(String className) {
  try {
   return Class.forName(className);
  } catch (ClassNotFoundException e) {
   throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  }
 }
}
