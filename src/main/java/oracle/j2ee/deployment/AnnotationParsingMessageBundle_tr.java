/*
 * Gives Turkish patterns for the annotation-parsing log messages, one row for each key from
 * DEP-01001 to DEP-01009, served by getContents from a shared static array.
 */
package oracle.j2ee.deployment;

import oracle.j2ee.logging.DeploymentMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Turkish word order moves the placeholders. DEP-01007 reads "{1} alanındaki {0}", so for the
 * arguments (annotation, field) the field name prints first, while the caller keeps the same
 * argument order it uses for every locale.
 */
public class AnnotationParsingMessageBundle_tr extends LogMessageBundle implements
                                               DeploymentMessageIDs {

    /** message bundle */
    static private final Object[][] CONTENTS = 
    { 
      { "J2EE DEP-01001", "Ek açıklamalar için {0} ayrıştırma modülü başlatılıyor."},
      { "J2EE DEP-01002", "{0} sınıfı ek açıklamalar için denetleniyor."},
      { "J2EE DEP-01003", "Ek açıklamalı sınıf bulundu: {0}."},
      { "J2EE DEP-01004", "Sınıftaki ek açıklamalar ayrıştırılıyor: {0} ek açıklaması: {1}."},
      { "J2EE DEP-01005", "Sınıftaki ek açıklamalar ayrıştırılıyor: {0}."},
      { "J2EE DEP-01006", "Sınıftaki düzeyi ek açıklaması ayrıştırılıyor: {0}."},
      { "J2EE DEP-01007", "{1} alanındaki {0} ek açıklaması ayrıştırılıyor."},
      { "J2EE DEP-01008", "{1} yöntemindeki {0} ek açıklaması ayrıştırılıyor."},
      { "J2EE DEP-01009", "{2} sınıfında tanımlanan {1} ek açıklamasının {0} özelliği desteklenmediğinden yoksayıldı."}
      
    };
    
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
