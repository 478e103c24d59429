/*
 * Deploys one archive in a fixed order: validate the name, check the archive's descriptors,
 * undeploy any deployment of the same name, copy the archive into the applications directory,
 * write the optional plan, register and start the application, then store server.xml. Each step
 * sends a progress notification to the handlers. Any IOException or DeployerException sends a
 * failed notification and is rethrown.
 */
package oracle.oc4j.admin.internal;

import com.dorbevel.server.ApplicationConfigReference;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.XMLApplicationServerConfig;
import com.dorbevel.server.deployment.ApplicationArchive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import oracle.oc4j.admin.jmx.shared.util.DataSink;

/**
 * Deploys an .ear, or an .rar as a connector, in the place of a deployment of the same name, and
 * records it in server.xml; an archive whose descriptors fail leaves the server as it was.
 */
public class ApplicationDeployer extends DeployerBase implements DeployerIF
{
  private final DataSink m_sink;
  private final boolean m_connector;
  private final Map m_params;
  /**
   * Set by cancel; volatile so that the thread running execute sees the write.
   */
  private volatile boolean m_cancelled;

  public ApplicationDeployer(DataSink sink, String name, boolean connector, Map params)
  {
    super(name);
    m_sink = sink;
    m_connector = connector;
    m_params = params;
  }

  public void cancel()
  {
    m_cancelled = true;
  }

  public void execute(boolean isRedeploy) throws DeployerException
  {
    String operation = isRedeploy ? "Redeploy" : "Deploy";
    long begin = System.currentTimeMillis();
    notify(NOTIFICATION_PROGRESS, "START_OPERATION", new Object[] { operation, m_name });
    try
    {
      // The name must be a single path component and not "system", "." or "..". For example "a/b"
      // gives File name "b", which differs, so it is rejected before the name is used to build
      // paths.
      if (m_name == null || m_name.length() == 0 || m_name.equals("system") || m_name.equals(".") || m_name.equals("..") || !m_name.equals(new File(m_name).getName()))
        throw new DeployerException("Not a deployment name: " + m_name);
      ApplicationServer server = ApplicationServer.getInstance();
      XMLApplicationServerConfig config = (XMLApplicationServerConfig) server.getConfig();
      File source = new File(m_sink.getPath());
      // The plan is null when there are no params or no entry under that key.
      String plan = m_params == null ? null : (String) m_params.get(ApplicationArchive.OC4J_RA_PARAMETER);
      try
      {
        // Runs before anything is changed, so a failing archive leaves the old deployment and
        // server.xml untouched.
        ApplicationArchive.check(source, m_connector, plan);
      }
      catch (IOException e)
      {
        throw new DeployerException(DeployerBase.getText(null, "ERROR_PROCESSING_ARCHIVE_WHILE_DEPLOYING_PACKAGE_AT",
                                                         new Object[] { source }) + ": " + e.getMessage());
      }
      // This is the only point where cancellation is checked. Once past it, the previous
      // deployment is removed and the deploy runs to the end.
      if (m_cancelled)
      {
        notify(NOTIFICATION_CANCELLED, "OPERATION_CANCELLED", new Object[] { operation, m_name });
        return;
      }

      if (config.getApplicationConfigReference(m_name) != null)
      {
        notify(NOTIFICATION_PROGRESS, "UNDEPLOY_PREVIOUS_DEPLOYMENT", null);
        // Stops the old application, stores server.xml without it and deletes its files before the
        // new archive is copied.
        ApplicationUnDeployer.remove(this, m_name);
      }
      File archive = new File(ApplicationArchive.getApplicationsDirectory(config), m_name + (m_connector ? ".rar" : ".ear"));
      File deploymentDirectory = ApplicationArchive.getDeploymentDirectory(config, m_name);
      notify(NOTIFICATION_PROGRESS, "COPY_ARCHIVE_TO", new Object[] { archive });
      archive.getParentFile().mkdirs();
      Files.copy(source.toPath(), archive.toPath(), StandardCopyOption.REPLACE_EXISTING);
      if (plan != null)
      {
        deploymentDirectory.mkdirs();
        Files.writeString(new File(deploymentDirectory, "oc4j-ra.xml").toPath(), plan, StandardCharsets.UTF_8);
      }

      notify(NOTIFICATION_PROGRESS, "INITIALIZE_BEGINS", new Object[] { m_name });
      // The reference is added before starting. On InstantiationException it is removed again and
      // the copied files deleted; store was not called yet, so server.xml on disk keeps no entry
      // for the name.
      config.addApplicationConfigReference(new ApplicationConfigReference(m_name, archive));
      try
      {
        server.startApplication(m_name);
      }
      catch (InstantiationException e)
      {
        config.removeApplication(m_name);
        ApplicationUnDeployer.removeFiles(this, archive, deploymentDirectory);
        throw new DeployerException(e.getMessage());
      }
      // Written only after a successful start.
      config.store();
      notify(NOTIFICATION_PROGRESS, "INITIALIZE_ENDS", new Object[] { m_name });
      notify(NOTIFICATION_COMPLETED, "OPERATION_COMPLETES_TIME",
             new Object[] { operation, m_name, Long.toString(System.currentTimeMillis() - begin), "msecs" });
    }
    catch (IOException e)
    {
      DeployerException failure = new DeployerException(DeployerBase.getText(null, "IO_ERROR_DEPLOYING", new Object[] { m_name })
                                                        + ": " + e.getMessage());
      notify(NOTIFICATION_FAILED, "OPERATION_FAILED", new Object[] { operation, m_name }, failure.getMessage());
      throw failure;
    }
    catch (DeployerException e)
    {
      // A DeployerException from any step is reported once, then rethrown unchanged.
      notify(NOTIFICATION_FAILED, "OPERATION_FAILED", new Object[] { operation, m_name }, e.getMessage());
      throw e;
    }
  }
}
