/*
 * Swedish variant of the message-inflow bundle: a single pair maps key J2EE JCA-03001 to the
 * forced endpoint release warning, and getContents returns it.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_sv
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-03001", "Resursadaptern frigör en slutpunkt som inte har slutfört en leveransperiod ännu. Tvingar frigörande av slutpunkt." } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
