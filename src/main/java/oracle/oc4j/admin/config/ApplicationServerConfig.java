package oracle.oc4j.admin.config;

import com.dorbevel.server.ApplicationConfig;
import com.dorbevel.server.ApplicationConfigReference;
import com.dorbevel.server.ApplicationServerThreadPoolConfig;
import com.dorbevel.server.ServerConfig;
import com.dorbevel.server.WorkManagerThreadPoolConfig;
import com.dorbevel.server.ejb.database.DatabaseSchema;
import com.dorbevel.server.http.HttpApplicationConfigContext;
import com.dorbevel.server.rmi.RMIServerConfig;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import oracle.as.j2ee.transaction.TransactionManagerConfiguration;
import oracle.j2ee.jms.oc4j.JMSServerConfig;
import oracle.oc4j.admin.management.shared.ImportSharedLibrary;

/**
 * Server-wide configuration view. Fields declared here are implicitly public, static and final, so
 * the RECOVERY_ and VERBOSITY_ values are compile-time constants copied into each caller; changing
 * one means recompiling every class that uses it. Many getters declare the checked
 * InstantiationException, which callers must catch or rethrow.
 */
public interface ApplicationServerConfig extends ServerConfig
{
  /**
   * Recovery procedure codes returned by getRecoveryProcedure. They start at 1, so 0 matches no
   * defined procedure, and the three values must stay distinct.
   */
  int RECOVERY_AUTOMATIC = 1;
  int RECOVERY_PROMPT = 2;
  int RECOVERY_IGNORE = 3;

  /**
   * Verbosity levels run 0 through 4 in steps of one, with NONE lowest and ALL highest, so a level
   * can be range-checked as 0 <= v <= 4.
   */
  int VERBOSITY_NONE = 0;
  int VERBOSITY_SPARSE = 1;
  int VERBOSITY_NORMAL = 2;
  int VERBOSITY_RICH = 3;
  int VERBOSITY_ALL = 4;

  /**
   *  Identify the default ApplicationConfig that is used when
   *  a default HttpApplication is requested. This may be part
   *  of a normal Application or part of the system application.
   */
  public ApplicationConfig getDefaultApplicationConfig()
    throws InstantiationException;

  /**
   *  Identify the default ApplicationConfigReference that is used when
   *  a default HttpApplication is requested. This may be part of a normal
   *  Application or part of the system application.
   */
  public ApplicationConfigReference getDefaultApplicationConfigReference()
    throws InstantiationException;

  /**
   *  Get the system application.
   */
  public ApplicationConfig getSystemApplicationConfig()
    throws InstantiationException;

  /**
   *  Get the system application.
   */
  public ApplicationConfigReference getSystemApplicationConfigReference()
    throws InstantiationException;

  /**
   *  Identify the default HttpApplicationConfigContext which is used when a
   *  default HttpApplication is requested. This is always part of the
   *  System Applicaion.
   */
  public HttpApplicationConfigContext getDefaultHttpApplicationConfig()
    throws InstantiationException;


  /**
   * Returns the granularity at which the task manager needs to provide
   * scheduled tasks.
   */
  public long getTaskManagerGranularity();

  /**
   *  Gets the list of canonical paths of paths that are to be initialized
   *  with the application
   */
  public List getCanonicalInitLibraryPaths();

  /**
   * Gets the list of SharedLibraryConfig
   */
  public java.util.List getSharedLibraries();

  /**
   * Sets the list of SharedLibraryConfig's
   */
  public void setSharedLibraries(java.util.List sharedLibs);

  /**
   * Modifies the SharedLibraryConfig of a specific shared library.
   * @param name the name of the library to modify
   * @param version the version of the library to modify
   * @param checkExistence skip checks for existing entries since the caller
   * knows these don't exist.

   */
  public void modifySharedLibrary (java.lang.String name, 
		                   java.lang.String version,
		                   Boolean checkExistence,
				   java.lang.String[] codeSources,
				   java.lang.String[] imports,
				   ImportSharedLibrary[] removedImports,
                                   java.lang.String[] removedCodeSources)
    throws InstantiationException;

  /**
   * Removes the SharedLibraryConfig of a specific shared library
   */
  public void removeSharedLibrary(java.lang.String name, java.lang.String version)
    throws InstantiationException;

  /**
   * Adds the SharedLibraryConfig of a specific shared library
   */
  public void addSharedLibrary (java.lang.String name, java.lang.String version,
                                java.lang.String implementationVersion,
                                java.lang.String specificationVersion)
      throws InstantiationException;
  
  /**
   * Returns a plain boolean and declares no checked exception, unlike the add, remove and modify
   * calls that take the same name and version pair.
   */
  public boolean checkSharedLibraryExists(java.lang.String name, java.lang.String version);

  /**
   * Removes a code source from  SharedLibraryConfig of a specific shared library
   */
  public void removeSharedLibraryCodeSource(java.lang.String name, java.lang.String version,
                                            java.lang.String codeSource)
    throws InstantiationException;

