package oracle.j2ee.transaction.recovery;

import java.util.Objects;

/**
 * One abandonment rule of transaction-manager.xml: recovery gives up on transactions of a type
 * and participant location once they reach a reattempt count or an active time.
 */
public class RecoveryAbandonmentDetail
{
  /** a time that puts no condition on how long a transaction has been active */
  public static final int ALL_TIMES = -1;
  /** a count that puts no condition on the number of reattempts */
  public static final int ALL_COUNTS = -1;
  /** the type that stands for every transaction type */
  public static final String ALL_TYPES = "*";
  /** the participant location that stands for every participant */
  public static final String ALL_PARTICIPANTS = "*";

  private final String type;
  private final String participantLocation;
  private final int count;
  private final int time;

  public RecoveryAbandonmentDetail(String type, String participantLocation, int count, int time)
  {
    this.type = type;
    this.participantLocation = participantLocation;
    this.count = count;
    this.time = time;
  }

  public String getType()
  {
    return type;
  }

  public String getParticipantLocation()
  {
    return participantLocation;
  }

  public int getCount()
  {
    return count;
  }

  public int getTime()
  {
    return time;
  }

  /**
   * Equal when all four values are equal.
   */
  public boolean equals(Object obj)
  {
    if (!(obj instanceof RecoveryAbandonmentDetail))
      return false;
    RecoveryAbandonmentDetail other = (RecoveryAbandonmentDetail) obj;
    return Objects.equals(type, other.type)
      && Objects.equals(participantLocation, other.participantLocation)
      && count == other.count && time == other.time;
  }

  public int hashCode()
  {
    return Objects.hash(type, participantLocation, count, time);
  }
}
