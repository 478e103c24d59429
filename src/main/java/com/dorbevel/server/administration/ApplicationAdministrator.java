package com.dorbevel.server.administration;

import java.rmi.RemoteException;
import java.rmi.Remote;
import java.util.Map;

/**
 * One application of the running server as the admin client sees it: its data sources and its
 * EJB modules. Data sources are named by their JNDI location.
 */
public interface ApplicationAdministrator extends Remote
{
  public String getName() throws RemoteException;

  /**
   * One line per data source: its location, kind and connection pool.
   */
  public String[] listDataSources() throws RemoteException;

  /**
   * The configuration of the data source at location, or of all when location is null.
   */
  public String getDataSourceInfo(String location) throws RemoteException;

  /**
   * Installs a data source from old-style settings, keyed by the option names without the dash
   * (url, location, pooledLocation, xaLocation, ejbLocation, username, password,
   * connectionDriver, className). The optional jar is put into the server's shared library
   * directory; jarPath is its path on the client, and jar its content, null when the client runs
   * on the server's host and the server reads the path itself.
   */
  public void installDataSource(Map settings, String jarPath, RemoteData jar)
    throws RemoteException;

  /**
   * Changes the url, username, password, connectionDriver or className of the data source at
   * settings' location.
   */
  public void updateDataSource(Map settings) throws RemoteException;

  public void removeDataSource(String location) throws RemoteException;

  /**
   * Opens and closes a connection; user and password may be null. Returns what was reached.
   */
  public String testDataSource(String location, String user, String password) throws RemoteException;

  /**
   * Copies the rows of table from one data source to another, creating the table there when it
   * is missing; returns the number of rows copied.
   */
  public int copyTable(String sourceLocation, String targetLocation, String table) throws RemoteException;

  /**
   * The new-style data-sources file for the text of an old-style one.
   */
  public String convertDataSourceConfiguration(String legacyConfiguration) throws RemoteException;

  /**
   * Records a new jar of one of the application's EJB modules, given as for installDataSource.
   */
  public void updateEJBModule(String module, String jarPath, RemoteData jar) throws RemoteException;
}
