package oracle.j2ee.transaction;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.CustomerLogger;

/**
 * Log messages of the transaction manager: each method logs one key of TransactionMessageBundle
 * at a fixed level on the "oracle.j2ee.transaction" logger.
 */
public class TransactionMessages
{
  private static Logger m_logger =
    CustomerLogger.getLogger
    (
      "oracle.j2ee.transaction",
      TransactionMessageBundle.class.getName()
    );

  /**
   * A free-text CONFIG message, through the "{0}" key.
   */
  public static void config(String msg)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.GENERIC, msg);
  }

  public static void configSettingTransactionTimeoutTo(int timeout)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_SETTING_TX_TIMEOUT_TO, timeout);
  }

  public static void configNoTxTimeoutValueSpecified(int timeout)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_NO_TIMEOUT_SPECIFIED, timeout);
  }

  public static void configInvalidTxTimeoutValueSpecified(long invalidTimeout, int timeout)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_INVALID_TIMEOUT_SPECIFIED,
                 new Object[]{invalidTimeout, timeout});
  }

  public static void configSettingMaxConcurrentTo(String maxConcurrent)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_SETTING_MAX_CONCURRENT_TO, maxConcurrent);
  }

  public static void configValidGettingMaxConcurrent(String maxConcurrent)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_NO_MAX_CONCURRENT_SPECIFIED, maxConcurrent);
  }

  public static void configInvalidRetryCount(int invalidRetryCount, int retryCount)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_INVALID_RETRYCOUNT_SPECIFIED,
                 new Object[]{invalidRetryCount, retryCount});
  }
}
