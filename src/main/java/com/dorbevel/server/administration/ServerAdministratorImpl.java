/*
 * Implements the remote administrator interface. Every method first calls checkPermission and then
 * hands the work to the ApplicationServer (starting and stopping applications, reloading
 * configuration, stopping or restarting the server) or to the deployer MBean through a JMX proxy
 * (deploying, undeploying and binding web modules). Deploys and undeploys block in run until the
 * deployer sends an ending notification for the name, or until the timeout ends. Shutdown and
 * restart run on a thread of their own after a short pause, so the remote call can return first.
 * Only the default application's administrator gets the DataSourcesFile, and each failure reaches
 * the client through ApplicationAdministratorImpl.failure.
 */
package com.dorbevel.server.administration;

import com.dorbevel.security.User;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.XMLApplicationServerConfig;
import com.dorbevel.server.rmi.RMIPermission;

import java.io.File;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.management.JMX;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.naming.Context;

import oracle.oc4j.admin.internal.DeployerBase;
import oracle.oc4j.admin.jmx.server.Oc4jMBeanServerFactory;
import oracle.oc4j.admin.jmx.server.mbeans.deploy.OC4JDeployerMBean;
import oracle.oc4j.admin.management.shared.SharedModuleType;
import oracle.oc4j.sql.DataSources;

/**
 * The server's administrator, bound at java:comp/ServerAdministrator: hands each admin command
 * on to the ApplicationServer and its deployer MBean, for users with "administration" only.
 */
public class ServerAdministratorImpl implements ApplicationServerAdministrator
{
  public static final String JNDI_NAME = "java:comp/ServerAdministrator";

  /**
   * Used when the jar's manifest names no version.
   */
  public static final String VERSION = "1.0-SNAPSHOT";

  private static final Logger LOGGER = Logger.getLogger("oracle.j2ee.admin");
  private static final RMIPermission ADMINISTRATION = new RMIPermission("administration");

  /**
   * How long a deploy or undeploy is waited for.
   */
  private static final long DEPLOY_TIMEOUT_MINUTES = 10;

  /**
   * m_dataSources stays null when no DataSources was given, and the default application's
   * administrator then gets null for it.
   */
  private final ApplicationServer m_server;
  private final Context m_context;
  private final DataSourcesFile m_dataSources;

  /**
   * @param dataSources the server's data sources, null when server.xml names no data-sources file
   */
  public ServerAdministratorImpl(ApplicationServer server, Context context, DataSources dataSources)
  {
    m_server = server;
    m_context = context;
    // The cast requires the server's config to be an XMLApplicationServerConfig; the system
    // application is what the data sources are started with after each change.
    m_dataSources = dataSources == null ? null
      : new DataSourcesFile(((XMLApplicationServerConfig) server.getConfig()).getDataSourcesFile(), dataSources, context, server.getSystemApplication());
  }

  /**
   * Refuses a caller over ORMI that lacks the "administration" permission.
   */
  private static void checkPermission() throws RemoteException
  {
    // A thread with no authenticating user passes; only a known user without the permission is
    // refused.
    User user = ThreadState.getCurrentState().getAuthenticatingUser();
    if (user != null && !user.hasPermission(ADMINISTRATION))
      throw new RemoteException("The user " + user.getName() + " may not administer the server");
  }

  public ApplicationAdministrator getApplication(String name) throws RemoteException
  {
    checkPermission();
    // Unknown names give null; a known one gets a new administrator on each call.
    if (!m_server.getApplicationNames().contains(name))
      return null;
    // Only the application named DataSources.APPLICATION_NAME is given the data-sources file.
    return new ApplicationAdministratorImpl(name, m_server, DataSources.APPLICATION_NAME.equals(name) ? m_dataSources : null,
                                            m_context);
  }

  public ApplicationAdministrator getDefaultApplication() throws RemoteException
  {
    checkPermission();
    return new ApplicationAdministratorImpl(DataSources.APPLICATION_NAME, m_server, m_dataSources, m_context);
  }

  public void startApplication(String name) throws InstantiationException, RemoteException
  {
    checkPermission();
    m_server.startApplication(name);
  }

  public void stopApplication(String name) throws InstantiationException, RemoteException
  {
    checkPermission();
    m_server.stopApplication(name);
  }

  public void restartApplication(String name) throws InstantiationException, RemoteException
  {
    checkPermission();
    m_server.restartApplication(name);
  }

