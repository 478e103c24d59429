/*
 * Holds the Traditional Chinese texts for the clustering log messages under the same "J2EE CLSTR-"
 * IDs as the Simplified Chinese bundle, and hands them to LogMessageBundle through getContents.
 */
package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ClusteringMessageBundle_zh_TW
  extends LogMessageBundle
  implements ClusteringMessageIDs
{
  /**
   * Rows are ID and text pairs; CLSTR-00016 and 00017 put the {0} argument after a colon rather
   * than inside the sentence, and ''{0}'' in 00007 prints one literal quote on each side.
   */
  private static final Object[][] CONTENTS = { { "J2EE CLSTR-00001", "從主機 {0}:{1} 上的 OPMN 取得伺服器清單時發生錯誤.  請檢查 OPMN 是否在執行中." }, { "J2EE CLSTR-00002", "發生異常狀況" }, { "J2EE CLSTR-00003", "叢集組態: {0}" }, { "J2EE CLSTR-00004", "{0} 叢集服務: {1} 已啟動" }, { "J2EE CLSTR-00005", "已建立「HTTP 叢集階段作業」, ID = {0}" }, { "J2EE CLSTR-00006", "已建立「EJB 叢集階段作業」, ID = {0}" }, { "J2EE CLSTR-00007", "已建立「保存叢集階段作業」, ID = ''{0}''" }, { "J2EE CLSTR-00008", "已更新 HTTP 叢集階段作業 {0}" }, { "J2EE CLSTR-00009", "已更新 EJB 叢集階段作業 {0}" }, { "J2EE CLSTR-00010", "ID {0} 發生「HTTP 階段作業」容錯移轉" }, { "J2EE CLSTR-00011", "ID {0} 發生「EJB 階段作業」容錯移轉" }, { "J2EE CLSTR-00012", "正在無效驗證 HTTP 階段作業 {0}" }, { "J2EE CLSTR-00013", "正在無效驗證/移除 EJB 階段作業 {0}" }, { "J2EE CLSTR-00014", "正在將階段作業 {0} 保存至資料庫" }, { "J2EE CLSTR-00015", "正在從資料庫擷取階段作業 {0}" }, { "J2EE CLSTR-00016", "在叢集中找到「ORMI 對等項目」: {0}" }, { "J2EE CLSTR-00017", "在叢集中找到「安全 ORMI 對等項目」: {0}" } };
  
  /**
   * Returns the shared static array itself rather than a copy.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
