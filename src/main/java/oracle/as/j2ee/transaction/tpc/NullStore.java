package oracle.as.j2ee.transaction.tpc;

import java.util.LinkedList;
import java.util.List;

import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.tpc.recovery.RecoveringTransactionInfo;

/**
 * The store of a coordinator that keeps no log: every note is dropped and nothing is recovered.
 */
public class NullStore extends Store
{
  public NullStore(String serverId)
  {
    super(serverId);
  }

  public String getLogLocation()
  {
    return null;
  }

  public void noteForget(GlobalTransaction gtx)
  {
  }

  public void noteState(GlobalTransaction gtx, int state)
  {
  }

  void noteResource(RMId rmid, String rlrcName)
  {
  }

  /**
   * Nothing is kept, so the branches are not checked either.
   */
  public void noteResources(GlobalTransaction gtx)
  {
  }

  public List recover()
  {
    return new LinkedList();
  }

  public GlobalTransaction recover(Xid xid) throws StoreException
  {
    throw new StoreException("Transaction unknown");
  }

  void noteTransaction(GlobalTransaction gx, int txAction)
  {
  }

  void lockStore()
  {
  }

  boolean recoverPeer()
  {
    return false;
  }

  List getRecoveringRMIds()
  {
    return new LinkedList();
  }

  public RecoveringTransactionInfo getRecoveringTransactionInfo()
  {
    return new RecoveringTransactionInfo(recover(), getRecoveringRMIds());
  }

  boolean providesDurability()
  {
    return false;
  }

  public String toString()
  {
    return "Null Store";
  }
}
