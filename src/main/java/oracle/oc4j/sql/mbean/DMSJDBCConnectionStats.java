package oracle.oc4j.sql.mbean;

import oracle.dms.instrument.NounIntf;

/**
 * The monitoring metrics of one connection handle: how long it waited and how long it has been in
 * use, under its noun in the application's tree.
 */
public class DMSJDBCConnectionStats
{
  private NounIntf m_parentNoun;
  private String m_name;
  private long m_startUseTime;
  private long m_useTime;
  private long m_waitTime;

  public DMSJDBCConnectionStats(NounIntf parentNoun, String name)
  {
    m_parentNoun = parentNoun;
    m_name = name;
  }

  public void startUseTime(long time)
  {
    m_startUseTime = time;
  }

  public void updateUseTime()
  {
    m_useTime = System.currentTimeMillis() - m_startUseTime;
  }

  public void setWaitTime(long waitTime)
  {
    m_waitTime = waitTime;
  }

  /**
   * The noun of these metrics; none is made while the monitoring service is off.
   */
  public NounIntf getDmsNoun()
  {
    return null;
  }
}
