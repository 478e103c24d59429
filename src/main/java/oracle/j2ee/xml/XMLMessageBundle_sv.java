/*
 * Provides Swedish text for fifteen XML-handling log messages, keyed "J2EE XML-00001" to "J2EE
 * XML-00015", as a table of key and text rows. The table is built once in a static field, and
 * getContents hands that same table to whatever reads the bundle through its LogMessageBundle
 * parent.
 */
package oracle.j2ee.xml;

import oracle.j2ee.logging.XMLMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Adds no instance state of its own. Its only behaviour is the getContents override, so a lookup
 * through this class can find only the fifteen keys listed below.
 */
public class XMLMessageBundle_sv
  extends LogMessageBundle
  implements XMLMessageIDs
{
    /**
     * Each row is {key, text}, and the key must be spelled exactly as in the zh_CN table, spaces
     * included. Numbered markers such as {0} and {1} are argument slots: the number, not the place
     * in the sentence, picks the argument. The trailing comma after the last row is legal Java and
     * adds no empty row.
     */
    private static final Object[][] CONTENTS={
    { "J2EE XML-00001"
     , "Kunde inte hitta Entity Resolver-konfigurationsfilen {0}. Felet f\u00f6rhindrar XML-validering." }
    ,
    { "J2EE XML-00002"
     , "IOException intr\u00e4ffade vid l\u00e4sning av {0}. Kontrollera att filen g\u00e5r att l\u00e4sa" }
    ,
    { "J2EE XML-00003"
     , "Allm\u00e4nt id {0} anv\u00e4ndes f\u00f6r att registrera enhet p\u00e5 platsen {1}" }
    ,
    { "J2EE XML-00004"
     , "System-id {0} anv\u00e4ndes f\u00f6r att registrera enhet p\u00e5 platsen {1}" }
    ,
    { "J2EE XML-00005"
     , "Ett undantag har p\u00e5tr\u00e4ffats" }
    ,
    { "J2EE XML-00006"
     , "Enheten tolkades utan fel med hj\u00e4lp av antingen det allm\u00e4nna id:t {0}, system-id:t {1} eller platsen {2} " }
    ,
    { "J2EE XML-00007"
     , "Kunde inte hitta enheten varken som en fil eller en fil-url, kontrollerar nu {0} finns i klass\u00f6kv\u00e4gen" }
    ,
    { "J2EE XML-00008"
     , "Enheten hittades utan fel som antingen en fil eller en fil-url p\u00e5 {0}" }
    ,
    { "J2EE XML-00009"
     , "Enheten {0} hittades i klass\u00f6kv\u00e4gen" }
    ,
    { "J2EE XML-00010"
     , "Kunde inte hitta enheten {0} i klass\u00f6kv\u00e4gen" }
    ,
    { "J2EE XML-00011"
     , "Skapade Entity Resolver utan fel med :{0}  " }
    ,
    { "J2EE XML-00012"
     , "Skapade Entity Resolver utan fel med :{0}, som hittades i klass\u00f6kv\u00e4gen  " }
    ,
    { "J2EE XML-00013"
     , "L\u00e4sning av entity-resolver-config {0} resulterade i IOException  {1}" }
    ,
    { "J2EE XML-00014"
     , "L\u00e4sning av entity-resolver-config {0} resulterade i SAXException  {1}" }
    ,
    { "J2EE XML-00015"
     , "{0} intr\u00e4ffade vid st\u00e4ngning av {1}" }
    ,
    };

    /**
     * Returns the same static array on every call rather than a copy, so writing into a returned
     * row would change the text that every later reader sees.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
