package oracle.j2ee.rmi;

import com.dorbevel.server.rmi.Credentials;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.CustomerLogger;

/**
 * Log helpers of the ORMI server: each writes one RMI message key of RMIMessageBundle.
 */
public class RMIMessages {

  /**
   * Records carry message IDs rather than text; the named bundle supplies the localized pattern
   * for each ID.
   */
  private static Logger m_logger =
    CustomerLogger.getLogger
    (
      "oracle.j2ee.rmi",
      RMIMessageBundle.class.getName()
    );

  public static Logger getLogger() {
      return m_logger;
  }

  public static void finerThrowable(Exception e)
  {
    m_logger.log(Level.FINER, "J2EE RMI-00008", new Object[]{e});
  }

  /**
   * {0} is the context the login was for, {1} the user name given; the password is never logged.
   */
  public static void infoLoginFailedWithUnknownUser(String context, Credentials credentials)
  {
    m_logger.log(Level.INFO, "J2EE RMI-00003", new Object[]{context, credentials.getUsername()});
  }

  public static void infoLoginFailedWithBadPassword(String context, Credentials credentials)
  {
    m_logger.log(Level.INFO, "J2EE RMI-00004", new Object[]{context, credentials.getUsername()});
  }

  public static void infoLoginNotPermitted(String context, Credentials credentials)
  {
    m_logger.log(Level.INFO, "J2EE RMI-00005", new Object[]{context, credentials.getUsername()});
  }

  public static void warningReleaseErrorDuringShutdown(Throwable t)
  {
    m_logger.log(Level.WARNING, "J2EE RMI-00001", new Object[]{t});
  }
}
