package oracle.as.j2ee.transaction.tpc;

import java.util.LinkedList;
import java.util.List;

import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.tpc.recovery.RecoveringTransactionInfo;

public abstract class Store
{
   // Constants
   protected static final int MAX_RMID_LENGTH = 512;

   // Instance data
   private String m_serverId = null;

   // used to avoid re-persisting information about resources + RLRC coupling
   List rmIdJndiLocations = new LinkedList();
   
   // Constructor
   Store(String serverId)
   {
      m_serverId = serverId;
   }

   //
   // Access methods
   //
   String serverId()
   {
      return m_serverId;
   }

   /**
    * Rejects a null RMId and a JNDI location that is null or blank after trimming. It then limits
    * the location and the factory argument to MAX_RMID_LENGTH characters; a null argument is
    * allowed.
    */
   static void validateRMId(RMId rmid, Branch branch)
      throws StoreException
   {
      if (rmid == null || (rmid != null && rmid.getRMFactoryJndiLocation() == null) ||
          (rmid != null && rmid.getRMFactoryJndiLocation() != null && rmid.getRMFactoryJndiLocation().getJndiLocation() == null) ||
          (rmid != null && rmid.getRMFactoryJndiLocation() != null && rmid.getRMFactoryJndiLocation().getJndiLocation() != null && rmid.getRMFactoryJndiLocation().getJndiLocation().trim().equals("")))
            throw new StoreException("No " + (rmid == null ? "RMId" : "RMFactoryJNDILocation") + " provided for " + branch + ")\n");
      // The location is known non-null here, and a length of exactly MAX_RMID_LENGTH passes
      // because the test is strictly greater.
      if (rmid.getRMFactoryJndiLocation() != null && rmid.getRMFactoryJndiLocation().getJndiLocation() != null && rmid.getRMFactoryJndiLocation().getJndiLocation().length() > Store.MAX_RMID_LENGTH)
         throw new StoreException("RMFactoryJNDILocation must be less than "+MAX_RMID_LENGTH+" char in length but is "+
               rmid.getRMFactoryJndiLocation().getJndiLocation().length()+" : "+ rmid.getRMFactoryJndiLocation());
      if (rmid.getRMFactoryArg() != null)
      {
         if (rmid.getRMFactoryArg().length() > Store.MAX_RMID_LENGTH)
               throw new StoreException("RMFactoryArg must be less than "+MAX_RMID_LENGTH+" char in length but is "+
                     rmid.getRMFactoryArg().length());
      }
   }


   public abstract String getLogLocation();

   //
   // Container called methods.
   //

   public abstract void noteForget(GlobalTransaction gtx)
      throws StoreException;

   public abstract void noteState(GlobalTransaction gtx, int state)
      throws StoreException;


   abstract void noteResource(RMId rmid, String rlrcName)
      throws StoreException;


   /**
    * Validates every branch, then writes each distinct resource key through noteResource once. A
    * StoreException from validation stops the loop, leaving later branches unwritten.
    */
   public void noteResources(GlobalTransaction gtx) throws StoreException
   {
      for (int i = 0; i < gtx.numberOfBranches() ; i++)
      {
         Branch b = gtx.getBranch(i);
         if (!b.supportsRecovery()) continue;
         RMId rmid = b.getRmId();
         validateRMId(rmid, b);
         // The RLRC name comes from the transaction, not the branch, so it is the same for every
         // branch in the loop.
         RecoverableSinglePhaseBranch rlb = gtx.getRecoverableSinglePhaseBranch();
         // Null when the transaction has no recoverable single-phase branch; it then adds nothing
         // to the key.
         String rlrcName = rlb == null ? null :
            rlb.getRmId().getRMFactoryJndiLocation().getJndiLocation();

         // if both RMID jndi location and RLRC jndi location same, then
         // we assume it was already persisted, we could be looking at
         // duplicate resources (one repeated multiple times)
         String key = rmid.getRMFactoryJndiLocation().getJndiLocation()
                      + (rlrcName == null ? "" : rlrcName) +
                      (rmid.getRMFactoryArg() == null ? "" : rmid.getRMFactoryArg());
         // Example: location "jdbc/a", RLRC "jdbc/r" and a null arg give the key "jdbc/ajdbc/r".
         // The parts are joined with no separator, and contains() scans the LinkedList linearly.
         if (!rmIdJndiLocations.contains(key))
         {
            noteResource(rmid, rlrcName);
            rmIdJndiLocations.add(key);
         }
      }
   }



   //
   // Recover the list of GlobalTransaction's which need to be recovered.
   //
   public abstract List recover()
      throws StoreException;

   //
   // Recovers the specified GlobalTransaction.
   //
   public abstract GlobalTransaction recover(Xid xid)
      throws StoreException;



   //
   // Container independent store write infrastructure.
   //
   abstract void noteTransaction(GlobalTransaction gx, int txAction)
      throws StoreException;



   //
   // This is a Store management function.
   //

   abstract void lockStore()
      throws StoreException;

   abstract boolean recoverPeer()
      throws StoreException;


   //
   // This is a state snapshot function.
   //
   // Recovery Run
   //

   abstract List getRecoveringRMIds()
      throws StoreException;

   public abstract RecoveringTransactionInfo getRecoveringTransactionInfo()
      throws StoreException;


   //
   // Utility functions
   //
   abstract boolean providesDurability();

   // Shutdown hook; the default implementation does nothing
   public boolean shutdown(boolean isClean)
   {
      return true;
   }

   //
   // Class Exceptions
   //

   public static class StoreException extends TPCException
   {
      public StoreException(String s)
      {
         super(s);
      }
   }

}
