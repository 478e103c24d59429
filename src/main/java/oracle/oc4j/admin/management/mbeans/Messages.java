/*
 * Holds the English text of each management key as key and value pairs that ListResourceBundle
 * looks up by key, and ResourceBundle falls back to this base bundle when a locale variant lacks a
 * key. ManagementModelMBeanProvider reads the texts through getLocalizedMessage, which formats
 * those given arguments with MessageFormat: j2eelogging_level_changed_desc with FINE and
 * oracle.j2ee yields Level FINE set on logger oracle.j2ee. A key found neither in the variant nor
 * here makes getString throw MissingResourceException, so a key an MBean reads from this bundle
 * family needs a row in this array.
 */
package oracle.oc4j.admin.management.mbeans;

import java.util.ListResourceBundle;

/**
 * English base bundle of the management MBeans' texts (descriptions of attributes, operations
 * and notifications, and log messages). Locale variants fall back to it.
 */
public class Messages extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this the first time a key is looked up or the keys are listed, and
   * copies the rows into its own lookup table, which it keeps from then on. Each row must be a
   * two-element array of a String key and a non-null value, because a null key or value makes that
   * loading fail with a NullPointerException. When a key appears twice, the later row replaces the
   * earlier one.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, so every instance of this bundle builds its table
    // from the same rows. The four j2eemanagedobject rows at the top are read in the
    // ManagementModelMBeanProvider constructor for the attributes it adds to each managed object.
    // Losing one of them therefore makes the construction of a provider built with this bundle
    // family fail, unless its locale variant supplies that key itself.
    return messages_;
  }

  /**
   * Keys start with the MBean they belong to. Values read with arguments are MessageFormat
   * patterns ({0}, {1}), so they must not hold single quotes.
   */
  private static final Object[][] messages_ = {
    // every managed object (JSR-77)
    {"j2eemanagedobject_objectName", "The object name of this managed object"},
    {"j2eemanagedobject_stateManageable", "True if the state of this managed object can be managed"},
    {"j2eemanagedobject_statisticsProvider", "True if this managed object provides statistics"},
    {"j2eemanagedobject_eventProvider", "True if this managed object sends notifications"},

    // J2EELogging
    {"j2eelogging_mbean_desc", "Configures the levels of the server loggers"},
    {"j2eelogging_level_description", "The level of the oracle root logger"},
    {"j2eelogging_logger_name", "The name of the logger"},
    {"j2eelogging_get_logger_level", "Returns the level of the logger, or an empty string when it inherits its level"},
    {"j2eelogging_get_logger_names", "Returns the names of the oracle loggers and of the root logger"},
    {"j2eelogging_expression", "A regular expression that the whole logger name must match"},
    {"j2eelogging_get_logger_names_with_expression", "Returns the names of the loggers that match the expression"},
    {"j2eelogging_get_parent_logger_name", "Returns the name of the parent of the logger"},
    {"j2eelogging_new_level", "The new level, or null to inherit the level of the parent logger"},
    {"j2eelogging_set_logger_level", "Sets the level of the logger"},
    {"j2eelogging_notif_desc", "Sent when the level of a logger changes"},
    {"j2eelogging_level_changed", "Logging level changed"},
    {"j2eelogging_level_changed_desc", "Level {0} set on logger {1}"},
    {"j2eelogging_general_exception", "Error in the logging MBean: {0}"},
    {"j2eelogging_logger_exception", "Error in the logging MBean, the oracle logger is not available: {0}"},

    // JVM
    {"jvm_description", "The Java virtual machine the server and its applications run in"},
    {"jvm_javaVersion", "The Java version of the virtual machine"},
    {"jvm_javaVendor", "The Java vendor of the virtual machine"},
    {"jvm_node", "The host name of the RMI server address"},
    {"jvm_rmiServerAddress", "The address the RMI server is bound to"},
    {"jvm_properties", "The Java system properties, one key = value line each"},
    {"jvm_executingUsers", "The users whose requests the thread pools are running"},
    {"jvm_ApplicationsInUse", "The applications in use, each with the set of its users"},
    {"jvm_userDefinedMBeanServerNames", "The default domains of the user defined MBean servers"},
    {"jvm_getproperty", "Returns a Java system property"},
    {"jvm_getproperty_key", "The name of the system property"},
    {"jvm_setproperty", "Sets a Java system property"},
    {"jvm_setproperty_value", "The value of the system property"},
    {"jvm_addApplicationToRuntime", "Deploys an application into the running server"},
    {"jvm_addApplicationToRuntime_appName", "The name of the application"},
    {"jvm_addApplicationToRuntime_params", "The deployment parameters"},
    {"jvm_removeApplicationFromRuntime", "Removes an application from the running server"},
    {"jvm_removeApplicationFromRuntime_appName", "The name of the application"},
    {"jvm_totalMemory", "The total memory of the virtual machine, in bytes"},
    {"jvm_freeMemory", "The free memory of the virtual machine, in bytes"},
    {"jvm_rungc", "Runs the garbage collector"},
    {"jvm_opmnenabled", "True if the server runs under the process manager"},
    {"jvm_forcecheckforupdates", "Checks the deployed applications for updates now"},
    {"jvm_rmiport", "The RMI port of the server"},
    {"jvm_rmisport", "The RMI over SSL port of the server"},
    {"jvm_ready", "True when the server is ready"},
    {"jvm_stats", "The statistics of the virtual machine"},
    {"jvm_runningClusterMBeanServer", "True if this virtual machine runs the cluster MBean server"},

    // ThreadPool and SystemThreadPool
    {"threadpool_description", "A thread pool of the server"},
    {"systemthreadpool_description", "The system thread pool of the server"},
    {"threadpool_minPoolSize", "The minimum number of threads in the pool"},
    {"threadpool_maxPoolSize", "The maximum number of threads in the pool"},
    {"threadpool_queueSize", "The capacity of the queue of waiting requests"},
    {"threadpool_keepAliveTime", "How long an idle thread is kept, in milliseconds"},
    {"threadpool_poolSize", "The current number of threads in the pool"},
    {"threadpool_debug", "True if the pool logs debugging information"},
    {"threadpool_executingThreadNames", "The names of the threads that are running a request"},
    {"threadpool_executingUsers", "The users whose requests the pool is running"},
    {"threadpool_applicationsInUse", "The applications the pool is running requests for, each with the set of its users"},
    {"threadpool_persistConfigChange", "Stores the changed pool settings in the server configuration"},

    // JTAResource (com.dorbevel.server.ApplicationServerTransactionManagerAdmin)
    {"jta_description", "The transaction manager of the server"},
    {"jta_recoveringTransactions", "The Xids of the transactions the recovery manager still has to complete"},
    {"jta_recoveryRetryInterval", "The seconds between the recovery manager attempts; a change is stored in transaction-manager.xml when the server stops"},
    {"jta_abandonRecovery", "Stops recovering a transaction and forgets it in the transaction log"},
    {"jta_abandonRecovery_xid", "The Xid of the transaction, as recoveringTransactions lists it"},
    {"jta_abandonRecoveryEvent", "Sent when the recovery of a transaction is abandoned"},
  };
}
