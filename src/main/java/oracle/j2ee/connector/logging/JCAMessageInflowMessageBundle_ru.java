/*
 * Holds the Russian text for key J2EE JCA-03001, the warning JCAMessageInflowMessages logs when an
 * endpoint is released before its delivery cycle finishes.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_ru
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-03001", "Адаптер ресурсов освобождает конечную точку, которая еще не завершила цикл доставки. Конечная точка освобождается принудительно." } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
