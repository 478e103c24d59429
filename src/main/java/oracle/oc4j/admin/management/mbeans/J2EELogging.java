package oracle.oc4j.admin.management.mbeans;

import com.dorbevel.server.ApplicationServer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanNotificationBroadcaster;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;

import oracle.core.ojdl.logging.ODLLevel;
import oracle.j2ee.connector.ConnectorMessages;
import oracle.j2ee.datasource.DataSourceMessages;
import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.admin.internal.J2eeLoggingXmlHelper;

/**
 * <code>J2EELogging</code> is a management Java Bean. It allows client applications to programmatically configure
 * the way the platform logs messages.
 */
public class J2EELogging extends J2EEManagedObjectBase implements J2EELoggingMBean {

	/**
	 * MBean Object Name
	 */
	private final String mbeanObjectName = ":j2eeType=J2EELogging,name=" 
	                                       + J2EELogging.oracleRootLoggerName 
	                                       + ",J2EEServer=" 
	                                       + "standalone";
	
	/*
	 * Root logger used to log messages
	 */
	private static Logger oracleRootLogger = null;
	
	/*
	 * The name of the oracle root logger where the level is to be set
	 */
	private static String oracleRootLoggerName = "oracle"; 
	
	/*
	 * The loggers whose level was set here, held so that a garbage collection does not drop the
	 * level of one that no class holds yet (java.util.logging holds loggers weakly)
	 */
	private static final Set<Logger> levelledLoggers = ConcurrentHashMap.newKeySet();
	
	/**
	 * Notification listener for data source messages
	 */
	private NotificationListener m_dataSourceMessageListener = null;
	
	/**
	 * Notification listener for connector messages
	 */
	private NotificationListener m_connectorMessageListener = null;	
	
