/*
 * Supplies the Traditional Chinese text for the transaction messages as a fixed table of key and
 * pattern pairs, which getContents hands back unchanged. Each key is "J2EE JTA-" followed by a
 * number. The patterns carry numbered placeholders such as {0} and {1} in java.text.MessageFormat
 * syntax. Configuration and API names that appear in the patterns, such as
 * transaction-manager.xml, max-concurrent-transactions, Synchronization.beforeCompletion() and
 * xa-recovery-config, are written in Latin text inside the translated sentences.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

// You are only expected to see this file when running in a zh_TW locale
public class TransactionMessageBundle_zh_TW extends LogMessageBundle implements TransactionMessageIDs
{
  /**
   * Each row pairs a message key with its localized pattern, and the rows are grouped by the
   * number after the prefix: the 003xx rows mention max-concurrent-transactions, the 006xx rows
   * IOException and StoreException, the 007xx rows OracleTwoPhaseCommitDriver and dblink, and the
   * 008xx rows XAResource.recover. The placeholder's index, not its place in the text, picks the
   * argument: JTA-00001 shows {1} before {0}, and JTA-00013 runs {2}, {1}, {0}, so the Chinese
   * word order can differ from the argument order. JTA-00714 and JTA-99999 are just {0}, so their
   * whole text is the first argument.
   */
  private static final Object[][] CONTENTS =
  {
    { "J2EE JTA-00001", "Begin \u50b3\u56de\u5728\u7e6b\u7dda: [{1}] \u7684\u4ea4\u6613 : {0}, " },
    { "J2EE JTA-00002", "Begin \u7121\u6cd5\u5728\u53f3\u5217\u7e6b\u7dda\u555f\u52d5\u4ea4\u6613: [{0}]" },
    { "J2EE JTA-00003", "\u7121\u6cd5\u5132\u5b58 transaction-manager.xml \u7d44\u614b\u8b8a\u66f4 : {0}" },
    { "J2EE JTA-00004", "\u7b49\u5f85\u4e0b\u5217 {0} \u6709\u554f\u984c\u7684\u4ea4\u6613 {1} \u5b8c\u6210 : {2}" },
    { "J2EE JTA-00005", "\u7ba1\u7406\u6027\u7684\u5012\u56de\u4ea4\u6613: {0}" },
    { "J2EE JTA-00006", "\u5012\u56de\u5728\u7e6b\u7dda: {1} \u7684\u4ea4\u6613: {0}" },
    { "J2EE JTA-00007", "\u78ba\u8a8d\u5728\u7e6b\u7dda: {1} \u7684\u4ea4\u6613: {0}" },
    { "J2EE JTA-00008", "\u5c07\u5728\u7e6b\u7dda: {1} \u7684\u4ea4\u6613\u903e\u6642\u8a2d\u6210: {0}" },
    { "J2EE JTA-00009", "\u50c5\u5c07\u5728\u7e6b\u7dda {1} \u7684 {0} \u6a19\u8a18\u70ba\u9032\u884c\u4ea4\u6613\u5012\u56de" },
    { "J2EE JTA-00010", "\u7e7c\u7e8c\u5728\u7e6b\u7dda: {1} \u7684\u4ea4\u6613: {0}" },
    { "J2EE JTA-00011", "\u66ab\u505c\u5728\u7e6b\u7dda: {1} \u7684\u4ea4\u6613: {0}" },
    { "J2EE JTA-00012", "\u7565\u904e\u5728\u7e6b\u7dda: {1} \u547c\u53eb Xid: {0}" },
    { "J2EE JTA-00013", "\u7d50\u675f\u5728\u7e6b\u7dda: {2} \u547c\u53eb\u65d7\u6a19\u70ba: {1} \u7684\u4ea4\u6613: {0}" },
    { "J2EE JTA-00014", "\u6e96\u5099\u5728\u7e6b\u7dda: {1} \u7684\u4ea4\u6613: {0}" },
    { "J2EE JTA-00015", "\u5df2\u5728\u7e6b\u7dda: {1} \u7684\u4ea4\u6613: {0} \u767c\u51fa\u300c\u5b8c\u6210\u524d\u300d\u901a\u77e5" },
    { "J2EE JTA-00016", "\u78ba\u8a8d\u5728\u7e6b\u7dda: {2} \u7684\u6d41\u5165\u4ea4\u6613: {0} \u4e00\u500b\u968e\u6bb5: {1}" },
    { "J2EE JTA-00017", "\u5012\u56de\u5728\u7e6b\u7dda: {1} \u7684\u6d41\u5165\u4ea4\u6613: {0}" },
    { "J2EE JTA-00018", "\u7d93\u9a57\u6cd5\u5247\u5f0f\u5012\u56de\u4ea4\u6613: {0}" },
    { "J2EE JTA-00019", "\u7d93\u9a57\u6cd5\u5247\u5f0f\u78ba\u8a8d\u4ea4\u6613: {0}" },
    { "J2EE JTA-00101", "\u4ea4\u6613\u958b\u59cb\u6210\u529f" },
    { "J2EE JTA-00102", "\u6b63\u5728\u5617\u8a66\u7de8\u5217\u300c\u55ae\u4e00\u968e\u6bb5\u78ba\u8a8d\u8cc7\u6e90\u300d" },
    { "J2EE JTA-00103", "\u5df2\u9806\u5229\u7de8\u5217\u300c\u55ae\u4e00\u968e\u6bb5\u78ba\u8a8d\u8cc7\u6e90\u300d" },
    { "J2EE JTA-00104", "{0} : \u7de8\u5217\u8cc7\u6e90\u5931\u6557. {1}" },
    { "J2EE JTA-00106", "\u6b63\u5728\u5012\u56de\u4ea4\u6613 : {0}, \u539f\u56e0 : {1}" },
    { "J2EE JTA-00107", "\u8cc7\u6e90\u9a45\u52d5\u7a0b\u5f0f\u5728\u9032\u884c\u5012\u56de\u6642\u767c\u751f\u932f\u8aa4: {0}" },
    { "J2EE JTA-00108", "\u4f5c\u696d\u8981\u6c42\u4ea4\u6613\u5fc5\u9808\u662f\u300c\u4f5c\u7528\u4e2d\u300d\u72c0\u614b, \u4f46\u70ba {1} \u4ea4\u6613: {0} " },
    { "J2EE JTA-00109", "\u5df2\u5c07\u4ea4\u6613\u6a19\u8a18\u70ba\u8981\u5012\u56de: {0}" },
    { "J2EE JTA-00110", "\u6b63\u5728\u5012\u56de, \u539f\u56e0: {0}" },
    { "J2EE JTA-00112", "\u5012\u56de\u4ea4\u6613 {0} \u6642\u767c\u751f\u932f\u8aa4" },
    { "J2EE JTA-00113", "\u7121\u6cd5\u5728\u767c\u751f\u5354\u5b9a\u932f\u8aa4\u5f8c\u5f9e\u5132\u5b58\u5eab\u91cd\u65b0\u5efa\u69cb\u4ea4\u6613: {0} \n xid : {1}" },
    { "J2EE JTA-00114", "{0} \u72c0\u614b = {1}" },
    { "J2EE JTA-00115", "\u767c\u51fa afterCompletion \u901a\u77e5\u6642\u767c\u751f\u7570\u5e38\u72c0\u6cc1: {0}" },
    { "J2EE JTA-00116", "\u6a21\u5f0f\u662f {0}" },
    { "J2EE JTA-00117", "Synchronization.beforeCompletion() {0} \u767c\u751f\u932f\u8aa4" },
    { "J2EE JTA-00118", "\u5728\u4e00\u6216\u591a\u9805\u8cc7\u6e90 {0} \u5efa\u7acb\u5354\u8abf\u5668\u5931\u6557, \u56e0\u6b64\u5012\u56de." },
    { "J2EE JTA-00119", "\u7121\u6548\u7684 Xid \u6d41\u5165\u4ea4\u6613\u7ba1\u7406\u7a0b\u5f0f: {0}" },
    { "J2EE JTA-00120", "\u7de8\u5217\u8cc7\u6e90: {0}, \u89e3\u9664\u5305\u88dd\u7684\u8cc7\u6e90: {1}, \u4ea4\u6613: {2}, \u5206\u652f: {3}, \u8655\u7406\u7ad9: {4}, \u65bc\u7e6b\u7dda: {5}" },
    { "J2EE JTA-00121", "\u767c\u51fa ProtocolError \u901a\u77e5\u6642\u767c\u751f\u7570\u5e38\u72c0\u6cc1: {0}" },
    { "J2EE JTA-00122", "\u5c07\u5728\u7e6b\u7dda {2} \u4e4b\u4ea4\u6613 {0} \u7684\u9694\u96e2\u5c64\u6b21\u8a2d\u6210 {1}" },
    { "J2EE JTA-00111", "\u7d50\u675f\u6642 XAResource \u767c\u751f\u932f\u8aa4: {0}" },
    { "J2EE JTA-00301", "\u5c07\u4ea4\u6613\u903e\u6642\u8a2d\u6210 {0}" },
    { "J2EE JTA-00302", "\u672a\u6307\u5b9a\u4efb\u4f55\u903e\u6642\u503c, \u56e0\u6b64\u4f7f\u7528 {0} \u7684\u903e\u6642\u503c" },
    { "J2EE JTA-00303", "\u6307\u5b9a\u7684\u903e\u6642\u503c {0} \u7121\u6548, \u56e0\u6b64\u4f7f\u7528 {1} \u7684\u4ea4\u6613\u903e\u6642\u503c" },
    { "J2EE JTA-00304", "\u5c07 max-concurrent-transactions \u8a2d\u6210 {0}" },
    { "J2EE JTA-00305", "\u672a\u6307\u5b9a\u4efb\u4f55 max-concurrent-transactions \u503c, \u56e0\u6b64\u4f7f\u7528 {0} \u7684\u503c" },
    { "J2EE JTA-00306", "\u6307\u5b9a\u7684\u91cd\u8a66\u8a08\u6578\u503c {0} \u7121\u6548, \u56e0\u6b64\u4f7f\u7528 {1} \u7684\u73fe\u6709\u91cd\u8a66\u8a08\u6578\u503c" },
    { "J2EE JTA-00401", "\u767c\u73fe xaerr \u932f\u8aa4\u4ee3\u78bc\u5b58\u5728, \u5354\u8abf\u5668\u7121\u6cd5\u7e7c\u7e8c\u4ea4\u6613 {0}." },
    { "J2EE JTA-00402", "\u767c\u73fe\u672a\u9810\u671f\u7684\u932f\u8aa4\u4ee3\u78bc\u5b58\u5728, \u5354\u8abf\u5668\u6b63\u5728\u5617\u8a66\u5012\u56de\u4ea4\u6613 {0}." },
    { "J2EE JTA-00403", "\u7121\u6cd5\u8a18\u9304\u4ea4\u6613 {0} \u767c\u751f\u4e4b\u5354\u5b9a\u9055\u898f\u7684\u7121\u6548\u72c0\u614b" },
    { "J2EE JTA-00404", "\u627e\u4e0d\u5230\u5fa9\u539f\u7ba1\u7406\u7a0b\u5f0f\u4ee5\u5b8c\u6210\u5206\u652f {1} \u7684 {0} \u4e0b\u5217\u901a\u8a0a\u5931\u6557" },
    { "J2EE JTA-00405", "\u4e0d\u80fd\u7565\u904e\u4ea4\u6613 {1} \u7684\u5206\u652f {0}" },
    { "J2EE JTA-00406", "\u56e0\u70ba RMFAIL \u6216 RMERR, \u6b63\u5728\u50b3\u9001\u4ea4\u6613\u5230 RecoveryManager: TX={0} \u5206\u652f={1}" },
    { "J2EE JTA-00601", "\u672a\u6307\u5b9a\u4efb\u4f55\u4ea4\u6613\u65e5\u8a8c\u8def\u5f91, \u56e0\u6b64\u4f7f\u7528 {0}" },
    { "J2EE JTA-00602", "\u7121\u6cd5\u95dc\u9589 XID \u70ba {1} \u4e4b\u6a94\u6848 {0} \u7684\u8f38\u5165" },
    { "J2EE JTA-00601", "\u672a\u6307\u5b9a\u4efb\u4f55\u4ea4\u6613\u65e5\u8a8c\u8def\u5f91, \u56e0\u6b64\u4f7f\u7528\u6a94\u6848\u8def\u5f91: {0}" },
    { "J2EE JTA-00603", "\u7121\u6cd5\u8655\u7406\u4ea4\u6613, \u56e0\u70ba\u767c\u751f IOException : {0}" },
    { "J2EE JTA-00604", "\u8655\u7406\u7a7a\u767d\u6a94\u6848\u6216\u5df2\u6bc0\u640d\u7684\u6a94\u6848, \u767c\u751f StoreException : {0}" },
    { "J2EE JTA-00605", "\u5ffd\u7565\u4ea4\u6613\u65e5\u8a8c\u76ee\u9304\u4e2d\u7684\u672a\u9810\u671f\u6a94\u6848 : {0}" },
    { "J2EE JTA-00606", "\u4ea4\u6613\u65e5\u8a8c\u6a94\u5132\u5b58\u5eab\u7684\u6279\u6b21\u7565\u904e\u7e6b\u7dda\u70ba\u7a7a\u503c, \u5c07\u5617\u8a66\u91cd\u65b0\u5efa\u69cb : {0}" },
    { "J2EE JTA-00607", "\u5c07\u820a\u4ea4\u6613\u65e5\u8a8c\u5b58\u6a94\u6642\u767c\u751f IOException, \u6a94\u6848\u63a7\u5236\u4ee3\u78bc\u53ef\u80fd\u4ecd\u820a\u958b\u555f\u4e2d : {0}" },
    { "J2EE JTA-00608", "\u6309\u6279\u6b21\u6574\u500b\u6e05\u9664\u4ea4\u6613\u65e5\u8a8c\u6642\u5931\u6557 : {0}" },
    { "J2EE JTA-0060",  "\u5df2\u8d85\u904e {0} \u7684 max-open-files \u503c.  \u5982\u679c\u6301\u7e8c\u51fa\u73fe\u6b64\u8a0a\u606f, \u8acb\u589e\u52a0\u9019\u500b\u503c\u8b93\u6548\u80fd\u9054\u5230\u6700\u4f73" },
    { "J2EE JTA-00701", "{0} \u4e0d\u662f OracleXAResource \u7684\u57f7\u884c\u8655\u7406.  \u82e5\u8981\u8b93\u975e Oracle XAResources \u80fd\u5920\u52a0\u5165\u5169\u968e\u6bb5\u78ba\u8a8d, \u5fc5\u9808\u5728 transaction-manager.xml \u4e2d\u6307\u5b9a\u4e2d\u9593\u5c64\u5354\u8abf\u5668." },
    { "J2EE JTA-00702", "{0} \u4e0d\u662f XAResourceWrapper \u7684\u57f7\u884c\u8655\u7406" },
    { "J2EE JTA-00703", "XAResource \u70ba\u7a7a\u503c" },
    { "J2EE JTA-00704", "dblink = {0}" },
    { "J2EE JTA-00705", "\u627e\u4e0d\u5230 OracleTwoPhaseCommitDriver {0} \u7684\u8cc7\u6599\u4f86\u6e90" },
    { "J2EE JTA-00706", "OracleTwoPhaseCommitDriver \u8cc7\u6599\u4f86\u6e90 = {0}" },
    { "J2EE JTA-00707", "\u6b63\u5728\u5617\u8a66\u53d6\u5f97\u9023\u7dda : {0} {1}" },
    { "J2EE JTA-00708", "\u4e3b\u8981\u932f\u8aa4 = {0}, \u6b21\u8981\u932f\u8aa4 = {1}" },
    { "J2EE JTA-00709", "\u5df2\u70ba {0} \u65b0\u589e\u8cc7\u6e90 Xid" },
    { "J2EE JTA-00710", "\u9032\u884c\u5012\u56de\u6e05\u9664 {0} \u6642\u767c\u751f OracleTwoPhaseCommitDriver.rollbackResource XAException" },
    { "J2EE JTA-00711", "\u5efa\u7acb\u8cc7\u6599\u5eab\u4e2d\u5354\u8abf\u5668\u9023\u7dda\u6642\u767c\u751f SQLException = {0}" },
    { "J2EE JTA-00712", "\u6e05\u9664 XAResource \u5305\u88dd\u7a0b\u5f0f {0} \u6642\u767c\u751f XAException : {1}" },
    { "J2EE JTA-00713", "OracleMultiPhaseArgs \u4e2d\u7684 dblink = {0}" },
    { "J2EE JTA-00714", "{0}" },
    { "J2EE JTA-00715", "\u5df2\u65b0\u589e\u5143\u7d20\u81f3 {0} dblink \u4e2d" },
    { "J2EE JTA-00801", "\u7121\u6cd5\u5b8c\u5168\u91cd\u65b0\u5efa\u69cb\u4ea4\u6613\u7684\u6240\u6709\u5206\u652f : {0} - {1}" },
    { "J2EE JTA-00802", "\u7121\u6cd5\u89e3\u6790\u4ea4\u6613 {0}, \u56e0\u70ba\u7121\u6cd5\u91cd\u65b0\u5efa\u69cb\u4e00\u6216\u591a\u500b\u5206\u652f, \u5c07\u52a0\u56de\u5fa9\u539f\u4f47\u5217\u4e2d : {1}" },
    { "J2EE JTA-00803", "\u7121\u6cd5\u89e3\u6790\u4ea4\u6613 {0}, \u539f\u56e0: {1}" },
    { "J2EE JTA-00804", "\u5617\u8a66\u5fa9\u539f {0} \u6642\u767c\u751f\u5354\u5b9a\u932f\u8aa4.  \u5354\u5b9a\u7a0b\u5f0f :  {1}" },
    { "J2EE JTA-00805", "{0} \u7684\u5fa9\u539f\u6383\u63cf\u5931\u6557.  \u9019\u53ef\u80fd\u662f\u56e0\u70ba\u4e0d\u9069\u7576\u7684\u6b0a\u9650\u6240\u5c0e\u81f4. \u5982\u679c\u662f\u9019\u7a2e\u60c5\u5f62, \u8acb\u6aa2\u67e5\u6307\u5b9a\u7684 xa-recovery-config \u662f\u5426\u6709\u9069\u7576\u7684\u6b0a\u9650\u4f86\u9032\u884c XAResource.recover \u547c\u53eb (\u4f8b\u5982\u4ee5 Oracle \u70ba\u4f8b, \u9078\u53d6 DBA_PENDING_TRANSACTIONS \u6b0a\u9650), \u4ee5\u78ba\u4fdd\u672a\u4f86\u5617\u8a66\u5fa9\u539f\u6642\u4e0d\u6703\u5931\u6557 : {1}" },
    { "J2EE JTA-00806", "\u6c92\u6709\u9069\u7576\u7684\u5354\u5b9a\u8655\u7406\u7a0b\u5f0f\u5b58\u5728" },
    { "J2EE JTA-00901", "\u5354\u8abf\u5668\u5728\u9032\u884c\u53f3\u5217\u52d5\u4f5c\u6642\u767c\u73fe\u8cc7\u6e90\u767c\u751f XAException: {0}. \u7570\u5e38\u72c0\u6cc1\u8a0a\u606f: {1} - \u932f\u8aa4\u4ee3\u78bc: {2} - \u5206\u652f: {3} - \u7e6b\u7dda: {4} .  \u9032\u884c\u5fa9\u539f\u6642\u53ef\u80fd\u6703\u767c\u751f\u6b64 XAException. " },
    { "J2EE JTA-99999", "{0}" }
  };

  /**
   * None of the patterns contains a single quote, which MessageFormat syntax treats as a quoting
   * character, so a translation that adds one needs it doubled to print. JTA-00113 embeds \n, so
   * its xid value starts on a new line.
   */
  protected Object[][] getContents()
  {
    // Returns the static array itself rather than a copy, so a caller that writes into a row
    // changes the text seen by every later reader of the array.
    return CONTENTS;
  }
}
