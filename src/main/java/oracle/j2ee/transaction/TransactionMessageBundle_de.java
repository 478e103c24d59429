/*
 * Supplies German-language text for transaction-manager log and error messages, keyed by strings
 * of the form "J2EE JTA-" followed by a number. A single static two-column table holds the key and
 * message pairs, and the overridden getContents hands that table to the LogMessageBundle
 * superclass to read. Messages carry indexed placeholders such as {0} for values filled in at
 * formatting time. The table is built once when the class initializes and is only read afterwards.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Only getContents is defined here, and all other bundle behaviour comes from LogMessageBundle.
 * The _de suffix matches the locale suffix naming used by Java resource bundles. Each key must
 * match, character for character, the string the calling code looks up, including the space after
 * J2EE, or that message will not be found in this table.
 */
public class TransactionMessageBundle_de extends LogMessageBundle implements TransactionMessageIDs {
	/**
	 * Each row has exactly two elements: the key string first and the German message second. Blank
	 * lines split the rows into numeric ranges, such as the thread-level operations in 000xx,
	 * configuration values in 003xx, log-file handling in 006xx and recovery in 008xx. The number
	 * inside braces selects an argument by index, not by position in the text. For example,
	 * JTA-00108 shows {1}, the transaction state, before {0}, the transaction, so the transaction
	 * is still supplied first. JTA-00120 uses six arguments, {0} through {5}. JTA-00714 and
	 * JTA-99999 consist only of {0}, so their output is just the first argument.
	 */
	private static final Object[][] CONTENTS = {
			{ "J2EE JTA-00001", "Beginn der Rückgabe von Transaktion : {0} für Thread: [{1}], " },
			{ "J2EE JTA-00002", "Begin konnte keine Transaktion für Thread [{0}] starten" },
			{ "J2EE JTA-00003",
					"Konfigurationsänderungen von transaction-manager.xml konnten nicht gespeichert werden : {0}" },
			{ "J2EE JTA-00004", "Warten, bis folgende {0}-in-doubt-Transaktion {1} abgeschlossen ist : {2}" },
			{ "J2EE JTA-00005", "Administratives Rollback von Transaktion: {0}" },
			{ "J2EE JTA-00006", "Rollback von Transaktion: {0} für Thread: {1}" },
			{ "J2EE JTA-00007", "Festschreiben von Transaktion: {0} für Thread: {1}" },
			{ "J2EE JTA-00008", "Einstellen des Transaktions-Timeouts auf: {0} für Thread: {1}" },
			{ "J2EE JTA-00009", "Nur Markieren von Transaktions-Rollback: {0} für Thread: {1}" },
			{ "J2EE JTA-00010", "Fortsetzen von Transaktion: {0} für Thread: {1}" },
			{ "J2EE JTA-00011", "Anhalten von Transaktion: {0} für Thread: {1}" },
			{ "J2EE JTA-00012", "Forget aufgerufen für Xid: {0} für Thread: {1}" },
			{ "J2EE JTA-00013", "End aufgerufen für Transaction: {0} mit Flag: {1} für Thread: {2}" },
			{ "J2EE JTA-00014", "Vorbereiten von Transaktion: {0} für Thread: {1}" },
			{ "J2EE JTA-00015", "Benachrichtigung vor Abschluss für Transaktion: {0} für Thread: {1}" },
			{ "J2EE JTA-00016",
					"Commit eingeflossen für Transaktion: {0} onePhase: {1} für Thread: {2}" },
			{ "J2EE JTA-00017", "Rollback eingeflossen für Transaktion: {0} für Thread: {1}" },
			{ "J2EE JTA-00018", "Heuristisches Rollback für Transaktion: {0}" },
			{ "J2EE JTA-00019", "Heuristisches Commit für Transaktion: {0}" },

			{ "J2EE JTA-00101", "Transaktion konnte erfolgreich begonnen werden" },
			{ "J2EE JTA-00102", "Es wird versucht, Single Phase Commit-Ressource einzutragen" },
			{ "J2EE JTA-00103", "Single Phase Commit-Ressource wurde erfolgreich eingetragen" },
			{ "J2EE JTA-00104", "{0} : Eintrag der Ressource war nicht erfolgreich. {1}" },
			{ "J2EE JTA-00106", "Rollback von Transaktion: {0} auf Grund von {1}" },
			{ "J2EE JTA-00107", "Fehler im Ressourcentreiber beim Rollback: {0}" },
			{ "J2EE JTA-00108",
					"Für den Vorgang muss sich die Transaktion im Status ACTIVE befinden, es handelt sich jedoch um eine {1}-Transaktion: {0} " },
			{ "J2EE JTA-00109", "Transaktion wurde für Rollback markiert: {0}" },
			{ "J2EE JTA-00110", "Rollback auf Grund von {0}" },
			{ "J2EE JTA-00112", "Fehler beim Rollback von Transaktion {0}" },
			{ "J2EE JTA-00113",
					"Kein Rekonstruieren der Transaktion nach einem Protokollfehler möglich: {0} \n xid : {1}" },
			{ "J2EE JTA-00114", "{0} Zustand = {1}" },
			{ "J2EE JTA-00115", "Eine Exception ist bei afterCompletion-Benachrichtigungen aufgetreten: {0}" },
			{ "J2EE JTA-00116", "Modus: {0}" },
			{ "J2EE JTA-00117", "Fehler bei der Synchronisation von.beforeCompletion() {0}" },
			{ "J2EE JTA-00118",
					"Rollback auf Grund einer Exception beim Erstellen von Coordinator nicht erfolgreich bei mindestens einer Ressource {0}" },
			{ "J2EE JTA-00119", "Eine ungültige Xid ist in Transaction Manager eingeflossen: {0}" },
			{ "J2EE JTA-00120",
					"Eintragen von Ressource: {0}, Ressource ohne Umbruch: {1}, Transaktion: {2}, Zweig: {3}, Factory: {4} für Thread: {5}" },
			{ "J2EE JTA-00121", "Eine Exception ist bei ProtocolError-Benachrichtigungen aufgetreten: {0}" },
			{ "J2EE JTA-00122", "Festlegen des Isolation Levels der Transaktion: {0}, auf {1}, bei Thread: {2}" },

			{ "J2EE JTA-00111", "Fehler in XAResource beim Ende: {0}" },

			{ "J2EE JTA-00301", "Einstellen des Transaktions-Timeouts auf {0}" },
			{ "J2EE JTA-00302", "Kein Timeout-Wert angegeben, Verwendung des Timeout-Werts von {0}" },
			{ "J2EE JTA-00303",
					"Ungültiger Timeout-Wert, {0}, angegeben, Verwendung des Transaktions-Timeout-Werts von {1}" },
			{ "J2EE JTA-00304", "Einstellen von max. gleichzeitigen Transaktionen auf {0}" },
			{ "J2EE JTA-00305",
					"Kein Wert für max. gleichzeitige Transaktionen angegeben, Verwendung des Werts von {0}" },
			{ "J2EE JTA-00306",
					"Ungültige Wert, {0}, für die Anzahl der Wiederholungen angegeben. Verwendung des existierenden Werts {1} für die Anzahl der Wiederholungen." },

			{ "J2EE JTA-00401",
					"Coordinator kann auf Grund eines xaerr-Fehlercodes nicht mit Transaktion {0} fortfahren." },
			{ "J2EE JTA-00402",
					"Coordinator versucht, Transaktion {0} auf Grund eines unerwarteten Fehlercodes zurückzurollen." },
			{ "J2EE JTA-00403",
					"Zustand INVALID kann wegen einer Protokollverletzung bei Transaktion {0} nicht protokolliert werden" },
			{ "J2EE JTA-00404",
					"Recovery Manager zum Abschließen {0} folgenden Kommunikationsausfalls für Zweig {1} konnte nicht gefunden werden" },
			{ "J2EE JTA-00405", "Zweig {0} für Transaktion {1} konnte nicht vergessen werden" },
			{ "J2EE JTA-00406",
					"Transaktion wird auf Grund von RMFAIL oder RMERR: TX={0} Zweig={1} an RecoveryManager gesendet" },

			{ "J2EE JTA-00601", "Kein Transaktions-Log-Pfad angegeben, {0} wird verwendet" },
			{ "J2EE JTA-00602", "Eingabe für Datei :{0} für xid:{1} konnte nicht geschlossen werden" },
			{ "J2EE JTA-00601", "Kein Transaktions-Log-Pfad angegeben, Dateipfad {0} wird verwendet" },
			{ "J2EE JTA-00603", "Transaktion kann wegen IOException nicht verarbeitet werden: {0}" },
			{ "J2EE JTA-00604", "Leere oder beschädigte Datei hat StoreException verarbeitet: {0}" },
			{ "J2EE JTA-00605", "Unerwartete Datei im Transaktions-Log-Verzeichnis wird ignoriert: {0}" },
			{ "J2EE JTA-00606",
					"Batch Forget Thread für Transaktions-Log-Datei ist Null, es wird ein Rekonstruktionsversuch vorgenommen: {0}" },
			{ "J2EE JTA-00607",
					"IOException beim Archivieren alter Transaktions-Logs, Dateikennung möglicherweise noch geöffnet: {0}" },
			{ "J2EE JTA-00608", "Beim Batch-Löschen der Transaktions-Logs ist ein Fehler aufgetreten: {0}" },
			{ "J2EE JTA-0060",
					"Der Wert {0} von max-open-files wurde überschritten. Wenn diese Meldung weiterhin bestehen bleibt, sollte der Wert für optimale Performance erhöht werden." },
			{ "J2EE JTA-00701",
					"{0} ist keine Instanz von OracleXAResource. Damit Oracle-fremde XAResources an Two-Phase Commits teilnehmen können, muss der Koordinator vom Typ middle-tier in transaction-manager.xml angegeben werden." },
			{ "J2EE JTA-00702", "{0} ist keine Instanz von XAResourceWrapper" },
			{ "J2EE JTA-00703", "XAResource ist Null" },

			{ "J2EE JTA-00704", "dblink = {0}" },
			{ "J2EE JTA-00705", "Keine Datenquelle gefunden für OracleTwoPhaseCommitDriver {0}" },
			{ "J2EE JTA-00706", "Datenquelle von OracleTwoPhaseCommitDriver = {0}" },
			{ "J2EE JTA-00707", "Es wird versucht, eine Verbindung abzurufen: {0} {1}" },
			{ "J2EE JTA-00708", "Primärer Fehler = {0} und Sekundärer Fehler = {1}" },
			{ "J2EE JTA-00709", "Ressourcen-Xid hinzugefügt für {0}" },
			{ "J2EE JTA-00710",
					"XAException OracleTwoPhaseCommitDriver.rollbackResource beim Bereinigen des Rollbacks {0}" },
			{ "J2EE JTA-00711",
					"SQLException beim Erstellen einer datenbankinternen Coordinator-Verbindung = {0}" },
			{ "J2EE JTA-00712", "XAException beim Bereinigen von XAResource Wrapper {0} : {1}" },
			{ "J2EE JTA-00713", "dblink in OracleMultiPhaseArgs = {0}" },
			{ "J2EE JTA-00714", "{0}" },
			{ "J2EE JTA-00715", "Element {0} in dblinks hinzugefügt" },
			{ "J2EE JTA-00801",
					"Rekonstruktion aller Zweige für Transaktion nicht möglich: {0} - {1}" },
			{ "J2EE JTA-00802",
					"Transaktion {0} ist nicht auflösbar, da mindestens ein Zweig nicht rekonstruiert werden kann und wieder zur Recovery Queue hinzugefügt wird: {1}" },
			{ "J2EE JTA-00803",
					"Transaktion {0} ist nicht auflösbar auf Grund von {1}" },
			{ "J2EE JTA-00804",
					"Protokollfehler beim Versuch, {0} wiederherzustellen, Protokollfehler: {1}" },
			{ "J2EE JTA-00805",
					"Durchsuchen von Recovery für {0} nicht erfolgreich. Die Ursache können ungeeignete Berechtigungen sein. Um sicherzustellen, dass künftige Wiederherstellungsversuche erfolgreich sind, prüfen Sie in diesem Fall, ob die angegebene xa-recovery-config über geeignete Berechtigungen verfügt, um einen Aufruf XAResource.recover auszuführen (wählen Sie beispielsweise bei Oracle die Berechtigungen DBA_PENDING_TRANSACTIONS): {1}" },
			{ "J2EE JTA-00806", "Es existiert kein geeigneter Protocol Handler" },
			{ "J2EE JTA-00901",
					"Coordinator hat während der Aktion {0} XAException von der Ressource abgefangen. Exception-Meldung: {1} - Fehlercode: {2} - Zweig: {3} - Thread: {4}. Diese XAException ist während des Recoverys zu erwarten) " },

			{ "J2EE JTA-99999", "{0}" } };

	/**
	 * This override exposes the German table through the superclass hook. It takes no arguments
	 * and does nothing beyond returning the field. It cannot fail and never returns null, because
	 * CONTENTS is assigned during class initialization.
	 */
	@Override
	protected Object[][] getContents() {
		// This returns the static array itself rather than a copy, so every call yields the same
		// rows in the order declared above. That order is not sorted by number; for example,
		// JTA-00111 follows JTA-00122.
		return CONTENTS;
	}
}