	/**
	 * Utility class used to access the OC4J XML configuration file
	 */
	private J2eeLoggingXmlHelper xmlHelper_ = null; 

	
	/**
	 * Default constructor
	 * Will use the oc4j server runtime configuration info 
	 * to locate the oc4j config file location
	 */
	public J2EELogging() {
		// Constructors without a domain argument register under the "oc4j" domain.
		super("oc4j");	
		// The field initializer has already run by this point and read the static "oracle" logger
		// name, giving ":j2eeType=J2EELogging,name=oracle,J2EEServer=standalone". getObjectName
		// puts the domain in front of it.
		setBaseObjectName(mbeanObjectName);
		init();

		// initialize the xml helper class
		try {
			// Only this constructor creates the XML helper. Level changes made through instances
			// built by the other constructors are therefore not written back to the file.
			String xmlfile = ApplicationServer.getInstance().getConfig().getJ2EELoggingConfigurationPath();
        	xmlHelper_ = new J2eeLoggingXmlHelper(xmlfile);		        			
		} catch(Throwable e) {
			// Any failure here, even an Error, is logged and swallowed. The MBean stays usable,
			// just without file persistence.
			if(oracleRootLogger != null)
				oracleRootLogger.log(Level.WARNING, "j2ee-logging.xml not available", e);
			else
				Logger.getAnonymousLogger().log(Level.WARNING, "j2ee-logging.xml not available", e);
		}		
	}
    
     
    /**
     * Constructor for the given j2ee domain.
     */ 
    public J2EELogging(String domainName) {
        super(domainName);
        setBaseObjectName(mbeanObjectName);
        init();
    }
    
    
    /**
    * Constructor for the given locale.
    */ 
    public J2EELogging(Locale loc) {
        super(loc);
        init();
    }
    
    
	/** 
	 * This method should be called from all constructors.
	 * Any initialization required should be performed here.
	 */
	private void init() {	
		// The field is static and shared by all instances. Each init reassigns it, but getLogger
		// returns the same named logger, so the value does not change.
		oracleRootLogger = Logger.getLogger(oracleRootLoggerName);
		
        // Backs the "level" attribute with getlevel and setlevel. It is readable and writable, and
        // is not an "is" getter.
        addModelMBeanAttributeInfo(new ModelMBeanAttributeInfo("level", "java.lang.String", 
                getLocalizedMessage("j2eelogging_level_description"), true, true, false));
        
        // getLoggerLevel
        MBeanParameterInfo[] parametersInfo = new MBeanParameterInfo[1];
        parametersInfo[0] = new MBeanParameterInfo("loggerName", "java.lang.String", getLocalizedMessage("j2eelogging_logger_name"));
       	addModelMBeanOperationInfo(new ModelMBeanOperationInfo("getLoggerLevel", getLocalizedMessage("j2eelogging_get_logger_level"), parametersInfo, "java.lang.String", MBeanOperationInfo.ACTION));
       	// getLoggerNames
       	addModelMBeanOperationInfo(new ModelMBeanOperationInfo("getLoggerNames", getLocalizedMessage("j2eelogging_get_logger_names"), null, "java.util.List", MBeanOperationInfo.ACTION));
       	// A second getLoggerNames entry, told apart from the first by its single String parameter.
       	parametersInfo = new MBeanParameterInfo[1];
        parametersInfo[0] = new MBeanParameterInfo("expression", "java.lang.String", getLocalizedMessage("j2eelogging_expression"));
       	addModelMBeanOperationInfo(new ModelMBeanOperationInfo("getLoggerNames", getLocalizedMessage("j2eelogging_get_logger_names_with_expression"), parametersInfo, "java.util.List", MBeanOperationInfo.ACTION));
       	// getParentLoggerName
       	parametersInfo = new MBeanParameterInfo[1];
        parametersInfo[0] = new MBeanParameterInfo("loggerName", "java.lang.String", getLocalizedMessage("j2eelogging_logger_name"));
       	addModelMBeanOperationInfo(new ModelMBeanOperationInfo("getParentLoggerName", getLocalizedMessage("j2eelogging_get_parent_logger_name"), parametersInfo, "java.lang.String", MBeanOperationInfo.ACTION));
       	// setLoggerLevel
       	parametersInfo = new MBeanParameterInfo[2];
        parametersInfo[0] = new MBeanParameterInfo("loggerName", "java.lang.String", getLocalizedMessage("j2eelogging_logger_name"));
        parametersInfo[1] = new MBeanParameterInfo("levelName", "java.lang.String", getLocalizedMessage("j2eelogging_new_level"));
        addModelMBeanOperationInfo(new ModelMBeanOperationInfo("setLoggerLevel", getLocalizedMessage("j2eelogging_set_logger_level"), parametersInfo, "void", MBeanOperationInfo.ACTION));
            
		// set the notifications
        String[] notifTypes = new String[] { "logging.level.changed" };
		// This type must stay equal to the one passed to loggingLevelChangedEvent in
		// setLoggerLevel.
		addModelMBeanNotificationInfo(new ModelMBeanNotificationInfo(
											notifTypes, 
											"javax.management.Notification", 
											getLocalizedMessage("j2eelogging_notif_desc")));	
						

	}

	/**
	 * Triggers an Event sent to the platform Notification System
	 *
	 */
	private void loggingLevelChangedEvent(String notifType, String userData) {
		try {
			// Every notification carries sequence number 0. A malformed object name only drops the
			// notification; the caller carries on.
			Notification notification = new Notification(notifType, getObjectName(), 0L, 
					getLocalizedMessage("j2eelogging_level_changed"));
			notification.setUserData(userData);
			fireEvent(notification);
		} catch(MalformedObjectNameException e) {
			if(oracleRootLogger != null)
				oracleRootLogger.log(Level.WARNING, getLocalizedMessage("j2eelogging_general_exception", e.toString()), e);
			else
				Logger.getAnonymousLogger().log(Level.WARNING, getLocalizedMessage("j2eelogging_logger_exception", e.toString()), e);
		}
	}

	
	/** 
	 * Returns a globalized description 
	 */
	final public String getDescription() {
		return getLocalizedMessage("j2eelogging_mbean_desc");
	}
	
