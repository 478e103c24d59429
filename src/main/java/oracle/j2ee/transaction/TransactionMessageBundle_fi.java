/*
 * Supplies Finnish texts for the transaction manager's log messages as a table of key and text
 * pairs. Each key is a "J2EE JTA-" identifier, and each text may hold numbered placeholders for
 * arguments given when the message is issued. The table is a static array built once when the
 * class loads. The single accessor hands that same array to the inherited LogMessageBundle
 * machinery, which does the lookup and formatting. Keys are grouped by number: 000xx trace
 * per-thread begin, commit, rollback, suspend and resume events, 001xx coordination errors, 003xx
 * timeout and limit settings, 004xx coordinator protocol errors, 006xx the transaction log store,
 * 007xx the Oracle two-phase commit driver, 008xx recovery, and 00901 XAException reports.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _fi suffix matches the naming form Java resource bundles use for the Finnish locale. This
 * class adds only the message table; everything else comes from LogMessageBundle and the
 * implemented TransactionMessageIDs type.
 */
public class TransactionMessageBundle_fi extends LogMessageBundle
  implements TransactionMessageIDs
{
  /**
   * Each row is a two-element array of key then translated text. A placeholder's number, not its
   * place in the sentence, picks the argument. For example, JTA-00013 puts {2} (the thread) first
   * and then {0} (the transaction) and {1}, so the caller's argument order must still be
   * transaction, flag, thread. Likewise JTA-00405 prints {1} before {0}, and JTA-00108 names the
   * state {1} before the transaction {0}. JTA-00714 and JTA-99999 consist of "{0}" alone, so their
   * whole text is the first argument. The two JTA-00601 rows carry identical text, so whichever
   * one a lookup keeps, the printed message is the same. A row with no placeholders, such as
   * JTA-00101, prints unchanged whatever arguments are passed.
   */
  private static final Object[][] CONTENTS = { 
    { "J2EE JTA-00001", "Begin-komento palauttaa tapahtumaa {0}, säie: [{1}], " }, 
    { "J2EE JTA-00002", "Begin-komento ei voinut aloittaa tapahtumaa säikeessä: [{0}]" }, 
    { "J2EE JTA-00003", "Kohteen transaction-manager.xml kokoonpanon muutoksia ei voi tallentaa: {0}" }, 
    { "J2EE JTA-00004", "Odotetaan seuraavan {0} mahdollisen tapahtuman {1} valmistumista: {2}" }, 
    { "J2EE JTA-00005", "Tapahtuman hallinnollinen peruutus käynnissä: {0}" }, 
    { "J2EE JTA-00006", "Peruutetaan tapahtumaa {0} säikeessä {1}" }, 
    { "J2EE JTA-00007", "Vahvistetaan tapahtumaa {0} säikeessä {1}" }, 
    { "J2EE JTA-00008", "Määritetään tapahtuman aikakatkaisuksi {0} säikeessä {1}" }, 
    { "J2EE JTA-00009", "Merkitään vain tapahtuman peruutus {0} säikeeseen {1}" }, 
    { "J2EE JTA-00010", "Jatketaan tapahtumaa {0} säikeessä {1}" }, 
    { "J2EE JTA-00011", "Keskeytetään tapahtuma {0} säikeessä {1}" }, 
    { "J2EE JTA-00012", "Forget kutsuttu Xid-tunnusta varten {0} säikeessä: {1}" }, 
    { "J2EE JTA-00013", "End-tyyppi kutsuttu säikeessä {2} tapahtumalle {0}, osoitin {1}" }, 
    { "J2EE JTA-00014", "Valmistellaan tapahtumaa {0} säikeessä {1}" }, 
    { "J2EE JTA-00015", "Ilmoitus annettu ennen tapahtuman {0} valmistumista, säie: {1}" }, 
    { "J2EE JTA-00016", "Vahvistus saapunut tapahtumalle {0}, onePhase {1}, säie {2}" }, 
    { "J2EE JTA-00017", "Peruutus saapunut tapahtumalle {0}, säie {1}" }, 
    { "J2EE JTA-00018", "Heuristinen peruutus, tapahtuma: {0}" }, 
    { "J2EE JTA-00019", "Heuristinen vahvistus, tapahtuma: {0}" }, 
    { "J2EE JTA-00101", "Tapahtuman aloitus onnistui" }, 
    { "J2EE JTA-00102", "Yritetään tehdä ilmoitusta yksivaiheisen resurssin vahvistuksesta" }, 
    { "J2EE JTA-00103", "Yksivaiheinen resurssin vahvistus on ilmoitettu" }, 
    { "J2EE JTA-00104", "{0} : Resurssin ilmoittautuminen epäonnistui. {1}" }, 
    { "J2EE JTA-00106", "Peruutetaan tapahtumaa {0}, syy: {1}" }, 
    { "J2EE JTA-00107", "Virhe resurssin ajurissa peruutuksen aikana: {0}" }, 
    { "J2EE JTA-00108", "Toiminto edellyttää tapahtuman olevan AKTIIVINEN-tilassa. Tapahtuma on {1}: {0} " }, 
    { "J2EE JTA-00109", "Tapahtuma on merkitty peruutettavaksi: {0}" }, 
    { "J2EE JTA-00110", "Peruutetaan, syy: {0}" }, 
    { "J2EE JTA-00112", "Virhe peruutettaessa tapahtumaa {0}" }, 
    { "J2EE JTA-00113", "Tapahtumaa ei voi muodostaa uudelleen säiliöstä yhteyskäytäntövirheen jälkeen: {0} \n xid : {1}" }, 
    { "J2EE JTA-00114", "{0} tila = {1}" }, 
    { "J2EE JTA-00115", "Poikkeus tehtäessä afterCompletion-ilmoituksia: {0}" }, 
    { "J2EE JTA-00116", "tila on {0}" }, 
    { "J2EE JTA-00117", "Synchronization.beforeCompletion()-virhe {0}" }, 
    { "J2EE JTA-00118", "Poikkeus koordinoijan luonnissa: peruutus epäonnistui vähintään yhdessä resurssissa {0}" }, 
    { "J2EE JTA-00119", "Tapahtumien hallintaohjelmaan annettiin virheellinen Xid: {0}" }, 
    { "J2EE JTA-00120", "Ilmoitetaan resurssi: {0}, purettu resurssi: {1}, tapahtuma: {2}, haara: {3}, factory-tietotyyppi: {4} säikeessä {5}" }, 
    { "J2EE JTA-00121", "Poikkeus tehtäessä ProtocolError-ilmoituksia: {0}" }, 
    { "J2EE JTA-00122", "Määritetään tapahtuman {0} eristystasoksi {1} säikeessä {2}" }, 
    { "J2EE JTA-00111", "Resurssin XAResource virhe lopettamisen aikana: {0}" }, 
    { "J2EE JTA-00301", "Määritetään tapahtuman aikakatkaisuksi {0}" }, 
    { "J2EE JTA-00302", "Aikakatkaisun arvoa ei ole määritetty, käytetään aikakatkaisun arvoa {0}" }, 
    { "J2EE JTA-00303", "Määritetty aikakatkaisun arvo {0} on virheellinen, käytetään aikakatkaisun arvoa {1}" }, 
    { "J2EE JTA-00304", "Määritetään samanaikaisten tapahtumien enimmäismääräksi {0}" }, 
    { "J2EE JTA-00305", "Samanaikaisten tapahtumien enimmäismäärää ei ole määritetty, käytetään arvoa {0}" }, 
    { "J2EE JTA-00306", "Määritetty uudelleenyritysmäärän arvo {0} on virheellinen, käytetään nykyistä uudelleenyritysmäärän arvoa {1}" }, 
    { "J2EE JTA-00401", "Koordinoija ei voi jatkaa tapahtuman {0} käsittelyä, syynä virhekoodi xaerr." }, 
    { "J2EE JTA-00402", "Koordinoija yrittää peruuttaa tapahtumaa {0} odottamattoman virhekoodin vuoksi." }, 
    { "J2EE JTA-00403", "Tapahtuman {0} yhteyskäytäntövirheen tilaksi ei voi kirjata VIRHEELLINEN" }, 
    { "J2EE JTA-00404", "Palautumisenhallintaa ei löydy, ei voi suorittaa toimea {0} haaran {1} yhteysvirheen jälkeen" }, 
    { "J2EE JTA-00405", "Tapahtuman {1} haaraa {0} ei voi unohtaa" }, 
    { "J2EE JTA-00406", "Lähetetään tapahtuma kohteeseen RecoveryManager, syynä RMFAIL tai RMERR: TX={0} Branch={1}" }, 
    { "J2EE JTA-00601", "Tapahtumalokin polkua ei ole määritetty, käytetään polkua {0}" }, 
    { "J2EE JTA-00602", "Ei voi sulkea syötettä tiedostolle :{0},  xid-tunnus :{1}" }, 
    { "J2EE JTA-00601", "Tapahtumalokin polkua ei ole määritetty, käytetään polkua {0}" }, 
    { "J2EE JTA-00603", "Tapahtumaa ei voi käsitellä, syynä IOException : {0}" }, 
    { "J2EE JTA-00604", "Tyhjä tai vioittunut tiedosto synnytti poikkeuksen StoreException : {0}" }, 
    { "J2EE JTA-00605", "Ohitetaan odottamaton tiedosto tapahtumalokihakemistossa: {0}" }, 
    { "J2EE JTA-00606", "Erän forget-säie lokitiedostovarastossa on tyhjä. Yritetään uudelleenmuodostusta: {0}" }, 
    { "J2EE JTA-00607", "Poikkeus IOException vanhojen tapahtumalokien arkistoinnissa, tiedostokahva saattaa olla vielä auki: {0}" }, 
    { "J2EE JTA-00608", "Virhe tapahtumalokien erätyhjennyksessä: {0}" }, 
    { "J2EE JTA-0060", "Avoinna olevien tiedostojen enimmäismäärä {0} on ylitetty. Jos saat tämän viestin usein, määrää kannattaa lisätä suorituskyvyn optimoimiseksi" }, 
    { "J2EE JTA-00701", "{0} ei ole OracleXAResource-resurssin instanssi.  Jotta muita kuin Oracle XAResources-resursseja voidaan käyttää kaksivaiheisessa vahvistuksessa, välitason koordinoija on määritettävä kohteessa transaction-manager.xml" }, 
    { "J2EE JTA-00702", "{0} ei ole kohteen XAResourceWrapper instanssi" }, 
    { "J2EE JTA-00703", "XAResource on tyhjä" }, 
    { "J2EE JTA-00704", "dblink = {0}" }, 
    { "J2EE JTA-00705", "Tietolähdettä ei löydy kohteelle OracleTwoPhaseCommitDriver {0}" }, 
    { "J2EE JTA-00706", "OracleTwoPhaseCommitDriver-tietolähde = {0}" }, 
    { "J2EE JTA-00707", "Yritetään hakea yhteyttä: {0} {1}" }, 
    { "J2EE JTA-00708", "Ensisijainen virhe = {0} ja toissijainen virhe = {1}" }, 
    { "J2EE JTA-00709", "Lisätty resurssin Xid-tunnus kohteelle {0}" }, 
    { "J2EE JTA-00710", "Poikkeus OracleTwoPhaseCommitDriver.rollbackResource XAException peruutuksen puhdistuksen aikana {0}" }, 
    { "J2EE JTA-00711", "Poikkeus SQLException luotaessa yhteyttä tietokannan sisäiseen koordinoijaan = {0}" }, 
    { "J2EE JTA-00712", "Poikkeus XAException puhdistettaessa XAResource-käärettä {0} : {1}" }, 
    { "J2EE JTA-00713", "dblink kohteessa OracleMultiPhaseArgs = {0}" }, 
    { "J2EE JTA-00714", "{0}" }, 
    { "J2EE JTA-00715", "Elementti {0} lisättiin dblink-kohteisiin" }, 
    { "J2EE JTA-00801", "Kaikkia tapahtuman haaroja ei voi muodostaa uudelleen oikein: {0} - {1}" }, 
    { "J2EE JTA-00802", "Tapahtumaa {0} ei voi selvittää, sillä vähintään yhtä haaraa ei voi muodostaa uudelleen. Tapahtuma lisätään takaisin palautusjonoon: {1}" }, 
    { "J2EE JTA-00803", "Tapahtumaa {0} ei voi selvittää, syy: {1}" }, 
    { "J2EE JTA-00804", "Yhteyskäytäntövirhe yritettäessä palauttaa kohdetta {0}  Yhteyskäytäntövirhe: {1}" }, 
    { "J2EE JTA-00805", "Palautuksen selaus epäonnistui, kohde: {0}. Oikeudet eivät ehkä riitä. Tarkista, että kohteessa xa-recovery-config on määritetty XAResource.recover-kutsun tekemiseen riittävät oikeudet (kuten Oraclen tapauksessa kohteessa DBA_PENDING_TRANSACTIONS valitut oikeudet) : {1}" }, 
    { "J2EE JTA-00806", "Sopivaa yhteyskäytäntökäsittelijää ei ole" }, 
    { "J2EE JTA-00901", "Koordinoija löysi resurssista poikkeuksen XAException seuraavan toimen aikana: {0}. Pokkeusviesti: {1} - Virhekoodi: {2} - Haara: {3} - Säie: {4} . Sama poikkeus XAException saattaa esiintyä palautuksen yhteydessä) " }, 
    { "J2EE JTA-99999", "{0}" } };

  /**
   * Overriding this accessor is how the subclass gives its table to LogMessageBundle. It is
   * protected, so only the bundle hierarchy and classes in this package can call it.
   */
  protected Object[][] getContents()
  {
    // Returns the one static instance on every call, with no copy made, so callers must treat it
    // as read-only: a changed row would be seen by every later call and by every message that uses
    // its key.
    return CONTENTS;
  }
}
