package com.dorbevel.server.ejb;

import com.dorbevel.server.ApplicationServer;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

/**
 * Runs bean calls under their transaction attribute (0 bean-managed or none, 1 Required,
 * 2 RequiresNew, 3 Mandatory, 4 Supports, 5 Never, 6 NotSupported) on the server's transaction
 * manager, and keeps the container's state of each transaction.
 */
public class EJBTransactionManager
{
  private static final EJBTransactionManager instance = new EJBTransactionManager();

  private final Map contexts = Collections.synchronizedMap(new WeakHashMap());

  public static EJBTransactionManager getInstance()
  {
    return instance;
  }

  private static TransactionManager getTransactionManager()
  {
    return ApplicationServer.getInstance().getTransactionManager();
  }

  /**
   * The container's state of the transaction, made at its first use.
   */
  public EJBTransactionContext getTransactionContext(Transaction tx)
  {
    synchronized (contexts)
    {
      EJBTransactionContext context = (EJBTransactionContext) contexts.get(tx);
      if (context == null)
      {
        context = new EJBTransactionContext(tx);
        contexts.put(tx, context);
      }
      return context;
    }
  }

  /**
   * Marks the thread's transaction for rollback; the caller must run in one.
   */
  public void setContainerRollbackOnly()
  {
    try
    {
      Transaction tx = getTransactionManager().getTransaction();
      if (tx == null)
        throw new IllegalStateException("setRollbackOnly() called without a transaction");
      getTransactionContext(tx).setContainerRollbackOnly();
    }
    catch (SystemException e)
    {
      throw EJBUtils.createEJBException(e);
    }
  }

  /**
   * True when the thread's transaction will roll back; the caller must run in one.
   */
  public boolean getRollbackOnly()
  {
    try
    {
      Transaction tx = getTransactionManager().getTransaction();
      if (tx == null)
        throw new IllegalStateException("getRollbackOnly() called without a transaction");
      int status = tx.getStatus();
      return status == Status.STATUS_MARKED_ROLLBACK || status == Status.STATUS_ROLLEDBACK
        || status == Status.STATUS_ROLLING_BACK;
    }
    catch (SystemException e)
    {
      return true;
    }
  }

  /**
   * Sets up the transaction of a call with the attribute; the returned state goes to postInvoke.
   * A refusal (Mandatory without, Never with a transaction) throws TxRefusedException.
   */
  public CallState preInvoke(int type) throws SystemException, TxRefusedException
  {
    TransactionManager tm = getTransactionManager();
    CallState state = new CallState();
    Transaction current = tm.getTransaction();
    try
    {
      switch (type)
      {
        case 1:
          if (current == null)
          {
            tm.begin();
            state.began = true;
          }
          break;
        case 2:
          if (current != null)
            state.suspended = tm.suspend();
          tm.begin();
          state.began = true;
          break;
        case 3:
          if (current == null)
            throw new TxRefusedException(true, "The method needs the caller's transaction (Mandatory)");
          break;
        case 5:
          if (current != null)
            throw new TxRefusedException(false, "The method may not be called in a transaction (Never)");
          break;
        case 0:
        case 6:
          if (current != null)
            state.suspended = tm.suspend();
          break;
        default:
          break;
      }
    }
    catch (javax.transaction.NotSupportedException e)
    {
      SystemException se = new SystemException(e.getMessage());
      se.initCause(e);
      throw se;
    }
    state.tx = tm.getTransaction();
    return state;
  }

  /**
   * Ends the transaction of a call: a transaction begun for it commits, or rolls back after a
   * system exception or when marked; a joined one is marked after a system exception; a
   * suspended one is resumed. Returns the failure of the commit, or null.
   */
  public Exception postInvoke(CallState state, Throwable systemException)
  {
    TransactionManager tm = getTransactionManager();
    Exception failure = null;
    try
    {
      if (state.began)
      {
        if (systemException != null || state.tx.getStatus() == Status.STATUS_MARKED_ROLLBACK)
          tm.rollback();
        else
          tm.commit();
      }
      else if (systemException != null && state.tx != null)
        state.tx.setRollbackOnly();
    }
    catch (Exception e)
    {
      failure = e;
    }
    finally
    {
      if (state.tx != null && state.began)
        contexts.remove(state.tx);
      if (state.suspended != null)
      {
        try
        {
          tm.resume(state.suspended);
        }
        catch (Exception e)
        {
          if (failure == null)
            failure = e;
        }
      }
    }
    return failure;
  }

  /**
   * The transaction state of one call.
   */
  public static class CallState
  {
    Transaction tx;
    Transaction suspended;
    boolean began;
  }

  /**
   * A call refused for its transaction attribute; required tells Mandatory from Never.
   */
  public static class TxRefusedException extends Exception
  {
    public final boolean required;

    TxRefusedException(boolean required, String message)
    {
      super(message);
      this.required = required;
    }
  }
}
