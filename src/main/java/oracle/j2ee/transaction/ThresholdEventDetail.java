package oracle.j2ee.transaction;

/**
 * One threshold event of transaction-manager.xml: a statistic, the value that raises the event
 * and the repeat interval of its notification.
 */
public class ThresholdEventDetail
{
  private final String thresholdStatisticName;
  private final int threshold;
  private final int repeatInterval;

  public ThresholdEventDetail(String thresholdStatisticName, int threshold, int repeatInterval)
  {
    this.thresholdStatisticName = thresholdStatisticName;
    this.threshold = threshold;
    this.repeatInterval = repeatInterval;
  }
}
