/*
 * Logs the connector container's messages through the "oracle.j2ee.connector" customer logger,
 * whose texts come from ConnectorMessageBundle. Seven static flags record which levels are on.
 * setLogLevels replaces all seven at once, so code can test a flag before it builds a message.
 */
package oracle.j2ee.connector;

import java.util.logging.Logger;

import oracle.j2ee.util.CustomerLogger;
import oracle.j2ee.util.LoggingMessages;

/**
 * Catalog of the connector container's log messages. Like DataSourceMessages it keeps level flags
 * that follow the "oracle.j2ee.connector" logger when the logging MBean changes its level.
 */
public class ConnectorMessages extends LoggingMessages {

  /**
   * Static, so every instance shares one logger, which getLogger hands to the LoggingMessages
   * base.
   */
  private static Logger m_logger =
    CustomerLogger.getLogger("oracle.j2ee.connector", ConnectorMessageBundle.class.getName());

  /**
   * The defaults match a logger at INFO: the INFO, WARNING and SEVERE flags start true and the
   * finer ones false, until setLogLevels is first called.
   */
  public static boolean LOG_LEVEL_FINEST_OR_HIGHER = false;
  public static boolean LOG_LEVEL_FINER_OR_HIGHER = false;
  public static boolean LOG_LEVEL_FINE_OR_HIGHER = false;
  public static boolean LOG_LEVEL_CONFIG_OR_HIGHER = false;
  public static boolean LOG_LEVEL_INFO_OR_HIGHER = true;
  public static boolean LOG_LEVEL_WARNING_OR_HIGHER = true;
  public static boolean LOG_LEVEL_SEVERE_OR_HIGHER = true;

  public ConnectorMessages() {
    super();
    init();
  }

  protected Logger getLogger() {
    return m_logger;
  }

  /**
   * Each argument replaces the flag of the same level, taken as given with no check between them.
   * Because the flags are static, one call changes them for every instance and every reader at
   * once.
   */
  public void setLogLevels(boolean finestOrHigher, boolean finerOrHigher,
                           boolean fineOrHigher, boolean configOrHigher,
                           boolean infoOrHigher, boolean warningOrHigher,
                           boolean severeOrHigher) {
    LOG_LEVEL_FINEST_OR_HIGHER = finestOrHigher;
    LOG_LEVEL_FINER_OR_HIGHER = finerOrHigher;
    LOG_LEVEL_FINE_OR_HIGHER = fineOrHigher;
    LOG_LEVEL_CONFIG_OR_HIGHER = configOrHigher;
    LOG_LEVEL_INFO_OR_HIGHER = infoOrHigher;
    LOG_LEVEL_WARNING_OR_HIGHER = warningOrHigher;
    LOG_LEVEL_SEVERE_OR_HIGHER = severeOrHigher;
  }
}
