/*
 * Gives callers typed access to one shared TransactionManagerAccess: the manager cast to the OC4J
 * user-transaction or manager type, and the current transaction, which is null when lookup fails.
 */
package oracle.j2ee.transaction;

import com.dorbevel.server.TransactionManagerAccess;

import javax.transaction.SystemException;

public class TransactionUtility
{
   private static TransactionManagerAccess m_transactionManagerAccess = new TransactionManagerAccess();
   private static TransactionUtility m_instance = null;

   protected TransactionUtility() 
   {}

   public static TransactionUtility getInstance()
   {
      // Creates the instance on the first call, and later calls return that same object.
      if (m_instance == null) 
      {
         m_instance = new TransactionUtility();
      }
      return m_instance;
   }  
   
   public OC4JUserTransaction getOC4JUserTransaction() 
   {
      return (OC4JUserTransaction)m_transactionManagerAccess.getTransactionManager();
   }
  
   public OC4JTransactionManager getOC4JTransactionManager() 
   {
      return (OC4JTransactionManager)m_transactionManagerAccess.getTransactionManager();
   }

   public OC4JTransaction getOC4JTransaction() 
   {
      try 
      {
         return (OC4JTransaction)m_transactionManagerAccess.getTransactionManager().getTransaction();
      }
      catch (SystemException se) 
      {
         // A SystemException is logged as a warning and turned into a null result, so callers must
         // check for null.
         TransactionMessages.warning("SystemException during call to getTransaction() : " + se);
         return null;
      }
   }
}