  /**
   * Adds a code source to the SharedLibraryConfig of a specific shared library
   */
  public void addSharedLibraryCodeSource(java.lang.String name, java.lang.String version,
				  	 java.lang.String codeSource)
    throws InstantiationException;
  
  /**
   * Removes an import from a SharedLibraryConfig of a specific shared library
   */
  public void removeSharedLibraryImport(java.lang.String name, java.lang.String version,
				 	java.lang.String importedName)
    throws InstantiationException;

  /**
   * Adds an import to a SharedLibraryConfig of a specific shared library
   */
  public void addSharedLibraryImport(java.lang.String name, java.lang.String version,
				     java.lang.String importedName, java.lang.String implVersion,
				     java.lang.String specVersion)
    throws InstantiationException;
  
  /**
   *  Get the <code>HttpServerConfig</code> for the HTTP Server.
   */
  public HttpServerConfig getHttpServerConfig() throws InstantiationException;

  /**
   *  return the JMSServerConfig object that defines how JMS may be
   *  used.
   */
  public JMSServerConfig getJMSServerConfig() throws InstantiationException;

  /**
   *  return the RMIServerConfig object that defines how RMI may be
   *  used.
   */
  public RMIServerConfig getRMIServerConfig() throws InstantiationException;

  /**
   *  return the java compiler cache directory path. If null, cache
   *  is not used
   */
  public String getJavacachePath();


  // Get the path name to the application server's logging configuration file.

  public String getJ2EELoggingConfigurationPath();

  /**
   *  return a list of compiler settings.
   */
  public Map getCompilerSettings();


  /**
   *  SFSB Enable Passivation
   */
  public boolean getSFSBEnablePassivation();

  /**
   *
   * return the path to the shared library directory
   */
  public String getSharedLibrariesDirectory() throws IOException;


  /**
   * Declares InstantiationException, a checked exception, so every caller must catch or rethrow
   * it.
   */
  public ApplicationConfig getApplicationConfig(String name) throws InstantiationException;

  /**
   * Raw List: elements come back as Object and need a cast at each use.
   */
  public List getApplicationConfigs() throws InstantiationException;


  /**
   *  Removes an application from the list of "known" applications.
   *  This call tells the ApplicationServer that an application is
   *  no longer available.
   */
  public void removeApplication(String name);

  /*
   *  Adds an application to the list of "known" applications.
   *  This call tells the ApplicationServer that an application is
   *  available.
   */
  public void addApplicationConfigReference(ApplicationConfigReference ac);

  /**
   *  Returns the specified database schema configuration.
   *  If there is no '@' in the name then the "default" schema
   *  is assumed but the caller should provide the @ so that
   *  the cache key is robust.
   */
  public DatabaseSchema getDatabaseSchema(String name) throws InstantiationException;

  // ************** INFRASTRUCTURE



  long getNodeID();
  void setNodeID(long id);

  boolean isSecure();

  boolean isLocalhostIsAdmin();

  boolean getAutoStartApplications();

  int getClusterPort();

  public void flushGlobalWebAppConfig();

  // ************** INTERNAL

  /** The data which should be persisted*/
  URL getURL();

  /**
   * Declares no IOException, unlike getApplicationDirectory below, so it can be called where a
   * checked I/O failure cannot be handled.
   */
  String getApplicationDirectoryString();
  /**
   * Declares IOException, as do the auto-deploy, deployment and connector directory getters that
   * follow; callers must handle it.
   */
  String getApplicationDirectory() throws IOException;

  String getAutoDeployApplicationDirectory()  throws IOException ;

  String getDeploymentDirectory() throws IOException;

  String getConnectorDirectory()  throws IOException ;


  /**
   * A value outside 1 to 3 matches no RECOVERY_ constant, so a switch over those constants reaches
   * only its default branch.
   */
  int getRecoveryProcedure(); // See RECOVERY_ defs above.

  String getSepConfigPath();

  /** Get thread pool config */
  public WorkManagerThreadPoolConfig getWorkManagerThreadPoolConfig();

  /** Get app server thread pool config */
  public ApplicationServerThreadPoolConfig getApplicationServerThreadPoolConfig();

  /**
   * Get the configuration for the Transaction Manager.
   */
  public TransactionManagerConfiguration
    getTransactionManagerConfiguration() throws InstantiationException;


  // elements of application server globalnamingconfig:

  /** <global-naming-config min-server-timeout="age"
		enable-namingurl-factory="enabled-disable"
		/>
  */

  public boolean getGlobalJNDILookupEnabled();
  public boolean getEnvironmentNamingURLFactoryEnabled();


  /**
   * Get the configuration reference for an application.
   */
  public ApplicationConfigReference
    getApplicationConfigReference(String name) throws InstantiationException;

  /**
   * Paired with the parameter map below; the name is a plain String and this interface does not
   * check that it names a loadable class.
   */
  public String getMetricCollectorClassName();

  /**
   * Raw Map: keys and values come back as Object and need casts at each use.
   */
  public Map getMetricCollectorParams();

  /**
   * Get the index of the default web site.
   */
  public int getDefaultWebSiteIndex();

  public void updateJ2eeLogging();

  public String getPropPath();

  public boolean useNewJMSServer();
}
