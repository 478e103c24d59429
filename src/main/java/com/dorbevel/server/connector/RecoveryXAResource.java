package com.dorbevel.server.connector;

import com.dorbevel.server.WrappedXAResource;

import java.sql.SQLException;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * The XAResource that recovery gets for a native XA data source. H2 answers a commit or rollback
 * of an Xid it no longer knows (one already completed) with error code 0 and SQL state 90129;
 * this gives recovery the XAER_NOTA that XA asks for, so recovery counts the Xid as settled.
 */
public class RecoveryXAResource implements XAResource, WrappedXAResource
{
  /**
   * H2's "transaction not found".
   */
  private static final String TRANSACTION_NOT_FOUND = "90129";

  private XAResource m_xaResource;

  public RecoveryXAResource(XAResource xaResource)
  {
    m_xaResource = xaResource;
  }

  public XAResource getWrappedResource()
  {
    return m_xaResource;
  }

  public void commit(Xid xid, boolean onePhase) throws XAException
  {
    try
    {
      m_xaResource.commit(xid, onePhase);
    }
    catch (XAException e)
    {
      throw map(e);
    }
  }

  public void rollback(Xid xid) throws XAException
  {
    try
    {
      m_xaResource.rollback(xid);
    }
    catch (XAException e)
    {
      throw map(e);
    }
  }

  public void start(Xid xid, int flags) throws XAException
  {
    m_xaResource.start(xid, flags);
  }

  public void end(Xid xid, int flags) throws XAException
  {
    m_xaResource.end(xid, flags);
  }

  public int prepare(Xid xid) throws XAException
  {
    return m_xaResource.prepare(xid);
  }

  public void forget(Xid xid) throws XAException
  {
    m_xaResource.forget(xid);
  }

  public Xid[] recover(int flag) throws XAException
  {
    return m_xaResource.recover(flag);
  }

  public boolean isSameRM(XAResource xaResource) throws XAException
  {
    return m_xaResource.isSameRM(xaResource);
  }

  public int getTransactionTimeout() throws XAException
  {
    return m_xaResource.getTransactionTimeout();
  }

  public boolean setTransactionTimeout(int seconds) throws XAException
  {
    return m_xaResource.setTransactionTimeout(seconds);
  }

  public String toString()
  {
    return m_xaResource.toString();
  }

  private static XAException map(XAException e)
  {
    if (e.errorCode == 0 && e.getCause() instanceof SQLException
        && TRANSACTION_NOT_FOUND.equals(((SQLException) e.getCause()).getSQLState()))
    {
      XAException nota = new XAException(e.getMessage());
      nota.errorCode = XAException.XAER_NOTA;
      nota.initCause(e);
      return nota;
    }
    return e;
  }
}
