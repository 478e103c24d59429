package oracle.as.j2ee.transaction.tpc;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.Status;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.propagation.ParentReference;

/**
 * One global transaction as the coordinator and the log see it: its Xid, state (a
 * javax.transaction.Status value), type, parent reference and branches.
 */
public class GlobalTransaction
{
  /**
   * is(NO_LOGGING): nothing is written to the log for this transaction.
   */
  public static final int NO_LOGGING = 3;
  /**
   * is(PREPARED_NOT_LOGGED): every branch is prepared and the record is not written yet, so the
   * next state event writes the whole transaction.
   */
  public static final int PREPARED_NOT_LOGGED = 6;
  /**
   * is(RECOVERING): the transaction was read back from the log and is being finished by recovery.
   */
  public static final int RECOVERING = 9;

  private Store m_store;
  private Xid m_xid;
  private int m_state = Status.STATUS_ACTIVE;
  private String m_type;
  private ParentReference m_parentReference;
  private List m_branches = new ArrayList();
  private RecoverableSinglePhaseBranch m_recoverableSinglePhaseBranch;
  private boolean m_noLogging;
  private boolean m_recovering;
  private boolean m_finished;
  private long m_created = System.currentTimeMillis();
  private int m_recoveryReattemptCount;

  public GlobalTransaction(Store store, Xid xid)
  {
    m_store = store;
    m_xid = xid;
  }

  public GlobalTransaction(Store store, Xid xid, int state, ParentReference parentReference)
  {
    this(store, xid);
    m_state = state;
    m_parentReference = parentReference;
  }

  public Xid getXid()
  {
    return m_xid;
  }

  public Store getStore()
  {
    return m_store;
  }

  /**
   * Tests one of the conditions NO_LOGGING (3), PREPARED_NOT_LOGGED (6) or RECOVERING (9); any
   * other code is false.
   */
  public boolean is(int condition)
  {
    switch (condition)
    {
      case NO_LOGGING:
        return m_noLogging;
      case PREPARED_NOT_LOGGED:
        return !m_noLogging && !m_recovering && m_state == Status.STATUS_PREPARED;
      case RECOVERING:
        return m_recovering;
      default:
        return false;
    }
  }

  void setNoLogging(boolean noLogging)
  {
    m_noLogging = noLogging;
  }

  void setRecovering(boolean recovering)
  {
    m_recovering = recovering;
  }

  public int getTransactionState()
  {
    return m_state;
  }

  public void setTransactionState(int state)
  {
    m_state = state;
  }

  public String getType()
  {
    return m_type;
  }

  public void setType(String type)
  {
    m_type = type;
  }

  public ParentReference getParentReference()
  {
    return m_parentReference;
  }

  public void setParentReference(ParentReference parentReference)
  {
    m_parentReference = parentReference;
  }

  public int numberOfBranches()
  {
    return m_branches.size();
  }

  public Branch getBranch(int i)
  {
    return (Branch) m_branches.get(i);
  }

  public void addBranch(XAResource xaResource, Xid xid, RMId rmid, int state)
  {
    m_branches.add(new Branch(this, xaResource, xid, rmid, state));
  }

  void addSinglePhaseBranch(XAResource xaResource, Xid xid, int state)
  {
    m_branches.add(new SinglePhaseBranch(this, xaResource, xid, state));
  }

  public void addRecoverableSinglePhaseBranch(XAResource xaResource, Xid xid, RMId rmid, int state)
  {
    m_recoverableSinglePhaseBranch = new RecoverableSinglePhaseBranch(this, xaResource, xid, rmid, state);
    m_branches.add(m_recoverableSinglePhaseBranch);
  }

  public RecoverableSinglePhaseBranch getRecoverableSinglePhaseBranch()
  {
    return m_recoverableSinglePhaseBranch;
  }

  public boolean isFinished()
  {
    return m_finished;
  }

  void setFinished()
  {
    m_finished = true;
  }

  /**
   * Seconds since this object was created (for a transaction read from the log: since it was
   * read).
   */
  public long getTimeActive()
  {
    return (System.currentTimeMillis() - m_created) / 1000;
  }

  public int getRecoveryReattemptCount()
  {
    return m_recoveryReattemptCount;
  }

  public void incrementRecoveryReattemptCount()
  {
    m_recoveryReattemptCount++;
  }

  /**
   * Equal when the Xids are equal.
   */
  public boolean equals(Object obj)
  {
    return obj instanceof GlobalTransaction && m_xid.equals(((GlobalTransaction) obj).getXid());
  }

  public int hashCode()
  {
    return NormalXid.toString(m_xid).hashCode();
  }

  public String toString()
  {
    StringBuffer s = new StringBuffer("GlobalTransaction[xid=" + NormalXid.toString(m_xid)
                                      + ", state=" + stateName(m_state)
                                      + ", type=" + m_type);
    if (m_parentReference != null)
      s.append(", parent=").append(m_parentReference);
    s.append(", branches=");
    for (int i = 0; i < m_branches.size(); i++)
      s.append(m_branches.get(i));
    return s.append("]").toString();
  }

  static String stateName(int state)
  {
    switch (state)
    {
      case Status.STATUS_ACTIVE: return "ACTIVE";
      case Status.STATUS_MARKED_ROLLBACK: return "MARKED_ROLLBACK";
      case Status.STATUS_PREPARED: return "PREPARED";
      case Status.STATUS_COMMITTED: return "COMMITTED";
      case Status.STATUS_ROLLEDBACK: return "ROLLEDBACK";
      case Status.STATUS_UNKNOWN: return "UNKNOWN";
      case Status.STATUS_NO_TRANSACTION: return "NO_TRANSACTION";
      case Status.STATUS_PREPARING: return "PREPARING";
      case Status.STATUS_COMMITTING: return "COMMITTING";
      case Status.STATUS_ROLLING_BACK: return "ROLLING_BACK";
      default: return String.valueOf(state);
    }
  }
}
