package oracle.oc4j.admin.internal;

/**
 * Thrown when a deployer task (deploy, undeploy, cancel, adding or removing an application at
 * run time) fails.
 */
public class DeployerException extends Exception
{
  public DeployerException(String message)
  {
    super(message);
  }
}
