/*
 * Supplies the Turkish texts for the transaction service's log and error messages as one fixed
 * table of key and text pairs, which the superclass receives through getContents. Each key is
 * "J2EE JTA-" followed by a number, and the numbers fall into ranges by topic: transaction
 * lifecycle and thread events in the 00001–00122 range, timeout and concurrency settings at 003xx,
 * distributed-transaction failures at 004xx, the file-based log store at 006xx, resource wrappers
 * and database links at 007xx, recovery at 008xx, and coordinator XAException reports at 00901.
 * Each text carries numbered placeholders such as {0} and {1} for the values supplied when a
 * message is produced. The table is built once, when the class is initialised, and the method
 * hands back that same table on every call.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Holds no state apart from the static table, so the whole class is that table plus the accessor
 * that exposes it to LogMessageBundle.
 */
public class TransactionMessageBundle_tr extends LogMessageBundle
    implements TransactionMessageIDs
{
   /**
    * Each row is a two-element array holding the message key first and then its Turkish pattern.
    * Placeholders bind by argument index, not by where they sit in the sentence, so a translation
    * can reorder them to suit Turkish word order. For example, JTA-00006 called with (tx42, main)
    * gives "main Thread'indeki tx42 hareketi geri alınıyor", with the thread ahead of the
    * transaction. If the patterns are formatted with java.text.MessageFormat, the doubled
    * apostrophe in forms such as Thread''de comes out as one apostrophe, while a lone apostrophe
    * would begin quoted text and stop the placeholders after it from being filled. Rows whose
    * whole text is "{0}", such as JTA-00714 and JTA-99999, print only the caller's first argument.
    * Several patterns end in a trailing space or contain "\n", and these appear as written in the
    * output.
    */
   private static final Object[][] CONTENTS =
   {

      {"J2EE JTA-00001", "Başlatma, Thread''de [{1}] {0} Hareketini döndürüyor, "},
      {"J2EE JTA-00002", "Başlatma, Thread''de [{0}] bir hareket başlatamadı"},
      {"J2EE JTA-00003", "transaction-manager.xml konfig değişiklikleri depolanamadı: {0}"},
      {"J2EE JTA-00004", "Aşağıdaki {0} belirsiz hareketin {1} tamamlanması bekleniyor : {2}"},
      {"J2EE JTA-00005", "Hareket Yönetim Tarafından Geri Alınıyor: {0}"},
      {"J2EE JTA-00006", "{1} Thread''indeki {0} hareketi geri alınıyor"},
      {"J2EE JTA-00007", "{0} hareketi {1} Thread''inde kaydediliyor"},
      {"J2EE JTA-00008", "Hareket zaman aşımı {1} Thread''inde {0} olarak ayarlanıyor"},
      {"J2EE JTA-00009", "{1} Thread''inde sadece hareket geri alma işaretleniyor {0} "},
      {"J2EE JTA-00010", "{0} hareketine {1} Thread''inde devam ediliyor"},
      {"J2EE JTA-00011", "{0} hareketi {1} Thread''inde askıya alınıyor"},
      {"J2EE JTA-00012", "{1} Thread''inde Xid {0} için unutma çağrıldı"},
      {"J2EE JTA-00013", "Bitiş çağrıldı; Hareket: {0} bayrak: {1} Thread: {2}"},
      {"J2EE JTA-00014", "Hareket hazırlanıyor: {0}, Thread: {1}"},
      {"J2EE JTA-00015", "{1} Thread''indeki {0} Hareketinde Tamamlamadan Önce bildirimi yapıldı"},
      {"J2EE JTA-00016", "Hareket: {0} tek Aşama: {1} Thread: {2} için kayıt iç akışı"},
      {"J2EE JTA-00017", "{1} Thread''inde {0} Hareketi için geri alma iç akışı"},
      {"J2EE JTA-00018", "Harekette Buluşsal Geri Alma: {0}"},
      {"J2EE JTA-00019", "Harekette Buluşsal Kayıt: {0}"},
      {"J2EE JTA-00101", "Hareket başarıyla başlatıldı"},
      {"J2EE JTA-00102", "Tek Aşama Kayıt Kaynağı listelenmeye çalışılıyor"},
      {"J2EE JTA-00103", "Tek Aşama Kayıt Kaynağı başarıyla listelendi"},
      {"J2EE JTA-00104", "{0} : Kaynak listelenemedi. {1}"},
      {"J2EE JTA-00106", "Hareket geri alınıyor : {1} nedeniyle {0} "},
      {"J2EE JTA-00107", "Geri alma sırasında kaynak sürücüsünde hata: {0}"},
      {"J2EE JTA-00108", "İşlem hareketin ETKİN durumunda olmasını gerektiriyor ancak bu bir {1} hareketi: {0} "},
      {"J2EE JTA-00109", "Hareket geri alma için işaretlendi: {0}"},
      {"J2EE JTA-00110", "{0} nedeniyle Geri Alınıyor"},
      {"J2EE JTA-00112", "{0} hareketi geri alınırken hata oluştu"},
      {"J2EE JTA-00113", "Protokol hatasından sonra hareket depodan yeniden oluşturulamadı: {0} \n xid : {1}"},
      {"J2EE JTA-00114", "{0} Durum = {1}"},
      {"J2EE JTA-00115", "Tamamlama Sonrası bildirimleri yapılırken istisna oluştu: {0}"},
      {"J2EE JTA-00116", "mod: {0}"},
      {"J2EE JTA-00117", "Synchronization.beforeCompletion() hatası {0}"},
      {"J2EE JTA-00118", "Koordinatör yaratma sırasında istisna nedeniyle geri alma işlemi, bir veya daha çok kaynakta başarısız oldu {0}"},
      {"J2EE JTA-00119", "Hareket idarecisine geçersiz Xid akışı yapıldı: {0}"},
      {"J2EE JTA-00120", "Listeleme detayları; kaynak: {0}, sarılmamış kaynak: {1}, hareket: {2}, dal: {3}, üretici: {4} thread: {5}"},
      {"J2EE JTA-00121", "Protokol Hatası bildirimleri yapılırken istisna oluştu: {0}"},
      {"J2EE JTA-00122", "{0} işleminin yalıtma düzeyi {2} thread''inde {1} olarak ayarlanıyor"},
      {"J2EE JTA-00111", "Bitiş sırasında XAResource hatası: {0}"},

      /* DD Txns */
      {"J2EE JTA-00301", "Hareket zaman aşımı {0} olarak ayarlanıyor"},
      {"J2EE JTA-00302", "zaman aşımı değeri belirlenmedi, {0} zaman aşımı değeri kullanılıyor"},
      {"J2EE JTA-00303", "Geçersiz zaman aşımı değeri {0} belirlendi, {1} hareket zaman aşımı değeri kullanılıyor"},
      {"J2EE JTA-00304", "Maks eşzamanlı hareket {0} olarak ayarlanıyor"},
      {"J2EE JTA-00305", "Maks eşzamanlı hareket belirlenmedi, {0} değeri kullanılıyor"},
      {"J2EE JTA-00306", "Geçersiz yeniden deneme sayısı değeri {0} belirlendi, mevcut yeniden deme sayısı değeri {1} kullanılıyor"},

      /* Hatalarla ilgili dağıtım hareketleri */
      {"J2EE JTA-00401", "Koordinatör, xaerr hata kodu nedeniyle {0} hareketine devam edemiyor."},
      {"J2EE JTA-00402", "Koordinatör beklenmeyen hata kodu nedeniyle {0} hareketini geri almayı deniyor."},
      {"J2EE JTA-00403", "{0} hareketinde protokol ihlali için GEÇERSİZ durum günlük kaydı yapılamaz"},
      {"J2EE JTA-00404", "{1} dalıyla ilgili iletişim hatasını izleyen {0} öğesini tamamlamak için kullanılacak kurtarma idarecisi bulunamadı"},
      {"J2EE JTA-00405", "{1} hareketi için {0} dalı unutulamadı"},
      {"J2EE JTA-00406", "RMFAIL veya RMERR nedeniyle Kurtarma İdarecisine hareket gönderiliyor: Hareket={0} Dal={1}"},

      /* Depolama Yöneticisi Dosyası */
      {"J2EE JTA-00601", "Hareket dizin yolu belirlenmedi, {0} kullanılıyor"},

      {"J2EE JTA-00602", "Dosya :{0} xid:{1} için girdi kapatılamıyor"},
      {"J2EE JTA-00601", "Dosya dizin yolu: {0} kullanılarak işlem günlüğü dizin yolu belirlenmedi"},
      {"J2EE JTA-00603", "G/Ç İstisnası nedeniyle hareket işlenemiyor : {0}"},
      {"J2EE JTA-00604", "Boş veya bozuk dosya Depo İstisnası işledi : {0}"},
      {"J2EE JTA-00605", "Hareket günlük dizinindeki beklenmeyen dosya yoksayılıyor : {0}"},
      {"J2EE JTA-00606", "Hareket günlük dosyası deposu için toplu işlem unutma thread''i boş, yeniden oluşturma denenecek : {0}"},
      {"J2EE JTA-00607", "Eski hareket günlükleri arşivlenirken G/Ç İstisnası oluştu, dosya tutamacı hala açık olabilir : {0}"},
      {"J2EE JTA-00608", "Hareket günlükleri toplu temizlemesi sırasında hata oluştu: {0}"},
      {"J2EE JTA-0060", "{0} için max-open-files değeri aşıldı. Bu mesajı almaya devam ederseniz, en iyi performans için değer artırılmalıdır"},

      /* Wrapper */
      {"J2EE JTA-00701", "{0} bir OracleXAResource anı değil. Oracle XAResources dışı kaynakların iki aşamalı kayda katılabilmeleri için, transaction-manager.xml''de orta kademe koordinatörü belirlenmelidir"},
      {"J2EE JTA-00702", "{0} bir XAResourceWrapper anı değil"},
      {"J2EE JTA-00703", "XAResource boş"},
      {"J2EE JTA-00704", "veritabanı bağlantısı = {0}"},
      {"J2EE JTA-00705", "OracleTwoPhaseCommitDriver {0} için veri kaynağı bulunamadı"},
      {"J2EE JTA-00706", "OracleTwoPhaseCommitDriver veri kaynağı = {0}"},
      {"J2EE JTA-00707", "Bağlantı kurulmaya çalışılıyor : {0} {1}"},
      {"J2EE JTA-00708", "Birincil hata = {0} ve İkincil hata = {1}"},
      {"J2EE JTA-00709", "{0} için kaynak Xid eklendi"},
      {"J2EE JTA-00710", "Geri alma {0} temizleme sırasında OracleTwoPhaseCommitDriver.rollbackResource XAException "},
      {"J2EE JTA-00711", "Veritabanı içi koordinatör bağlantısı yaratma sırasında SQLException = {0}"},
      {"J2EE JTA-00712", "XAResource sarıcı {0} temizlenirken XAException : {1}"},
      {"J2EE JTA-00713", "OracleMultiPhaseArgs içinde veritabanı bağlantısı = {0}"},
      {"J2EE JTA-00714", "{0}"},
      {"J2EE JTA-00715", "{0} öğesi veritabanı bağlantılarına eklendi"},

      /* Recovery */

      {"J2EE JTA-00801", "Hareket için tüm dallar yeniden tam olarak oluşturulamadı : {0} - {1}"},
      {"J2EE JTA-00802", "Bir veya daha çok dal oluşturulamadığından {0} hareketi çözülemiyor ve kurtarma kuyruğuna eklenecek : {1}"},
      {"J2EE JTA-00803", "{1} nedeniyle {0} hareketi çözülemez"},
      {"J2EE JTA-00804", "{0} kurtarılmaya çalışılırken protokol hatası oluştu, Protokol hatası :  {1}"},
      {"J2EE JTA-00805", "{0} için kurtarma taraması yapılamadı. Bunun nedeni yetersiz yetki olabilir. Neden buysa, gelecekteki kurtarma girişimlerinin başarısız olmamasını sağlamak için, belirtilen xa-recovery-config specified için XAResource.recover çağrısı yürütmek üzere gerekli yetkilerin bulunduğundan emin olun (örn. bu Oracle durumunda DBA_PENDING_TRANSACTIONS yetkileri seçin) : {1}"},
      {"J2EE JTA-00806", "Uygun protokol tutamacı yok"},

      {"J2EE JTA-00901", "Koordinatör, {0} Eylemi sırasında kaynaktan verilen XAException yakaladı. istisna Msj: {1} - Hata Kodu: {2} - Dal: {3} - Thread: {4}.  Bu XAException kurtarma sırasında beklenebilir) "},

      {"J2EE JTA-99999", "{0}"},
   };

   /**
    * Returns the static table itself and builds no copy, so every call and every caller sees the
    * same arrays. Adding a message means adding a row to CONTENTS, because no other source of
    * entries exists here.
    */
   protected Object[][]
   getContents()
   {
      // Returns the table without any work per call, since CONTENTS was filled in full when the
      // class was initialised.
      return CONTENTS ;
   }
}
