/*
 * Supplies Turkish text for the HTTP server's log messages as one fixed table of sixteen rows,
 * each pairing a "J2EE HTTP-" key string with its message. It has the same sixteen keys as the
 * other message classes here. The class extends LogMessageBundle and implements HttpMessageIDs.
 * getContents returns the one static table on every call.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_tr extends LogMessageBundle
  implements HttpMessageIDs
{
  /**
   * Placeholders such as {0} mark argument slots. HTTP-00004 has three and HTTP-00010 has two,
   * while HTTP-00001, 00002 and 00006 take no arguments. Rows are listed out of numeric key order.
   */
  private static final Object[][] CONTENTS = { 
    new Object[] { "J2EE HTTP-00005", "\"HTTP isteği sunma sırasında dahili sunucu hatası: {0}" }, 
    new Object[] { "J2EE HTTP-00002", "HTTP yanıtı kaydedilirken dahili hata" }, 
    new Object[] { "J2EE HTTP-00006", "Http Sunucusunda dahili hata" }, 
    new Object[] { "J2EE HTTP-00007", "\"Site için web uygulaması başlatılmaya çalışılırken dahili hata oluştu: {0}" }, 

    new Object[] { "J2EE HTTP-00003", "Web uygulaması başlatılmaya çalışılırken dahili hata oluştu. {0}" }, 
    new Object[] { "J2EE HTTP-00004", "Web uygulaması başlatılmaya çalışılırken dahili hata oluştu: {0}, {1} web sitesinde tanımlı. {2}" }, 
    new Object[] { "J2EE HTTP-00008", "Site için konfigürasyon güncellenirken hata oluştu: {0}" }, 
    new Object[] { "J2EE HTTP-00009", "Uygulama için tld önbelleği yaratılırken hata oluştu: {0}" }, 
    new Object[] { "J2EE HTTP-00001", "İstisnayla karşılaşıldı" }, 
    new Object[] { "J2EE HTTP-00010", "Web sitesi başlatılmaya çalışılırken dahili hata oluştu: {0}. Dosyadaki girişleri kontrol edin: {1}" }, 
    new Object[] { "J2EE HTTP-00011", "Http sunucu dinleyicisi şu bağlantı noktasında başlatıldı: {0}" }, 
    new Object[] { "J2EE HTTP-00012", "Web sitesi başlatılıyor: {0}" }, 
    new Object[] { "J2EE HTTP-00013", "Web sitesi: {0} başlatıldı" }, 
    new Object[] { "J2EE HTTP-00014", "Web uygulaması başlatılıyor: {0}" }, 
    new Object[] { "J2EE HTTP-00015", "Web uygulaması: {0} başlatıldı" }, 
    new Object[] { "J2EE HTTP-10001", "{0} nedeniyle Güvenli http dinleyicisi yaratılamadı" } };

  /**
   * Hands back the static array itself rather than a copy, so every call shares one table.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
