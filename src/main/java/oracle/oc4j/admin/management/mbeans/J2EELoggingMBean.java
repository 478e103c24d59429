package oracle.oc4j.admin.management.mbeans;

import java.util.List;

import oracle.oc4j.admin.management.mbeans.proxies.J2EELoggingMBeanProxy;

/**
 * <code>J2EELoggingMBean</code> defines the management interface for the Java class, <code>J2EELogging</code>. 
 * It allows client applications to programmatically configure the way the platform logs messages.
 */
public interface J2EELoggingMBean extends J2EELoggingMBeanProxy, J2EEManagedObject {
			
		
	/**
	 * Sets the level of the oracle root logger.
	 */
	public void setlevel(String levelName);
	
	/**
	 * Gets the level of the oracle root logger.
	 */
	public String getlevel();
	
	/**
	 * Returns the level for the specified logger 
	 */
	public String getLoggerLevel(String loggerName);
	
	/**
	 * Retrieves the list of current loggers.
	 */
	public List getLoggerNames();
	
	/**
	 * Retrieves the list of only the logger names that match the given expression argument.
	 */
	public List getLoggerNames(String expression);
	
	/**
	 * Returns the name of the parent logger 
	 */
	public String getParentLoggerName(String loggerName);

	/**
	 * Set the logging level on the specified logger
	 * Note: a null levelName clears the level so that it is inherited from the parent 
	 * @param loggerName The name of the logger
	 * @param levelName The level of logging.
	 */
	public void setLoggerLevel(String loggerName, String levelName);
}
