/*
 * Keeps one-phase commit records in a JDBC table so that recovery can tell whether an emulated XA
 * branch committed. commit inserts a row of format id and hex-encoded global id on the caller's
 * connection before committing its local transaction, so the record and the work commit or roll
 * back together. isCommitted counts matching rows, recoverCommitted lists every recorded global
 * id, and purgeCommitRecords deletes rows by format id and global id. createCommitRecordTable
 * creates the table when missing and then sets a volatile flag, and a null table name turns
 * records off throughout.
 */
package oracle.oc4j.sql.xa;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

import oracle.j2ee.datasource.DataSourceMessages;

/**
 * Commit records in a plain JDBC table (format id and global transaction id, the id in
 * hexadecimal), written in the local transaction that they record. A global transaction has one
 * recoverable one-phase branch, so its global id names the record; the reaper purges by the
 * transaction's global Xid.
 */
public class GenericRecoverableCommitStrategy implements RecoverableCommitStrategy
{
  /**
   * The commit-record-table-name of the connection factory; null when none is configured (an
   * absent attribute reads as empty), and then no record is written.
   */
  protected String m_tableName;
  /**
   * Set once the table is known to be there.
   */
  private volatile boolean m_tableChecked;

  /**
   * An empty name is folded into null, so every other method needs only the null test to know that
   * records are off.
   */
  public GenericRecoverableCommitStrategy(String tableName)
  {
    m_tableName = (tableName == null || tableName.length() == 0) ? null : tableName;
  }

  public void commit(Xid xid, Connection connection, boolean writeRecord) throws XAException
  {
    // Without writeRecord or a table no row is written, but the local commit below still runs.
    if (writeRecord && m_tableName != null)
    {
      try
      {
        // The insert runs inside the connection's still-open local transaction, so the row becomes
        // visible only if the branch's own work commits with it.
        PreparedStatement insert = connection.prepareStatement(
          "INSERT INTO " + m_tableName + " (FORMAT_ID, GTRID) VALUES (?, ?)");
        try
        {
          insert.setInt(1, xid.getFormatId());
          // The global id is stored as lowercase hex, two characters per byte: bytes {0x0A, 0xFF}
          // become "0aff". isCommitted and purgeCommitRecords compare against the same form.
          insert.setString(2, toHex(xid.getGlobalTransactionId()));
          insert.executeUpdate();
        }
        finally
        {
          // Closed in finally so that the statement is released even when setting or executing it
          // throws.
          insert.close();
        }
      }
      catch (SQLException e)
      {
        // Without its record the work must not be committed: it is rolled back.
        rollbackQuietly(connection);
        // XA_RBROLLBACK tells the transaction manager that the branch was rolled back, which the
        // rollback just done makes true.
        throw xaException(DataSourceMessages.warningEmulatedXAResourceCommitFailed(), XAException.XA_RBROLLBACK, e);
      }
    }
    try
    {
      connection.commit();
    }
    catch (SQLException e)
    {
      // The commit itself failed and no rollback was done here, so this is reported as a
      // resource-manager error rather than as a rollback.
      throw xaException(DataSourceMessages.warningEmulatedXAResourceCommitFailed(), XAException.XAER_RMERR, e);
    }
  }

  public boolean isCommitted(Xid xid, Connection connection) throws XAException
  {
    // Without a table the outcome cannot be looked up, so this throws rather than answer false,
    // which would read as not committed.
    if (m_tableName == null)
      throw xaException("No commit-record-table-name is configured, so the outcome of a one-phase commit cannot be known",
                        XAException.XAER_RMERR, null);
    try
    {
      PreparedStatement select = connection.prepareStatement(
        "SELECT COUNT(*) FROM " + m_tableName + " WHERE FORMAT_ID = ? AND GTRID = ?");
      try
      {
        select.setInt(1, xid.getFormatId());
        select.setString(2, toHex(xid.getGlobalTransactionId()));
        ResultSet result = select.executeQuery();
        // COUNT(*) always returns exactly one row, so the result of next() needs no test.
        result.next();
        // Any count above zero means committed, so duplicate rows for one global id still give
        // true.
        return result.getInt(1) > 0;
      }
      finally
      {
        select.close();
      }
    }
    catch (SQLException e)
    {
      throw xaException("Cannot read the commit records of " + m_tableName, XAException.XAER_RMERR, e);
    }
  }

