/*
 * Supplies Simplified Chinese text for the same sixteen HTTP log message keys, one row per key. It
 * extends LogMessageBundle and implements HttpMessageIDs, and getContents returns the single
 * static table.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_zh_CN extends LogMessageBundle
  implements HttpMessageIDs
{
  /**
   * Placeholders do not follow index order in every message: HTTP-00004 writes {1} before {0}, and
   * HTTP-00007 places {0} mid-sentence.
   */
  private static final Object[][] CONTENTS = { 
    new Object[] { "J2EE HTTP-00005", "\"在为以下项提供 HTTP 请求服务期间出现内部服务器错误: {0}" }, 
    new Object[] { "J2EE HTTP-00002", "提交 HTTP 响应时出现内部错误" }, 
    new Object[] { "J2EE HTTP-00006", "HttpServer 中的内部错误" }, 
    new Object[] { "J2EE HTTP-00007", "\"尝试为站点 {0} 实例化默认的 Web 应用程序时引发了内部错误" }, 
    new Object[] { "J2EE HTTP-00003", "尝试实例化 Web 应用程序时引发了内部错误。{0}" }, 
    new Object[] { "J2EE HTTP-00004", "尝试实例化在 Web 站点 {1} 中定义的 Web 应用程序 {0} 时引发了内部错误。{2}" }, 
    new Object[] { "J2EE HTTP-00008", "更新站点 {0} 的配置时出错" }, 
    new Object[] { "J2EE HTTP-00009", "为应用程序 {0} 构建 tldcache 时出错" }, 
    new Object[] { "J2EE HTTP-00001", "遇到异常错误" }, 
    new Object[] { "J2EE HTTP-00010", "尝试启动 Web 站点 {0} 时引发了内部错误。请查看文件 {1} 中的条目" }, 
    new Object[] { "J2EE HTTP-00011", "Http 服务器监听程序已在端口 {0} 上初始化" }, 
    new Object[] { "J2EE HTTP-00012", "正在启动 Web 站点: {0}" }, 
    new Object[] { "J2EE HTTP-00013", "Web 站点: {0} 已启动" }, 
    new Object[] { "J2EE HTTP-00014", "正在启动 Web 应用程序: {0}" }, 
    new Object[] { "J2EE HTTP-00015", "Web 应用程序: {0} 已启动" }, 
    new Object[] { "J2EE HTTP-10001", "由于 {0} 导致无法创建安全 HTTP 监听程序" } };

  /**
   * Returns the shared static array on every call, without copying it.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
