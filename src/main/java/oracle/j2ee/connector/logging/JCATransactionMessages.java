/*
 * Logs the JCA transaction recovery messages JCA-05001 to JCA-05005 through one shared logger
 * whose texts come from the JCATransactionMessageBundle family. Each static method chooses a level
 * and an ID and passes its arguments as the message parameters.
 */
package oracle.j2ee.connector.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.resource.ResourceException;

import oracle.j2ee.util.CustomerLogger;

public class JCATransactionMessages {

  /**
   * Created once when the class loads and shared by every method below.
   */
  private static Logger m_logger =
    CustomerLogger.getLogger
    (
      "oracle.j2ee.connector.transaction",
      JCATransactionMessageBundle.class.getName()
    );

  public static Logger getLogger() {
      return m_logger;
  }

  public static boolean isLoggable(Level level)
  {
    return m_logger.isLoggable(level);
  }

  public static void fineConnectCalled(String oc4jUserInfo)
  {
    m_logger.log(Level.FINE,"J2EE JCA-05001", new Object[]{oc4jUserInfo});
  }

  public static
  void warningInvalidConnectArg(String str, Exception e)
  {
    Object params[] = {str, e}; 
    m_logger.log(Level.WARNING,"J2EE JCA-05002", params);
  }

  public static void warningNullRecoveryUser(String str)
  {
    // The single string becomes parameter {0}.
    m_logger.log(Level.WARNING,"J2EE JCA-05003", str);
  }

  public static void warningRecoveryFailed(String str, ResourceException re)
  {
    if( m_logger.isLoggable(Level.WARNING))
    {
      // A null exception becomes an empty string, so logging never dereferences it.
      Object params[] = {str, re==null?"":re.getMessage()};
      m_logger.log(Level.WARNING,"J2EE JCA-05004", params);
    }
    // FINER adds a second entry that carries the exception object itself, so one failure logs
    // twice when both levels are enabled.
    if( m_logger.isLoggable(Level.FINER))
    {
      Object params[] = {str, re};
      m_logger.log(Level.FINER,"J2EE JCA-05004", params);
    }
  }

  public static
  void warningResourceExceptionFromProtocolErrorNotification(ResourceException re)
  {
    if( m_logger.isLoggable(Level.WARNING) )
    {
      Object params[] = {re==null?"":re.getMessage()};
      m_logger.log(Level.WARNING,"J2EE JCA-05005", params);
    }
    // As in warningRecoveryFailed, a single call can produce both a WARNING and a FINER entry.
    if( m_logger.isLoggable(Level.FINER) )
    {
      Object params[] = {re};
      m_logger.log(Level.FINER,"J2EE JCA-05005", params);
    }
  }
}
