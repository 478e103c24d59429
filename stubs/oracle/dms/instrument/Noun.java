// Stand-in for the monitoring service's API (oracle.dms.instrument.Noun).
package oracle.dms.instrument;

import java.util.Vector;

/**
 * A noun of the metric tree, with its name and its child nouns.
 */
public abstract class Noun implements NounIntf
{
  public abstract Vector getNouns();

  public abstract String getName();
}
