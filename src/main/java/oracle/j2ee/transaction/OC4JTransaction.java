/*
 * Extends the JTA Transaction with a settable type string and isolation level plus a timeout
 * getter.
 */
package oracle.j2ee.transaction;

import javax.transaction.Transaction;

public interface OC4JTransaction extends Transaction
{
  
    public void setType(String type);
    public String getType();
    public void setTransactionIsolation(int level);    
    public int getTransactionIsolation();
    public int getTransactionTimeout();
}
