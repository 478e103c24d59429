/*
 * Supplies Hungarian text for the HTTP server's log messages, keyed by IDs of the form "J2EE
 * HTTP-nnnnn". The one method, getContents, hands back a single static table of key/pattern rows.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_hu extends LogMessageBundle
  implements HttpMessageIDs
{
  /**
   * Each placeholder names an argument by index, not by position, so the word order can change. In
   * HTTP-00004, {1} comes before {0}, so with arguments (application, site) the text names the
   * site first. Each key appears once, not in numeric order, and none of these patterns contains
   * an apostrophe.
   */
  private static final Object[][] CONTENTS = { 
    
    { "J2EE HTTP-00005", "\"Belső kiszolgálóhiba {0} HTTP-kérelmének teljesítésekor" }, 
    { "J2EE HTTP-00002", "Belső hiba történt a HTTP-válasz jóváhagyásakor" }, 
    { "J2EE HTTP-00006", "Belső hiba történt a HttpServer esetén" }, 
    { "J2EE HTTP-00007", "\"Belső hiba történt az alapértelmezésű webalkalmazás példányának létrehozásakor a következő webhely számára: {0}" }, 
    { "J2EE HTTP-00003", "Belső hiba történt a webalkalmazás példányának létrehozásakor. {0}" }, 
    { "J2EE HTTP-00004", "Belső hiba történt a(z) {1} webhelyhez definiált {0} webalkalmazás példányának létrehozásakor. {2}" }, 
    { "J2EE HTTP-00008", "Hiba történt a következő webhely konfigurációjának módosításakor: {0}" }, 
    { "J2EE HTTP-00009", "Hiba történt a tldcache felépítésekor a következő alkalmazás számára: {0}" }, 
    { "J2EE HTTP-00001", "Kivétel történt" }, 
    { "J2EE HTTP-00010", "Belső hiba történt a következő webhely indításakor: {0}. Ellenőrizze a következő fájl bejegyzéseit: {1}" }, 
    { "J2EE HTTP-00011", "A HTTP-kiszolgálófigyelő inicializálva a következő porton: {0}" }, 
    { "J2EE HTTP-00012", "A következő webhely indítása: {0}" }, 
    { "J2EE HTTP-00013", "A következő webhely elindult: {0}" }, 
    { "J2EE HTTP-00014", "A következő webalkalmazás indítása: {0}" }, 
    { "J2EE HTTP-00015", "A következő webalkalmazás elindult: {0}" }, 
    { "J2EE HTTP-10001", "Nem hozható létre biztonságos HTTP-figyelő a következő miatt: {0}" } };

  /**
   * Returns the shared static array, not a copy.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
