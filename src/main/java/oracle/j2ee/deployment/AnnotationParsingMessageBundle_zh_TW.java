/*
 * Supplies Traditional Chinese patterns for the nine annotation-parsing message IDs, which
 * getContents returns whole.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * DEP-01007 and DEP-01008 place {1} before {0}. For the arguments (annotation, field) the field
 * prints first, and the argument order callers pass stays unchanged.
 */
public class AnnotationParsingMessageBundle_zh_TW extends LogMessageBundle implements
                                               DeploymentMessageIDs {

    /** message bundle */
    static private final Object[][] CONTENTS = 
    { 
      { "J2EE DEP-01001", "開始剖析模組 {0} 的註解."},
      { "J2EE DEP-01002", "檢查類別 {0} 的註解."},
      { "J2EE DEP-01003", "找到加註的類別: {0}."},
      { "J2EE DEP-01004", "剖析類別 {0} 中加註 {1} 的註解."},
      { "J2EE DEP-01005", "剖析類別 {0} 中的註解."},
      { "J2EE DEP-01006", "剖析類別層次註解: {0}."},
      { "J2EE DEP-01007", "剖析欄位 {1} 的註解 {0}."},
      { "J2EE DEP-01008", "剖析方法 {1} 的註解 {0}."},
      { "J2EE DEP-01009", "不支援在類別 {2} 宣告之註解 {1} 的屬性 {0}, 已將其忽略."}
      
    };
    
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
