package oracle.oc4j.admin.internal;

import java.util.ListResourceBundle;

/**
 * English base message bundle. ResourceBundle.getBundle falls back to this class for any locale
 * that has no more specific bundle, and it is the parent of the localized variants (such as
 * Messages_de) in this package, so a key missing from a translation resolves to the text here.
 */
public class Messages extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this to build its key lookup, so this table is the only source of
   * rows; it is public, wider than the protected method it overrides, so other code can read every
   * row too. Every value here is a String, which getString requires: a value of another type would
   * make getString throw ClassCastException, and getText catches only MissingResourceException, so
   * such a row would end the notification with an exception instead of falling back to the key.
   */
  public Object[][] getContents()
  {
    // The same array is handed back on each call, not a copy. A pattern is run through
    // MessageFormat only when getText gets a non-empty parameter array; with null or no parameters
    // the raw text is returned, so {0} and {1} in OPERATION_COMPLETES would show verbatim. As an
    // example, ApplicationUnDeployer.execute passes the elapsed milliseconds as a string plus
    // "msecs": a begin of 1000 and an end of 1250 give "Undeploy for shop COMPLETES. Operation
    // time: 250 msecs". Inside MessageFormat a single quote starts quoted text and braces mark
    // arguments; no pattern here holds an apostrophe, and one added to a parameterised pattern has
    // to be written as two quotes to print.
    return messages_;
  }

  /**
   * Rows are key and value pairs. Keys are matched exactly, spaces included, as in "COMPILING EJB
   * GENERATED CODE", and a duplicate key replaces the earlier row in the lookup. Values are
   * MessageFormat patterns with numbered placeholders that callers fill by position:
   * OPERATION_COMPLETES_TIME uses {0} through {3}, while OPERATION_COMPLETES uses only {0} and
   * {1}. Translations must keep the same placeholder set for each key. The _AND_RESTART_REQUIRED
   * variants repeat their base message and add a warning sentence. The backslash-escaped quotes in
   * the connector directory messages are Java string escapes and print as plain double quotes.
   */
  private static final Object[][] messages_ = {
    {
      "NOTIFICATION",
      "Notification"
    },
    {"ERROR", "ERROR"},
    {"WARNING", "WARNING"},
    {
      "RUNTIME_EXCEPTION",
      "Exception: {0}"
    },
    {
      "RESTART_MSG",
      "WARNING: The container must be restarted for the changes to take effect."
    },
    {
      "START_OPERATION",
      "{0} for {1} STARTS."
    },
    {
      "OPERATION_COMPLETES_TIME",
      "{0} for {1} COMPLETES. Operation time: {2} {3}"
    },
    {
      "OPERATION_COMPLETES_AND_RESTART_REQUIRED_TIME",
      "{0} for {1} COMPLETES. Operation time: {2} {3}. WARNING: The default application must be restarted for the changes to take effect."
    },
    {
      "OPERATION_COMPLETES",
      "{0} for {1} COMPLETES."
    },
    {
      "OPERATION_COMPLETES_AND_RESTART_REQUIRED",
      "{0} for {1} COMPLETES. WARNING: The default application must be restarted for the changes to take effect."
    },
    {
      "OPERATION_CANCELLED",
      "{0} for {1} CANCELLED."
    },
    {
      "OPERATION_FAILED",
      "{0} for {1} FAILED."
    },
    {
      "DO_NOT_UNDEPLOY_PREVIOUS_DEPLOYMENT",
      "Do not undeploy previous deployment"
    },
    {
      "UNDEPLOY_PREVIOUS_DEPLOYMENT",
      "Undeploy previous deployment"
    },
    {
      "COPY_ARCHIVE_TO",
      "Copy the archive to {0}"
    },
    {
      "INITIALIZE_BEGINS",
      "Initialize {0} begins..."
    },
    {
      "INITIALIZE_ENDS",
      "Initialize {0} ends..."
    },
    {
      "BIND_WEB_APPS_BEGINS",
      "Binding web application(s) to site {0} begins..."
    },
    {
      "BIND_WEB_APPS_ENDS",
      "Binding web application(s) to site {0} ends..."
    },
    {
      "DELETING",
      "Deleting: {0}"
    },
    {
      "WARNING_UNABLE_TO_REMOVE_APP_DIR",
      "WARNING: Unable to remove application directory: {0}"
    },
    {
      "WARNING_UNABLE_TO_UNDEPLOY_PREVIOUS_DEPLOYMENT",
      "WARNING: Unable to undeploy previous deployment for application: {0}"
    },
    {
      "WARNING_UNABLE_TO_REMOVE_FILE_AFTER_DEPLOYMENT",
      "WARNING: Unable to remove EAR and WAR files after deployment"
    },
    {
      "NO_PREVIOUS_DEPLOYMENT_FOR_CONNECTOR",
      "No previous deployment for connector: {0}"
    },
    {
      "WARNING_UNABLE_TO_UNDEPLOY_PREVIOUS_CONNECTOR_DEPLOYMENT",
      "WARNING: Unable to undeploy previous deployment for connector: {0}"
    },
    {
      "WARNING_SQLERROR",
      "SQL error during deployment: {0}"
    },
    {
      "COPY_FILE_TO",
      "Copying files to: {0}"
    },
    {
      "BINDING_WEBMODULE_TO_SITE",
      "Binding {0} web module for application {1} to site {2} under context root {3}"
    },
    {
      "REMOVING_ALL_WEB_BINDINGS_FOR_APPLICATION",
      "Removing all web bindings for application {0} from all web sites"
    },
    {
      "PROCESSING_EJB_MODULE",
      "Processing EJB module: {0}"
    },
    {
      "COMPILING EJB GENERATED CODE",
      "Compiling EJB generated code"
    },
    {
      "ERROR_DEPLOYING_EJB_HOMES",
      "Error deploying EJB homes for: {0}"
    },
    {
      "ERROR_LOADING_PACKAGE_FOR_APP",
      "Error loading package at {0} for application {1}"
    },
    {
      "INITIALIZING_EJB_SESSIONS",
      "Initializing EJB sessions"
    },
    {
      "ERROR_PROCESSING_ARCHIVE_WHILE_DEPLOYING_PACKAGE_AT",
      "Error processing archive while deploying package at {0}"
    },
    {
      "ERROR_WHILE_COMPILING_EJB_COMPONENT",
      "Error compiling EJB component: {0}"
    },
    {
      "ERROR_INITIALIZING_EJB_MODULE_MALFORMED_URL",
      "Error initializing EJB module, malformed URL."
    },
    {
      "ERROR_INITIALIZING_EJB_MODULE",
      "Error initializing EJB module"
    },
    {
      "INITIALIZING_SERVLET_FOR_WEB_APP",
      "Initializing servlet {0} for web application {1}"
    },
    {
      "STARTING_UP_RESOURCE_ADAPTER",
      "Starting up resource adapter"
    },
    {
      "STARTING_UP_RESOURCE_ADAPTERS",
      "Starting up resource adapters"
    },
    {
      "WARNING_CANNOT_SET_CONNECTION_FACTORY_FOR_RESOURCE_ADAPTER",
      "Warning: Unable to set up connection factory at location {0} for a resource adapter deployed as a standalone module."
    },
    {
      "WARNING_CANNOT_SET_CONNECTION_FACTORY_FOR_RESOURCE_ADAPTER_IN",
      "Warning: Unable to set up connection factory at location {0} for a resource adapter in {1}"
    },
    {
      "WARNING_CANNOT_SET_ADMIN_OBJECT_FOR_RESOURCE_ADAPTER",
      "Warning: Unable to set up administered object at location {0} for a resource adapter deployed as a standalone module."
    },
    {
      "WARNING_CANNOT_SET_ADMIN_OBJECT_FOR_RESOURCE_ADAPTER_IN",
      "Warning: Unable to set up administered object at location {0} for a resource adapter in {1}"
    },
    {
      "WARNING_CANNOT_START_RESOURCE_ADAPTER",
      "Warning: Unable to start resource adapter deployed as a standalone module."
    },
    {
      "WARNING_CANNOT_START_RESOURCE_ADAPTER_IN",
      "Warning: Unable to start resource adapter in {0}"
    },
    {
      "INSTALLING_APPLICATION_CLIENT",
      "Installing application client {0}"
    },
    {
      "ERROR_CREATING_CONTEXT_FOR",
      "Error creating context for {0}"
    },
    {
      "ERROR_LOOKUP_CONTEXT_FOR",
      "Error looking up context for {0}"
    },
    {
      "IO_ERROR_DEPLOYING",
      "I/O error deploying {0}"
    },
    {
      "ERROR_LOADING_APP_CLIENT",
      "Error loading application client at {0}"
    },
    {
      "STARTING_APP_CLIENT",
      "Starting application client {0}"
    },
    {
      "MISSING_REQUIRED_USER_FOR_APP_CLIENT_IN_AUTO_START",
      "No user specified for application client {0}. A user is required when auto-start is set."
    },
    {
      "STOPPING_APPLICATION_CLIENTS",
      "Stopping application clients"
    },
    {
      "STARTING_APPLICATION",
      "Starting application: {0}"
    },
    {
      "RUNNING_APPLICATION",
      "Started application: {0}"
    },
    {
      "STOPPING_APPLICATION",
      "Stopping application: {0}"
    },
    {
      "STOPPED_APPLICATION",
      "Stopped application: {0}"
    },
    {
      "FAILED_APPLICATION",
      "Application {0} is in failed state"
    },
    {
      "ERROR_STOPPING_APPLICATION",
      "Error stopping application: {0}"
    },
    {
      "INITIALIZING_DATASOURCES",
      "Initializing data source(s)"
    },
    {
      "INITIALIZING_CLASSLOADER",
      "Initializing class loader"
    },
    {
      "EJB_CONTAINER_INITIALIZING",
      "Initializing EJB container"
    },
    {
      "EJB_ORION_CMP_DESUPPORTED",
      "EJB module {0} uses Orion CMP as its persistence manager. Orion CMP is deprecated and will not be supported in future releases."
    },
    {
      "LOADING_CONNECTORS",
      "Loading connectors"
    },
    {
      "COMMITING_CLASSLOADER",
      "Committing class loaders"
    },
    {
      "ERROR_STORING_WEBSERVICE_DEPLOYMENT_DESC",
      "Error storing Oracle web service deployment descriptor for web application: {0}"
    },
    {
      "ERROR_COMPILING_GENERATED_ARTIFACTS",
      "Error compiling generated artifacts: {0}"
    },
    {
      "REMOVING_EVERYTHING_UNDER",
      "Removing everything under: {0}"
    },
    {
      "WARNING_APPLICATIONSERVER_AUTOUNPACK",
      "WARNING: Error auto-unpacking {0}"
    },
    {
      "UNPACKING",
      "Auto-unpacking {0}..."
    },
    {
      "DONE_UNPACKING",
      "Finished auto-unpacking {0}"
    },
    {
      "ERROR_UNPACKING",
      "Error unpacking {0}"
    },
    {
      "REGISTERING_APP_MBEAN",
      "Registering JMX application MBean {0}"
    },
    {
      "ERROR_REGISTERING_APP_MBEAN",
      "Error creating and registering JMX application MBean {0}"
    },
    {
      "UPLOAD_CANCELLED",
      "Cancelling upload of {0}"
    },
    {
      "INSTALL_COMPLETE",
      "Installation of file {0} completed successfully."
    },
    {
      "INSTALL_FAILED",
      "Failed to upload/install file {0}."
    },
    {
      "UPLOADING",
      "Uploading file {0}..."
    },
    {
      "DATASOURCES_FROM_DEPL_PLAN",
      "Using data-sources content from the deployment plan."
    },
    {
      "JAZNDATA_FROM_DEPL_PLAN",
      "Using jazn-data content from the deployment plan."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_NOT_DEFINED",
      "Warning: The JNDI location is not defined in resource adapter {0}. This may affect recovery of imported transactions."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_NOT_DEFINED_IN",
      "Warning: The JNDI location is not defined in resource adapter {0} in application {1}. This may affect recovery of imported transactions."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_ALREADY_IN_USE",
      "Warning: Failed to bind ResourceAdapterWrapper. JNDI location {0} is already in use by an object of type {1}. The resource adapter is {2}."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_ALREADY_IN_USE_IN",
      "Warning: Failed to bind ResourceAdapterWrapper. JNDI location {0} is already in use by an object of type {1}. The resource adapter is {2} in application {3}."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_BIND_FAILED",
      "Warning: Failed to bind ResourceAdapterWrapper to JNDI location {0} due to error {1}. The resource adapter is {2}."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_BIND_FAILED_IN",
      "Warning: Failed to bind ResourceAdapterWrapper to JNDI location {0} due to error {1}. The resource adapter is {2} in application {3}."
    },
    {
      "EMBEDDED_RESOURCE_ADAPTER_NOT_LOADED",
      "The resource adapter packaged in application {0} cannot be loaded because of this error: {1}."
    },
    {
      "UNABLE_TO_REMOVE_CONNECTOR_DIR",
      "Unable to remove RA under the (in use) \"connectors\" directory. Remove the RA manually after shutdown."
    },
    {
      "UNABLE_TO_REMOVE_CONNECTOR_DIR_IN_APP_DEPLOY",
      "Unable to remove RA under the (in use) \"application-deployment\" directory. Remove the RA manually after shutdown."
    },
    {
      "WARNING_APPLICATION_DOESNOT_EXIT_FOR_UNDEPLOY",
      "Warning. Application {0} could not be undeployed because it does not exist."
    },
    {
      "WARNING_UNABLE_TO_REPORT_ERROR",
      "Warning. Unable to report error: {0}"
    },
    {
      "WARNING_UNABLE_TO_REPORT_ERROR_MSGID",
      "Warning. Unable to report error ({0}): {1}"
    }
  };
}
