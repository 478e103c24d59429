/*
 * Turkish variant of the message-inflow bundle, giving the text for J2EE JCA-03001 that stands in
 * place of the bare key when the warning is logged.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_tr
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-03001", "Kaynak adaptörü, henüz tamamlanmamış bir teslimat dönüşü olan bir uç noktası yayınlıyor. Uç noktası zorlanarak yayınlanıyor." } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
