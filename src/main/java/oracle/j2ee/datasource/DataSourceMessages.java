/*
 * Central set of message methods for the data-source layer: each one pairs a fixed message key
 * with a level and the caller's arguments and routes them to one shared logger. Void methods call
 * java.util.logging directly. String-returning methods pass the logger, level, key and arguments
 * to LoggingUtils.logAndReturnMessage and return its String to the caller. The logger is built
 * once during class initialization, named for the package and tied to the name of a message bundle
 * class that is loaded and cached at that moment. Public static flags hold per-level switches that
 * setLogLevels overwrites for every caller at once.
 */
package oracle.j2ee.datasource;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.CustomerLogger;
import oracle.j2ee.util.LoggingMessages;
import oracle.j2ee.util.LoggingUtils;

/**
 * Nearly every member is static, so callers use the class without an instance. Constructing one
 * runs the inherited init() and exposes the same shared logger through getLogger.
 */
public class DataSourceMessages extends LoggingMessages {


  /**
   * Runs during class initialization, before any static method can be called. The second argument
   * is the fully qualified name of the bundle class. The ternary loads it through loadClass only
   * while messageBundleClass is null and stores it there, so any later evaluation reuses the
   * cached Class. This depends on messageBundleClass having no initializer of its own. One such as
   * = null would run after this line, being textually later, and reset the field to null. If
   * loading throws, the error leaves this initializer and DataSourceMessages cannot be initialized
   * afterwards.
   */
  private static Logger m_logger = CustomerLogger.getLogger("oracle.j2ee.datasource", 
                                                            (DataSourceMessages.messageBundleClass == 
                                                             null ? DataSourceMessages.messageBundleClass = 
                                                              loadClass("oracle.j2ee.datasource.DataSourceMessageBundle") : DataSourceMessages.messageBundleClass).getName());
  /**
   * Per-level switches shared by all callers and instances, since they are public and static. Any
   * code may overwrite them directly or through setLogLevels. They are plain booleans with no tie
   * to the logger's level, so they can disagree with isLoggable.
   */
  public static boolean LOG_LEVEL_FINEST_OR_HIGHER = false;
  public static boolean LOG_LEVEL_FINER_OR_HIGHER = false;
  public static boolean LOG_LEVEL_FINE_OR_HIGHER = false;
  public static boolean LOG_LEVEL_CONFIG_OR_HIGHER = false;
  /**
   * INFO is the only switch that starts true; the other six start false.
   */
  public static boolean LOG_LEVEL_INFO_OR_HIGHER = true;
  public static boolean LOG_LEVEL_WARNING_OR_HIGHER = false;
  public static boolean LOG_LEVEL_SEVERE_OR_HIGHER = false;

  public DataSourceMessages() {
    super();
    // init() comes from LoggingMessages and runs after the superclass constructor, once for each
    // new instance.
    init();
  }

  /**
   * Returns the class-wide logger, so every instance hands back the same object the static methods
   * use.
   */
  protected Logger getLogger() {
    return m_logger;
  }

  /**
   * An instance method that writes static fields, so a call on any one instance changes the
   * switches seen everywhere. Arguments map in order from finest to severe. The seven assignments
   * are separate, so another thread may see some new and some old values while the call is in
   * progress. The logger's own level, which isLoggable reads, is not touched.
   */
  public void setLogLevels(boolean finestOrHigher, boolean finerOrHigher, 
                           boolean fineOrHigher, boolean configOrHigher, 
                           boolean infoOrHigher, boolean warningOrHigher, 
                           boolean severOrHiger) {
    LOG_LEVEL_FINEST_OR_HIGHER = finestOrHigher;
    LOG_LEVEL_FINER_OR_HIGHER = finerOrHigher;
    LOG_LEVEL_FINE_OR_HIGHER = fineOrHigher;
    LOG_LEVEL_CONFIG_OR_HIGHER = configOrHigher;
    LOG_LEVEL_INFO_OR_HIGHER = infoOrHigher;
    LOG_LEVEL_WARNING_OR_HIGHER = warningOrHigher;
    LOG_LEVEL_SEVERE_OR_HIGHER = severOrHiger;
  }


