package oracle.j2ee.connector.transaction;

import com.dorbevel.server.SinglePhaseResource;

import javax.resource.ResourceException;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * The XA calls over a managed connection's JCA local transaction, for resources that support
 * local transactions only: one-phase commit, no prepare, nothing to recover.
 */
public class EmulatedXAResource implements SinglePhaseResource
{
  private ManagedConnection m_managedConnection;
  private int m_transactionTimeout;

  public EmulatedXAResource(ManagedConnection managedConnection)
  {
    m_managedConnection = managedConnection;
  }

  /**
   * A new branch begins the local transaction; a joined or resumed one is already running.
   */
  public void start(Xid xid, int flags) throws XAException
  {
    if (flags == TMNOFLAGS)
    {
      try
      {
        getLocalTransaction().begin();
      }
      catch (ResourceException e)
      {
        throw xaException("Cannot begin the local transaction of " + m_managedConnection, e);
      }
    }
  }

  public void end(Xid xid, int flags) throws XAException
  {
  }

  public void commit(Xid xid, boolean onePhase) throws XAException
  {
    try
    {
      getLocalTransaction().commit();
    }
    catch (ResourceException e)
    {
      throw xaException("Cannot commit the local transaction of " + m_managedConnection, e);
    }
  }

  public void rollback(Xid xid) throws XAException
  {
    try
    {
      getLocalTransaction().rollback();
    }
    catch (ResourceException e)
    {
      throw xaException("Cannot roll back the local transaction of " + m_managedConnection, e);
    }
  }

  /**
   * Refused: a local transaction commits in one phase only.
   */
  public int prepare(Xid xid) throws XAException
  {
    XAException xae = new XAException("A local transaction resource commits in one phase only; prepare is not supported");
    xae.errorCode = XAException.XAER_PROTO;
    throw xae;
  }

  public void forget(Xid xid) throws XAException
  {
  }

  /**
   * A local transaction leaves nothing in doubt.
   */
  public Xid[] recover(int flag) throws XAException
  {
    return new Xid[0];
  }

  public boolean isSameRM(XAResource xaResource) throws XAException
  {
    return xaResource == this;
  }

  public int getTransactionTimeout() throws XAException
  {
    return m_transactionTimeout;
  }

  public boolean setTransactionTimeout(int seconds) throws XAException
  {
    m_transactionTimeout = seconds;
    return false;
  }

  private LocalTransaction getLocalTransaction() throws ResourceException
  {
    return m_managedConnection.getLocalTransaction();
  }

  private static XAException xaException(String message, ResourceException cause)
  {
    XAException xae = new XAException(message + ": " + cause);
    xae.errorCode = XAException.XAER_RMERR;
    xae.initCause(cause);
    return xae;
  }
}
