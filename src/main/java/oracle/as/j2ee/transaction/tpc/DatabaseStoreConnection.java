package oracle.as.j2ee.transaction.tpc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * One connection of the database log with the statements prepared on it; a batch writer runs
 * their batches together, in the order the statements were prepared.
 */
class DatabaseStoreConnection
{
  private Connection m_connection;
  private String m_type;
  private List m_statements = new ArrayList();
  private boolean m_workConducted;

  DatabaseStoreConnection(Connection connection, String type)
  {
    m_connection = connection;
    m_type = type;
  }

  PreparedStatement prepareStatement(String sql) throws SQLException
  {
    PreparedStatement statement = m_connection.prepareStatement(sql);
    m_statements.add(statement);
    return statement;
  }

  String getType()
  {
    return m_type;
  }

  boolean isWorkConducted()
  {
    return m_workConducted;
  }

  void setWorkConducted(boolean workConducted)
  {
    m_workConducted = workConducted;
  }

  /**
   * Runs the pending batch of every statement (transaction rows before their branch rows) and
   * commits when the connection is not in auto-commit mode.
   */
  void executeBatch() throws SQLException
  {
    m_workConducted = false;
    for (int i = 0; i < m_statements.size(); i++)
      ((PreparedStatement) m_statements.get(i)).executeBatch();
    if (!m_connection.getAutoCommit())
      m_connection.commit();
  }

  void close() throws SQLException
  {
    m_connection.close();
  }
}
