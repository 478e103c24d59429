package oracle.as.j2ee.transaction.tpc;

import com.dorbevel.server.RecoverableSinglePhaseResource;
import com.dorbevel.server.SinglePhaseResource;
import com.dorbevel.server.WrappedXAResource;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.HeuristicCommitException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.propagation.ParentReference;
import oracle.as.j2ee.transaction.tpc.recovery.RecoveryManager;
import oracle.j2ee.transaction.TransactionMessages;
import oracle.j2ee.util.TraceLogger;

/**
 * Runs the two-phase commit of one GlobalTransaction through a LogPresumption of its own (presumed
 * abort for a commit, presumed nothing for an inflowed prepare), or finishes one read from the log.
 */
public class Coordinator
{
  private static Logger m_logger = TraceLogger.getLogger(Coordinator.class);

  private GlobalTransaction m_transaction;
  private RecoveryManager m_recoveryManager;
  private LogPresumption m_presumption;
  private boolean m_participantRecoverable = true;
  private int m_maximumRetryCount;
  private int m_retryCount;
  private boolean m_recovering;
  /** a record of this transaction may be in the log, so state and forget events go out */
  private boolean m_logged;
  /** the outcome was heuristic; forget() clears it */
  private boolean m_heuristic;

  public Coordinator(Xid xid, Store store, RecoveryManager recoveryManager, boolean participantRecoverable)
  {
    m_transaction = new GlobalTransaction(store, xid);
    m_recoveryManager = recoveryManager;
    m_participantRecoverable = participantRecoverable;
  }

  /**
   * A coordinator for a transaction read back from the log (or handed to recovery).
   */
  public Coordinator(GlobalTransaction transaction, RecoveryManager recoveryManager)
  {
    m_transaction = transaction;
    m_recoveryManager = recoveryManager;
    m_presumption = newPresumption(new PresumedAbortStrategy(transaction.getStore()));
    m_logged = true;
  }

  public void setMaximumRetryCount(int maximumRetryCount)
  {
    m_maximumRetryCount = maximumRetryCount;
  }

  public void setType(String type)
  {
    m_transaction.setType(type);
  }

  public int getRetryCount()
  {
    return m_retryCount;
  }

  public GlobalTransaction getTransaction()
  {
    return m_transaction;
  }

  public void setRecovering()
  {
    m_recovering = true;
    m_transaction.setRecovering(true);
  }

  /**
   * Commits a top-level transaction: prepares the XA branches, commits the one-phase branch (if
   * any) as the decision, logs the decision and commits the prepared branches. Branches that
   * cannot be reached in the commit phase are handed to the recovery manager, and the call returns.
   */
  public void resolve(Xid[] xids, XAResource[] resources, boolean onePhase)
    throws RollbackException, HeuristicMixedException, HeuristicCommitException,
           HeuristicRollbackException, SystemException
  {
    addBranches(xids, resources);
    m_presumption = newPresumption(new PresumedAbortStrategy(m_transaction.getStore()));
    if (m_transaction.numberOfBranches() == 1)
    {
      commitOnePhase();
      return;
    }
    m_transaction.setNoLogging(!m_participantRecoverable);
    if (!m_transaction.is(GlobalTransaction.NO_LOGGING))
    {
      try
      {
        m_presumption.creationEvent(m_transaction);
      }
      catch (Store.StoreException e)
      {
        rollbackBeforeDecision();
        throw rollbackException("Could not log the resources of " + m_transaction, e);
      }
    }
    m_transaction.setTransactionState(Status.STATUS_PREPARING);
    XAException voteNo = prepareBranches();
    if (voteNo != null)
    {
      rollbackBeforeDecision();
      throw rollbackException("A resource voted to roll back " + m_transaction, voteNo);
    }
    boolean decided = commitOnePhaseBranch();
    m_transaction.setTransactionState(Status.STATUS_PREPARED);
    if (!m_transaction.is(GlobalTransaction.NO_LOGGING))
    {
      try
      {
        m_presumption.stateEvent(m_transaction, Status.STATUS_COMMITTING);
        m_logged = true;
      }
      catch (Store.StoreException e)
      {
        if (!decided)
        {
          rollbackBeforeDecision();
          throw rollbackException("Could not log the commit decision of " + m_transaction, e);
        }
        // the one-phase resource has committed: the others must follow, logged or not
        TransactionMessages.warning("Could not log the commit decision of " + m_transaction + " : " + e);
      }
    }
    m_transaction.setTransactionState(Status.STATUS_COMMITTING);
    completeBranches(true);
  }

