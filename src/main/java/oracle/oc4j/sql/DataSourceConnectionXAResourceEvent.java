package oracle.oc4j.sql;

import java.util.EventObject;

/**
 * An XAResource call on the connection handle that is its source, with the flags of start and end.
 */
public class DataSourceConnectionXAResourceEvent extends EventObject
{
  private int m_flags;

  public DataSourceConnectionXAResourceEvent(Object connectionHandle)
  {
    this(connectionHandle, 0);
  }

  public DataSourceConnectionXAResourceEvent(Object connectionHandle, int flags)
  {
    super(connectionHandle);
    m_flags = flags;
  }

  public int getFlags()
  {
    return m_flags;
  }
}
