/*
 * Holds transaction state for one message delivery: the transaction suspended from the thread,
 * whether it is currently suspended, whether the transaction was imported, and the message-driven
 * context. suspend and resume work as a pair on a TransactionManager, because resume hands back
 * exactly what suspend stored. If either call fails, the error is swallowed and logged only at
 * FINE, and the status flag keeps its old value.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ContextContainer;
import com.dorbevel.server.ThreadState;
import com.dorbevel.server.ejb.logging.EJBTraceLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

public class MessageInflowArtifactImpl implements MessageInflowArtifact {

    public ContextContainer contextContainer;

    /**
     * Null until suspend runs, and also null when no transaction was on the thread; resume passes
     * this value as it is.
     */
    public Transaction suspendedTransaction = null;
    private boolean statusSuspended = false;
    private boolean txnImported = false;

    protected MessageDrivenContextImpl mdContext;

    private static Logger m_logger = EJBTraceLogger.getLogger(MessageInflowArtifactImpl.class);

    boolean isTxnImported() {
        return txnImported;
    }

    void setTxnImported(boolean value) {
        txnImported = value;
    }

    public boolean  isStatusSuspended() {
        return statusSuspended;
    }

    public void     suspend(TransactionManager txnManager) {
        try {
            suspendedTransaction = txnManager.suspend();
            // Set only after suspend returns, so a failed suspend leaves statusSuspended false.
            statusSuspended = true;
        } catch(Exception exc) {
            if (m_logger.isLoggable(Level.FINE)) {
                m_logger.log(Level.FINE,"Thr["+ThreadState.getCurrentState().toString()+"]-"
                    +"ThreadStateContext::setSuspendTxn: exc "
                    );
                // When FINE is enabled the stack trace goes to standard error, not to the logger.
                exc.printStackTrace();
            }
        }
    }

    public void
    resume(TransactionManager txnManager) {
        try {
            txnManager.resume(suspendedTransaction);
            // Stays true if resume throws, so isStatusSuspended still reports the transaction as
            // suspended.
            statusSuspended = false;
        } catch (Exception exc) {
            if (m_logger.isLoggable(Level.FINE)) {
                m_logger.log(Level.FINE,"Thr["+ThreadState.getCurrentState().toString()+"]-"
                    +"ThreadStateContext::resumeTxn: exc "
                    );
                exc.printStackTrace();
            }
        }
    }

    public MessageDrivenContextImpl getMessageDrivenContext() {
        return mdContext;
    }

    public void setMessageDrivenContext(MessageDrivenContextImpl context) {
        this.mdContext = context;
    }

}