  /**
   * Finishes a transaction read back from the log: commits it when the commit was decided, rolls
   * it back when it never got a decision, and leaves a prepared inflowed transaction to its
   * parent.
   *
   * @throws SystemException when a branch could not be finished now
   */
  public void resolve()
    throws RollbackException, HeuristicMixedException, HeuristicCommitException,
           HeuristicRollbackException, SystemException
  {
    switch (m_transaction.getTransactionState())
    {
      case Status.STATUS_COMMITTING:
      case Status.STATUS_COMMITTED:
        completeBranches(true);
        break;
      case Status.STATUS_ACTIVE:
      case Status.STATUS_PREPARING:
      case Status.STATUS_MARKED_ROLLBACK:
      case Status.STATUS_ROLLING_BACK:
      case Status.STATUS_ROLLEDBACK:
        completeBranches(false);
        break;
      default:
        throw new SystemException("The outcome of " + m_transaction + " is decided by its parent");
    }
  }

  /**
   * Prepares the branches of an inflowed transaction, logging it first (presumed nothing).
   */
  public void prepare(Xid[] xids, XAResource[] resources, ParentReference parentReference)
    throws SystemException, RollbackException
  {
    addBranches(xids, resources);
    m_transaction.setParentReference(parentReference);
    m_presumption = newPresumption(new PresumedNothingStrategy(m_transaction.getStore()));
    m_transaction.setNoLogging(!m_participantRecoverable);
    m_transaction.setTransactionState(Status.STATUS_PREPARING);
    try
    {
      m_presumption.creationEvent(m_transaction);
      m_logged = !m_transaction.is(GlobalTransaction.NO_LOGGING);
    }
    catch (Store.StoreException e)
    {
      rollbackBeforeDecision();
      throw rollbackException("Could not log " + m_transaction, e);
    }
    XAException voteNo = prepareBranches();
    if (voteNo != null)
    {
      rollbackBeforeDecision();
      throw rollbackException("A resource voted to roll back " + m_transaction, voteNo);
    }
    commitOnePhaseBranch();
    try
    {
      m_presumption.stateEvent(m_transaction, Status.STATUS_PREPARED);
    }
    catch (Store.StoreException e)
    {
      throw systemException("Could not log the prepared state of " + m_transaction, e);
    }
    m_transaction.setTransactionState(Status.STATUS_PREPARED);
  }

  /**
   * Commits a prepared (inflowed or recovered) transaction.
   */
  public void commit(boolean onePhase)
    throws RollbackException, HeuristicMixedException, HeuristicCommitException,
           HeuristicRollbackException, SystemException
  {
    if (m_transaction.getTransactionState() != Status.STATUS_PREPARED
        && m_transaction.getTransactionState() != Status.STATUS_COMMITTING)
      throw new SystemException("Commit called in state " + GlobalTransaction.stateName(m_transaction.getTransactionState()) + " : " + m_transaction);
    logState(Status.STATUS_COMMITTING);
    m_transaction.setTransactionState(Status.STATUS_COMMITTING);
    completeBranches(true);
  }

  public void rollback(boolean onePhase)
    throws HeuristicMixedException, HeuristicCommitException, HeuristicRollbackException, SystemException
  {
    logState(Status.STATUS_ROLLING_BACK);
    m_transaction.setTransactionState(Status.STATUS_ROLLING_BACK);
    completeBranches(false);
  }

