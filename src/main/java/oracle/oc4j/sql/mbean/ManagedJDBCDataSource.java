package oracle.oc4j.sql.mbean;

import oracle.oc4j.admin.management.callbackinterfaces.ManagedJDBCDataSourceCallBackIf;

/**
 * The management object of a managed data source: its pool's monitoring counters and the callback
 * into its application.
 */
public class ManagedJDBCDataSource
{
  private DMSJDBCConnectionPoolStats m_dmsConnectionPoolStats = new DMSJDBCConnectionPoolStats();
  private ManagedJDBCDataSourceCallBackIf m_callBack;

  public ManagedJDBCDataSource(ManagedJDBCDataSourceCallBackIf callBack)
  {
    m_callBack = callBack;
  }

  public DMSJDBCConnectionPoolStats getDmsConnectionPoolStats()
  {
    return m_dmsConnectionPoolStats;
  }

  public ManagedJDBCDataSourceCallBackIf getCallBack()
  {
    return m_callBack;
  }
}
