/*
 * Supplies Traditional Chinese (zh_TW) descriptions for OPMN notification-server, topology and IAS
 * component keys, and for OC4J start, stop, restart, security, environment and port configuration
 * keys, as a ListResourceBundle. ListResourceBundle calls getContents to build its key lookup, so
 * this table is the only data the bundle holds. Lookups by key return these strings.
 */
package oracle.oc4j.admin.internal;

import java.util.ListResourceBundle;

/**
 * Chosen by the standard ResourceBundle locale-suffix lookup when a zh_TW locale is requested for
 * the OpmnContentDescription bundle family.
 */
public class OpmnContentDescription_zh_TW extends ListResourceBundle {

  /**
   * Each row is a {key, description} pair. Keys take dotted element.attr or element.node forms, or
   * hyphenated oc4j-*-parameters forms. Ranges quoted in the text, such as 1-3600 for
   * tune.attr-timeout, are descriptive only, and nothing in this class checks values against them.
   */
  private Object[][] contents = {
    { "notification-server.attr-interface", "網路介面類型: 任一, ipv4 或 ipv6" },

        { "notification-server.node-ip-addr", "ONS 監聽器的主機" },

    { "ip-addr.attr-remote", "遠端主機名稱或 IP" },

    { "ip-addr.attr-request", "要求主機名稱或 IP" },

    { "notification-server.node-port", "ONS 監聽器的連接埠" },

    { "port.attr-local", "本機連接埠號碼" },
    { "port.attr-remote", "遠端連接埠號碼" },

    { "port.attr-request", "要求連接埠號碼" },

    { "notification-server.node-ssl", "ONS 的 SSL 設定"},
    { "ssl.attr-enabled", "是否啟用 SSL"},
    { "ssl.attr-wallet-file", "公事包檔案名稱"},
    { "ssl.attr-wallet-password", "公事包檔案密碼"},

    { "notification-server.node-tune", "ONS 可調整參數"},

    { "tune.attr-io-timeout", "io 逾時值, 0 或 4-3600"},
    { "tune.attr-timeout", "逾時值, 1-3600"},


    { "topology.node-nodes", "OPMN 節點清單"},

    { "topology.node-discover", "OPMN 尋找節點清單"},

    { "topology.node-gateway", "OPMN 閘道清單"},


    { "ias-component.attr-id", "IAS 元件 ID"},
    { "ias-component.attr-id-matching", "OPMN 要求中是否需要 IAS 元件 ID"},
    { "ias-component.attr-status", "啟用或停用 IAS 元件"},


    { "oc4j-start-parameters", "oc4j 啟動參數" },
    { "oc4j-start-parameters-java-options", "啟動 oc4j 的 jvm 選項" },
    { "oc4j-start-parameters-oc4j-options", "啟動 oc4j 的 oc4j 選項" },

    { "oc4j-start-parameters-config-file", "oc4j 組態檔 (server.xml)" },
    { "oc4j-start-parameters-java-bin", "java 命令與路徑" },

    { "oc4j-start-parameters-routing-id", "預設路由 ID" },

    { "oc4j-stop-parameters", "oc4j 停止參數" },
    { "oc4j-stop-parameters-java-options", "停止 oc4j 的 jvm 選項" },

    { "oc4j-restart-parameters", "oc4j 重新啟動參數" },
    //reverse ping timeout
    { "oc4j-restart-parameters-reverseping-timeout", "反向偵測逾時" },
    //no reverse ping failed ping limit
    { "oc4j-restart-parameters-no-reverseping-failed-ping-limit", 
      "如果失敗的向前偵測達到此限制, 同時反向偵測也失敗時, 即將此處理作業視為無作用" },

    //reverseping failed ping limit
    { "oc4j-restart-parameters-reverseping-failed-ping-limit", 
      "如果失敗的向前偵測達到此限制, 但反向偵測正常, 即將此處理作業視為無作用" },


    // up URL
    { "oc4j-urlping-parameters", "OC4J 處理作業的 OPMN 向前偵測 URL" },

    { "oc4j-security-parameters", "oc4j 安全參數" },
    { "oc4j-security-parameters-wallet-file", "oracle wallet 檔案名稱與路徑" },
    { "oc4j-security-parameters-wallet-password", "oracle wallet 檔案密碼" },


    // env-variable infos
    { "env-id", "環境變數名稱" },
    { "env-value", "環境變數值" },
    { "env-append", "附加或覆寫" },
    { "env-process-conversion", "是否轉換目標作業系統的路徑區隔字元" },

    { "port.attr-range", "連接埠範圍" },
    { "port.attr-protocol", "網路協定" },

    // generic information
    { "xmlnodeattrs", "XML 節點屬性" },
    { "moduleparams", "模組參數" },
    { "envvariable", "環境變數" },
    { "portinfo", "連接埠資訊" },
    { "description", "說明" }
  };

  /**
   * Returns the field array itself, not a copy. ListResourceBundle reads it when it first builds
   * its lookup table.
   */
  public Object[][] getContents() {
    return contents;
  }
}