	/**
	 * Returns the level for the specified logger 
	 */
	public String getLoggerLevel(String loggerName) {
		// Returns null when the lookup fails. Returns an empty string when the logger has no level
		// of its own and inherits it.
		String loggerLevel = null;
		try {
			// Logger.getLogger creates the logger if it does not exist yet, so asking about an
			// unknown name registers it.
			Logger logger = Logger.getLogger(loggerName);		
			if (logger != null) {
				Level level = logger.getLevel();
				if (level != null) {
					loggerLevel = level.getName();					
				} else {
					loggerLevel = "";
				}
			}
		} catch (Exception e) {
			if(oracleRootLogger != null)
				oracleRootLogger.log(Level.WARNING, getLocalizedMessage("j2eelogging_general_exception", e.toString()), e);
			else
				Logger.getAnonymousLogger().log(Level.WARNING, getLocalizedMessage("j2eelogging_logger_exception", e.toString()), e);
		}
		return loggerLevel;
	}
	
	/**
	 * Retrieves the names of the oracle loggers and the root logger, excluding trace loggers.
	 */
	public List getLoggerNames() {
		List loggerNames = new ArrayList();
		Enumeration e;
		try {
			// Keeps names starting with "oracle" (this also matches names like "oracleX") plus the
			// root logger, named "". Trace loggers are left out. If the enumeration fails, the
			// names gathered so far are returned.
			e = LogManager.getLogManager().getLoggerNames();
			if (e != null) {
				while (e.hasMoreElements()) {
					String logName = (String) e.nextElement();		
					if (logName != null 
						&& (logName.startsWith("oracle") || logName.equals("")) 
						&& !TraceLogger.isTraceLogger(logName)) {
						loggerNames.add(logName);
					}
				}
			}
		} catch (Exception e1) {
			if(oracleRootLogger != null)
				oracleRootLogger.log(Level.WARNING, getLocalizedMessage("j2eelogging_general_exception", e1.toString()), e1);
			else
				Logger.getAnonymousLogger().log(Level.WARNING, getLocalizedMessage("j2eelogging_logger_exception", e1.toString()), e1);
		}
		return loggerNames;
	}
	
	
	/**
	 * Retrieves the names of the loggers that match the given expression, excluding trace loggers.
	 * Without an expression, behaves like getLoggerNames().
	 */
	public List getLoggerNames(String expression) {
		List loggerNames = new ArrayList();
		Enumeration e;
		try {
			e = LogManager.getLogManager().getLoggerNames();
			if (e != null) {
				// The expression is a java.util.regex pattern that must match the whole name, e.g.
				// "oracle\\.j2ee\\..*". Matches are not limited to oracle loggers. An invalid
				// pattern is logged and yields an empty list.
				if (expression != null 
					&& !expression.equals("")) {
					// put only the logger names that match the given expression argument
					while (e.hasMoreElements()) {
						String logName = (String) e.nextElement();
						if ((logName != null) 
								&& logName.matches(expression)
								&& !TraceLogger.isTraceLogger(logName) ) {
							loggerNames.add(logName);
						}
					}
				} else {
					// add the oracle loggers and the root logger
					while (e.hasMoreElements()) {
						String logName = (String) e.nextElement();
						if (logName != null 
							&& (logName.startsWith("oracle") || logName.equals(""))
							&& !TraceLogger.isTraceLogger(logName)) {
							loggerNames.add(logName);
						}
					}
				}
			}
		} catch (Exception e1) {
			if(oracleRootLogger != null)
				oracleRootLogger.log(Level.WARNING, getLocalizedMessage("j2eelogging_general_exception", e1.toString()), e1);
			else
				Logger.getAnonymousLogger().log(Level.WARNING, getLocalizedMessage("j2eelogging_logger_exception", e1.toString()), e1);
		}
		return loggerNames;
	}
	
	
	/**
	 * Returns the name of the parent logger 
	 */
	public String getParentLoggerName(String loggerName) {
		// Returns null on failure. Returns an empty string for a logger without a parent, such as
		// the root logger.
		String parentLoggerName = null;
		
		try {
			// Like getLoggerLevel, this creates the logger if it is unknown. A null name ends in
			// the catch below and returns null.
			Logger logger = Logger.getLogger(loggerName);		
			if (logger != null) {
				Logger parent = logger.getParent();
				if (parent != null) {
					parentLoggerName = parent.getName();
				} else {
					parentLoggerName = "";
				}
			}
		} catch (Exception e) {
			if(oracleRootLogger != null)
				oracleRootLogger.log(Level.WARNING, getLocalizedMessage("j2eelogging_general_exception", e.toString()), e);
			else
				Logger.getAnonymousLogger().log(Level.WARNING, getLocalizedMessage("j2eelogging_logger_exception", e.toString()), e);
		}
		return parentLoggerName;		
	}
	
	
	/**
	 * Set the logging level on the specified logger
	 * Note: a null levelName clears the level so that it is inherited from the parent 
	 * @param loggerName The name of the logger
	 * @param levelName The level of logging.
	 */
	public void setLoggerLevel(String loggerName, String levelName) {
		try {
			if (loggerName != null) {
				Logger l = Logger.getLogger(loggerName);
				if (l != null) {
					Level newLevel = null;
					
					if (levelName != null) {
						// Upper-cased first so "fine" and "FINE" parse alike. A parse failure is
						// caught below: the level stays as it was and no notification is sent.
						levelName = levelName.toUpperCase();
						// level names are parsed by ODLLevel
						newLevel = ODLLevel.parse(levelName);
					}
					l.setLevel(newLevel);
					levelledLoggers.add(l);
					
					// Reads the level back and uses the literal "null" when it was cleared. That
					// text goes into both the notification and the file.
					String realLevelName  = (l.getLevel() == null) ? "null" : l.getLevel().getName();
					
					// The notification goes out before the file update. A failing write is only
					// logged after listeners have already been told.
					loggingLevelChangedEvent("logging.level.changed",
							getLocalizedMessage("j2eelogging_level_changed_desc", realLevelName, l.getName()));
					
					// now serialize to file!
					if(xmlHelper_ != null) 
						xmlHelper_.updateLoggerLevel(loggerName, realLevelName);
				}
			}
		} catch(Exception e) {
			if(oracleRootLogger != null)
				oracleRootLogger.log(Level.WARNING, getLocalizedMessage("j2eelogging_general_exception", e.toString()), e);
			else
				Logger.getAnonymousLogger().log(Level.WARNING, getLocalizedMessage("j2eelogging_logger_exception", e.toString()), e);
		}
	}
	
