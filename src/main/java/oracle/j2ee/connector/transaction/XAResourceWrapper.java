package oracle.j2ee.connector.transaction;

import com.dorbevel.server.WrappedXAResource;

import java.io.Serializable;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.tpc.RMFactoryJndiLocation;
import oracle.as.j2ee.transaction.tpc.RMId;

/**
 * This class wraps an XAResource and delegates the xa resource methods to it,
 * together with the resource manager factory location and argument.
 */
public class XAResourceWrapper
     implements XAResource,WrappedXAResource,RMId,Serializable {

  /**
   * The wrapped xa resource.
   */
  private transient XAResource m_xares; 

  /**
   * The resource manager jndi location that created the XA resource.
   */
  private String m_rmFactoryJndiLocation;

  /**
   * The unique persistent identifier to identify the managed RM factory.
   */
  private String m_rmFactoryArg;

  /**
   * When true, resume starts and suspend ends are not passed on to the
   * wrapped xa resource.
   */
  private boolean m_useFastSuspend = false;

  /**
   * Constructor.
   *
   * @param xares the xa resource to wrap.
   * @param rmFactoryJndiLocation the jndi location of the resource manager
   *        factory that created the connection.
   * @param rmFactoryArg the unique persistent identifier to identify the
   *        managed RM factory.
   */
  public XAResourceWrapper(XAResource xares, 
                           String rmFactoryJndiLocation,
                           String rmFactoryArg) {
    m_xares = xares;
    m_rmFactoryJndiLocation = rmFactoryJndiLocation;
    m_rmFactoryArg = rmFactoryArg;
  }

  /**
   * Constructor.
   *
   * @param xares the xa resource to wrap.
   * @param rmFactoryJndiLocation the jndi location of the resource manager
   *        factory that created the connection.
   * @param rmFactoryArg the unique persistent identifier to identify the
   *        managed RM factory.
   * @param useFastSuspend flag indicating whether to use fast suspend on ends
   */
  public XAResourceWrapper(XAResource xares, 
                           String rmFactoryJndiLocation,
                           String rmFactoryArg,
                           boolean useFastSuspend) {
    this(xares, rmFactoryJndiLocation, rmFactoryArg);
    m_useFastSuspend = useFastSuspend;
  }

  /**
   * Commit the global transaction.
   *
   * @param xid a global transaction identifier.
   * @param onePhase if true, the resource manager should use a one-phase
   *        commit protocol to commit the work done on behalf of xid.
   */
  public void commit(Xid xid, boolean onePhase) throws XAException {
    nonNullXAResourceCheck();
    m_xares.commit(xid, onePhase);
  }

  /**
   * Starts work on behalf of a transaction branch specified in xid
   *
   * @param xid a global transaction identifier.
   * @param flag one of TMNOFLAGS, TMRESUME
   */
  public void start(final Xid xid, final int flag) throws XAException {
    nonNullXAResourceCheck();
    // With fast suspend on, only TMRESUME is withheld and every other flag passes through. The
    // matching TMSUSPEND was withheld in end(), so the wrapped resource still holds the branch as
    // active. Under XA, resuming a branch that was never suspended is a protocol error.
    if (!m_useFastSuspend || 
        (m_useFastSuspend && 
         flag != XAResource.TMRESUME)) {
      m_xares.start(xid, flag);
    }
  }

  /**
   * Ends the work performed on behalf of a transaction branch.
   * 
   * @param xid a global transaction identifier.
   * @param flag one of TMSUCCESS, TMFAIL, TMSUSPEND
   */
  public void end(final Xid xid, final int flag) throws XAException {
    nonNullXAResourceCheck();
    // This pairs with start(): only TMSUSPEND is dropped, while TMSUCCESS and TMFAIL always reach
    // the wrapped resource. m_useFastSuspend is set only in the constructors, so suspends and
    // their resumes are always dropped together.
    if (!m_useFastSuspend || 
        (m_useFastSuspend && 
         flag != XAResource.TMSUSPEND)) {
      m_xares.end(xid, flag);
    }
  }

  /**
   * Tells the resource manager to forget about a heuristically completed
   * transaction branch
   *
   * @param xid a global transaction identifier
   */
  public void forget(Xid xid) throws XAException {
    nonNullXAResourceCheck();
    m_xares.forget(xid);
  }

  /**
   * Obtains the current transaction timeout value set for this XAResource
   * instance.
   *
   * @return the transaction timeout value in seconds.
   */
  public int getTransactionTimeout() throws XAException {
    nonNullXAResourceCheck();
    return m_xares.getTransactionTimeout();
  }

  /**
   * Not supported on the wrapper; always throws.
   *
   * @param xaResource a XAResource object whose resource manager instance
   *        is to be compared with the resource manager instance of the
   *        target object
   * @throws XAException always.
   */
  public boolean isSameRM(XAResource xaResource) throws XAException {
    // This never consults m_xares, so it throws even when a resource is wrapped.
    throw new XAException("isSameRM() should not be called on an"
                          + " XAResource wrapper.");
  }

  /**
   * Ask the resource manager to prepare for a transaction commit of the
   * transaction specified in xid.
   *
   * @param xid a global transaction identifier
   * @return  A value indicating the resource manager's vote on the
   *          outcome of the transaction.  The possible values
   *          are XA_RDONLY or XA_OK.
   */
  public int prepare(Xid xid) throws XAException {
    nonNullXAResourceCheck();
    return m_xares.prepare(xid);
  }

  /**
   * Obtains a list of prepared transaction branches from a resource
   * manager.
   *
   * @param flags one of TMNOFLAGS, TMSTARTRSCAN, TMENDRSCAN, TMSTARTENDRSCAN 
   * @return array of Xid objects that each represent a prepared
   *         or heuristically completed transaction branch
   */
  public Xid[] recover(int flags) throws XAException {
    nonNullXAResourceCheck();
    return m_xares.recover(flags);
  }

  /**
   * Tells the resource manager to rollback work done on behalf of
   * a transaction branch.
   *
   * @param xid a global transaction identifier
   */
  public void rollback(Xid xid) throws XAException {
    nonNullXAResourceCheck();
    m_xares.rollback(xid);
  }

  /**
   * Sets the transaction timeout value for this XAResource instance.
   *
   * @param seconds The transaction timeout in seconds.
   */
  public boolean setTransactionTimeout(int seconds) throws XAException {
    nonNullXAResourceCheck();
    return m_xares.setTransactionTimeout(seconds);
  }

  /**
   * Get the factory that created this XAResource.
   * 
   * @return the factory that created this XAResource.
   */
  public RMFactoryJndiLocation getRMFactoryJndiLocation() {
    // Each call yields a new object that reads m_rmFactoryJndiLocation when asked. Two results are
    // therefore never the same instance.
    return new RMFactoryJndiLocation() {
        public String getJndiLocation() {
          return m_rmFactoryJndiLocation;
        }
      };
  }

  /**
   * Get the factory argument of the factory active when this connection
   * was acquired.
   * 
   * @return the unique persistent identifier to find the factory that
   *          created this XAResource.
   */
  public String getRMFactoryArg() {
    return m_rmFactoryArg;
  }

  /**
   * Used by the methods of this class to check if the wrapped XAResource is 
   * null.
   *
   * @throws XAException if the wrapped XAResource is null.
   */
  private void nonNullXAResourceCheck() throws XAException {
    // m_xares is transient, so a deserialized wrapper has it null, as does one built with a null
    // resource. Every delegating call then fails with an XAException, which XA callers handle,
    // rather than a NullPointerException. The factory location and argument survive serialization
    // and stay readable.
    if (m_xares == null) {
      throw new XAException("Internal error: Wrapped XAResource cannot be"
                            + " null");
    }
  }

  /**
   * Return the wrapped XAResource.
   *
   * @return the wrapped XAResource.
   */
  public XAResource getWrappedResource() {
    // This is null after deserialization or when built with a null resource.
    return m_xares;
  }

  /**
   * String representation of this XAResourceWrapper.
   *
   * @return the string representation of this XAResourceWrapper.
   */
  public String toString() {
    // This falls back to the Object form when nothing is wrapped, so logging a deserialized
    // wrapper cannot throw.
    if (m_xares == null) {
      return super.toString();
    }

    // Otherwise it delegates, so logs show the wrapped resource rather than the wrapper.
    return m_xares.toString();
  }
}
