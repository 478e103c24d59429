/*
 * Wraps one JTA Transaction with state kept on the container side: a flag recording that the
 * container itself marked the transaction rollback-only, and a map for JPA persistence contexts
 * tied to this transaction.
 */
package com.dorbevel.server.ejb;

import java.util.HashMap;
import java.util.Map;

import javax.transaction.SystemException;
import javax.transaction.Transaction;

public class EJBTransactionContext {

    private Transaction             currentTx = null;
    private boolean                 isContainerRollbackOnly = false;
    private Map                     persistenceContextMap;   // for JPA

    public EJBTransactionContext(Transaction tx) {
        currentTx = tx;
    }

    public boolean isContainerRollbackOnly() {
        return isContainerRollbackOnly;
    }

    /**
     * The local flag is set before the transaction is told, so it stays true even if
     * setRollbackOnly throws SystemException.
     */
    public void  setContainerRollbackOnly() throws SystemException {
        isContainerRollbackOnly = true;
        this.getTransaction().setRollbackOnly();
    }

    public Transaction getTransaction() {
        return currentTx;
    }

    /**
     * The map is created on first request, so transactions that never use it allocate nothing.
     */
    public Map getPersistenceContextMap() {
        if (persistenceContextMap == null) {
            persistenceContextMap = new HashMap();
        }
        return persistenceContextMap;
    }

}
