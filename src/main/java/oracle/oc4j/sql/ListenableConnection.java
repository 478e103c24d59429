package oracle.oc4j.sql;

/**
 * A connection handle that tells registered listeners about its local and XA transaction events.
 */
public interface ListenableConnection
{
  public void addConnectionEventListener(DataSourceConnectionEventListener listener);

  public void removeConnectionEventListener(DataSourceConnectionEventListener listener);
}
