/*
 * Extends the JTA TransactionManager with the same type, isolation and timeout accessors that
 * OC4JTransaction declares.
 */
package oracle.j2ee.transaction;

import javax.transaction.NotSupportedException;
import javax.transaction.SystemException;
import javax.transaction.TransactionManager;

public interface OC4JTransactionManager extends TransactionManager
{
    /**
     * Overloads the inherited no-argument begin by adding a type string.
     */
    public void begin(String type) throws NotSupportedException, SystemException;
    public void setType(String type);
    public String getType();
    public void setTransactionIsolation(int level);
    public int getTransactionIsolation();
    public int getTransactionTimeout();
}
