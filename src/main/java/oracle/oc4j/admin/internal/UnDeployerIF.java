package oracle.oc4j.admin.internal;

/**
 * The removal of one deployment, run once on a pool thread.
 */
public interface UnDeployerIF
{
  public void addNotificationHandler(DeployerNotificationHandlerIF handler);

  public void execute() throws DeployerException;
}
