/*
 * Supplies Traditional Chinese text for the same sixteen HTTP log message keys, one row per key.
 * It extends LogMessageBundle and implements HttpMessageIDs, and getContents returns the single
 * static table.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_zh_TW extends LogMessageBundle
  implements HttpMessageIDs
{
  /**
   * In HTTP-00004 the text places {1} ahead of {0}, so placeholder order differs from index order.
   * HTTP-00010 uses {0} and {1}.
   */
  private static final Object[][] CONTENTS = { 
    new Object[] { "J2EE HTTP-00005", "\"進行服務右列項目的 HTTP 要求時發生內部伺服器錯誤: {0}" }, 
    new Object[] { "J2EE HTTP-00002", "確認 HTTP 回應時發生內部錯誤" }, 
    new Object[] { "J2EE HTTP-00006", "HttpServer 發生內部錯誤" }, 
    new Object[] { "J2EE HTTP-00007", "\"嘗試建立右列網站的預設 Web 應用程式時發生內部錯誤: {0}" }, 
    new Object[] { "J2EE HTTP-00003", "嘗試建立 Web 應用程式時發生內部錯誤. {0}" }, 
    new Object[] { "J2EE HTTP-00004", "嘗試建立網站 {1} 中定義的 Web 應用程式 {0} 時發生內部錯誤. {2}" }, 
    new Object[] { "J2EE HTTP-00008", "更新右列網站的組態時發生錯誤: {0}" }, 
    new Object[] { "J2EE HTTP-00009", "建立右列應用程式的 tldcache 時發生錯誤: {0}" }, 
    new Object[] { "J2EE HTTP-00001", "發生異常狀況" }, 
    new Object[] { "J2EE HTTP-00010", "嘗試啟動右列網站時發生內部錯誤: {0}. 請檢查右列檔案中的項目: {1}." }, 
    new Object[] { "J2EE HTTP-00011", "已在右列連接埠起始 Http 伺服器監聽器: {0}" }, 
    new Object[] { "J2EE HTTP-00012", "正在啟動網站: {0}" }, 
    new Object[] { "J2EE HTTP-00013", "已啟動網站: {0}" }, 
    new Object[] { "J2EE HTTP-00014", "正在啟動 Web 應用程式: {0}" }, 
    new Object[] { "J2EE HTTP-00015", "已啟動 Web 應用程式: {0}" }, 
    new Object[] { "J2EE HTTP-10001", "無法建立安全的 HTTP 監聽器, 原因: {0}" } };

  /**
   * Returns the one static array each time, so all callers share it.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
