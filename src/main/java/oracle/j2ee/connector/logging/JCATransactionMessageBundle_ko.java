/*
 * Korean texts for the connector transaction messages J2EE JCA-05001 to 05005: recovery calls, an
 * invalid recovery argument, XAResource lookup, 2PC recovery failure and ProtocolErrorNotification
 * exceptions.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCATransactionMessageBundle_ko
  extends LogMessageBundle
  implements ConnectorMessageIDs
{
  private static final Object[][] contents = { { "J2EE JCA-05001", "oc4jUserInfo를 사용하여 JCA 트랜잭션 복구가 호출됨: {0}" }, { "J2EE JCA-05002", "부적합한 인수 {0}(을)를 사용하여 JCA 트랜잭션 복구가 호출되었습니다. 오류는 {1}입니다." }, { "J2EE JCA-05003", "{0}에 대한 XAResource를 가져올 수 없습니다." }, { "J2EE JCA-05004", "{0}에 대한 2PC 복구를 실패했습니다." }, { "J2EE JCA-05005", "ProtocolErrorNotification {0}에서 ResourceException 발생" } };
  
  protected Object[][] getContents()
  {
    return contents;
  }
}
