package com.dorbevel.server.ejb;

import com.dorbevel.server.Flag;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * The connection the CMP statements of a call or transaction run on.
 */
public class DataSourceConnection
{
  private final Connection connection;
  /** Kept open for the rest of the transaction, closed when it completes. */
  boolean shared;

  public DataSourceConnection(Connection connection)
  {
    this.connection = connection;
  }

  public Connection getConnection() { return connection; }

  public PreparedStatement getCustomStatement(String syntax) throws SQLException
  {
    return connection.prepareStatement(syntax);
  }

  /** The flag (cache the statement) is not used: statements are prepared on each call. */
  public PreparedStatement getCustomStatement(Flag flag, String syntax) throws SQLException
  {
    return connection.prepareStatement(syntax);
  }

  /** Statements run at once: no batching, no delay until commit. */
  public PreparedStatement getCustomStatement(Flag isCached, String syntax, int executeBatchSize,
                                              boolean delayUntilCommit) throws SQLException
  {
    return connection.prepareStatement(syntax);
  }

  public void close() throws SQLException
  {
    connection.close();
  }
}
