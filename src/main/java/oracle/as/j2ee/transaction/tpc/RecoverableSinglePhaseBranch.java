package oracle.as.j2ee.transaction.tpc;

import com.dorbevel.server.RecoverableSinglePhaseResource;
import com.dorbevel.server.WrappedXAResource;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * A RecoverableSinglePhaseBranch is a Branch which is operated on in 
 * a single phase.
 *
 * This branch is different from a SinglePhaseBranch because the
 * underlying resource writes a commit record, which is used to determine
 * if the XAResource has committed or not.
 *
 */
public class RecoverableSinglePhaseBranch extends SinglePhaseBranch
{
  public static final int ACTION_RESOLVE_LOCAL_BRANCH = 6;
  private RecoverableSinglePhaseResource m_unwrappedResource;

  /**
   * Create us with the Resource Manager Id.
   * @param transaction the parent GlobalTransaction for this branch.
   * @param xaResource the XA Resource representing the data source connector
   * @param xid the Transaction branch identifier
   * @param rmid the RMId of the resource manager owning this connector.
   * @param initialState a valid branch state initially
   */
  public RecoverableSinglePhaseBranch(GlobalTransaction transaction, XAResource xaResource, Xid xid, RMId rmid, int initialState)
  {
    // The RMId is set right after construction, before any action can run.
    super(transaction, xaResource, xid, initialState);
    setRMId (rmid);
  }

  /**
   * Ask us to do an action for you. In addition to the actions of the
   * superclass, this resolves the outcome of the local branch.
   */
  public int act(int action) throws XAException
  {
    switch (action)
    {
      case ACTION_RESOLVE_LOCAL_BRANCH:
        // Check if this branch has been committed or not.
        return resolveLocalBranch();
      default:
        return super.act(action);
    }
  }

  /**
   * Check with the underlying SinglePhaseResource if this branch
   * has been committed or not.
   *
   * @return the transaction state 3 if the resource indicates a commit,
   * 4 if it does not, or 5 if something goes wrong during the resolution.
   */
  private int resolveLocalBranch()
  {
    unwrapResource();
    try
    {
      // Only an XAException maps to 5; a failed cast in unwrapResource propagates as
      // ClassCastException.
      boolean committed = m_unwrappedResource.isCommitted(getXid());
      return (committed ? 3 : 4);
    }
    catch (XAException xe)
    {
      return 5;
    }
  }


  /**
   * Commit me now in a single phase, after enabling the commit record
   * of the underlying resource.
   */
  void commitSinglePhaseBranch() throws XAException
  {
    // unwrap the resource
    unwrapResource();
    
    logMsg("RLRC Commit1 in Prepare phase");
    try
    {
      // The commit record must be enabled before the one-phase commit so that isCommitted can
      // later report the outcome.
      m_unwrappedResource.enableWriteCommitRecord();
      
      commitSinglePhaseResource();
    } 
    catch(Exception e)
    {
      // unwrapResource runs outside the try, so a cast failure there is not wrapped as
      // XAER_RMFAIL.
      handleCommitException(e);
    }
  }

  /**
   * Commit the resource in one phase.
   */
  private void commitSinglePhaseResource()
    throws javax.transaction.xa.XAException
  {
    xaResource().commit(getXid(), true);
  }

  /**
   * Unwrap the Resource as required since the wrapped resource is
   * not a RecoverableSinglePhaseResource.
   */
  private void unwrapResource()
  {
    // The unwrapped resource is cached until setXaResource clears it.
    if (m_unwrappedResource != null)
    {
      return;
    }

    XAResource resource = xaResource();
    // Peels every wrapping layer, so nested wrappers reach the innermost resource.
    while (resource instanceof WrappedXAResource)
    {
      resource = ((WrappedXAResource) resource).getWrappedResource();
    }

    m_unwrappedResource = (RecoverableSinglePhaseResource) resource;
  }

  /**
   * Wraps the exception in an XAException with XAER_RMFAIL and throws it.
   */
  void handleCommitException (Exception e) throws XAException
  {
    XAException xae = new XAException(XAException.XAER_RMFAIL);
    xae.initCause(e);
    throw xae;
  }

  /**
   * RecoverableSinglePhaseBranch always supports recovery.
   */ 
  boolean supportsRecovery()
  {
    return true;
  }
  
  /**
   * Sets the XAResource and discards the cached unwrapped resource so that
   * it is fetched again from the new resource.
   */
  public void setXaResource(XAResource resource) 
  {
     // Cleared first so the next unwrap reads the new resource, not the old one.
     m_unwrappedResource = null;
     super.setXaResource(resource);
  }
}
