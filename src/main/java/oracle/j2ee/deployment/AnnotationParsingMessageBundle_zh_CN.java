/*
 * Holds Simplified Chinese patterns for annotation-parsing messages DEP-01001 to DEP-01009 in one
 * static key and pattern table.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * In DEP-01004 the pattern names {1} before {0}, so with the arguments (class, annotation) the
 * annotation prints first. Placeholders bind by index, not by where they sit in the text.
 */
public class AnnotationParsingMessageBundle_zh_CN extends LogMessageBundle implements
                                               DeploymentMessageIDs {

    /** message bundle */
    static private final Object[][] CONTENTS = 
    { 
      { "J2EE DEP-01001", "开始对模块 {0} 中的注释进行语法分析。"},
      { "J2EE DEP-01002", "检查类 {0} 是否有注释。"},
      { "J2EE DEP-01003", "发现注释类: {0}。"},
      { "J2EE DEP-01004", "对使用 {1} 注释的类 {0} 中的注释进行语法分析。"},
      { "J2EE DEP-01005", "对类 {0} 中的注释进行语法分析。"},
      { "J2EE DEP-01006", "对类级注释 {0} 进行语法分析。"},
      { "J2EE DEP-01007", "对字段 {1} 上的注释 {0} 进行语法分析。"},
      { "J2EE DEP-01008", "对方法 {1} 上的注释 {0} 进行语法分析。"},
      { "J2EE DEP-01009", "不支持在类 {2} 上声明的注释 {1} 的属性 {0}, 将忽略该属性。"}
      
    };
    
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
