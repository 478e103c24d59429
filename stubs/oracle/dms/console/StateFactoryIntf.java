// Stand-in for the monitoring service's API (oracle.dms.console.StateFactoryIntf).
package oracle.dms.console;

import oracle.dms.instrument.NounIntf;
import oracle.dms.instrument.StateIntf;

/**
 * Creates the state sensors of the metric tree.
 */
public interface StateFactoryIntf
{
  /** Creates, or returns if it exists, the state of the given name under the noun, with its initial value. */
  StateIntf create(NounIntf parent, String name, String unit, String description, Object value);
}