  /**
   * Forgets a heuristically completed transaction: its heuristic branches and its log record.
   */
  public void forget() throws SystemException
  {
    if (!m_heuristic)
      throw new IllegalStateException("Transaction did not complete heuristically : " + m_transaction);
    for (int i = 0; i < m_transaction.numberOfBranches(); i++)
    {
      Branch branch = m_transaction.getBranch(i);
      if (branch.getXAState().getState() == XAState.HEURISTIC && branch.xaResource() != null)
        forgetBranch(branch);
    }
    m_heuristic = false;
    finish();
  }

  private LogPresumption newPresumption(LogPresumption presumption)
  {
    if (m_transaction.getRecoverableSinglePhaseBranch() != null)
      presumption.useRLRCOptimization();
    return presumption;
  }

  /**
   * One branch per resource: a recoverable one-phase branch for a RecoverableSinglePhaseResource,
   * a one-phase branch for a SinglePhaseResource and an XA branch, identified by its
   * XAResourceWrapper, for any other resource.
   */
  private void addBranches(Xid[] xids, XAResource[] resources)
  {
    for (int i = 0; i < resources.length; i++)
    {
      XAResource resource = resources[i];
      XAResource unwrapped = resource;
      while (unwrapped instanceof WrappedXAResource)
        unwrapped = ((WrappedXAResource) unwrapped).getWrappedResource();
      RMId rmid = resource instanceof RMId ? (RMId) resource : null;
      if (unwrapped instanceof RecoverableSinglePhaseResource)
      {
        m_transaction.addRecoverableSinglePhaseBranch(resource, xids[i], rmid, XAState.ONE_PHASE | XAState.RECOVERABLE);
      }
      else if (unwrapped instanceof SinglePhaseResource)
      {
        m_transaction.addSinglePhaseBranch(resource, xids[i], XAState.ONE_PHASE);
      }
      else
      {
        if (rmid == null && resources.length > 1)
          TransactionMessages.warningNonXAResourceWrapper(resource);
        m_transaction.addBranch(resource, xids[i], rmid, XAState.ACTIVE);
      }
    }
  }

  /**
   * A transaction with a single branch commits in one phase and is never logged.
   */
  private void commitOnePhase()
    throws RollbackException, HeuristicMixedException, HeuristicCommitException,
           HeuristicRollbackException, SystemException
  {
    Branch branch = m_transaction.getBranch(0);
    m_transaction.setNoLogging(true);
    m_transaction.setTransactionState(Status.STATUS_COMMITTING);
    try
    {
      branch.act(2);
      setStatus(branch, XAState.COMMITTED, null);
      m_transaction.setTransactionState(Status.STATUS_COMMITTED);
      m_transaction.setFinished();
    }
    catch (XAException e)
    {
      warnXAException("ONE PHASE COMMIT", e, branch);
      setStatus(branch, XAState.FAILED, e);
      if (isRollbackCode(e.errorCode))
      {
        setStatus(branch, XAState.ROLLEDBACK, e);
        m_transaction.setTransactionState(Status.STATUS_ROLLEDBACK);
        m_transaction.setFinished();
        throw rollbackException("One-phase commit rolled back " + m_transaction, e);
      }
      switch (e.errorCode)
      {
        case XAException.XA_HEURCOM:
          forgetBranch(branch);
          m_transaction.setTransactionState(Status.STATUS_COMMITTED);
          m_transaction.setFinished();
          return;
        case XAException.XA_HEURRB:
          forgetBranch(branch);
          m_transaction.setTransactionState(Status.STATUS_ROLLEDBACK);
          m_transaction.setFinished();
          throw (HeuristicRollbackException) new HeuristicRollbackException(m_transaction.toString()).initCause(e);
        case XAException.XA_HEURMIX:
        case XAException.XA_HEURHAZ:
          setStatus(branch, XAState.HEURISTIC, e);
          m_heuristic = true;
          throw (HeuristicMixedException) new HeuristicMixedException(m_transaction.toString()).initCause(e);
        default:
          m_transaction.setTransactionState(Status.STATUS_UNKNOWN);
          throw systemException("One-phase commit failed for " + m_transaction, e);
      }
    }
  }

