package com.dorbevel.server;

import javax.transaction.SystemException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.propagation.ParentReference;
import oracle.as.j2ee.transaction.tpc.GlobalTransaction;

/**
 * The in-database coordinator of transaction-manager.xml's database element, which lets an Oracle
 * database run the two-phase commit over its links. This server has no such database, so every
 * call refuses; configure the middle-tier coordinator instead.
 */
public class OracleTwoPhaseCommitDriver implements TwoPhaseCommitProvider
{
  private static final String REFUSAL =
    "The in-database commit coordinator needs an Oracle database, which this server does not"
    + " use; configure a middle-tier coordinator in transaction-manager.xml";

  private String m_jndiName;
  private String m_userName;
  private String m_password;
  private ApplicationServerTransaction m_transaction;

  public void setJndiName(String jndiName)
  {
    m_jndiName = jndiName;
  }

  public void setUserName(String userName)
  {
    m_userName = userName;
  }

  public void setPassword(String password)
  {
    m_password = password;
  }

  public void setTransactionHandle(ApplicationServerTransaction transaction)
  {
    m_transaction = transaction;
  }

  public void commit(XAResource[] enlistments, Xid[] xids) throws SystemException
  {
    throw new SystemException(REFUSAL + " (data source " + m_jndiName + ", " + m_transaction + ")");
  }

  public void commit(boolean fromRRTransaction) throws SystemException
  {
    throw new SystemException(REFUSAL);
  }

  public void rollback(boolean fromRRTransaction) throws SystemException
  {
    throw new SystemException(REFUSAL);
  }

  public int prepare(Xid[] xids, XAResource[] enlistments, ParentReference parentReference)
    throws SystemException
  {
    throw new SystemException(REFUSAL);
  }

  /**
   * javax.transaction.Status.STATUS_UNKNOWN: this driver runs no transaction.
   */
  public int getStatus()
  {
    return javax.transaction.Status.STATUS_UNKNOWN;
  }

  public GlobalTransaction getGlobalTransaction()
  {
    return null;
  }
}
