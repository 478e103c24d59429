/*
 * Supplies the Simplified Chinese text for the data source module's log messages as one static
 * table of key and pattern rows. The getContents override hands that table to the LogMessageBundle
 * base class. Each row pairs an identifier of the form "J2EE DS-nnnnn" with a message pattern.
 * Numbered placeholders such as {0} and {1} in the pattern mark where arguments go. The class
 * keeps no state apart from the table, and its use does not depend on any order of calls.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Simplified Chinese log messages for the data source module.
 */
public class DataSourceMessageBundle_zh_CN extends LogMessageBundle implements DataSourceMessageIDs {
    /**
     * Each inner array holds exactly two strings, the message key first and its Chinese pattern
     * second. All keys in the table are distinct. The rows are not in key order, though: DS-00008
     * follows DS-00015, and DS-00191 comes before DS-00189. The numbering also has gaps, such as
     * DS-00016 through DS-00019. A new row can therefore go anywhere, but it must not reuse an
     * existing key. Placeholder indexes name argument positions, not text order: DS-00021 reads
     * {2}, then {0}, {1} and {3}, so a translation may reorder placeholders but must keep every
     * index.
     */
    final static private Object[][] CONTENTS = {
        {
           "J2EE DS-00001",
           "测试连接时出现异常错误。异常错误: {0}。"
        },
        {
           "J2EE DS-00002",
           "关闭 ConnectionFactoryJDBCDriver.testConnection 中的 XAConnection 时出现异常错误。异常错误: {0}。"
        },
        {
           "J2EE DS-00003",
           "数据源连接池构造器: 资源适配器不能为空值。"
        },
        {
           "J2EE DS-00004",
           "数据源连接池构造器: 配置不能为空值。"
        },
        {
           "J2EE DS-00005",
           "数据源连接池构造器: 应用程序名称为空值。将应用程序名称设置为空字符串。"
        },
        {
           "J2EE DS-00006",
           "设置最小连接数时出现异常错误。异常错误: {0}。"
        },
        {
           "J2EE DS-00007",
           "设置最大连接数时出现异常错误。异常错误: {0}。"
        },
        {
           "J2EE DS-00009",
           "设置已用连接等待超时时出现异常错误。异常错误: {0}。"
        },
        {
           "J2EE DS-00010",
           "设置不活动超时时出现异常错误。异常错误: {0}。"
        },
        {
           "J2EE DS-00011",
           "设置高速缓存管理器属性 {0} 时出现异常错误。异常错误: {1}。"
        },
        {
           "J2EE DS-00012",
           "刷新连接池时出现异常错误。异常错误: {0}。"
        },
        {
           "J2EE DS-00013",
           "停止 OracleDataSource 时出现 SQLException。异常错误: {0}。"
        },
        {
           "J2EE DS-00014",
           "停止 OracleDataSource 时出现 NoSuchMethodError。这最有可能是由于旧版本的驱动程序未实施 stop 方法。"
        },
        {
           "J2EE DS-00015",
           "出现未知事件:  {0}"
        },
        {
           "J2EE DS-00008",
           "设置初始容量时出现异常错误。异常错误: {0}。"
        },
        {
           "J2EE DS-00020",
           "对数据源设置属性 ''{0}'' 时出现异常错误。异常错误: {1}"
        },
        {
           "J2EE DS-00021",
           "对 ''{2}'' 将属性 ''{0}'' 设置为 ''{1}'' 时出现异常错误。异常错误: {3}"
        },
        {
           "J2EE DS-00022",
           "对 ''{0}'' 设置用户时出现异常错误。异常错误: {1}"
        },
        {
           "J2EE DS-00023",
           "对 ''{0}'' 设置口令时出现异常错误。异常错误: {1}"
        },
        {
           "J2EE DS-00024",
           "对 ''{0}'' 设置 URL 时出现异常错误。异常错误: {1}"
        },
        {
           "J2EE DS-00025",
           "创建名为 ''{0}'' 的 NativeDataSource 时出现 SQLException。异常错误: {1}"
        },
        {
           "J2EE DS-00026",
           "对连接器连接池 ''{0}'' 设置最小连接数时出现异常错误。异常错误: {1}"
        },
        {
           "J2EE DS-00027",
           "对连接器连接池 ''{0}'' 设置最大连接数时出现异常错误。异常错误: {1}"
        },
        {
           "J2EE DS-00028",
           "对连接器连接池 ''{0}'' 设置等待超时时出现异常错误。异常错误: {1}"
        },
        {
           "J2EE DS-00029",
           "对连接器连接池 ''{0}'' 设置不活动超时时出现异常错误。异常错误: {1}"
        },
        {
           "J2EE DS-00030",
           "对连接器连接池 ''{0}'' 设置连接池方案时出现异常错误。异常错误: {1}"
        },
        {
           "J2EE DS-00031",
           "对连接器连接池 ''{0}'' 设置初始容量时出现异常错误。异常错误: {1}"
        },
        {
           "J2EE DS-00040",
           "处理驱动程序属性时出现异常错误。异常错误: {0}"
        },
        {
           "J2EE DS-00041",
           "正在设置驱动程序属性... 驱动程序属性关键字或值为空值。"
        },
        {
           "J2EE DS-00042",
           "将驱动程序属性 ''{0}'' 设置为 ''{1}''。"
        },
        {
           "J2EE DS-00050",
           "为连接工厂 ''{0}'' 创建 DriverDataSource 时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00051",
           "对数据源 ''{0}'' 设置登录超时时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00052",
           "对 ConnectionPoolDataSource ''{0}'' 设置登录超时时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00053",
           "对 XADataSource ''{0}'' 设置登录超时时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00054",
           "未知的 SQL 代理对象 ''{0}''。无法设置代理接口 ''{1}''。"
        },
        {
           "J2EE DS-00055",
           "创建代理接口 ''{0}'' 时出现 ClassNotFoundException。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00060",
           "根节点不能为空值。"
        },
        {
           "J2EE DS-00061",
           "对旧数据源进行语法分析时出现异常错误。异常错误: ''{0}''。"
        },
        {
           "J2EE DS-00062",
           "对旧数据源映射进行语法分析时出现异常错误。异常错误: ''{0}''。"
        },
        {
           "J2EE DS-00070",
           "创建 ''{0}'' 的 ObjectName 时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00080",
           "从数据源连接池 ''{0}'' 获取最大连接数时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00081",
           "从数据源连接池 ''{0}'' 获取最小连接数时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00082",
           "从数据源连接池 ''{0}'' 获取连接池大小时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00083",
           "从名为 ''{0}'' 的隐式连接高速缓存获取统计信息时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00090",
           "DMS 统计信息名称不能为空值。"
        },
        {
           "J2EE DS-00091",
           "DMS 类型不能为空值。"
        },
        {
           "J2EE DS-00100",
           "构造 JDBCConnectionStatsImpl: jdbc 数据源 mbean 不能为空值。"
        },
        {
           "J2EE DS-00101",
           "构造 JDBCConnectionStatsImpl: DMS 连接统计不能为空值。"
        },
        {
           "J2EE DS-00102",
           "获取 ''{0}'' 的 mbean 时出现 MalformedObjectNameException。"
        },
        {
           "J2EE DS-00110",
           "构造 ManagedJDBCDataSource。连接池名称不能为空值。"
        },
        {
           "J2EE DS-00111",
           "构造 ManagedJDBCDataSource。回调不能为空值。"
        },
        {
           "J2EE DS-00112",
           "构造 ManagedJDBCDataSource。应用程序回调不能为空值。"
        },
        {
           "J2EE DS-00113",
           "构造 ManagedJDBCDataSource。受管数据源不能为空值。"
        },
        {
           "J2EE DS-00114",
           "构造 ManagedJDBCDataSource。受管数据源配置不能为空值。"
        },
        {
           "J2EE DS-00115",
           "测试受管数据源连接时出现异常错误。异常错误: ''{0}''。"
        },
        {
           "J2EE DS-00116",
           "在 testConnection 期间关闭受管数据源连接时出现异常错误。异常错误: ''{0}''。"
        },
        {
           "J2EE DS-00120",
           "构造 ManagedJDBCDataSourceCallBackImpl。受管数据源不能为空值。"
        },
        {
           "J2EE DS-00121",
           "构造 ManagedJDBCDataSourceCallBackImpl。受管数据源配置不能为空值。"
        },
        {
           "J2EE DS-00130",
           "测试本机数据源连接时出现异常错误。异常错误: ''{0}''。"
        },
        {
           "J2EE DS-00131",
           "在 testConnection 期间关闭本机数据源连接时出现异常错误。异常错误: ''{0}''。"
        },
        {
           "J2EE DS-00140",
           "资源适配器必须是 ''{0}'' 的实施。"
        },
        {
           "J2EE DS-00141",
           "设置受管数据源配置时找不到名为 ''{0}'' 的连接池。"
        },
        {
           "J2EE DS-00142",
           "数据源连接池不能为空值。"
        },
        {
           "J2EE DS-00150",
           "在为名为 ''{0}'' 的池停止资源适配器期间删除数据源连接池时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00160",
           "状态 ''{1}'' 的操作 ''{0}'' 无效。"
        },
        {
           "J2EE DS-00170",
           "对 XAResourceWrapper 调用了 isSameRM。"
        },
        {
           "J2EE DS-00180",
           "在提交期间, xid 为空值。"
        },
        {
           "J2EE DS-00181",
           "提交失败。"
        },
        {
           "J2EE DS-00182",
           "在结束期间, xid 为空值。"
        },
        {
           "J2EE DS-00183",
           "对仿真 XAResource 调用 forget 是无效的。"
        },
        {
           "J2EE DS-00184",
           "在准备期间, xid 为空值。"
        },
        {
           "J2EE DS-00185",
           "在准备期间, 在物理连接上提交时失败。异常错误: ''{0}''。"
        },
        {
           "J2EE DS-00186",
           "对仿真 XAResource 调用 recover 是无效的。"
        },
        {
           "J2EE DS-00187",
           "在回退期间, xid 为空值。"
        },
        {
           "J2EE DS-00188",
           "在回退期间, 在物理连接上回退时失败。异常错误: ''{0}''。"
        },
        {
           "J2EE DS-00191",
           "在启动期间, xid 为空值。"
        },
        {
           "J2EE DS-00189",
           "物理连接为空值。"
        },
        {
           "J2EE DS-00190",
           "在连接上设置自动提交时失败。异常错误: ''{0}''"
        },
        {
           "J2EE DS-00210",
           "启用了 ICC 的 OracleXADataSource 不能为空值。"
        },
        {
           "J2EE DS-00211",
           "获取 XAResource 时出现异常错误。驱动程序不支持从该连接对象获取 XAResource。异常错误: ''{0}''"
        },
        {
           "J2EE DS-00212",
           "执行 getXAResource 方法时出现异常错误。异常错误: ''{0}''"
        },
        {
           "J2EE DS-00220",
           "OracleXADataSource 不能为空值。"
        },
        {
           "J2EE DS-00230",
           "在 initStatementCache 中, 关闭预定义语句时出现 SQLException。异常错误: ''{0}''"
        },
        {
           "J2EE DS-00231",
           "在 destroyStatementCache 中, 关闭预定义语句时出现 SQLException。异常错误: ''{0}''"
        },
        {
           "J2EE DS-00232",
           "activateOracleSQLTrace 在激活 Oracle SQL 跟踪时出现 SQLException。异常错误: ''{0}''"
        },
        {
           "J2EE DS-00233",
           "activateOracleSQLTrace 在激活 Oracle SQL 跟踪之后关闭语句时出现 SQLException。异常错误: ''{0}''"
        },
        {
           "J2EE DS-00234",
           "deactivateOracleSQLTrace 在停用 Oracle SQL 跟踪时出现 SQLException。异常错误: ''{0}''"
        },
        {
           "J2EE DS-00235",
           "deactivateOracleSQLTrace 在停用 Oracle SQL 跟踪之后关闭语句时出现 SQLException。异常错误: ''{0}''"
        },
        {
           "J2EE DS-00240",
           "已创建动态代理包装类 ''{0}'': 超类 ''{1}'' : 目标 ''{2}''。"
        },
        {
           "J2EE DS-00241",
           "创建动态代理包装类 ''{0}'' 期间出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00250",
           "预调用方法必须返回 void, 并且具有与目标方法相同的签名: ''{0}''。"
        },
        {
           "J2EE DS-00260",
           "无法在连接上进行调用: ''{0}''。"
        },
        {
           "J2EE DS-00261",
           "连接句柄关联期间出现异常错误: ''{0}''。"
        },
        {
           "J2EE DS-00262",
           "当全局事务处理处于活动状态时, 无法调用方法 ''{0}''。"
        },
        {
           "J2EE DS-00263",
           "尝试使用已关闭的句柄: ''{0}''。"
        },
        {
           "J2EE DS-00264",
           "尝试使用无效句柄: ''{0}''。"
        },
        {
           "J2EE DS-00265",
           "检测到未关闭的连接: ''{0}'' : ''{1}''。"
        },
        {
           "J2EE DS-00266",
           "处理 SQLException ''{1}'' 时检测到致命错误代码: ''{0}''。"
        },
        {
           "J2EE DS-00267",
           "处理致命错误时出现异常错误。异常错误: ''{0}''。"
        },
        {
           "J2EE DS-00270",
           "未提交的本地事务处理: 执行隐式提交! : 如果自动提交为“假”, 则应当在调用关闭之前显式提交连接。"
        },
        {
           "J2EE DS-00280",
           "为对象 ''{0}'' 创建配置 XML 时出现异常错误。异常错误: ''{1}''。"
        },
        {
           "J2EE DS-00310",
           "从连接工厂获取连接: {0}"
        },
        {
           "J2EE DS-00311",
           "从连接工厂获取连接时返回: {0}"
        },
        {
           "J2EE DS-00312",
           "调用 getTransactionIsolation 时出现 SQLException: {0}"
        },
        {
           "J2EE DS-00313",
           "调用 setTransactionIsolation 时出现 SQLException: {0}"
        },
    };
    /**
     * Returns the key and pattern table that the LogMessageBundle base class draws its messages
     * from. The Object[][] shape, with each row a key followed by its value, matches the
     * getContents contract of java.util.ListResourceBundle. The placeholders follow
     * java.text.MessageFormat syntax, where a doubled single quote, as in ''{0}'', yields one
     * literal quote. A lone single quote would instead open a quoted section, and the placeholder
     * inside it would then print as plain text.
     */
    protected Object[][] getContents()
    {
        // Hands back the same static array on every call rather than a copy. Any change made to a
        // row through this reference would therefore show up in every later read of the table.
        return CONTENTS;
    }
}
