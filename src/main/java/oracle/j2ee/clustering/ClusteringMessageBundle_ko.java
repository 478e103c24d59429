/*
 * Supplies Korean text for the clustering log messages. A fixed table maps each of the seventeen
 * IDs, J2EE CLSTR-00001 through J2EE CLSTR-00017, to a pattern whose {n} markers are filled from
 * the arguments of the logging call, and getContents hands that table to the LogMessageBundle base
 * class.
 */
package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ClusteringMessageBundle_ko extends LogMessageBundle implements  ClusteringMessageIDs 
{
  /**
   * Each row holds a key followed by its text. Entries 00001 and 00004 take two arguments. Entry
   * 00007 wraps {0} in doubled apostrophes.
   */
  private static final Object[][] CONTENTS = {
      { "J2EE CLSTR-00001", "{0}:{1} 호스트의 OPMN에서 서버 목록을 가져오는 중 오류가 발생했습니다. OPMN이 실행 중인지 확인하십시오."},
      { "J2EE CLSTR-00002", "예외 사항이 발생했습니다."},
      { "J2EE CLSTR-00003", "클러스터 구성: {0}"},
      { "J2EE CLSTR-00004", "{0} 클러스터링 서비스: {1}이(가) 시작되었습니다."},
      { "J2EE CLSTR-00005", "ID = {0}(으)로 HTTP 클러스터링 세션이 생성되었습니다."},
      { "J2EE CLSTR-00006", "ID = {0}(으)로 EJB 클러스터링 세션이 생성되었습니다."},
      { "J2EE CLSTR-00007", "ID = ''{0}''(으)로 상주 클러스터링 세션이 생성되었습니다."},
      { "J2EE CLSTR-00008", "HTTP 클러스터링 세션 {0}이(가) 갱신되었습니다."},
      { "J2EE CLSTR-00009", "EJB 클러스터링 세션 {0}이(가) 갱신되었습니다."},
      { "J2EE CLSTR-00010", "ID {0}에 대한 HTTP 세션 복구가 발생했습니다."},
      { "J2EE CLSTR-00011", "ID {0}에 대한 EJB 세션 복구가 발생했습니다."},
      { "J2EE CLSTR-00012", "HTTP 세션 {0} 무효화 중"},
      { "J2EE CLSTR-00013", "EJB 세션 {0} 무효화/제거 중"},
      { "J2EE CLSTR-00014", "데이터베이스에 {0} 세션 지속 중"},
      { "J2EE CLSTR-00015", "데이터베이스에서 {0} 세션 검색 중"},
      { "J2EE CLSTR-00016", "클러스터에서 ORMI 피어가 발견됨: {0}"},
      { "J2EE CLSTR-00017", "클러스터에서 보안 ORMI 피어가 발견됨: {0}"},
  };
  
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
