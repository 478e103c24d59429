package oracle.oc4j.sql.mbean;

/**
 * The monitoring counters of one connection pool: threads waiting for a connection and the time
 * they waited.
 */
public class DMSJDBCConnectionPoolStats
{
  private int m_waitingThreadCount;
  private long m_waitTime;

  public synchronized void incrementWaitingThreadCount(int count)
  {
    m_waitingThreadCount += count;
  }

  public synchronized void incrementWaitTime(long time)
  {
    m_waitTime += time;
  }
}
