/*
 * Holds the Simplified Chinese texts for the clustering log messages, keyed by the "J2EE CLSTR-"
 * IDs that the Traditional Chinese bundle also uses, and hands them to LogMessageBundle through
 * getContents.
 */
package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ClusteringMessageBundle_zh_CN
  extends LogMessageBundle
  implements ClusteringMessageIDs
{
  /**
   * Each row pairs a message ID with its text, where {0} and {1} are positional arguments; in
   * MessageFormat patterns the doubled quotes in CLSTR-00007 print as one literal quote.
   */
  private static final Object[][] CONTENTS = { { "J2EE CLSTR-00001", "从主机 {0}:{1} 上的 OPMN 获取服务器列表时出错。请检查 OPMN 是否正在运行。" }, { "J2EE CLSTR-00002", "遇到异常错误" }, { "J2EE CLSTR-00003", "集群配置: {0}" }, { "J2EE CLSTR-00004", "{0} 集群服务: {1} 已启动" }, { "J2EE CLSTR-00005", "已创建 ID = {0} 的 HTTP 集群会话" }, { "J2EE CLSTR-00006", "已创建 ID = {0} 的 EJB 集群会话" }, { "J2EE CLSTR-00007", "已创建 ID = ''{0}'' 的持久性集群会话" }, { "J2EE CLSTR-00008", "已更新 HTTP 集群会话 {0}" }, { "J2EE CLSTR-00009", "已更新 EJB 集群会话 {0}" }, { "J2EE CLSTR-00010", "ID 为 {0} 的 HTTP 会话发生故障转移" }, { "J2EE CLSTR-00011", "ID 为 {0} 的 EJB 会话发生故障转移" }, { "J2EE CLSTR-00012", "使 HTTP 会话 {0} 失效" }, { "J2EE CLSTR-00013", "使 EJB 会话 {0} 失效或将其删除" }, { "J2EE CLSTR-00014", "将会话 {0} 保存到数据库" }, { "J2EE CLSTR-00015", "从数据库中检索会话 {0}" }, { "J2EE CLSTR-00016", "在集群 {0} 中发现 ORMI 对等" }, { "J2EE CLSTR-00017", "在集群 {0} 中发现安全 ORMI 对等" } };
  
  /**
   * Returns the static array itself, so any change to it alters every later lookup.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
