/*
 * Holds one set of transaction manager settings, all fixed at construction. The constructor takes
 * fifteen values in field order and stores each one unchanged, with no checks, so null strings, a
 * null threshold array and negative numbers are all kept as given.
 */
package oracle.j2ee.transaction;

/**
 * A snapshot of the transaction manager's configuration: coordinator, log, timeout, concurrency,
 * threshold events and the file and database logging tuning values.
 */
public class TransactionManagerConfigurationDetail
{
  private final String coordinatorType;
  private final String logType;
  private final String location;
  private final String userName;
  private final String password;
  private final int retryCount;
  private final int transactionTimeout;
  private final int maxConcurrentTransactions;
  /**
   * The array is kept by reference, so a caller that later replaces one of its elements changes
   * this snapshot too. Each element pairs a statistic with its threshold and repeat interval.
   */
  private final ThresholdEventDetail[] thresholdEvents;
  private final int minPoolSize;
  private final int maxOpenFiles;
  private final int oldFileReleaseSize;
  private final int batchCreateInterval;
  private final int batchStateInterval;
  private final int batchPurgeInterval;

  /**
   * Argument order matters here: many neighbouring parameters are ints or Strings, so swapping two
   * of them, such as retryCount and transactionTimeout, still compiles and is stored without
   * complaint.
   */
  public TransactionManagerConfigurationDetail(String coordinatorType, String logType,
                                               String location, String userName, String password,
                                               int retryCount, int transactionTimeout,
                                               int maxConcurrentTransactions,
                                               ThresholdEventDetail[] thresholdEvents,
                                               int minPoolSize, int maxOpenFiles,
                                               int oldFileReleaseSize, int batchCreateInterval,
                                               int batchStateInterval, int batchPurgeInterval)
  {
    this.coordinatorType = coordinatorType;
    this.logType = logType;
    this.location = location;
    this.userName = userName;
    this.password = password;
    this.retryCount = retryCount;
    this.transactionTimeout = transactionTimeout;
    this.maxConcurrentTransactions = maxConcurrentTransactions;
    this.thresholdEvents = thresholdEvents;
    this.minPoolSize = minPoolSize;
    this.maxOpenFiles = maxOpenFiles;
    this.oldFileReleaseSize = oldFileReleaseSize;
    this.batchCreateInterval = batchCreateInterval;
    this.batchStateInterval = batchStateInterval;
    this.batchPurgeInterval = batchPurgeInterval;
  }
}
