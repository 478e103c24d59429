/*
 * Creates one shared logger for the message-inflow component when the class initializes, binding
 * it to the JCAMessageInflowMessageBundle class name. The warning helper then logs only the key
 * J2EE JCA-03001 at WARNING, and a bundle supplies the matching text, so callers pass no message
 * text of their own.
 */
package oracle.j2ee.connector.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.CustomerLogger;

public class JCAMessageInflowMessages {
    /**
     * This runs before bundleClass has a value, so the ternary takes its null branch, loads the
     * bundle class through classForName and stores it for reuse.
     */
    private static Logger m_logger = CustomerLogger.getLogger("oracle.j2ee.connector.messageinflow",
                                                              (JCAMessageInflowMessages.bundleClass == null ?
                                                               JCAMessageInflowMessages.bundleClass =
                                                               classForName("oracle.j2ee.connector.logging.JCAMessageInflowMessageBundle") :
                                                               JCAMessageInflowMessages.bundleClass).getName()); // Logger for this component
    /**
     * This field has no initializer, so the class stored while m_logger is set up survives;
     * writing = null here would reset it afterwards.
     */
    static Class bundleClass;

    public static Logger getLogger() {
        return m_logger;
    }

    public static boolean isLoggable(Level level) {
        return m_logger.isLoggable(level);
    }

    public static void warningReleaseEndpointWithoutDeliveryCompletion() {
        if (isLoggable(Level.WARNING))
            m_logger.log(Level.WARNING, "J2EE JCA-03001");
    }

    // Loads a class by name, turning a missing class into an error
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