  /**
   * Prepares every XA branch not yet completed. Returns null when all voted yes (or read-only),
   * otherwise the XAException of the first branch that did not; preparing stops there.
   */
  private XAException prepareBranches()
  {
    for (int i = 0; i < m_transaction.numberOfBranches(); i++)
    {
      Branch branch = m_transaction.getBranch(i);
      if (branch.isOnePhase() || branch.getXAState().is(XAState.COMPLETED))
        continue;
      try
      {
        int vote = branch.act(0);
        setStatus(branch, vote == XAResource.XA_RDONLY ? XAState.READ_ONLY : XAState.PREPARED, null);
      }
      catch (XAException e)
      {
        warnXAException("PREPARE", e, branch);
        setStatus(branch, isRollbackCode(e.errorCode) ? XAState.ROLLEDBACK : XAState.FAILED, e);
        return e;
      }
    }
    return null;
  }

  /**
   * Commits the one-phase branch, if there is one; its outcome decides the transaction. Returns
   * whether such a branch committed.
   */
  private boolean commitOnePhaseBranch() throws RollbackException, SystemException
  {
    for (int i = 0; i < m_transaction.numberOfBranches(); i++)
    {
      Branch branch = m_transaction.getBranch(i);
      if (!branch.isOnePhase())
        continue;
      try
      {
        branch.act(0);
        setStatus(branch, XAState.COMMITTED, null);
        return true;
      }
      catch (XAException e)
      {
        warnXAException("ONE PHASE COMMIT", e, branch);
        int outcome = branch instanceof RecoverableSinglePhaseBranch ? resolveRecoverableBranch(branch) : Status.STATUS_ROLLEDBACK;
        if (outcome == Status.STATUS_COMMITTED)
        {
          setStatus(branch, XAState.COMMITTED, e);
          return true;
        }
        if (outcome == Status.STATUS_ROLLEDBACK)
        {
          setStatus(branch, XAState.ROLLEDBACK, e);
          rollbackBeforeDecision();
          throw rollbackException("The one-phase resource rolled back " + m_transaction, e);
        }
        // outcome unknown: recovery compares the prepared branches with the commit records
        setStatus(branch, XAState.FAILED, e);
        registerForRecoveryScan();
        throw systemException("Outcome of the recoverable one-phase resource unknown for " + m_transaction, e);
      }
    }
    return false;
  }

  private int resolveRecoverableBranch(Branch branch)
  {
    try
    {
      return branch.act(RecoverableSinglePhaseBranch.ACTION_RESOLVE_LOCAL_BRANCH);
    }
    catch (XAException e)
    {
      return Status.STATUS_UNKNOWN;
    }
  }

  /**
   * Has the recovery manager scan every resource of this transaction, the recoverable one-phase
   * resource with its commit records included.
   */
  private void registerForRecoveryScan()
  {
    if (m_recoveryManager == null)
      return;
    RecoverableSinglePhaseBranch rlrc = m_transaction.getRecoverableSinglePhaseBranch();
    String rlrcName = rlrc.getRmId().getRMFactoryJndiLocation().getJndiLocation();
    for (int i = 0; i < m_transaction.numberOfBranches(); i++)
    {
      RMId rmid = m_transaction.getBranch(i).getRmId();
      if (rmid != null)
        m_recoveryManager.addUnacquiredResource(new RecoveredRMId(rmid.getRMFactoryJndiLocation().getJndiLocation(),
                                                                  rmid.getRMFactoryArg(),
                                                                  rmid == rlrc.getRmId() ? null : rlrcName));
    }
  }

