package oracle.oc4j.admin.internal;

import com.dorbevel.server.ApplicationConfigReference;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.XMLApplicationServerConfig;
import com.dorbevel.server.deployment.ApplicationArchive;

import java.io.File;
import java.io.IOException;

import oracle.oc4j.util.FileUtils;

/**
 * Undeploys an application or connector: stops it, removes its entry from server.xml (with its web
 * bindings) and deletes its archive, the directory it is unpacked in and its deployment directory.
 */
public class ApplicationUnDeployer extends DeployerBase implements UnDeployerIF
{
  public ApplicationUnDeployer(String name)
  {
    super(name);
  }

  public void execute() throws DeployerException
  {
    long begin = System.currentTimeMillis();
    notify(NOTIFICATION_PROGRESS, "START_OPERATION", new Object[] { "Undeploy", m_name });
    try
    {
      ApplicationServer server = ApplicationServer.getInstance();
      if (((XMLApplicationServerConfig) server.getConfig()).getApplicationConfigReference(m_name) == null)
        throw new DeployerException(DeployerBase.getText(null, "WARNING_APPLICATION_DOESNOT_EXIT_FOR_UNDEPLOY",
                                                         new Object[] { m_name }));
      remove(this, m_name);
      notify(NOTIFICATION_COMPLETED, "OPERATION_COMPLETES_TIME",
             new Object[] { "Undeploy", m_name, Long.toString(System.currentTimeMillis() - begin), "msecs" });
    }
    catch (DeployerException e)
    {
      notify(NOTIFICATION_FAILED, "OPERATION_FAILED", new Object[] { "Undeploy", m_name }, e.getMessage());
      throw e;
    }
  }

  /**
   * Stops the deployed application of the name, drops it from server.xml and deletes its files;
   * the steps go to the deployer's handlers.
   */
  static void remove(DeployerBase deployer, String name) throws DeployerException
  {
    ApplicationServer server = ApplicationServer.getInstance();
    XMLApplicationServerConfig config = (XMLApplicationServerConfig) server.getConfig();
    ApplicationConfigReference reference = config.getApplicationConfigReference(name);
    try
    {
      server.stopApplication(name);
      if (!reference.getWebBindings().isEmpty())
        deployer.notify(NOTIFICATION_PROGRESS, "REMOVING_ALL_WEB_BINDINGS_FOR_APPLICATION", new Object[] { name });
      config.removeApplication(name);
      config.store();
      removeFiles(deployer, reference.getPath(), ApplicationArchive.getDeploymentDirectory(config, name));
    }
    catch (InstantiationException | IOException e)
    {
      throw new DeployerException(DeployerBase.getText(null, "ERROR_STOPPING_APPLICATION", new Object[] { name })
                                  + ": " + e.getMessage());
    }
  }

  /**
   * Deletes the archive, its unpacked directory beside it and the deployment directory; what
   * cannot be deleted is reported and left.
   */
  static void removeFiles(DeployerBase deployer, File archive, File deploymentDirectory)
  {
    String path = archive.getPath();
    File[] files = { archive, new File(path.substring(0, path.lastIndexOf('.'))), deploymentDirectory };
    for (int i = 0; i < files.length; i++)
    {
      if (!files[i].exists())
        continue;
      deployer.notify(NOTIFICATION_PROGRESS, "DELETING", new Object[] { files[i] });
      try
      {
        FileUtils.recursiveRemove(files[i]);
      }
      catch (IOException e)
      {
        deployer.notify(NOTIFICATION_PROGRESS, "WARNING_UNABLE_TO_REMOVE_APP_DIR", new Object[] { files[i] });
      }
    }
  }
}
