package com.dorbevel.server.administration;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The running server as the admin client sees it, bound at java:comp/ServerAdministrator in the
 * server namespace. A failure on the server comes back as a RemoteException with its message.
 */
public interface ApplicationServerAdministrator extends Remote
{
  /**
   * The administrator of a deployed application, started or not; null for an unknown name.
   */
  public ApplicationAdministrator getApplication(String name) throws RemoteException;

  /**
   * The administrator of the default application, which holds the server's data sources.
   */
  public ApplicationAdministrator getDefaultApplication() throws RemoteException;

  public void startApplication(String name) throws InstantiationException, RemoteException;

  public void stopApplication(String name) throws InstantiationException, RemoteException;

  public void restartApplication(String name) throws InstantiationException, RemoteException;

  public void bindWebApp(String deploymentName, String webModule, String webSite, String contextRoot)
    throws RemoteException;

  /**
   * Stops the server shortly after this call returns; when the server runs in its own process,
   * that process ends.
   */
  public void shutdown(boolean force, String reason) throws RemoteException;

  /**
   * Stops the server and starts it again in the same process, shortly after this call returns.
   */
  public void restart(String reason) throws RemoteException;

  public String getVersion() throws RemoteException;

  /**
   * Makes the server check its configuration files for changes now.
   */
  public void updateConfig() throws RemoteException;

  /**
   * Deploys an .ear under deploymentName and returns when it is started. archivePath is the
   * archive's path on the client, and archive its content, null when the client runs on the
   * server's host and the server reads the path itself. webSite, when not null, gets all web
   * modules of the application bound.
   */
  public void deploy(String deploymentName, String archivePath, RemoteData archive, String targetPath,
                     String parent, String deploymentDirectory, String webSite)
    throws RemoteException;

  public void undeploy(String deploymentName) throws RemoteException;

  /**
   * Deploys a resource adapter archive (.rar), given as for deploy.
   */
  public void deployConnector(String name, String archivePath, RemoteData archive, String nativeLibPath,
                              boolean grantAllPermissions)
    throws RemoteException;

  public void undeployConnector(String name) throws RemoteException;
}
