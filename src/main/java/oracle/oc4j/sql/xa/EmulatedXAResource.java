package oracle.oc4j.sql.xa;

import com.dorbevel.server.SinglePhaseResource;

import java.sql.Connection;
import java.sql.SQLException;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.j2ee.datasource.DataSourceMessages;

/**
 * The XA calls over the local transaction of an EmulatedXAConnection's physical connection: it
 * commits in one phase only and refuses a two-phase prepare.
 */
public class EmulatedXAResource implements SinglePhaseResource
{
  private EmulatedXAConnection m_xaConnection;
  /**
   * True when start switched auto-commit off, so commit and rollback switch it on again.
   */
  private boolean m_previousCommitOption;
  private int m_transactionTimeout;

  public EmulatedXAResource(EmulatedXAConnection emulatedXAConnection)
  {
    m_xaConnection = emulatedXAConnection;
  }

  /**
   * A new or joined branch turns auto-commit off; a resumed one is already running.
   */
  public void start(Xid xid, int flags) throws XAException
  {
    if (xid == null)
      ThrowXaErr(DataSourceMessages.warningEmulatedXAResourceStartXidNull(), XAException.XAER_NOTA);
    if (flags == TMRESUME)
      return;
    Connection connection = getPhysicalConnection();
    try
    {
      m_previousCommitOption = connection.getAutoCommit() || (flags == TMJOIN && m_previousCommitOption);
      if (m_previousCommitOption)
        connection.setAutoCommit(false);
    }
    catch (SQLException e)
    {
      XAException xae = new XAException(DataSourceMessages.warningEmulatedXAResourceSetAutoCommitFailed(e));
      xae.errorCode = XAException.XAER_RMERR;
      xae.initCause(e);
      throw xae;
    }
  }

  public void end(Xid xid, int flags) throws XAException
  {
    if (xid == null)
      ThrowXaErr(DataSourceMessages.warningEmulatedXAResourceEndXidNull(), XAException.XAER_NOTA);
  }

  /**
   * Commits the local transaction; only the one-phase form is meaningful here.
   */
  public void commit(Xid xid, boolean onePhase) throws XAException
  {
    Connection connection = null;
    try
    {
      connection = getPhysicalConnection();
      if (xid == null)
        ThrowXaErr(DataSourceMessages.warningEmulatedXAResourceCommitXidNull(), XAException.XAER_NOTA);
      try
      {
        connection.commit();
      }
      catch (SQLException e)
      {
        XAException xae = new XAException(DataSourceMessages.warningEmulatedXAResourceCommitFailed());
        xae.errorCode = XAException.XAER_RMERR;
        xae.initCause(e);
        throw xae;
      }
    }
    finally
    {
      restoreAutoCommit(connection);
    }
  }

  public void rollback(Xid xid) throws XAException
  {
    Connection connection = null;
    try
    {
      connection = getPhysicalConnection();
      if (xid == null)
        ThrowXaErr(DataSourceMessages.warningEmulatedXAResourceRollbackXidNull(), XAException.XAER_NOTA);
      try
      {
        connection.rollback();
      }
      catch (SQLException e)
      {
        XAException xae = new XAException(DataSourceMessages.warningEmulatedXAResourceRollbackFailed(e));
        xae.errorCode = XAException.XAER_RMERR;
        xae.initCause(e);
        throw xae;
      }
    }
    finally
    {
      restoreAutoCommit(connection);
    }
  }

  /**
   * Refused: a local transaction cannot be prepared, and committing it here could not be undone
   * if another branch then failed. The transaction manager commits this resource in one phase.
   */
  public int prepare(Xid xid) throws XAException
  {
    if (xid == null)
      ThrowXaErr(DataSourceMessages.warningEmulatedXAResourcePrepareXidNull(), XAException.XAER_NOTA);
    ThrowXaErr("An emulated XAResource commits in one phase only; prepare is not supported", XAException.XAER_PROTO);
    return XA_OK;
  }

  public void forget(Xid xid) throws XAException
  {
    ThrowXaErr(DataSourceMessages.warningEmulatedXAResourceForget(), XAException.XAER_PROTO);
  }

  public Xid[] recover(int flag) throws XAException
  {
    ThrowXaErr(DataSourceMessages.warningEmulatedXAResourceRecover(), XAException.XAER_PROTO);
    return null;
  }

  public boolean isSameRM(XAResource xaResource) throws XAException
  {
    return xaResource == this;
  }

  public int getTransactionTimeout() throws XAException
  {
    return m_transactionTimeout;
  }

  /**
   * The value is kept but not applied: a local transaction has no timeout of its own.
   */
  public boolean setTransactionTimeout(int seconds) throws XAException
  {
    m_transactionTimeout = seconds;
    return false;
  }

  /**
   * The physical connection of the XA connection; XAER_RMFAIL when there is none.
   */
  protected Connection getPhysicalConnection() throws XAException
  {
    Connection connection = null;
    try
    {
      connection = m_xaConnection.getPhysicalConnection();
    }
    catch (SQLException e)
    {
      XAException xae = new XAException(DataSourceMessages.warningEmulatedXAResourcePhysicalConnectionNull());
      xae.errorCode = XAException.XAER_RMFAIL;
      xae.initCause(e);
      throw xae;
    }
    if (connection == null)
      ThrowXaErr(DataSourceMessages.warningEmulatedXAResourcePhysicalConnectionNull(), XAException.XAER_RMFAIL);
    return connection;
  }

  void ThrowXaErr(String message, int errorCode) throws XAException
  {
    XAException xae = new XAException(message);
    xae.errorCode = errorCode;
    throw xae;
  }

  /**
   * True when the branch's start switched auto-commit off.
   */
  boolean getPreviousCommitOption()
  {
    return m_previousCommitOption;
  }

  private void restoreAutoCommit(Connection connection)
  {
    if (m_previousCommitOption && connection != null)
    {
      try
      {
        connection.setAutoCommit(true);
      }
      catch (SQLException e)
      {
        DataSourceMessages.warningEmulatedXAResourceSetAutoCommitFailed(e);
      }
    }
  }
}
