/*
 * Gives the Traditional Chinese wording for the connector deployment messages keyed J2EE JCA-02001
 * to 02012, held in one static table that getContents exposes.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/*
 * <B>Purpose: Traditional Chinese messages logged by the OC4J
 *             Connector container
 */
public class JCADeploymentMessageBundle_zh_TW extends LogMessageBundle implements ConnectorMessageIDs {

  /**
   * Chinese grammar moves qualifiers first, and indices keep each argument in its place. JCA-02004
   * prints {1} before {0}. JCA-02006 runs {3}, {2}, {0}, {1}, placing the application and adapter
   * ahead of the wrapper. JCA-02009 takes no argument.
   */
  private static final Object[][] contents = {
    {"J2EE JCA-02001",                                  "無法在位置 {0} 替獨立建置的資源轉接器建立連線處理站: {1}"},
    {"J2EE JCA-02002",                                  "無法在位置 {0} 替 {1} 中的資源轉接器建立連線處理站: {2}"},
    {"J2EE JCA-02003",                                  "未定義獨立建置之資源轉接器 的 JNDI 位置: {0}"},
    {"J2EE JCA-02004",                                  "未定義應用程式 {1} 中名稱為 {0} 之資源轉接器的 JNDI 位置"},
    {"J2EE JCA-02005",                                  "無法連結獨立建置之資源轉接器的資源轉接器包裝程式 {0} (位置 {1} 已在使用中): {2}"},
    {"J2EE JCA-02006",                                  "無法連結應用程式 {3} 中名稱為 {2} 之資源轉接器的資源轉接器包裝程式 {0} (位置 {1} 已在使用中)"},
    {"J2EE JCA-02007",                                  "無法連結獨立建置之資源轉接器的資源轉接器包裝程式 {0}: {1}  {2}"},
    {"J2EE JCA-02008",                                  "無法連結應用程式 {2} 中名稱為 {1} 之資源轉接器的資源轉接器包裝程式 {0}: {3}"},
    {"J2EE JCA-02009",                                  "在 ra.xml 中偵測到重複的 messagelistener-type, messageadapter 中的 messagelistener-type 元素內容必須是唯一的."},
    {"J2EE JCA-02010",                                  "activationspec 類別未實行 javax.resource.spi.ActivationSpec 介面: {0}"},
    {"J2EE JCA-02011",                                  "activationspec 類別必須包含空值建構子: {0}"},
    {"J2EE JCA-02012",                                  "activationspec 類別必須提供 getter 或 setter 方法, 才能存取 JavaBean 執行處理的公用特性: {0}"},
  };

  /**
   * Returns the static array directly, so every caller sees identical rows.
   */
  protected Object[][] getContents() {
    return contents;
  }
}