  public boolean purgeCommitRecords(Xid[] xids, Connection connection)
  {
    // With no table there is nothing to delete, so purging reports success.
    if (m_tableName == null)
      return true;
    try
    {
      PreparedStatement delete = connection.prepareStatement(
        "DELETE FROM " + m_tableName + " WHERE FORMAT_ID = ? AND GTRID = ?");
      try
      {
        // One prepared statement is reused for each xid; an empty array deletes nothing.
        for (int i = 0; i < xids.length; i++)
        {
          delete.setInt(1, xids[i].getFormatId());
          delete.setString(2, toHex(xids[i].getGlobalTransactionId()));
          delete.executeUpdate();
        }
      }
      finally
      {
        delete.close();
      }
      // In auto-commit each delete is already committed; otherwise all the deletes are committed
      // together here.
      if (!connection.getAutoCommit())
        connection.commit();
      return true;
    }
    catch (SQLException e)
    {
      // Deletes not yet committed are rolled back, and false tells the caller that the purge
      // failed.
      rollbackQuietly(connection);
      return false;
    }
  }

  public byte[][] recoverCommitted(Connection connection) throws XAException
  {
    // No table means no records, so recovery gets an empty array rather than an error.
    if (m_tableName == null)
      return new byte[0][];
    try
    {
      Statement select = connection.createStatement();
      try
      {
        // Every row is read, whatever its format id, and only the global ids are returned, decoded
        // back to bytes.
        ResultSet result = select.executeQuery("SELECT GTRID FROM " + m_tableName);
        List tids = new ArrayList();
        while (result.next())
          tids.add(fromHex(result.getString(1)));
        return (byte[][]) tids.toArray(new byte[tids.size()][]);
      }
      finally
      {
        select.close();
      }
    }
    catch (SQLException e)
    {
      throw xaException("Cannot read the commit records of " + m_tableName, XAException.XAER_RMERR, e);
    }
  }

  public void createCommitRecordTable(Connection connection) throws SQLException
  {
    // After one successful check or creation on any connection, later calls return at once without
    // querying metadata.
    if (m_tableName == null || m_tableChecked)
      return;
    if (!tableExists(connection))
    {
      Statement create = connection.createStatement();
      try
      {
        // VARCHAR(128) holds a global id of up to 64 bytes, the XA maximum, as 128 hex characters.
        create.executeUpdate("CREATE TABLE " + m_tableName
                             + " (FORMAT_ID INTEGER NOT NULL, GTRID VARCHAR(128) NOT NULL)");
      }
      finally
      {
        create.close();
      }
      // Outside auto-commit the DDL is committed here, so the table is in place before the flag is
      // set.
      if (!connection.getAutoCommit())
        connection.commit();
    }
    // Set only after success: an exception above leaves the flag false, so the next call checks
    // again.
    m_tableChecked = true;
  }

  /**
   * Looks the table name up in the database's metadata in the case the database stores unquoted
   * names in.
   */
  private boolean tableExists(Connection connection) throws SQLException
  {
    DatabaseMetaData metaData = connection.getMetaData();
    String name = m_tableName;
    // Metadata matches names in their stored case, so a table configured as commit_log is looked
    // up as COMMIT_LOG on a database that upper-cases unquoted names.
    if (metaData.storesUpperCaseIdentifiers())
      name = name.toUpperCase();
    else if (metaData.storesLowerCaseIdentifiers())
      name = name.toLowerCase();
    // A matching table in any catalog or schema counts as existing.
    ResultSet tables = metaData.getTables(null, null, name, null);
    try
    {
      return tables.next();
    }
    finally
    {
      tables.close();
    }
  }

  /**
   * A rollback failure is swallowed so that the exception the caller then throws, carrying the
   * first SQLException, is the one reported.
   */
  private static void rollbackQuietly(Connection connection)
  {
    try
    {
      connection.rollback();
    }
    catch (SQLException e)
    {
      // the first failure is the one reported
    }
  }

  /**
   * XAException has no constructor taking both a message and an error code, so the code is
   * assigned to the public field afterwards and the cause is chained only when given.
   */
  static XAException xaException(String message, int errorCode, Throwable cause)
  {
    XAException xae = new XAException(message);
    xae.errorCode = errorCode;
    if (cause != null)
      xae.initCause(cause);
    return xae;
  }

  static String toHex(byte[] bytes)
  {
    StringBuilder hex = new StringBuilder(bytes.length * 2);
    for (int i = 0; i < bytes.length; i++)
      hex.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16)).append(Character.forDigit(bytes[i] & 0xF, 16));
    return hex.toString();
  }

  static byte[] fromHex(String hex)
  {
    // Reads two characters per byte, so "0aff" gives {0x0A, (byte) 0xFF}; the cast folds 255 back
    // to -1.
    byte[] bytes = new byte[hex.length() / 2];
    for (int i = 0; i < bytes.length; i++)
      bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    return bytes;
  }
}