  /**
   * Rolls back every branch that is not completed, before any commit decision; failures are only
   * logged (presumed abort: recovery rolls back what is left).
   */
  private void rollbackBeforeDecision()
  {
    if (m_logged)
    {
      try
      {
        m_presumption.stateEvent(m_transaction, Status.STATUS_ROLLING_BACK);
      }
      catch (Store.StoreException e)
      {
        TransactionMessages.warning("Could not log the rollback of " + m_transaction + " : " + e);
      }
    }
    m_transaction.setTransactionState(Status.STATUS_ROLLING_BACK);
    for (int i = 0; i < m_transaction.numberOfBranches(); i++)
    {
      Branch branch = m_transaction.getBranch(i);
      if (branch.getXAState().is(XAState.COMPLETED))
        continue;
      try
      {
        branch.act(3);
        setStatus(branch, XAState.ROLLEDBACK, null);
      }
      catch (XAException e)
      {
        if (e.errorCode == XAException.XAER_NOTA || isRollbackCode(e.errorCode))
          setStatus(branch, XAState.ROLLEDBACK, e);
        else
          TransactionMessages.warningErrorDuringRollback(e);
      }
    }
    m_transaction.setTransactionState(Status.STATUS_ROLLEDBACK);
    if (m_logged)
    {
      try
      {
        m_presumption.stateEvent(m_transaction, Status.STATUS_ROLLEDBACK);
        m_presumption.forgetEvent(m_transaction);
      }
      catch (Store.StoreException e)
      {
        TransactionMessages.warning("Could not forget " + m_transaction + " : " + e);
      }
    }
    m_transaction.setFinished();
  }

  /**
   * Delivers the outcome to every branch not yet completed, retrying XA_RETRY, XAER_RMERR and
   * XAER_RMFAIL up to the maximum retry count. Then the transaction is forgotten, handed to
   * recovery (branches left over) or reported heuristic.
   */
  private void completeBranches(boolean commit)
    throws HeuristicMixedException, HeuristicCommitException, HeuristicRollbackException, SystemException
  {
    int done = commit ? XAState.COMMITTED : XAState.ROLLEDBACK;
    boolean agreed = false;
    boolean opposite = false;
    boolean mixed = false;
    Branch failed = null;
    for (int i = 0; i < m_transaction.numberOfBranches(); i++)
    {
      Branch branch = m_transaction.getBranch(i);
      int result;
      if (branch.getXAState().is(XAState.COMPLETED))
        result = branch.getXAState().getState();
      else if (branch.xaResource() == null)
        result = XAState.FAILED;
      else
        result = completeBranch(branch, commit);
      if ((result & XAState.FAILED) != 0)
        failed = branch;
      else if ((result & XAState.HEURISTIC) == 0)
        agreed |= (result & done) != 0;
      else if ((result & (XAState.COMMITTED | XAState.ROLLEDBACK)) == 0)
        mixed = true;
      else
        opposite |= (result & done) == 0;
    }
    if (failed != null)
    {
      if (m_recovering)
        throw new SystemException("Branches left to recover for " + m_transaction);
      if (m_recoveryManager == null)
      {
        TransactionMessages.severeCouldNotFindRecoveryManager(m_transaction, failed);
        throw new SystemException("No recovery manager to complete " + m_transaction);
      }
      TransactionMessages.infoSendingRMFailToRM(m_transaction, failed);
      m_recoveryManager.add(m_transaction);
      return;
    }
    if (mixed || opposite)
    {
      m_heuristic = true;
      if (mixed || agreed)
        throw new HeuristicMixedException(m_transaction.toString());
      if (commit)
        throw new HeuristicRollbackException(m_transaction.toString());
      throw new HeuristicCommitException(m_transaction.toString());
    }
    int outcome = commit ? Status.STATUS_COMMITTED : Status.STATUS_ROLLEDBACK;
    logState(outcome);
    m_transaction.setTransactionState(outcome);
    finish();
  }

