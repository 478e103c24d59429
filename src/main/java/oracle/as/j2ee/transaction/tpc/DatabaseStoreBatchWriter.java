package oracle.as.j2ee.transaction.tpc;

import java.sql.SQLException;

import oracle.j2ee.transaction.TransactionMessages;

/**
 * Thread body that runs the batched statements of one database log connection every few
 * milliseconds and wakes the callers waiting on its lock.
 */
class DatabaseStoreBatchWriter
  implements Runnable
{
  private final Object m_lock;
  private int m_interval;
  private DatabaseStore m_store;
  private DatabaseStoreConnection m_connection;
  private volatile boolean m_cancelled;

  DatabaseStoreBatchWriter(Object lock, int interval, DatabaseStore store)
  {
    m_lock = lock;
    m_interval = interval;
    m_store = store;
  }

  void setDatabaseStoreConnection(DatabaseStoreConnection connection)
  {
    m_connection = connection;
  }

  public void run()
  {
    while (!m_cancelled)
    {
      try
      {
        Thread.sleep(m_interval);
      }
      catch (InterruptedException e)
      {
        return;
      }
      flush();
    }
  }

  /**
   * Runs the pending batch, if any. On an SQLException the store opens the connection again; the
   * waiting callers are woken either way.
   */
  void flush()
  {
    synchronized (m_lock)
    {
      try
      {
        if (m_connection != null && m_connection.isWorkConducted())
          m_connection.executeBatch();
      }
      catch (SQLException e)
      {
        TransactionMessages.warning("SQLException during batch execution on database store " + m_connection.getType() + " connection : " + e);
        try
        {
          m_store.recoverConnection(m_connection.getType());
        }
        catch (Exception re)
        {
          TransactionMessages.warning("Could not reconnect the database store " + m_connection.getType() + " connection : " + re);
        }
      }
      finally
      {
        m_lock.notifyAll();
      }
    }
  }

  /**
   * Stops the thread after running what is pending.
   */
  void cancel()
  {
    m_cancelled = true;
    flush();
  }
}
