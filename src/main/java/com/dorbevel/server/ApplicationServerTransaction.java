package com.dorbevel.server;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimerTask;

import javax.transaction.HeuristicCommitException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.CoordinatorCreationException;
import oracle.as.j2ee.transaction.tpc.NormalXid;
import oracle.j2ee.connector.transaction.XAResourceWrapper;
import oracle.j2ee.transaction.OC4JTransaction;
import oracle.j2ee.transaction.TransactionMessages;
import oracle.oc4j.transaction.TransactionIsolationLevel;

/**
 * A global transaction begun by the ApplicationServerTransactionManager: its enlisted resources,
 * each on its own branch, and its synchronizations. Commit takes a single resource through a
 * one-phase commit and more through the commit coordinator's two-phase commit, a single-phase
 * resource (recoverable or not) last.
 */
public class ApplicationServerTransaction implements OC4JTransaction
{
  private final ApplicationServerTransactionManager m_manager;
  private final Xid m_xid;
  private final int m_timeout;
  private String m_type;
  private int m_isolation = -1;
  private volatile int m_status = Status.STATUS_ACTIVE;
  private boolean m_timedOut;
  private TimerTask m_timeoutTask;
  private int m_branches;

  /**
   * The TransactionEnlistments of the two-phase resources, in the order they were enlisted.
   */
  private final Set m_enlistments = new LinkedHashSet();
  private final Set m_suspended = new LinkedHashSet();
  private final Set m_ended = new LinkedHashSet();
  private TransactionEnlistment m_singlePhaseEnlistment;
  private final List<Synchronization> m_synchronizations = new ArrayList<Synchronization>();

  ApplicationServerTransaction(ApplicationServerTransactionManager manager, Xid xid, String type, int timeout)
  {
    m_manager = manager;
    m_xid = xid;
    m_type = type;
    m_timeout = timeout;
  }

  public Xid getXid()
  {
    return m_xid;
  }

  /**
   * True: recovery can reach every two-phase resource of a transaction begun here (each is an
   * XAResourceWrapper naming its factory), so the coordinator logs the transaction.
   */
  public boolean isParticipantRecoverable()
  {
    return true;
  }

  public void setType(String type)
  {
    m_type = type;
  }

  public String getType()
  {
    return m_type;
  }

  /**
   * The isolation level resources that implement TransactionIsolationLevel get when they are
   * enlisted from now on; -1 when none was set.
   */
  public void setTransactionIsolation(int level)
  {
    m_isolation = level;
  }

  public int getTransactionIsolation()
  {
    return m_isolation;
  }

  public int getTransactionTimeout()
  {
    return m_timeout;
  }

  void setTimeoutTask(TimerTask task)
  {
    m_timeoutTask = task;
  }

  public int getStatus()
  {
    return m_status;
  }

  boolean isFinished()
  {
    return m_status != Status.STATUS_ACTIVE && m_status != Status.STATUS_MARKED_ROLLBACK;
  }

  /**
   * Enlists the resource as a new branch of this transaction and starts it. A single-phase
   * resource that cannot be recovered may come as it is; every other resource must be an
   * XAResourceWrapper, which names the factory recovery gets it again from.
   */
  public synchronized boolean enlistResource(XAResource resource)
    throws RollbackException, IllegalStateException, SystemException
  {
    if (m_status == Status.STATUS_MARKED_ROLLBACK)
      throw new RollbackException("Transaction has been marked for rollback: " + this);
    checkActive();
    if (resource == null)
      throw new SystemException("XAResource is null");
    TransactionEnlistment enlisted = find(resource);
    if (enlisted != null)
    {
      if (m_suspended.remove(enlisted))
        start(enlisted, enlisted.getXid(), XAResource.TMRESUME);
      else if (m_ended.remove(enlisted))
        start(enlisted, enlisted.getXid(), XAResource.TMJOIN);
      return true;
    }

    XAResource unwrapped = unwrap(resource);
    boolean singlePhase = unwrapped instanceof SinglePhaseResource;
    if (singlePhase && m_singlePhaseEnlistment != null)
      throw new SystemException(resource + " : Enlistment of resource failed. Only one single-phase"
                                + " resource may take part in a transaction; it has " + m_singlePhaseEnlistment);
    if ((!singlePhase || unwrapped instanceof RecoverableSinglePhaseResource) && !(resource instanceof XAResourceWrapper))
      throw new SystemException(resource + " is not an instance of XAResourceWrapper");
    if (m_isolation != -1 && unwrapped instanceof TransactionIsolationLevel)
    {
      try
      {
        ((TransactionIsolationLevel) unwrapped).setTransactionIsolation(m_isolation);
      }
      catch (XAException e)
      {
        throw systemException(resource + " : Enlistment of resource failed. " + e, e);
      }
    }
    TransactionEnlistment enlistment = new TransactionEnlistment(resource);
    start(enlistment, branchXid(), XAResource.TMNOFLAGS);
    if (singlePhase)
      m_singlePhaseEnlistment = enlistment;
    else
      m_enlistments.add(enlistment);
    return true;
  }