	/**
	 * Sets the level of the oracle root logger
	 */
	public void setlevel(String levelName) {
		try {
			if (oracleRootLogger != null) {
				// Goes through setLoggerLevel so the change is also notified and persisted.
				setLoggerLevel(oracleRootLogger.getName(), levelName);
			}
		} catch (Exception e) {
			if(oracleRootLogger != null)
				oracleRootLogger.log(Level.WARNING, getLocalizedMessage("j2eelogging_general_exception", e.toString()), e);
			else
				Logger.getAnonymousLogger().log(Level.WARNING, getLocalizedMessage("j2eelogging_logger_exception", e.toString()), e);
		}
	}
	
	/**
	 * Gets the level of the oracle root logger
	 */
	public String getlevel() {
		if (oracleRootLogger != null) {
			return getLoggerLevel(oracleRootLogger.getName());
		}
		return null;
	}
	
	
	public final void 	postRegister(Boolean registrationDone) {
		super.postRegister(registrationDone);
		// register the data source and connector message listeners
		
		ModelMBeanNotificationBroadcaster mbeanBroadcaster = getModelMBeanNotificationBroadcaster();
		if(mbeanBroadcaster != null) {
			// New listener instances are created on each registration. They are kept in the fields
			// so preDeregister removes exactly these objects.
			m_dataSourceMessageListener = new DataSourceMessages();
			m_connectorMessageListener = new ConnectorMessages();
			mbeanBroadcaster.addNotificationListener(m_dataSourceMessageListener, null, null);
			mbeanBroadcaster.addNotificationListener(m_connectorMessageListener, null, null);
		}
	}

	public void 	preDeregister() throws java.lang.Exception {
		super.preDeregister();

		ModelMBeanNotificationBroadcaster mbeanBroadcaster = getModelMBeanNotificationBroadcaster();
		if(mbeanBroadcaster != null) {
			// The fields stay null when no broadcaster was available at registration.
			if(m_dataSourceMessageListener != null) 
				mbeanBroadcaster.removeNotificationListener(m_dataSourceMessageListener);
			
			if(m_connectorMessageListener != null)
				mbeanBroadcaster.removeNotificationListener(m_connectorMessageListener);
		}
	}	
}
