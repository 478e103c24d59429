package oracle.oc4j.admin.management.callbackinterfaces;

/**
 * What a session bean's management bean reads and changes on its container: the pool bounds and
 * the transaction timeout.
 */
public interface SessionBeanCallBackIf extends EjbCallBackIf
{
  public int getMaxInstances();

  public int getMinInstances();

  public void setMaxInstances(int max);

  public void setMinInstances(int min);

  /**
   * In seconds.
   */
  public int getTransactionTimeout();

  public void setTransactionTimeout(int seconds);
}