  /**
   * Commits or rolls back one branch and returns the XAState it ends in: the outcome asked for,
   * HEURISTIC with the other outcome, HEURISTIC alone (mixed or hazard) or FAILED (left to
   * recovery).
   */
  private int completeBranch(Branch branch, boolean commit)
  {
    String action = commit ? "COMMIT" : "ROLLBACK";
    int done = commit ? XAState.COMMITTED : XAState.ROLLEDBACK;
    int other = commit ? XAState.ROLLEDBACK : XAState.COMMITTED;
    for (int attempt = 0; ; attempt++)
    {
      try
      {
        branch.act(commit ? 1 : 3);
        setStatus(branch, done, null);
        return done;
      }
      catch (XAException e)
      {
        warnXAException(action, e, branch);
        int state;
        switch (e.errorCode)
        {
          case XAException.XAER_NOTA:
            // the resource no longer knows the branch: the outcome was delivered before
            state = done;
            break;
          case XAException.XA_HEURCOM:
          case XAException.XA_HEURRB:
            forgetBranch(branch);
            state = (e.errorCode == XAException.XA_HEURCOM) == commit ? done : XAState.HEURISTIC | other;
            break;
          case XAException.XA_HEURMIX:
          case XAException.XA_HEURHAZ:
            state = XAState.HEURISTIC;
            break;
          case XAException.XA_RETRY:
          case XAException.XAER_RMERR:
          case XAException.XAER_RMFAIL:
            if (attempt < m_maximumRetryCount)
            {
              branch.incrementRetryCount();
              m_retryCount++;
              continue;
            }
            state = XAState.PREPARED | XAState.FAILED;
            if (e.errorCode == XAException.XAER_RMFAIL)
            {
              // the connection is gone: recovery reconnects through the branch's factory
              branch.setXaResource(null);
            }
            break;
          default:
            if (isRollbackCode(e.errorCode))
              state = commit ? XAState.HEURISTIC | XAState.ROLLEDBACK : done;
            else
              state = XAState.PREPARED | XAState.FAILED;
        }
        setStatus(branch, state, e);
        return state;
      }
    }
  }

  private void forgetBranch(Branch branch)
  {
    try
    {
      branch.act(4);
    }
    catch (XAException e)
    {
      TransactionMessages.warningCouldNotForgetBranch(branch, m_transaction);
    }
  }

  private void logState(int state) throws SystemException
  {
    if (!m_logged || m_transaction.is(GlobalTransaction.NO_LOGGING))
      return;
    try
    {
      m_presumption.stateEvent(m_transaction, state);
    }
    catch (Store.StoreException e)
    {
      throw systemException("Could not log the state " + GlobalTransaction.stateName(state) + " of " + m_transaction, e);
    }
  }

  /**
   * Removes the log record and marks the transaction finished.
   */
  private void finish() throws SystemException
  {
    if (m_logged && !m_transaction.is(GlobalTransaction.NO_LOGGING))
    {
      try
      {
        m_presumption.forgetEvent(m_transaction);
      }
      catch (Store.StoreException e)
      {
        throw systemException("Could not forget " + m_transaction, e);
      }
    }
    m_transaction.setFinished();
  }

  private void setStatus(Branch branch, int status, XAException e)
  {
    try
    {
      branch.setStatus(status, e);
    }
    catch (Store.StoreException se)
    {
      // Branch.setStatus does not write to the store
    }
  }

  private static boolean isRollbackCode(int errorCode)
  {
    return errorCode >= XAException.XA_RBBASE && errorCode <= XAException.XA_RBEND;
  }

  private void warnXAException(String action, XAException e, Branch branch)
  {
    if (m_logger.isLoggable(Level.FINE) || !m_recovering || e.errorCode != XAException.XAER_NOTA)
      TransactionMessages.warningXAException(action, e, branch);
  }

  private static RollbackException rollbackException(String message, Exception cause)
  {
    RollbackException re = new RollbackException(message);
    re.initCause(cause);
    return re;
  }

  private static SystemException systemException(String message, Exception cause)
  {
    SystemException se = new SystemException(message);
    se.initCause(cause);
    return se;
  }
}
