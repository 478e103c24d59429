package oracle.oc4j.admin.internal;

/**
 * A deployment of one archive, run once on a pool thread.
 */
public interface DeployerIF
{
  public void addNotificationHandler(DeployerNotificationHandlerIF handler);

  /**
   * Deploys the archive, replacing a deployment of the same name; isRedeploy only names the
   * operation in the notifications.
   */
  public void execute(boolean isRedeploy) throws DeployerException;

  /**
   * Stops the deployment at its next step, unless it is starting the application already.
   */
  public void cancel() throws DeployerException;
}
