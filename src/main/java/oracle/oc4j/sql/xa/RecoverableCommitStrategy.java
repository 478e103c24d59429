package oracle.oc4j.sql.xa;

import java.sql.Connection;
import java.sql.SQLException;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

/**
 * How a RecoverableEmulatedXAResource commits its local transaction and keeps, finds and purges
 * the commit records that tell recovery a one-phase commit happened.
 */
public interface RecoverableCommitStrategy
{
  /**
   * Commits the connection's local transaction; with writeRecord the commit record of xid is
   * written in the same local transaction.
   */
  public void commit(Xid xid, Connection connection, boolean writeRecord) throws XAException;

  /**
   * True when the commit record of xid is there.
   */
  public boolean isCommitted(Xid xid, Connection connection) throws XAException;

  /**
   * Deletes the commit records of the xids; false when that failed.
   */
  public boolean purgeCommitRecords(Xid[] xids, Connection connection);

  /**
   * The global transaction ids of all commit records.
   */
  public byte[][] recoverCommitted(Connection connection) throws XAException;

  /**
   * Creates the commit-record table when it is missing. Called on a new physical connection that
   * is still in auto-commit, so that the DDL commits nothing of a transaction.
   */
  public void createCommitRecordTable(Connection connection) throws SQLException;
}
