// Stand-in for the monitoring service's API (oracle.dms.console.NounFactoryIntf).
package oracle.dms.console;

import oracle.dms.instrument.NounIntf;

/**
 * Finds and creates the nouns (named nodes) of the metric tree.
 */
public interface NounFactoryIntf
{
  /** Returns the noun at the given path, or null. */
  NounIntf get(String name);

  /** Creates, or returns if it exists, the child noun of the given name and type. */
  NounIntf create(NounIntf parent, String name, String type);
}
