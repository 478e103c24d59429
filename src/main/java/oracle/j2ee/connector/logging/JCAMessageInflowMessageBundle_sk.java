/*
 * Slovak variant of the message-inflow bundle, mapping key J2EE JCA-03001 to the warning about
 * releasing an endpoint whose delivery cycle is unfinished.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_sk
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-03001", "Zdrojový adaptér uvoľňuje koncový bod, ktorý ešte neukončil cyklus doručenia. Vynútené uvoľnenie koncového bodu." } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
