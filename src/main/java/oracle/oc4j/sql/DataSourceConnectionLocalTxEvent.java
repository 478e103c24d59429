package oracle.oc4j.sql;

import java.util.EventObject;

/**
 * A local transaction began, committed or rolled back on the connection handle that is its source.
 */
public class DataSourceConnectionLocalTxEvent extends EventObject
{
  public DataSourceConnectionLocalTxEvent(Object connectionHandle)
  {
    super(connectionHandle);
  }
}