  /**
   * Wraps a plain XAResource with the JNDI location and argument of the factory it came from,
   * then enlists it.
   */
  public boolean enlistResource(XAResource resource, String rmFactoryJndiLocation, String rmFactoryArg)
    throws RollbackException, IllegalStateException, SystemException
  {
    if (resource != null && !(resource instanceof XAResourceWrapper))
      resource = new XAResourceWrapper(resource, rmFactoryJndiLocation, rmFactoryArg);
    return enlistResource(resource);
  }

  private void start(TransactionEnlistment enlistment, Xid xid, int flag) throws SystemException
  {
    try
    {
      enlistment.start(xid, flag);
    }
    catch (XAException e)
    {
      throw systemException(enlistment + " : Enlistment of resource failed. " + e, e);
    }
  }

  /**
   * A branch of this transaction: its global id and the branch's number as qualifier.
   */
  private Xid branchXid()
  {
    return new NormalXid(m_xid.getGlobalTransactionId(), m_xid.getFormatId(),
                         ByteBuffer.allocate(4).putInt(++m_branches).array());
  }

  public synchronized boolean delistResource(XAResource resource, int flag)
    throws IllegalStateException, SystemException
  {
    checkUnfinished();
    TransactionEnlistment enlistment = find(resource);
    if (enlistment == null)
      throw new IllegalStateException(resource + " is not enlisted in " + this);
    try
    {
      enlistment.end(enlistment.getXid(), flag);
    }
    catch (XAException e)
    {
      m_status = Status.STATUS_MARKED_ROLLBACK;
      throw systemException("Error in XAResource during end: " + e, e);
    }
    if (flag == XAResource.TMSUSPEND)
      m_suspended.add(enlistment);
    else if (flag == XAResource.TMFAIL)
      m_status = Status.STATUS_MARKED_ROLLBACK;
    else if (flag == XAResource.TMSUCCESS)
      m_ended.add(enlistment);
    return true;
  }

  public synchronized void registerSynchronization(Synchronization synchronization)
    throws RollbackException, IllegalStateException, SystemException
  {
    if (m_status == Status.STATUS_MARKED_ROLLBACK)
      throw new RollbackException("Transaction has been marked for rollback: " + this);
    checkActive();
    m_synchronizations.add(synchronization);
  }

  public synchronized void setRollbackOnly() throws IllegalStateException
  {
    checkUnfinished();
    m_status = Status.STATUS_MARKED_ROLLBACK;
  }

  /**
   * Runs the synchronizations' beforeCompletion, then commits: nothing to do without resources,
   * a one-phase commit for one, the commit coordinator for more. A transaction marked for
   * rollback, or timed out, is rolled back and RollbackException thrown.
   */
  public void commit()
    throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SecurityException,
           IllegalStateException, SystemException
  {
    try
    {
      synchronized (this)
      {
        if (m_timedOut)
          throw new RollbackException("Transaction timed out after " + m_timeout + " s and was rolled back: " + this);
        checkUnfinished();
        beforeCompletion();
        if (m_status == Status.STATUS_MARKED_ROLLBACK)
        {
          rollbackResources();
          afterCompletion();
          throw new RollbackException("Transaction has been marked for rollback: " + this);
        }
        try
        {
          endResources(XAResource.TMSUCCESS);
        }
        catch (XAException e)
        {
          rollbackResources();
          afterCompletion();
          throw rollbackException("Rolling back transaction : " + this + " due to " + e, e);
        }
        try
        {
          commitResources();
        }
        finally
        {
          afterCompletion();
        }
      }
    }
    finally
    {
      completed();
    }
  }

