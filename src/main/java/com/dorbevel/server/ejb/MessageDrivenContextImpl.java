/*
 * EJBContext for a message-driven bean instance, tied to its MessageDrivenHome and the bean object
 * it serves. getRollbackOnly and setRollbackOnly require container-managed transactions, and
 * getRollbackOnly also needs a transaction on the thread. getUserTransaction requires bean-managed
 * transactions. Home, local home, EJB object and role-check calls always throw
 * IllegalStateException. getRollbackOnly reads the transaction from the application server's
 * transaction manager, while setRollbackOnly marks it through EJBTransactionManager. The home also
 * supplies the descriptor and the application, and the toBeDiscarded flag is held for whatever
 * code manages this instance.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.ejb.logging.EJBTraceLogger;

import java.security.Identity;
import java.security.Principal;
import java.util.logging.Logger;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.MessageDrivenContext;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.UserTransaction;

public class MessageDrivenContextImpl
    extends AbstractEJBContext
    implements MessageDrivenContext {
  private static Logger m_logger = EJBTraceLogger.getLogger(MessageDrivenContextImpl.class);

  private MessageDrivenHome home;
  private Object bean;
  private boolean toBeDiscarded = false;

  protected MessageDrivenContextImpl(MessageDrivenHome home) {
    this.home = home;
  }

  public boolean getRollbackOnly() {
    // The transaction type is checked first, so a bean with bean-managed transactions gets
    // IllegalStateException even while a transaction is active.
    if (home.descriptor.getTransactionType() == BeanDescriptor.TRANSACTION_BEAN)
      throw new IllegalStateException("Cannot call getRollbackOnly() when bean-managed transactions are specified");
    int state;
    Transaction tx;
    try {
      tx = ApplicationServer.getInstance().
          getTransactionManager().getTransaction();
    }
    catch (SystemException e) {
      // A SystemException while fetching the transaction is treated as no transaction, so it leads
      // to the IllegalStateException below.
      tx = null;
    }
    if (tx == null)
      throw new IllegalStateException(
          "Cannot call getRollbackOnly() when current thread is NOT associated with a transaction");

    try {
      state = tx.getStatus();
      // Marked, rolled back and rolling back all count as rollback-only; STATUS_ACTIVE, for
      // example, returns false.
      return ( (state == Status.STATUS_MARKED_ROLLBACK) || (state == Status.STATUS_ROLLEDBACK) || (state == Status.STATUS_ROLLING_BACK));
    }
    catch (SystemException e) {
      // When the status cannot be read, the answer leans toward rollback.
      return true;
    }
  }

  public void setRollbackOnly() {
    // The failure counter is updated before the transaction-type check, so a call that then throws
    // is still counted.
    home.updateFailureDMSCount();
    if (home.descriptor.getTransactionType() == BeanDescriptor.TRANSACTION_BEAN)
      throw new IllegalStateException("Cannot call setRollbackOnly() when bean-managed transactions are specified");
    EJBTransactionManager.getInstance().setContainerRollbackOnly();
  }

  public UserTransaction getUserTransaction() {
    if (home.descriptor.getTransactionType() == BeanDescriptor.TRANSACTION_CONTAINER)
      throw new IllegalStateException(
          "Only message-driven beans with user-managed transactions can invoke getUserTransaction()");
    // The server's transaction manager is returned as the UserTransaction; the cast succeeds only
    // if that object implements the interface.
    return (UserTransaction)ApplicationServer.getInstance().
        getTransactionManager();
  }

  public Principal getCallerPrincipal() {
    if (this.actionTaken == 6) {
      throw new IllegalStateException(
          "Cannot call getCallerPrincipal() from ejbCreate");
    }
    return super.getCallerPrincipal();
  }

  public boolean isCallerInRole(String role) {
    throw new IllegalStateException(
        "MessageDriven beans cannot invoke isCallerInRole()");
  }

  public boolean isCallerInRole(Identity identity) {
    throw new IllegalStateException(
        "MessageDriven beans cannot invoke isCallerInRole()");
  }

  public EJBHome getEJBHome() {
    throw new IllegalStateException("MessageDriven beans have no EJBHome");
  }

  public EJBLocalHome getEJBLocalHome() {
    throw new IllegalStateException(
        "MessageDriven beans cannot invoke EJBLocalHome");
  }

  public BeanDescriptor getBeanDescriptor() {
    return home.getMessageDrivenBeanDescriptor();
  }

  public EJBObject getEJBObject() {
    throw new IllegalStateException("MessageDriven beans have no EJBObject");
  }

  public AbstractEJBHome getDorbevelHome() {
    throw new IllegalStateException("MessageDriven beans have no EJBHome");
  }

  public EJBLocalObject getEJBLocalObject() {
    throw new IllegalStateException(
        "MessageDriven beans cannot invoke EJBLocalObject");
  }

  /**
   * Clears only the timer service reference; the home, the bean and the discard flag keep their
   * values.
   */
  public void resetFields() {
    this.timersvc = null;
  }

  protected Application getApplication() {
    return this.home.getContainer().getApplication();
  }

  public final MessageDrivenHome getMessageDrivenHome() {
    return home;
  }

  public final Object getBean() {
    return bean;
  }

  protected final void setBean(Object bean) {
    this.bean = bean;
  }

  protected boolean isToBeDiscarded() {
    return toBeDiscarded;
  }

  protected void setToBeDiscarded(boolean value) {
    toBeDiscarded = value;
  }

}
