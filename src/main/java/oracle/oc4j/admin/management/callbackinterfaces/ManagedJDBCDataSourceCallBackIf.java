package oracle.oc4j.admin.management.callbackinterfaces;

/**
 * The callback that a managed data source's management object calls on its container.
 */
public interface ManagedJDBCDataSourceCallBackIf
{
  public J2EEApplicationCallBackIf getJ2EEApplicationCallBackIf();
}