  public void bindWebApp(String deploymentName, String webModule, String webSite, String contextRoot)
    throws RemoteException
  {
    checkPermission();
    try
    {
      deployer().bindWebApp(deploymentName, webModule, webSite, contextRoot);
    }
    catch (Exception e)
    {
      // The deployer's exception is wrapped with the module, application and site named in the
      // message.
      throw ApplicationAdministratorImpl.failure("Cannot bind " + webModule + " of " + deploymentName + " to " + webSite, e);
    }
  }

  public void shutdown(boolean force, String reason) throws RemoteException
  {
    checkPermission();
    LOGGER.info("Shutdown (" + (force ? "force" : "ordinary") + ") requested" + (reason == null ? "" : ": " + reason));
    // The stop is delayed so that this remote call can answer before the server goes down.
    later("ServerAdministrator shutdown", new Runnable()
    {
      public void run()
      {
        m_server.stop();
      }
    });
  }

  public void restart(String reason) throws RemoteException
  {
    checkPermission();
    LOGGER.info("Restart requested" + (reason == null ? "" : ": " + reason));
    later("ServerAdministrator restart", new Runnable()
    {
      public void run()
      {
        // holding the server's lock, so that a thread waiting for the stop sees it running again
        synchronized (m_server)
        {
          // Start failures are only logged here, as no caller waits on this thread; stop is called
          // again after logging.
          m_server.stop();
          try
          {
            m_server.start();
          }
          catch (Exception e)
          {
            LOGGER.severe("The server did not start again: " + e);
            m_server.stop();
          }
        }
      }
    });
  }

  /**
   * Runs the task on a thread of its own once this call had time to answer.
   */
  private static void later(String name, final Runnable task)
  {
    // Sleeps 200 ms before running the task; an interrupt only cuts the wait short.
    new Thread(name)
    {
      public void run()
      {
        try
        {
          Thread.sleep(200);
        }
        catch (InterruptedException e)
        {
          // run the task now
        }
        task.run();
      }
    }.start();
  }

  public String getVersion() throws RemoteException
  {
    checkPermission();
    // Comes from the Implementation-Version of the jar's manifest, which is null when the classes
    // are not loaded from a jar that has one, giving for example "dorbevel application server
    // 1.0-SNAPSHOT".
    String version = ApplicationServer.class.getPackage().getImplementationVersion();
    return "dorbevel application server " + (version == null ? VERSION : version);
  }

  public void updateConfig() throws RemoteException
  {
    checkPermission();
    m_server.forceCheckForUpdates();
  }

  public void deploy(String deploymentName, String archivePath, RemoteData archive, String targetPath,
                     String parent, String deploymentDirectory, String webSite)
    throws RemoteException
  {
    checkPermission();
    try
    {
      // parent is accepted only when null or naming the default application, and any
      // deploymentDirectory is refused; both checks run before the archive is received, so nothing
      // is written on refusal.
      if (parent != null && !parent.equals(DataSources.APPLICATION_NAME))
        throw new Exception("-parent: applications have the default application as their parent");
      if (deploymentDirectory != null)
        throw new Exception("-deploymentDirectory: the deployment configuration is kept in the server's deployment directory");
      File file = receive(archivePath, archive, targetPath);
      try
      {
        run(deploymentName, file.getPath(), SharedModuleType.EAR, false);
      }
      finally
      {
        // Only an upload into a temporary file is deleted, after success or failure; a file at
        // targetPath and a path on this host are kept.
        if (archive != null && targetPath == null)
          file.delete();
      }
      // Runs only after the deployer reported completion; if binding fails, the application stays
      // deployed and the error reads "Cannot deploy".
      if (webSite != null)
        deployer().bindWebApp(deploymentName, webSite);
    }
    catch (Exception e)
    {
      throw ApplicationAdministratorImpl.failure("Cannot deploy " + deploymentName, e);
    }
  }

  public void undeploy(String deploymentName) throws RemoteException
  {
    checkPermission();
    try
    {
      // A null path makes run undeploy instead of deploy.
      run(deploymentName, null, SharedModuleType.EAR, true);
    }
    catch (Exception e)
    {
      throw ApplicationAdministratorImpl.failure("Cannot undeploy " + deploymentName, e);
    }
  }

  /**
   * All permissions are granted to a resource adapter anyway, as the server runs without a
   * security manager.
   */
  public void deployConnector(String name, String archivePath, RemoteData archive, String nativeLibPath,
                              boolean grantAllPermissions)
    throws RemoteException
  {
    checkPermission();
    try
    {
      if (nativeLibPath != null)
        throw new Exception("-nativeLibPath: resource adapters with native libraries are not supported");
      // With no targetPath, an uploaded archive always goes to a temporary file, which the finally
      // block deletes.
      File file = receive(archivePath, archive, null);
      try
      {
        run(name, file.getPath(), SharedModuleType.RAR, false);
      }
      finally
      {
        if (archive != null)
          file.delete();
      }
    }
    catch (Exception e)
    {
      throw ApplicationAdministratorImpl.failure("Cannot deploy the connector " + name, e);
    }
  }

