/*
 * Supplies the Turkish texts of the JNDI log messages, mapping each key from J2EE JNDI-00001 to
 * J2EE JNDI-00010 to a message. The table goes to the LogMessageBundle parent through getContents.
 * Its keys are the same as in the other language tables, so one key gives the matching Turkish
 * wording of a message.
 */
package oracle.j2ee.jndi;

import oracle.j2ee.logging.JndiMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JndiMessageBundle_tr extends LogMessageBundle implements JndiMessageIDs {
  /**
   * Rows are key then text. Entry 00004 puts {1} before {0}, so with arguments a and b it reads "b
   * konumunda a bulunamadı", because arguments are matched by index and not by where they sit in
   * the sentence. The doubled apostrophes in 00007 give a single apostrophe under
   * MessageFormat-style formatting.
   */
  private static final Object[][] CONTENTS = 
                                      {{"J2EE JNDI-00001", 
      "Kaynak Ortam başvurusu {0} bulunamadı. J2EEContext yaratmaya devam edilmesine yine de izin veriliyor."},
                                       {"J2EE JNDI-00002", 
      "Kaynak başvurusu {0} bulunamadı. J2EEContext yaratmaya devam edilmesine yine de izin veriliyor."},
                                       {"J2EE JNDI-00003", 
      "{0} kaynak başvurusu için konum belirtilmedi"},
                                       {"J2EE JNDI-00004", 
      "{1} konumunda {0} bulunamadı"},
                                       {"J2EE JNDI-00005", "İstisnayla Karşılaşıldı"},
                                       {"J2EE JNDI-00006", 
      "Başvuru konumu olası bir çevrimsel başvuru. Başvuru adı: {0}  konum: \"{1}\". OC4J bu başvuruyu yoksayacak ve içerik yaratmaya devam edilmesine izin verecek."},
                                       {"J2EE JNDI-00007", 
      "EmptyStackException ile karşılaşıldı. 'AssociateUserToThread' etkin olduğunda bu genellikle içerik bir thread''de oluşturulup geçerli thread durumuyla ilişkilendirilmiş bir esas değere sahip olmayan yeni bir thread''e iletildiğinde olur. İçerik anıyla ilişkilendirilmiş esas değer döndürülüyor."},
                                       {"J2EE JNDI-00008", 
      "Kullanıcıyı thread yığınından kaldırmaya çalışırken EmptyStackException ile karşılaşıldı."},
                                       {"J2EE JNDI-00009", 
      "EJB Başvurusu \"{0}\" çözülemedi.  J2EEContext yaratmaya devam edilmesine yine de izin veriliyor."},
                                       {"J2EE JNDI-00010", 
      "Aynı \"{0}\" başvuru adı kullanılarak birden çok başvuru tanımlandı. Kapsayıcı sadece dağıtım açıklayıcısında en son tanımlanan başvuruyu bağlayacak."}};

  /**
   * Returns the one static array as it is, so every caller shares the same rows and must not
   * change them.
   */
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