  private void commitResources()
    throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException
  {
    int count = m_enlistments.size() + (m_singlePhaseEnlistment == null ? 0 : 1);
    m_status = Status.STATUS_COMMITTING;
    if (count == 0)
      m_status = Status.STATUS_COMMITTED;
    else if (count == 1)
      commitOnePhase(m_singlePhaseEnlistment != null
                     ? m_singlePhaseEnlistment : (TransactionEnlistment) m_enlistments.iterator().next());
    else if (m_singlePhaseEnlistment != null && !m_manager.getCommitCoordinatorFactory().coordinatorSupportsLastResourceCommit())
    {
      rollbackResources();
      throw new RollbackException("The commit coordinator of transaction-manager.xml cannot commit the"
                                  + " single-phase resource " + m_singlePhaseEnlistment + " with others: " + this);
    }
    else
      commitTwoPhase();
  }

  private void commitOnePhase(TransactionEnlistment enlistment)
    throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException
  {
    try
    {
      enlistment.commit(enlistment.getXid(), true);
      m_status = Status.STATUS_COMMITTED;
    }
    catch (XAException e)
    {
      if (e.errorCode >= XAException.XA_RBBASE && e.errorCode <= XAException.XA_RBEND)
      {
        m_status = Status.STATUS_ROLLEDBACK;
        throw rollbackException("Rolling back transaction : " + this + " due to " + e, e);
      }
      if (e.errorCode == XAException.XA_HEURCOM)
      {
        m_status = Status.STATUS_COMMITTED;
        return;
      }
      m_status = Status.STATUS_UNKNOWN;
      if (e.errorCode == XAException.XA_HEURRB)
        throw (HeuristicRollbackException) new HeuristicRollbackException("Heuristic Rollback on Transaction: " + this).initCause(e);
      if (e.errorCode == XAException.XA_HEURMIX || e.errorCode == XAException.XA_HEURHAZ)
        throw (HeuristicMixedException) new HeuristicMixedException("Heuristic outcome on Transaction: " + this).initCause(e);
      throw systemException("Error committing transaction " + this + ": " + e, e);
    }
  }

  /**
   * The coordinator prepares the two-phase resources, commits the single-phase one (last in the
   * arrays) and then the others, logging the decision so that recovery can finish it.
   */
  private void commitTwoPhase()
    throws RollbackException, HeuristicMixedException, HeuristicRollbackException, SystemException
  {
    ResourceXidHolder holder = new ResourceXidHolder(m_enlistments, m_singlePhaseEnlistment);
    TwoPhaseCommitProvider provider;
    try
    {
      provider = m_manager.getCommitCoordinatorFactory().createInstance(this);
    }
    catch (CoordinatorCreationException e)
    {
      rollbackResources();
      throw rollbackException("Rolling back transaction : " + this + " due to " + e, e);
    }
    try
    {
      provider.commit(holder.getResources(), holder.getXids());
      m_status = Status.STATUS_COMMITTED;
    }
    catch (HeuristicCommitException e)
    {
      m_status = Status.STATUS_COMMITTED;
    }
    catch (RollbackException e)
    {
      m_status = Status.STATUS_ROLLEDBACK;
      throw e;
    }
    catch (HeuristicMixedException | HeuristicRollbackException | SystemException e)
    {
      m_status = Status.STATUS_UNKNOWN;
      throw e;
    }
  }

  /**
   * Rolls back and runs the synchronizations' afterCompletion. A transaction that timed out is
   * rolled back already.
   */
  public void rollback() throws IllegalStateException, SystemException
  {
    try
    {
      synchronized (this)
      {
        if (m_timedOut)
          return;
        checkUnfinished();
        rollbackResources();
        afterCompletion();
      }
    }
    finally
    {
      completed();
    }
  }

