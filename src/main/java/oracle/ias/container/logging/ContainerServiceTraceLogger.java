/*
 * Hands out trace loggers whose level follows the timer service debug setting: FINEST when it is
 * on, FINE otherwise.
 */
package oracle.ias.container.logging;

import com.dorbevel.util.ServicesProperties;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;

public class ContainerServiceTraceLogger {


    public static Logger getTraceLogger(Class aLogName) {
    	Logger aLogger = TraceLogger.getLogger(aLogName);
		
		
		// Runs on every call, so fetching a logger again resets its level from the current debug
		// setting and overrides any level set on it in between.
		initLogLevel(aLogger,ServicesProperties.getTimerServiceDebug());

		return aLogger;
	}

	private static void initLogLevel(Logger aLogger, boolean debug) {
		if(debug)
			aLogger.setLevel(Level.FINEST);
		else
			aLogger.setLevel(Level.FINE);
		
		}
	

}
