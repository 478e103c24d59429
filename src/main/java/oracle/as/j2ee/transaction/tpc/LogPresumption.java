package oracle.as.j2ee.transaction.tpc;

/**
 * Logging strategy of one transaction: decides which creation, state and forget events reach
 * the Store.
 */
public interface LogPresumption
{
  public void creationEvent(GlobalTransaction tx) throws Store.StoreException;

  public void stateEvent(GlobalTransaction tx, int newState) throws Store.StoreException;

  public void forgetEvent(GlobalTransaction tx) throws Store.StoreException;

  public Store getStore();

  public void useRLRCOptimization();
}