  public void undeployConnector(String name) throws RemoteException
  {
    checkPermission();
    try
    {
      run(name, null, SharedModuleType.RAR, true);
    }
    catch (Exception e)
    {
      throw ApplicationAdministratorImpl.failure("Cannot undeploy the connector " + name, e);
    }
  }

  /**
   * The archive as a file of this host: the path itself, or the content written to targetPath
   * or to a temporary file.
   */
  private static File receive(String path, RemoteData data, String targetPath) throws Exception
  {
    // Without content, the client's path is used as a path on this host.
    if (data == null)
      return new File(path);
    // The suffix keeps the extension: "app.ear" gives ".ear". A name with no dot has lastIndexOf
    // -1, so Math.max makes the whole name the suffix.
    String name = new File(path).getName();
    File file = targetPath != null ? new File(targetPath)
      : File.createTempFile("upload", name.substring(Math.max(0, name.lastIndexOf('.'))));
    // Makes any missing directories above targetPath; a temporary file's directory exists already.
    if (file.getParentFile() != null)
      file.getParentFile().mkdirs();
    try
    {
      ApplicationAdministratorImpl.store(path, data, file);
    }
    catch (Exception e)
    {
      // A temporary file is deleted when storing fails; a file at targetPath is not.
      if (targetPath == null)
        file.delete();
      throw e;
    }
    return file;
  }

  /**
   * Deploys (path given) or undeploys through the deployer MBean and waits for the notification
   * that ends the operation.
   */
  private void run(final String name, String path, SharedModuleType type, boolean undeploy) throws Exception
  {
    MBeanServer mbs = Oc4jMBeanServerFactory.getMBeanServer();
    ObjectName objectName = new ObjectName(OC4JDeployerMBean.OBJECT_NAME);
    // Holds one notification; offer drops any later one instead of blocking the thread that
    // delivers it.
    final BlockingQueue<Notification> end = new ArrayBlockingQueue<Notification>(1);
    NotificationListener listener = new NotificationListener()
    {
      public void handleNotification(Notification notification, Object handback)
      {
        end.offer(notification);
      }
    };
    NotificationFilter filter = new NotificationFilter()
    {
      public boolean isNotificationEnabled(Notification notification)
      {
        // Matches only notifications whose user data equals this deployment's name and that report
        // completion, failure or cancellation.
        return name.equals(notification.getUserData())
          && (notification.getType().equals(DeployerBase.NOTIFICATION_COMPLETED)
              || notification.getType().equals(DeployerBase.NOTIFICATION_FAILED)
              || notification.getType().equals(DeployerBase.NOTIFICATION_CANCELLED));
      }
    };
    // Registered before the deploy call, so an ending notification sent before the call returns is
    // not missed.
    mbs.addNotificationListener(objectName, listener, filter, null);
    try
    {
      if (undeploy)
        deployer().undeploy(name, type == SharedModuleType.RAR, null);
      else
        deployer().deploy(path, name, new HashMap(), type, null);
      // Null after DEPLOY_TIMEOUT_MINUTES (ten minutes) without a matching notification.
      Notification notification = end.poll(DEPLOY_TIMEOUT_MINUTES, TimeUnit.MINUTES);
      if (notification == null)
        throw new Exception("No answer from the deployer within " + DEPLOY_TIMEOUT_MINUTES + " minutes");
      // A failed or cancelled operation ends with the notification's message as the error.
      if (!notification.getType().equals(DeployerBase.NOTIFICATION_COMPLETED))
        throw new Exception(notification.getMessage());
    }
    finally
    {
      // The listener is removed whatever the outcome, so listeners do not pile up across calls.
      mbs.removeNotificationListener(objectName, listener, filter, null);
    }
  }

  private static OC4JDeployerMBean deployer() throws Exception
  {
    // A proxy is made on each call; the JMX proxy invokes the MBean registered under this name
    // each time a method is called.
    return JMX.newMBeanProxy(Oc4jMBeanServerFactory.getMBeanServer(), new ObjectName(OC4JDeployerMBean.OBJECT_NAME),
                             OC4JDeployerMBean.class);
  }
}
