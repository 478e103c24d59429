/*
 * German texts for EJB deployment log messages, keyed by message ID. A static initializer fills a
 * 48-row array of {ID, pattern} pairs once at class load, and getContents hands that array to the
 * LogMessageBundle base, which looks messages up by ID. The IDs and their row order match the
 * Spanish deployment bundle row for row, so an ID added to one locale belongs in the other at the
 * same index.
 */
package com.dorbevel.server.ejb.logging.i18n;

import oracle.j2ee.logging.EJBMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class EJBDeploymentMessageBundle_de extends LogMessageBundle
   implements EJBMessageIDs
{
   /**
    * Shared by all instances and set exactly once in the static block; each row is a two-element
    * array holding the message ID first and its pattern second.
    */
   private static final Object[][] CONTENTS;

   public EJBDeploymentMessageBundle_de()
   {
   }

   /**
    * Returns the static table itself rather than a copy, so every instance and every lookup see
    * the same rows.
    */
   @Override
	protected Object[][] getContents()
   {
      return CONTENTS;
   }

   static
   {
      // The length 48 must match the number of rows assigned below: one row too many throws
      // ArrayIndexOutOfBoundsException while the class initializes, and one too few leaves a null
      // row at the end.
      Object[][] arrayOfObject = new Object[48][];
      // Rows 0 to 46 carry IDs 03001 to 03047 in order, so index i holds 03001 plus i, e.g. index
      // 26 is 03027. Patterns that open with [{0}] take a scope label as argument 0, with details
      // from {1} on.
      arrayOfObject[0] = new Object[] { "J2EE EJB-03001", "[{0}] EJB-Modul enthält keine Beans." };
      arrayOfObject[1] = new Object[] { "J2EE EJB-03002", "[{0}] Die Definition mehrerer Persistence Manager-Einträge wird nicht unterstützt. Persistence Manager wurde bereits auf {1} festgelegt." };
      arrayOfObject[2] = new Object[] { "J2EE EJB-03003", "[{0}] Beim Benachrichtigen von Persistence Manager ist eine Exception aufgetreten (Vorgang {1}): {2}." };
      arrayOfObject[3] = new Object[] { "J2EE EJB-03004", "[{0}] Beim Abrufen des Standard-Datenquellennamens ist eine Exception aufgetreten: {1}." };
		// The backslash-quote pairs are Java string escapes, so the logged text shows double
		// quotes around Name; the pattern holds no single quotes, which MessageFormat would treat
		// as quoting.
		arrayOfObject[4] = new Object[] { "J2EE EJB-03005",
         "[{0}] Verwendung von pm-name wird nicht unterstützt. Geben Sie stattdessen die pm-Verwendung mit <persistence-manager> \"Name\" an." };
		// No placeholders and no scope prefix, so this message needs no arguments.
		arrayOfObject[5] = new Object[] { "J2EE EJB-03006",
				"Wert von \"native_cmp\" wird verworfen und wird aus zukünftigen Releases entfernt. Verwenden Sie stattdessen \"orion\"." };
		arrayOfObject[6] = new Object[] { "J2EE EJB-03007", "[{0}] {1} Tag ist nur gültig für Session Beans mit dem Status \"Stateful\"." };
		// Four slots: for arguments ("shop", "ejb", "orders.jar", "ok") the text reads [shop:ejb]
		// Modul orders.jar wird bereitgestellt: ok.
		arrayOfObject[7] = new Object[] { "J2EE EJB-03008", "[{0}:{1}] Modul {2} wird bereitgestellt: {3}." };
		arrayOfObject[8] = new Object[] { "J2EE EJB-03009", "[{0}:{1}] Fehler beim Laden von Modul {2}: {3}." };
		// 03010 to 03012 have no scope prefix, so argument 0 is the class name or error detail
		// itself.
		arrayOfObject[9] = new Object[] { "J2EE EJB-03010", "Persistence Manager-Klasse {0} kann nicht geladen werden." };
		arrayOfObject[10] = new Object[] { "J2EE EJB-03011", "Unzulässiger Zugriff beim Instanziieren von Persistence Manager-Klasse: {0}." };
		arrayOfObject[11] = new Object[] { "J2EE EJB-03012", "Die PM-Klasse implementiert nicht die PersistenceManager-Schnittstelle: {0}." };
		arrayOfObject[12] = new Object[] { "J2EE EJB-03013", "[{0}] Message-driven-Standardverzeichnis wird erstellt." };
		arrayOfObject[13] = new Object[] { "J2EE EJB-03014", "[{0}] Remote-Standardverzeichnis wird an JNDI-Speicherort {1} gebunden." };
		arrayOfObject[14] = new Object[] { "J2EE EJB-03015", "[{0}] Remote-Bean Factory wird an JNDI-Speicherort {1} gebunden." };
		arrayOfObject[15] = new Object[] { "J2EE EJB-03016", "[{0}] Lokales Standardverzeichnis wird an JNDI-Speicherort {1} gebunden." };
		arrayOfObject[16] = new Object[] { "J2EE EJB-03017", "[{0}] Lokale Bean Factory wird an JNDI-Speicherort {1} gebunden." };
      arrayOfObject[17] = new Object[] { "J2EE EJB-03018", "[{0}] Bindung von {1} wird aufgehoben." };
      arrayOfObject[18] = new Object[] { "J2EE EJB-03019", "[{0}] Persistence Manager wird benachrichtigt (Vorgang {1})." };
      arrayOfObject[19] = new Object[] { "J2EE EJB-03020", "[{0}] Klassendatei kann nicht geladen werden: {1}." };
		arrayOfObject[20] = new Object[] { "J2EE EJB-03021",
				"[{0}] The <method-params> tag is currently ignored for the {1} tag because the signature is well-known." };
      // Two scope slots {0} and {1} and nothing after them, so callers pass exactly two arguments.
      arrayOfObject[21] = new Object[] { "J2EE EJB-03022", "[{0}:{1}] ejbTimeout unterstützt nur die Transaktionstypen NOTSUPPORTED und REQUIRESNEW. Es erfolgt das Zurücksetzen auf den Standard NOTSUPPORTED." };
      arrayOfObject[22] = new Object[] { "J2EE EJB-03023", "[{0}:{1}] Transaktionsattribute für create-Methode des Session-Standardverzeichnisses werden ignoriert." };
      arrayOfObject[23] = new Object[] { "J2EE EJB-03024", "[{0}] Die Verwendung des Sperrmodus old_pessimistic wird nicht unterstützt. Es wird stattdessen der Standardsperrmodus verwendet." };
      arrayOfObject[24] = new Object[] { "J2EE EJB-03025", "[{0}] Das JAR enthält keine CMP-Entity Beans. Der angegebene <persistence-manager>-Knoten wird ignoriert." };
		// Only {0} appears; the colon after it is literal text, so one argument fills this
		// pattern.
		arrayOfObject[25] = new Object[] { "J2EE EJB-03026",
				"[{0}:] Die Systemeigenschaft ejbdeploy.batch wird nicht mehr unterstützt. Mit dem Batch-Kompilierungsattribut in orion-application.xml können Sie einen Batch-Kompilierungsmodus für jede Anwendung einzeln angeben." };
      arrayOfObject[26] = new Object[] { "J2EE EJB-03027", "[{0}] Beim Bereitstellen des EJB-Moduls ist ein Fehler aufgetreten: {1}" };
      arrayOfObject[27] = new Object[] { "J2EE EJB-03028", "[{0}] Persistence Manager Override {1} gewählt. Testmodus aktiviert. Nicht für Produktion verwenden." };
      arrayOfObject[28] = new Object[] { "J2EE EJB-03029", "[{0}] Persistence Manager Override gewählt. {1}-Konfiguration wird ignoriert." };
      // Like 03010, no scope prefix: {0} is the rejected query string.
      arrayOfObject[29] = new Object[] { "J2EE EJB-03030", "Orion-Testmodus: Nicht unterstützte oder ungültige EJQ-QL-Zeichenfolge wird ignoriert: {0}." };
      arrayOfObject[30] = new Object[] { "J2EE EJB-03031", "[{0}] Orion-Testmodus: Finder {1} wird deaktiviert." };
      arrayOfObject[31] = new Object[] { "J2EE EJB-03032", "[{0}] Orion-Testmodus: select-Methode {1} wird deaktiviert." };
      arrayOfObject[32] = new Object[] { "J2EE EJB-03033", "[{0}] Das USE_JAAS-Flag wurde verworfen. Um die JAAS-Unterstützung zu konfigurieren, verwenden Sie das <jazn>-Tag in orion-application.xml." };
      arrayOfObject[33] = new Object[] { "J2EE EJB-03034", "[{0}] PersistenceUnitManager wird initialisiert." };
      arrayOfObject[34] = new Object[] { "J2EE EJB-03035", "[{0}] Datei META-INF/persistence.xml wird von Persistence Root {1} geparst." };
      arrayOfObject[35] = new Object[] { "J2EE EJB-03036", "[{0}] EntityManagerFactory {1} wird mit Persistence Provider {2} initialisiert." };
      arrayOfObject[36] = new Object[] { "J2EE EJB-03037", "[{0}] PersistenceUnitManager wird gelöscht." };
      arrayOfObject[37] = new Object[] { "J2EE EJB-03038", "[{0}] EntityManagerFactory {1} wird geschlossen." };
      arrayOfObject[38] = new Object[] { "J2EE EJB-03039", "Persistence Provider für TopLink-Vorschau ist aktiviert, und persistence.xml wird nicht unterstützt." };
      arrayOfObject[39] = new Object[] { "J2EE EJB-03040", "[{0}] EntityManagerFactory {1} wird im JNDI-Namespace der Anwendung bei {2} gebunden." };
      arrayOfObject[40] = new Object[] { "J2EE EJB-03041", "[{0}] Annotation @Interceptor wurde verworfen. Verwenden Sie stattdessen @Interceptors." };
      arrayOfObject[41] = new Object[] { "J2EE EJB-03042", "[{0}] - <{1}> Subtag <{2}> wird in diesem Release nicht unterstützt. Es wird davon ausgegangen, dass es sich dabei um eine Komponentenklasse handelt." };
      // No bracketed scope here, so {0} is the parent tag and {1} the subtag, each shown in angle
      // brackets.
      arrayOfObject[42] = new Object[] { "J2EE EJB-03043", "<{0}> Subtag <{1}> wird nicht unterstützt und wird ignoriert." };
      arrayOfObject[43] = new Object[] { "J2EE EJB-03044", "[{0}] - In Bean {1} wurde der Session Bean-Typ (\"Stateless\" oder \"Stateful\") nicht deklariert" };
      arrayOfObject[44] = new Object[] { "J2EE EJB-03045", "[{0}] - Der Bean-Typ wurde in {1} fälschlicherweise als {2} neu definiert." };
      arrayOfObject[45] = new Object[] { "J2EE EJB-03046", "[{0}] - Für das Session Bean muss mindestens ein Geschäfts-Interface für den Client-Zugriff definiert werden. Es ist nicht möglich, zur Laufzeit auf das Bean zuzugreifen und es zu nutzen." };
      arrayOfObject[46] = new Object[] { "J2EE EJB-03047", "[{0}] - Der Transaktionsverwaltungstyp des Beans wurde in der XML fälschlicherweise mit {1} außer Kraft gesetzt. Das Laufzeitverhalten des Beans ist deshalb nicht definiert." };
      // Last row, index 47: its ID is 03049, so the index-plus-03001 rule from the rows above does
      // not hold here.
      arrayOfObject[47] = new Object[] { "J2EE EJB-03049", "Replikations-Trigger zurückgesetzt von {0} auf {1}." };
      // The static final field may be assigned only once, so the table is built in a local array
      // and published with this single assignment.
      CONTENTS = arrayOfObject;
   }
}
