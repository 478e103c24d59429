/*
 * Keeps a running count of open connections: connectionOpened raises it, connectionClosed lowers
 * it, and each change is logged with the new count at FINER. Both methods lock this object, so
 * concurrent calls keep the count consistent.
 */
package oracle.oc4j.sql;

import java.sql.Connection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Counts the connections a managed data source has open, for its FINER trace.
 */
public class ManagedDataSourceDebugInfo
{
  private static final Logger LOGGER = Logger.getLogger("oracle.j2ee.datasource");

  private int m_open;

  public synchronized void connectionOpened(Connection connection)
  {
    m_open++;
    LOGGER.log(Level.FINER, "Connection opened: " + connection + ", open connections: " + m_open);
  }

  public synchronized void connectionClosed(Connection connection)
  {
    m_open--;
    LOGGER.log(Level.FINER, "Connection closed: " + connection + ", open connections: " + m_open);
  }
}
