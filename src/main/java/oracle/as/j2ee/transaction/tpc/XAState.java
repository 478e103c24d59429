package oracle.as.j2ee.transaction.tpc;

/**
 * The state of a branch as a set of bits. 0 is a branch just enlisted or just read back from the
 * log; the bits in COMPLETED (480) mark a branch that needs no further action.
 */
public class XAState
{
  public static final int ACTIVE = 0;
  /** voted yes, or read back from the log and to be driven to the outcome */
  public static final int PREPARED = 2;
  public static final int ONE_PHASE = 4;
  /** one-phase resource that keeps a commit record (4 | 8 = 12) */
  public static final int RECOVERABLE = 8;
  /** the last commit or rollback attempt failed; the outcome is still to be delivered */
  public static final int FAILED = 16;
  public static final int COMMITTED = 32;
  public static final int ROLLEDBACK = 64;
  /** voted read-only: no commit needed */
  public static final int READ_ONLY = 128;
  public static final int HEURISTIC = 256;
  public static final int COMPLETED = COMMITTED | ROLLEDBACK | READ_ONLY | HEURISTIC;

  private static final String[] NAMES =
    { null, "PREPARED", "ONE_PHASE", "RECOVERABLE", "FAILED", "COMMITTED", "ROLLEDBACK", "READ_ONLY", "HEURISTIC" };

  private int m_state;

  public XAState(int state)
  {
    m_state = state;
  }

  public int getState()
  {
    return m_state;
  }

  /**
   * True when any bit of the mask is set.
   */
  public boolean is(int mask)
  {
    return (m_state & mask) != 0;
  }

  public boolean isNot(int mask)
  {
    return !is(mask);
  }

  public String toString()
  {
    if (m_state == ACTIVE)
      return "ACTIVE";
    StringBuffer names = new StringBuffer();
    for (int bit = 1; bit < NAMES.length; bit++)
    {
      if ((m_state & (1 << bit)) != 0)
        names.append(names.length() == 0 ? "" : "|").append(NAMES[bit]);
    }
    return names.length() == 0 ? String.valueOf(m_state) : names.toString();
  }
}
