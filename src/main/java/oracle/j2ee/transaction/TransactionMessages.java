/*
 * Turns transaction manager events into log records. Each logging method passes a key from
 * TransactionMessageIDs, with its arguments, to one shared logger that is created when the class
 * initialises and uses TransactionMessageBundle as its bundle. Most methods fix the level in their
 * name and return nothing; logAndReturnMessage and warningRecoveryScanFailed go through
 * LoggingUtils, which also formats and returns the text. getTraceMsgInvokeResource and
 * stringForErrorCode log nothing and only build strings; warningXAException uses
 * stringForErrorCode for its third parameter.
 */
package oracle.j2ee.transaction;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.tpc.Branch;
import oracle.as.j2ee.transaction.tpc.GlobalTransaction;
import oracle.as.j2ee.transaction.tpc.NormalXid;
import oracle.as.j2ee.transaction.tpc.ProtocolError;
import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.CustomerLogger;
import oracle.j2ee.util.LoggingUtils;

/**
 * Log messages of the transaction manager: each method logs one key of TransactionMessageBundle
 * at a fixed level on the "oracle.j2ee.transaction" logger.
 */
public class TransactionMessages
{
  /**
   * CustomerLogger sets the bundle only when the logger has none, so a bundle already attached to
   * this logger name stays. If the bundle cannot be found, the exception makes initialisation of
   * this class fail.
   */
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
    // msg becomes the record's single parameter, not its pattern, so any braces or quotes inside
    // it are printed as they are.
    m_logger.log(Level.CONFIG, TransactionMessageIDs.GENERIC, msg);
  }

  public static void configSettingTransactionTimeoutTo(int timeout)
  {
    // The int is boxed to an Integer. If the pattern uses a plain {0}, MessageFormat prints it
    // with locale grouping, so 30000 appears as 30,000 in an English locale.
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_SETTING_TX_TIMEOUT_TO, timeout);
  }

  public static void configNoTxTimeoutValueSpecified(int timeout)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_NO_TIMEOUT_SPECIFIED, timeout);
  }

  /**
   * The rejected value is {0} and the value used is {1}. The rejected value is a long, so it can
   * hold values beyond the int range of the timeout itself.
   */
  public static void configInvalidTxTimeoutValueSpecified(long invalidTimeout, int timeout)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_INVALID_TIMEOUT_SPECIFIED,
                 new Object[]{invalidTimeout, timeout});
  }

  /**
   * The value is a String, so it is printed exactly as given, without the number formatting an int
   * parameter would get.
   */
  public static void configSettingMaxConcurrentTo(String maxConcurrent)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_SETTING_MAX_CONCURRENT_TO, maxConcurrent);
  }

  public static void configValidGettingMaxConcurrent(String maxConcurrent)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_NO_MAX_CONCURRENT_SPECIFIED, maxConcurrent);
  }

  /**
   * The rejected count is {0} and the count used is {1}.
   */
  public static void configInvalidRetryCount(int invalidRetryCount, int retryCount)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_INVALID_RETRYCOUNT_SPECIFIED,
                 new Object[]{invalidRetryCount, retryCount});
  }

  /**
   * Free-text messages, through the "{0}" key at the level of the method name.
   */
  public static void severe(String msg)
  {
    m_logger.log(Level.SEVERE, TransactionMessageIDs.GENERIC, msg);
  }

  public static void warning(String msg)
  {
    m_logger.log(Level.WARNING, TransactionMessageIDs.GENERIC, msg);
  }

  public static void finer(String msg)
  {
    m_logger.log(Level.FINER, TransactionMessageIDs.GENERIC, msg);
  }

  public static void finest(String msg)
  {
    m_logger.log(Level.FINEST, TransactionMessageIDs.GENERIC, msg);
  }

  /**
   * Logs the free text at the level given and returns it.
   */
  public static String logAndReturnMessage(Level level, String msg)
  {
    // The log record names this method as its source, because it is the first stack frame outside
    // LoggingUtils. With the "{0}" pattern, the returned text is msg itself.
    return LoggingUtils.logAndReturnMessage(m_logger, level, TransactionMessageIDs.GENERIC, new Object[]{msg});
  }

  /**
   * The trace text of an XAResource call: the operation, the resource, the Xid and the thread.
   * Empty when the logger does not log the level.
   */
  public static String getTraceMsgInvokeResource(Logger logger, Level level, XAResource resource, Xid xid, String operation)
  {
    // Testing the level first skips building the Xid text and thread name when nothing would be
    // logged. A caller that logs the result at the same level loses nothing, since that record
    // would be discarded anyway.
    if (!logger.isLoggable(level))
      return "";
    // Example: operation "commit" on the main thread gives "XAResource commit : resource=...,
    // xid=..., thread=main". A null resource prints as "null" through string concatenation.
    return "XAResource " + operation + " : resource=" + resource + ", xid=" + NormalXid.toString(xid)
      + ", thread=" + Thread.currentThread().getName();
  }

  /**
   * The name of an XAException error code, for example "XAER_RMFAIL (-7)".
   */
  public static String stringForErrorCode(int errorCode)
  {
    String name;
    switch (errorCode)
    {
      case XAException.XA_RBROLLBACK: name = "XA_RBROLLBACK"; break;
      case XAException.XA_RBCOMMFAIL: name = "XA_RBCOMMFAIL"; break;
      case XAException.XA_RBDEADLOCK: name = "XA_RBDEADLOCK"; break;
      case XAException.XA_RBINTEGRITY: name = "XA_RBINTEGRITY"; break;
      case XAException.XA_RBOTHER: name = "XA_RBOTHER"; break;
      case XAException.XA_RBPROTO: name = "XA_RBPROTO"; break;
      case XAException.XA_RBTIMEOUT: name = "XA_RBTIMEOUT"; break;
      case XAException.XA_RBTRANSIENT: name = "XA_RBTRANSIENT"; break;
      case XAException.XA_NOMIGRATE: name = "XA_NOMIGRATE"; break;
      case XAException.XA_HEURHAZ: name = "XA_HEURHAZ"; break;
      case XAException.XA_HEURCOM: name = "XA_HEURCOM"; break;
      case XAException.XA_HEURRB: name = "XA_HEURRB"; break;
      case XAException.XA_HEURMIX: name = "XA_HEURMIX"; break;
      case XAException.XA_RETRY: name = "XA_RETRY"; break;
      case XAException.XA_RDONLY: name = "XA_RDONLY"; break;
      case XAException.XAER_ASYNC: name = "XAER_ASYNC"; break;
      case XAException.XAER_RMERR: name = "XAER_RMERR"; break;
      case XAException.XAER_NOTA: name = "XAER_NOTA"; break;
      case XAException.XAER_INVAL: name = "XAER_INVAL"; break;
      case XAException.XAER_PROTO: name = "XAER_PROTO"; break;
      case XAException.XAER_RMFAIL: name = "XAER_RMFAIL"; break;
      case XAException.XAER_DUPID: name = "XAER_DUPID"; break;
      case XAException.XAER_OUTSIDE: name = "XAER_OUTSIDE"; break;
      // An XAException built from a message alone keeps errorCode 0, which no case matches, so the
      // result is "UNKNOWN (0)". The number is appended in every case, so unlisted codes can still
      // be traced.
      default: name = "UNKNOWN";
    }
    return name + " (" + errorCode + ")";
  }

  public static void warningErrorDuringRollback(Exception exception)
  {
    // The exception is passed as the record's parameter rather than its thrown value, so handlers
    // get its toString text, not a stack trace. The same holds for the other methods here that
    // take an exception.
    m_logger.log(Level.WARNING, TransactionMessageIDs.WARNING_ERROR_DURING_ROLLBACK, exception);
  }

  public static void severeCouldNotFindRecoveryManager(GlobalTransaction tx, Branch branch)
  {
    m_logger.log(Level.SEVERE, TransactionMessageIDs.SEVERE_COULD_NOT_FIND_RECOVERMGR, new Object[]{tx, branch});
  }

  public static void warningCouldNotForgetBranch(Branch branch, GlobalTransaction tx)
  {
    // Here the branch is {0} and the transaction is {1}, the reverse of
    // severeCouldNotFindRecoveryManager and infoSendingRMFailToRM.
    m_logger.log(Level.WARNING, TransactionMessageIDs.WARNING_COULD_NOT_FORGET_BRANCH, new Object[]{branch, tx});
  }

  public static void infoSendingRMFailToRM(GlobalTransaction tx, Branch branch)
  {
    m_logger.log(Level.INFO, TransactionMessageIDs.INFO_SENDING_RMFAIL_TO_RM, new Object[]{tx, branch});
  }

  public static void configNoPathSpecifiedUsingDefault(String path)
  {
    m_logger.log(Level.CONFIG, TransactionMessageIDs.CONFIG_NO_PATH_SPECIFIED_USING_DEFAULT, path);
  }

  public static void warningUnableToCloseInput(String fileName, String xid)
  {
    m_logger.log(Level.WARNING, TransactionMessageIDs.WARNING_UNABLE_TO_CLOSE_INPUT, new Object[]{fileName, xid});
  }

  public static void warningUnableToProcessTxDueToIOEx(String detail)
  {
    m_logger.log(Level.WARNING, TransactionMessageIDs.WARNING_UNABLE_TO_PROCESS_TX_DUE_TO_IOEX, detail);
  }

  public static void fineEmptyOrCorruptFile(String detail)
  {
    m_logger.log(Level.FINE, TransactionMessageIDs.FINE_EMPTY_OR_CORRUPT_FILE, detail);
  }

  public static void warningUnexpectedFileInTxLogDir(String fileName)
  {
    m_logger.log(Level.WARNING, TransactionMessageIDs.WARNING_UNEXPECTED_FILE_IN_TX_LOGDIR, fileName);
  }

  public static void warningMaxInPoolExceeded(int maxOpenFiles)
  {
    m_logger.log(Level.WARNING, TransactionMessageIDs.WARNING_MAX_IN_POOL_EXCEEDED, maxOpenFiles);
  }

  public static void warningNonXAResourceWrapper(XAResource resource)
  {
    m_logger.log(Level.WARNING, TransactionMessageIDs.WARNING_NONXARESOURCEWRAPPER, resource);
  }

  public static void warningUnableToReconstructBranches(GlobalTransaction tx, Exception exception)
  {
    m_logger.log(Level.WARNING, TransactionMessageIDs.WARNING_UNABLE_TO_RECONSTRUCT_BRANCHES, new Object[]{tx, exception});
  }

  public static void warningUnableToResolveAddingBackToQueue(GlobalTransaction tx, Exception exception)
  {
    m_logger.log(Level.WARNING, TransactionMessageIDs.WARNING_TX_UNRESOLVABLE_ADDING_BACK_TO_QUE, new Object[]{tx, exception});
  }

  public static void severeUnableToResolve(GlobalTransaction tx, Exception exception)
  {
    m_logger.log(Level.SEVERE, TransactionMessageIDs.SEVERE_TX_UNRESOLVABLE, new Object[]{tx, exception});
  }

  public static void severeProtoAttemptingToResolve(GlobalTransaction tx, ProtocolError error)
  {
    m_logger.log(Level.SEVERE, TransactionMessageIDs.SEVERE_PROTO_ATTEMPTING_TO_RESOLVE, new Object[]{tx, error});
  }

  public static String warningRecoveryScanFailed(String location, XAException exception)
  {
    // Returns the formatted text, with location as {0} and the exception as {1}, whether or not
    // WARNING is enabled, so the caller can reuse it after the record is written.
    return LoggingUtils.logAndReturnMessage(m_logger, Level.WARNING, TransactionMessageIDs.WARNING_RECOVERY_SCAN_FAILED,
                                            new Object[]{location, exception});
  }

  /**
   * An XAException from a branch: the action, the message, the error code name, the branch and
   * the thread.
   */
  public static void warningXAException(String action, XAException exception, Branch branch)
  {
    // An XAException created with only an error code has a null message, which MessageFormat
    // prints as "null" in {1}. The error code is read from the public field and named by
    // stringForErrorCode.
    m_logger.log(Level.WARNING, TransactionMessageIDs.WARNING_XAEXCEPTION,
                 new Object[]{action, exception.getMessage(), stringForErrorCode(exception.errorCode), branch,
                              Thread.currentThread().getName()});
  }
}
