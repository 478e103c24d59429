// Stand-in for the monitoring service's API (oracle.dms.instrument.NounIntf).
package oracle.dms.instrument;

/**
 * A noun: a named node of the metric tree.
 */
public interface NounIntf
{
  /**
   * Removes the noun and its metrics from the tree.
   */
  public void destroy();
}