  /**
   * Called when the timeout expires: an unfinished transaction is rolled back at once; the
   * thread's commit then throws RollbackException.
   */
  synchronized void timeOut()
  {
    if (isFinished())
      return;
    m_timedOut = true;
    TransactionMessages.warning("Transaction timed out after " + m_timeout + " s, rolling back: " + this);
    rollbackResources();
    afterCompletion();
    m_manager.completed(this);
  }

  private void completed()
  {
    if (m_timeoutTask != null)
      m_timeoutTask.cancel();
    m_manager.completed(this);
  }

  private void endResources(int flag) throws XAException
  {
    for (Iterator i = allEnlistments().iterator(); i.hasNext(); )
    {
      TransactionEnlistment enlistment = (TransactionEnlistment) i.next();
      enlistment.end(enlistment.getXid(), flag);
    }
  }

  /**
   * Ends every branch with TMFAIL and rolls it back; a resource that fails is logged and the
   * others are still rolled back.
   */
  private void rollbackResources()
  {
    m_status = Status.STATUS_ROLLING_BACK;
    for (Iterator i = allEnlistments().iterator(); i.hasNext(); )
    {
      TransactionEnlistment enlistment = (TransactionEnlistment) i.next();
      try
      {
        enlistment.end(enlistment.getXid(), XAResource.TMFAIL);
      }
      catch (XAException e)
      {
        TransactionMessages.warning("Error in XAResource during end: " + e);
      }
      try
      {
        enlistment.rollback(enlistment.getXid());
      }
      catch (XAException e)
      {
        TransactionMessages.warningErrorDuringRollback(e);
      }
    }
    m_status = Status.STATUS_ROLLEDBACK;
  }

  private List allEnlistments()
  {
    List enlistments = new ArrayList(m_enlistments);
    if (m_singlePhaseEnlistment != null)
      enlistments.add(m_singlePhaseEnlistment);
    return enlistments;
  }

  /**
   * A synchronization may still enlist resources or register others; a failure marks the
   * transaction for rollback and skips the rest.
   */
  private void beforeCompletion()
  {
    for (int i = 0; i < m_synchronizations.size() && m_status == Status.STATUS_ACTIVE; i++)
    {
      try
      {
        m_synchronizations.get(i).beforeCompletion();
      }
      catch (RuntimeException e)
      {
        TransactionMessages.warning("Error in Synchronization.beforeCompletion() " + e);
        m_status = Status.STATUS_MARKED_ROLLBACK;
      }
    }
  }

  private void afterCompletion()
  {
    for (Synchronization synchronization : m_synchronizations)
    {
      try
      {
        synchronization.afterCompletion(m_status);
      }
      catch (RuntimeException e)
      {
        TransactionMessages.warning("An exception occurred while making afterCompletion notifications: " + e);
      }
    }
  }

  private void checkUnfinished()
  {
    if (isFinished())
      throw new IllegalStateException("Transaction has completed with status " + m_status + ": " + this);
  }

  private void checkActive()
  {
    if (m_status != Status.STATUS_ACTIVE)
      throw new IllegalStateException("Operation requires transaction to be in ACTIVE state but is "
                                      + m_status + " transaction: " + this);
  }

  /**
   * The enlistment of the resource, compared by the resource under all wrappers.
   */
  private TransactionEnlistment find(XAResource resource)
  {
    XAResource unwrapped = unwrap(resource);
    for (Iterator i = allEnlistments().iterator(); i.hasNext(); )
    {
      TransactionEnlistment enlistment = (TransactionEnlistment) i.next();
      if (unwrap(enlistment) == unwrapped)
        return enlistment;
    }
    return null;
  }

  private static XAResource unwrap(XAResource resource)
  {
    while (resource instanceof WrappedXAResource)
      resource = ((WrappedXAResource) resource).getWrappedResource();
    return resource;
  }

  private static SystemException systemException(String message, Exception cause)
  {
    SystemException e = new SystemException(message);
    e.initCause(cause);
    return e;
  }

  private static RollbackException rollbackException(String message, Exception cause)
  {
    RollbackException e = new RollbackException(message);
    e.initCause(cause);
    return e;
  }

  public String toString()
  {
    return "Transaction " + NormalXid.toString(m_xid);
  }
}
