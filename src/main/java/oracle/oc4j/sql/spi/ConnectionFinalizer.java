package oracle.oc4j.sql.spi;

import java.sql.SQLException;

import oracle.j2ee.datasource.DataSourceMessages;

/**
 * Kept by a connection handle only: when the application drops a handle it never closed, this is
 * finalized with it, warns (DS-00265, with where the handle was made when FINE logging was on)
 * and closes the handle, so that its managed connection goes back to the pool.
 */
public class ConnectionFinalizer
{
  private ConnectionHandle m_handle;
  private Throwable m_creationStack;

  public ConnectionFinalizer(ConnectionHandle handle, Throwable creationStack)
  {
    m_handle = handle;
    m_creationStack = creationStack;
  }

  protected void finalize()
  {
    if (!m_handle.oc4j_getIsClosed())
    {
      DataSourceMessages.warningUnclosedConnection(m_handle, m_creationStack);
      try
      {
        m_handle.close();
      }
      catch (SQLException e)
      {
        // the handle is gone either way
      }
    }
  }
}
