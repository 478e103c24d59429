package oracle.as.j2ee.transaction.tpc.recovery;

import java.util.List;

/**
 * This class is used as a container class to send/receive details about outstanding
 * resource manager participation in recovering transactions
 * and details about outstanding resource managers
 */
public class RecoveringTransactionInfo
{
  /**
   * List of all <code>GlobalTransaction</code>s that are recovering or partially 
   * recovered
   */
  private List m_recoveringTxs;
  
  /**
   * List of all <code>RMId</code>s which exist as outstanding XAResources which 
   * were acquired and are yet to be successfully acquired
   */
  private List m_recoveringRMIds;
  
  /**
   * Create instance of <code>RecoveringTransactionInfo</code> 
   * @param recoveringTxs
   * @param recoveringRMIds
   */
  public RecoveringTransactionInfo(List recoveringTxs, List recoveringRMIds)
  {
    // Both lists are held by reference, not copied, and the getters return the same instances, so
    // changes made on either side are seen by the other. Neither is checked for null.
    m_recoveringTxs = recoveringTxs;
    m_recoveringRMIds = recoveringRMIds;
  }

  /**
   * Get <code>List</code> of all recovering or partially recovered global transactions
   * @return List of recovering or partially recovered <code>GlobalTransaction</code>s
   */
  public List getRecoveringTxs()
  {
    return m_recoveringTxs;
  }

  /**
   * Get <code>List</code> of outstanding RMIds
   * @return List of <code>RMId</code>s
   */
  public List getRecoveringRMIds()
  {
    return m_recoveringRMIds;
  }
}
