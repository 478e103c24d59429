/*
 * Logs container service warnings through one shared logger bound to
 * ContainerServiceMessageBundle, so each record carries a message ID that a locale bundle turns
 * into text. Each public warning method first checks that WARNING is enabled, then passes the ID
 * to logException, with the exception as both the {0} argument and the thrown value.
 */
package oracle.ias.container.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.j2ee.util.CustomerLogger;

public class ContainerServiceMessages {
	
    /**
     * Created once at class load; its resource bundle name and bundle are copied onto every record
     * that logException builds.
     */
    private static Logger m_logger = CustomerLogger
    		.getLogger("oracle.ias.container",
    				ContainerServiceMessageBundle.class.getName());	
    

	/**
	 * Logs ID J2EE OJR-01001; when WARNING is disabled, nothing is built or logged.
	 */
	public static void warningException(Exception currentException) {
		if (isLoggable(Level.WARNING)) {
			logException(m_logger, Level.WARNING,
					"J2EE OJR-01001", new Object[] { currentException }, currentException);
		}
    }
    /**
     * Same as warningException but logs ID J2EE OJR-01002.
     */
    public static void warningMaximumConccurentTimer(Exception currentException) {
		if (isLoggable(Level.WARNING)) {
			logException(m_logger, Level.WARNING,
					"J2EE OJR-01002", new Object[] { currentException }, currentException);
		}
    }

	private static boolean isLoggable(Level level) {
		return m_logger.isLoggable(level);
	}
	/**
	 * Builds one LogRecord whose message is the ID rather than text; the bundle name and bundle
	 * copied from the logger let a formatter look up the localized text and fill {0} from the
	 * parameters.
	 */
	public static void logException(Logger logger, Level level, String messageId, Object[] arguments, Throwable thrown)
	  {
	    LogRecord localLogRecord = new LogRecord(level, messageId);
	    localLogRecord.setParameters(arguments);
	    localLogRecord.setThrown(thrown);
	    localLogRecord.setLoggerName(logger.getName());
	    localLogRecord.setResourceBundleName(logger.getResourceBundleName());
	    localLogRecord.setResourceBundle(logger.getResourceBundle());
	    logger.log(localLogRecord);
	  }

}
