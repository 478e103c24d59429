/*
 * Supplies Turkish text for the clustering log messages. A static table maps each of the seventeen
 * J2EE CLSTR IDs to a pattern with {n} argument markers, and getContents returns that table to the
 * LogMessageBundle base class.
 */
package oracle.j2ee.clustering;

import oracle.j2ee.logging.ClusteringMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class ClusteringMessageBundle_tr extends LogMessageBundle implements  ClusteringMessageIDs
{
  /**
   * Turkish suffixes after OPMN are written with doubled apostrophes, because in
   * MessageFormat-style patterns like these '' stands for one literal apostrophe. A lone quote
   * would instead begin a quoted span that hides later {n} markers. Entry 00001 places {1} after
   * the word for error.
   */
  private static final Object[][] CONTENTS = {
      { "J2EE CLSTR-00001", "{0} ana bilgisayarındaki OPMN''den sunucu listesi alma hatası:{1}. Lütfen OPMN''nin çalıştığını doğrulayın."},
      { "J2EE CLSTR-00002", "İstisnayla karşılaşıldı"},
      { "J2EE CLSTR-00003", "Öbek Konfigürasyonu: {0}"},
      { "J2EE CLSTR-00004", "{0} Öbek oluşturma hizmeti: {1} başlatıldı"},
      { "J2EE CLSTR-00005", "HTTP Öbek Oluşturma Oturumu {0} No ile yaratıldı"},
      { "J2EE CLSTR-00006", "EJB Öbek Oluşturma Oturumu {0} No ile yaratıldı"},
      { "J2EE CLSTR-00007", "Sürdürme Öbek Oluşturma Oturumu ''{0}'' ile yaratıldı"},        
      { "J2EE CLSTR-00008", "HTTP Öbek Oluşturma Oturumu {0} güncellendi"},
      { "J2EE CLSTR-00009", "EJB Öbek Oluşturma Oturumu {0} güncellendi"},
      { "J2EE CLSTR-00010", "{0} No için HTTP Oturumu hata olduğunda adres devri gerçekleşti"},
      { "J2EE CLSTR-00011", "{0} No için EJB Oturumu hata olduğunda adres devri gerçekleşti"},
      { "J2EE CLSTR-00012", "{0} HTTP Oturumu geçersiz kılınıyor"},
      { "J2EE CLSTR-00013", "EJB Oturumu {0} Geçersiz Kılınıyor/Kaldırılıyor"},
      { "J2EE CLSTR-00014", "{0} Oturumu Veritabanına Sürdürülüyor"},
      { "J2EE CLSTR-00015", "{0} Oturumu Veritabanından Alınıyor"},
      { "J2EE CLSTR-00016", "Öbekte ORMI Eşleri bulundu: {0}"},
      { "J2EE CLSTR-00017", "Öbekte güvenli ORMI Eşleri bulundu: {0}"},
      };
  
  /**
   * Returns the static array itself, not a copy, so callers share it and must not alter it.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