  /**
   * Answers from the logger's effective level, not from the LOG_LEVEL flags. With the logger set
   * to WARNING, for example, isLoggable(Level.INFO) returns false even while
   * LOG_LEVEL_INFO_OR_HIGHER is true.
   */
  public static boolean isLoggable(Level level) {
    return m_logger.isLoggable(level);
  }

  /**
   * Shape shared by the String methods: a one-element array carries the exception so a message
   * pattern can refer to it as {0}. The caller gets back whatever String logAndReturnMessage
   * produces.
   */
  public static String warningTestConnectionException(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00001", 
                                             (new Object[] { exception })));
  }

  /**
   * Void counterpart: Logger.log with a parameter array checks the level itself and drops the
   * record when WARNING is disabled. The array is still built before that check.
   */
  public static void warningTestConnectionCloseXAConnection(Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00002", 
                 (new Object[] { exception }));
  }

  /**
   * Uses the form of logAndReturnMessage without an argument array, so the message has no
   * parameters to fill.
   */
  public static String severeDataSourceConnectionPoolConstructorResourceAdapterNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00003"));
  }

  public static String severeDataSourceConnectionPoolConstructorConfigurationNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00004"));

  }

  /**
   * Logs a fixed WARNING with no parameters and gives the caller nothing back.
   */
  public static void warningDataSourceConnectionPoolConstructorAppNameNull() {

    m_logger.log(Level.WARNING, "J2EE DS-00005");

  }

  /**
   * The pool-setting warnings from here to the inactivity timeout share one shape: the exception
   * alone as {0}, each under its own key.
   */
  public static String warningDataSourceConnectionPoolSetMinConnections(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00006", 
                                             (new Object[] { exception })));
  }

  public static String warningDataSourceConnectionPoolSetMaxConnections(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00007", 
                                             (new Object[] { exception })));
  }

  public static String warningDataSourceConnectionPoolSetInitialCapacity(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00008", 
                                             (new Object[] { exception })));
  }

  public static String warningDataSourceConnectionPoolSetUsedConnectionWaitTimeout(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00009", 
                                             (new Object[] { exception })));
  }

  public static String warningDataSourceConnectionPoolSetInactivityTimeout(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00010", 
                                             (new Object[] { exception })));
  }

  /**
   * Two parameters in array order: the property name fills {0} and the exception {1}.
   */
  public static String warningDataSourceConnectionPoolSetCacheManagerProperty(String property, 
                                                                              Exception exception) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                            "J2EE DS-00011", 
                                            (new Object[] { property, 
                                                            exception }));
  }

  public static String warningDataSourceConnectionPoolRefreshConnectionPool(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00012", 
                                             (new Object[] { exception })));

  }

  /**
   * Logs and returns nothing, unlike the refresh warning above, which returns its message String.
   */
  public static void warningDataSourceConnectionPoolStopOracleDataSource(Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00013", 
                 (new Object[] { exception }));
  }

  public static void warningDataSourceConnectionPoolStopOracleDataSourceNoSuchMethodError() {
    m_logger.log(Level.WARNING, "J2EE DS-00014");
  }

  /**
   * The int is boxed into a new Integer because the parameter array holds only objects.
   */
  public static void warningDataSourceConnectionPoolUnkownEventEncountered(int event) {
    m_logger.log(Level.WARNING, "J2EE DS-00015", 
                 (new Object[] { new Integer(event) }));
  }


  /**
   * Takes any Throwable, not only Exception, so an Error raised while setting a property can be
   * passed in too.
   */
  public static String severeSetDataSourceProperty(String propertyName, Throwable exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00020", 
                                             (new Object[] { propertyName, 
                                                             exception })));
  }

  /**
   * Four parameters in fixed order: property name, value, object name, exception. A pattern using
   * {0} to {3} relies on this order, so reordering the array changes the output.
   */
  public static void warningSetProperty(String propertyName, String value, String objName, 
                                        Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00021", 
                 (new Object[] { propertyName, value, objName, exception }));
  }

  public static String severeSetUser(String objName, Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00022", 
                                             (new Object[] { objName, 
                                                             exception })));
  }

  /**
   * Receives only the object name and the exception; the password itself is not among the
   * parameters.
   */
  public static String severeSetPassword(String objName, Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00023", 
                                             (new Object[] { objName, 
                                                             exception })));
  }

  public static String severeSetUrl(String objName, Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00024", 
                                             (new Object[] { objName, 
                                                             exception })));
  }

  public static String severeCreateNativeDataSource(String dataSourceName, 
                                                    Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00025", 
                                             (new Object[] { dataSourceName, 
                                                             exception })));
  }
  /**
   * The connector-pool methods from here to severeConnectorConnectionPoolSetInitialCapacity share
   * one shape: pool name as {0} and exception as {1}, logged at SEVERE, each under its own key.
   */
  public static String severeConnectorConnectionPoolSetMinConnections(String connectionPoolName, 
                                                                      Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00026", 
                                             (new Object[] { connectionPoolName, 
                                                             exception })));
  }

  public static String severeConnectorConnectionPoolSetMaxConnections(String connectionPoolName, 
                                                                      Exception exception) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00027", 
                                            (new Object[] { connectionPoolName, 
                                                            exception }));
  }

  public static String severeConnectorConnectionPoolSetWaitTimeout(String connectionPoolName, 
                                                                   Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00028", 
                                             (new Object[] { connectionPoolName, 
                                                             exception })));
  }

  public static String severeConnectorConnectionPoolSetInactivityTimeout(String connectionPoolName, 
                                                                         Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00029", 
                                             (new Object[] { connectionPoolName, 
                                                             exception })));
  }

  public static String severeConnectorConnectionPoolSetScheme(String connectionPoolName, 
                                                              Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00030", 
                                             (new Object[] { connectionPoolName, 
                                                             exception })));
  }

  public static String severeConnectorConnectionPoolSetInitialCapacity(String connectionPoolName, 
                                                                       Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, "J2EE DS-00031", 
                                             (new Object[] { connectionPoolName, 
                                                             exception })));
  }

  /**
   * The exception is the only parameter; nothing is returned.
   */
  public static void warningDriverProperties(Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00040", 
                 (new Object[] { exception }));
  }

  public static void warningSetDriverPropertyNull() {
    m_logger.log(Level.WARNING, "J2EE DS-00041");
  }

  /**
   * Guarded by isLoggable, so when INFO is disabled neither the array is allocated nor log
   * entered. Logger.log would drop the record anyway, so the guard saves only that work.
   */
  public static void infoSetDriverProperty(String key, String value) {
    if (isLoggable(Level.INFO))
      m_logger.log(Level.INFO, "J2EE DS-00042", 
                   (new Object[] { key, value }));
  }

  public static void infoDynamicProxyClassCreated(String proxyClassName, 
                                                  String superClassName, 
                                                  String targetClassName) {
    // Same guard as infoSetDriverProperty; the three class names fill {0} to {2} in the order
    // given.
    if (isLoggable(Level.INFO))
      m_logger.log(Level.INFO, "J2EE DS-00240", 
                   (new Object[] { proxyClassName, superClassName, 
                                   targetClassName }));
  }

  public static String severeDynamicProxyClassCreation(String className, 
                                                       Exception exception) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00241", 
                                            (new Object[] { className, 
                                                            exception }));
  }

  /**
   * The class name is the only parameter; no exception is attached to this message.
   */
  public static String severePreInvokeInBuildMethod(String className) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00250", 
                                            (new Object[] { className }));
  }

  public static String severeIntercept(Exception e) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00260", 
                                            (new Object[] { e }));
  }

  public static String severeAssociateManagedConnection(Exception e) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00261", 
                                            (new Object[] { e }));
  }

  public static String warningGlobalTxActive(String methodName) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                            "J2EE DS-00262", 
                                            (new Object[] { methodName }));
  }

  /**
   * The handle is passed as an Object, so its text in the message comes from its toString when the
   * record is formatted.
   */
  public static String warningClosedHandle(Object handle) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                            "J2EE DS-00263", 
                                            (new Object[] { handle }));
  }

  public static String severeInvalidHandle(Object handle) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00264", 
                                            (new Object[] { handle }));
  }

    /**
     * Converts the throwable's stack trace to a String and passes that, not the throwable, as {1}.
     * The trace therefore becomes part of the message text itself. A null throwable is accepted
     * and yields an empty string for {1}.
     */
    public static String warningUnclosedConnection(Object connection, Throwable throwable) {
        String stackTrace = "";
        if (throwable != null) {
            // The StringWriter collects what printStackTrace writes through the PrintWriter. Both
            // hold only memory, so nothing needs closing.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            stackTrace = sw.toString();
        }

      // The connection fills {0}; the helper's String is kept in msg and returned unchanged.
      String msg = LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, "J2EE DS-00265", 
                                                    (new Object[] { connection, 
                                                                    stackTrace }));
      return msg;
    }

  /**
   * No isLoggable guard here, so the Integer and the array are built on every call, even when INFO
   * is off. The boxed error code is {0} and the exception {1}.
   */
  public static void infoFatalErrorDetected(int errorCode, Exception e) {
    m_logger.log(Level.INFO, "J2EE DS-00266", 
                 (new Object[] { new Integer(errorCode), e }));
  }

  public static void warningHandleFatalErrorException(Exception e) {
    m_logger.log(Level.WARNING, "J2EE DS-00267", 
                 (new Object[] { e }));
  }

  public static String severeCreateDriverDataSourceException(String factoryClassName, 
                                                             Exception exception) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00050", 
                                            (new Object[] { factoryClassName, 
                                                            exception }));
  }

    /**
     * Passes an explicit empty array instead of using the no-argument form. At FINER the logger
     * emits the record only when enabled that low, but the return value still comes from
     * logAndReturnMessage at any level.
     */
    public static String finerUncommittedLocalTxDetected() {  
        return LoggingUtils.logAndReturnMessage(m_logger, Level.FINER, 
                                            "J2EE DS-00270", new Object[0]);
    }

  public static String severeSetDataSourceLoginTimeout(String objectName, 
                                                       Exception exception) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00051", 
                                            (new Object[] { objectName, 
                                                            exception }));
  }

  /**
   * The three login-timeout methods, for the plain, pooled and XA data source kinds, share one
   * shape: object name {0}, exception {1}, each under its own key.
   */
  public static String severeSetConnectionPoolDataSourceLoginTimeout(String objectName, 
                                                                     Exception exception) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00052", 
                                            (new Object[] { objectName, 
                                                            exception }));
  }
    public static String severeSetXADataSourceLoginTimeout(String objectName, 
                                                           Exception exception) {
        return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                                "J2EE DS-00053", 
                                                (new Object[] { objectName, 
                                                                exception }));
    }

    /**
     * Both parameters are Strings naming the SQL object and the interface; no exception is
     * attached.
     */
    public static void warningExceptionSettingProxyInterfaces(String sqlObject, String interfaceName) {
      m_logger.log(Level.WARNING, "J2EE DS-00054", 
                   new Object[] { sqlObject, interfaceName });
    }


    public static void warningClassNotFoundExceptionCreatingProxyInterface(String interfaceName, 
                                                                           Exception exception) {
      m_logger.log(Level.WARNING, "J2EE DS-00055", 
                   new Object[] { interfaceName, exception });
    }


    /**
     * Parameterless WARNING whose String is returned to the caller.
     */
    public static String warningLegacyDataSourcesConfigRootNodeNull() {
      return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                              "J2EE DS-00060");
    }

  public static void warningExceptionParsingLegacyDataSourcesConfig(Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00061", 
                 (new Object[] { exception }));
  }

  public static void warningExceptionParsingLegacyDataSourcesConfigMap(Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00062", 
                 (new Object[] { exception }));
  }

  /**
   * Object name {0} and exception {1}, logged at WARNING with nothing returned.
   */
  public static void warningUnregisterDependentsException(String objectName, 
                                                          Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00070", 
                 (new Object[] { objectName, exception }));
  }

  /**
   * The three pool-size warnings below take the pool name as {0} and the exception as {1}, each
   * under its own key.
   */
  public static void warningUpdatePoolSizeUpperBoundGetMaxConnections(String poolName, 
                                                                      Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00080", 
                 (new Object[] { poolName, exception }));
  }

  public static void warningUpdatePoolSizeLowerBoundGetMinConnections(String poolName, 
                                                                      Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00081", 
                 (new Object[] { poolName, exception }));
  }

  public static void warningUpdatePoolSizesGetPoolSizes(String poolName, 
                                                        Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00082", 
                 (new Object[] { poolName, exception }));
  }

  /**
   * Takes a Throwable, so an Error raised while reading statistics can be logged as well as an
   * Exception.
   */
  public static void warningGettingICCStatistics(String cacheName, 
                                                 Throwable exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00083", 
                 (new Object[] { cacheName, exception }));
  }

  /**
   * The statistics methods from here to warningJDBCConnectionStatsImplDMSConnectionStatsNull take
   * no parameters and return the helper's String.
   */
  public static String warningDMSJDBCConnectionStatsStatNameNull() {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                            "J2EE DS-00090");
  }

  public static String warningDMSJDBCConnectionStatsDMSTypNull() {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                            "J2EE DS-00091");
  }

  public static String warningJDBCConnectionStatsImplMBeanNull() {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                            "J2EE DS-00100");
  }

  public static String warningJDBCConnectionStatsImplDMSConnectionStatsNull() {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                            "J2EE DS-00101");
  }

  /**
   * Only the object name is logged; nothing is returned.
   */
  public static void warningJDBCConnectionStatsImplGetJdbcDataSource(String objectName) {
    m_logger.log(Level.WARNING, "J2EE DS-00102", 
                 (new Object[] { objectName }));
  }

  /**
   * The five SEVERE methods below take no parameters, so each message is fixed by its key alone.
   */
  public static String severeManagedJDBCDataSourcePoolNameNull() {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00110");
  }

  public static String severeManagedJDBCDataSourceCallbackNull() {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00111");
  }

  public static String severeManagedJDBCDataSourceApplicationCallbackNull() {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00112");
  }

  public static String severeManagedJDBCDataSourceManagedDataSourceNull() {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00113");
  }

  public static String severeManagedJDBCDataSourceManagedDataSourceConfigNull() {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00114");
  }

  /**
   * The exception fills {0}, and the helper's String is returned, unlike the close-connection
   * variant just below, which returns nothing.
   */
  public static String warningManagedJDBCDataSourceTestConnection(Exception exception) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                            "J2EE DS-00115", 
                                            (new Object[] { exception }));
  }

  public static void warningManagedJDBCDataSourceTestConnectionCloseConnection(Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00116", 
                 (new Object[] { exception }));
  }

  public static String severeManagedJDBCDataSourceCallBackImplManagedDataSourceNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00120"));
  }

  public static String severeManagedJDBCDataSourceCallBackImplManagedDataSourceConfigNull() {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00121");
  }

  public static String warningNativeJDBCDataSourceTestConnection(Exception exception) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                            "J2EE DS-00130", 
                                            (new Object[] { exception }));
  }

  public static void warningNativeJDBCDataSourceTestConnectionCloseConnection(Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00131", 
                 (new Object[] { exception }));
  }

  /**
   * The implementation class name is logged as text, as the only parameter.
   */
  public static String severeManagedConnectionFactorySetResourceAdapterInvalidImplementationClass(String implClass) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00140", 
                                            (new Object[] { implClass }));
  }

    public static String warningManagedConnectionFactorySetManagedDataSourceConfigXML(String poolName) {
      return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                              "J2EE DS-00141", 
                                              (new Object[] { poolName }));
    }

    public static String severeManagedConnectionFactorySetDataSourceConnectionPool() {
      return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                              "J2EE DS-00142");
    }

  /**
   * Logs exception.getMessage(), not the exception, so the record carries no stack trace. A null
   * exception throws NullPointerException before log is reached, and a null message is passed on
   * as a null parameter.
   */
  public static void warningResourceAdapterStopRemoveConnectionPool(String poolName, 
                                                                    Exception exception) {
    m_logger.log(Level.WARNING, "J2EE DS-00150", 
                 (new Object[] { poolName, exception.getMessage() }));
  }


  /**
   * The requested action fills {0} and the current state {1}.
   */
  public static String severeTxStateHandleInvalidAction(String action, String state) {
    return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                            "J2EE DS-00160", 
                                            (new Object[] { action, state }));
  }

  /**
   * Guarded by isLoggable although there is no array to build; the guard only skips the log call
   * when INFO is off.
   */
  public static void infoXAResourceWrapperIsSameRmCalled() {
    if (isLoggable(Level.INFO))
      m_logger.log(Level.INFO, "J2EE DS-00170");
  }

  /**
   * The emulated XA resource messages that follow are mostly parameterless. Those taking an
   * exception pass it as {0}. Their keys do not run in file order (00190 sits between 00181 and
   * 00182, 00191 comes last), so look a message up by its key.
   */
  public static String warningEmulatedXAResourceCommitXidNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00180"));
  }

  public static String warningEmulatedXAResourceCommitFailed() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00181"));
  }

  public static String warningEmulatedXAResourceSetAutoCommitFailed(Exception e) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00190", 
                                             (new Object[] { e })));
  }

  public static String warningEmulatedXAResourceEndXidNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00182"));
  }

  public static String warningEmulatedXAResourceForget() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00183"));
  }

  public static String warningEmulatedXAResourcePrepareXidNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00184"));
  }

  public static String warningEmulatedXAResourcePrepareCommitFailed(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00185", 
                                             (new Object[] { exception })));
  }

  public static String warningEmulatedXAResourceRecover() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00186"));
  }

  public static String warningEmulatedXAResourceRollbackXidNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00187"));
  }

  public static String warningEmulatedXAResourceRollbackFailed(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00188", 
                                             (new Object[] { exception })));
  }

  public static String warningEmulatedXAResourceStartXidNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00191"));
  }

  public static String warningEmulatedXAResourcePhysicalConnectionNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, 
                                             "J2EE DS-00189"));
  }

  /**
   * The messages from here to severeOracleXADataSourceNull are SEVERE. The parameterless ones
   * return a fixed message, and the two with an exception pass it as {0}.
   */
  public static String severeICCOracleXADataSourceNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00210"));
  }

  public static String severeICCGetXAResource(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00211", 
                                             (new Object[] { exception })));
  }

  public static String severeICCExecuteXAResource(Exception exception) {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                             "J2EE DS-00212", 
                                             (new Object[] { exception })));
  }

  public static String severeOracleXADataSourceNull() {
    return (LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, "J2EE DS-00220"));
  }

    /**
     * This group passes exception.getMessage() instead of the exception. The record therefore
     * carries no stack trace, and a null exception throws NullPointerException before anything is
     * logged.
     */
    public static void warningMCI_InitStatementCacheClosePreparedStatement(Exception exception) {
      m_logger.log(Level.WARNING, "J2EE DS-00230", 
                   (new Object[] { exception.getMessage() }));
    }
    public static void warningMCI_DestroyStatementCacheClosePreparedStatement(Exception exception) {
      m_logger.log(Level.WARNING, "J2EE DS-00231", 
                   (new Object[] { exception.getMessage() }));
    }
    
    public static void warningMCI_activateOracleSQLTraceException(Exception exception) {
      m_logger.log(Level.WARNING, "J2EE DS-00232", 
                   (new Object[] { exception.getMessage() }));
    }
    
    public static void warningMCI_activateOracleSQLTraceCloseException(Exception exception) {
      m_logger.log(Level.WARNING, "J2EE DS-00233", 
                   (new Object[] { exception.getMessage() }));
    }

    public static void warningMCI_deactivateOracleSQLTraceException(Exception exception) {
      m_logger.log(Level.WARNING, "J2EE DS-00234", 
                   (new Object[] { exception.getMessage() }));
    }
    
    public static void warningMCI_deactivateOracleSQLTraceCloseException(Exception exception) {
      m_logger.log(Level.WARNING, "J2EE DS-00235", 
                   (new Object[] { exception.getMessage() }));
    }
    
    /**
     * The configuration object's name fills {0} and the exception {1}.
     */
    public static String severeConfigCreateXMLException(String configObjectName, Exception exception) {
        return LoggingUtils.logAndReturnMessage(m_logger, Level.SEVERE, 
                                                "J2EE DS-00280", 
                                                (new Object[] { configObjectName, exception }));
    }

  /**
   * FINER records around getting a connection; the factory fills {0} through its toString. There
   * is no guard, so the array is built on every call even when FINER is off.
   */
  public static void debugBeforeGetConnection(Object connectionFactory) {
    m_logger.log(Level.FINER, "J2EE DS-00310", (new Object[] { connectionFactory }));
  }
  
  public static void debugAfterGetConnection(Object connectionFactory) {
    m_logger.log(Level.FINER, "J2EE DS-00311", (new Object[] { connectionFactory }));
  }

    /**
     * Logged at FINER, so this appears only when the logger is enabled at FINER or below; the
     * SQLException fills {0}.
     */
    public static void warningSQLExceptionDuringGetTransactionIsolation(SQLException exception) {
    m_logger.log(Level.FINER, "J2EE DS-00312", (new Object[] { exception }));
  }
  
    public static void warningSQLExceptionDuringResetTransactionIsolation(SQLException exception) {
    m_logger.log(Level.FINER, "J2EE DS-00313", (new Object[] { exception }));
  }
  
  /**
   * Package-private loader used by the m_logger initializer. Class.forName uses the class loader
   * that defined DataSourceMessages and initializes the loaded class.
   */
  static Class loadClass(String className) {
    try {
      try {
      return Class.forName(className);
      } catch (ClassNotFoundException e) {
        // A missing class becomes a NoClassDefFoundError whose cause is the original
        // ClassNotFoundException. initCause returns Throwable, so this throws a plain Throwable,
        // which the outer catch receives.
        throw new NoClassDefFoundError().initCause(e);
      }
    } catch (Throwable t) {
      // Every Throwable, checked or not, goes through rethrow. The leading throw lets the compiler
      // treat this branch as finished, although rethrow itself never returns.
      throw rethrow(t);
    }
  }
  
 /**
  * Throws t unchanged. The cast to T is erased at run time, so it performs no check, and a checked
  * exception passes through without being declared. The RuntimeException return type lets callers
  * write throw rethrow(t).
  */
 private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
   /**
    * Cache for the bundle class, filled while m_logger is initialized, and it must keep having no
    * initializer of its own. Replacing it after class initialization does not affect the logger
    * already built.
    */
   static Class messageBundleClass;

 }
