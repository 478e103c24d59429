/*
 * Supplies French (Canada) text for transaction-manager log messages as a fixed table of message
 * identifiers paired with message patterns. The table lives in one static array built once when
 * the class initializes, and getContents hands that array to the LogMessageBundle superclass
 * machinery on request. Messages cover several areas: transaction begin, commit, rollback, suspend
 * and resume; resource enlistment; timeout and concurrency settings; coordinator errors;
 * transaction log storage; two-phase-commit drivers; and recovery. Nothing here formats text or
 * holds per-call state; callers pick an entry by its identifier and fill in its numbered
 * arguments.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Holds no instance state of its own, so every instance returns the same message table through
 * getContents.
 */
public class TransactionMessageBundle_fr_CA extends LogMessageBundle implements TransactionMessageIDs
{

	  private static final Object[][] CONTENTS = {
		{"J2EE JTA-00001", "Lancement renvoyant la transaction {0} sur le thread [{1}], "},
		{"J2EE JTA-00002", "Le lancement n''a pas pu d\u00E9marrer une transaction sur le thread : [{0}]"},
		{"J2EE JTA-00003", "Impossible de stocker les modifications de configuration de transaction-manager.xml : {0}"},
		{"J2EE JTA-00004", "En attente que la transaction \u00E9quivoque suivante {0} {1} s''ex\u00E9cute : {2}"},
		{"J2EE JTA-00005", "Annulation (rollback) administrative de la transaction : {0}"},
		{"J2EE JTA-00006", "Annulation (rollback) de la transaction {0} sur le thread {1}"},
		{"J2EE JTA-00007", "Validation (commit) de la transaction {0} sur le thread {1}"},
		{"J2EE JTA-00008", "Affectation de la temporisation de la transaction \u00E0 {0} sur le thread {1}"},
		{"J2EE JTA-00009", "Marquage uniquement de l''annulation (rollback) {0} sur le thread {1}"},
		{"J2EE JTA-00010", "Reprise de la transaction {0} sur le thread {1}"},
		{"J2EE JTA-00011", "Suspension de la transaction {0} sur le thread {1}"},
		{"J2EE JTA-00012", "FORGET appel\u00E9 pour le XID {0} sur le thread {1}"},
		{"J2EE JTA-00013", "END appel\u00E9 pour la transaction {0} avec l''indicateur {1} sur le thread {2}"},
		{"J2EE JTA-00014", "Pr\u00E9paration de la transaction {0} sur le tread {1}"},
		{"J2EE JTA-00015", "Notification beforeCompletion effectu\u00E9e sur la transaction {0}, thread {1}"},
		{"J2EE JTA-00016", "Validation (commit) effectu\u00E9e par afflux pour la transaction {0}, onePhase {1}, sur le thread {2}"},
		{"J2EE JTA-00017", "Annulation (rollback) effectu\u00E9e par afflux pour la transaction {0} sur le thread {1}"},
		{"J2EE JTA-00018", "Annulation (rollback) heuristique sur la transaction : {0}"},
		{"J2EE JTA-00019", "Validation (commit) heuristique sur la transaction : {0}"},
		{"J2EE JTA-00101", "Lancement de la transaction r\u00E9ussi"},
		{"J2EE JTA-00102", "Tentative d'engagement de la ressource SinglePhaseCommitResource dans la transaction"},
		{"J2EE JTA-00103", "L'engagement de la ressource SinglePhaseCommitResource dans la transaction a r\u00E9ussi"},
		{"J2EE JTA-00104", "{0} : L''engagement de la ressource dans la transaction a \u00E9chou\u00E9. {1}"},
		{"J2EE JTA-00106", "Annulation (rollback) de la transaction {0} en raison de {1}"},
		{"J2EE JTA-00107", "Erreur du pilote de ressources lors de l''annulation (rollback) : {0}"},
		{"J2EE JTA-00108", "L''op\u00E9ration exige que l''\u00E9tat de la transaction soit ACTIVE, mais la transaction {1} est {0} "},
		{"J2EE JTA-00109", "La transaction a \u00E9t\u00E9 marqu\u00E9e pour annulation (rollback) : {0}"},
		{"J2EE JTA-00110", "Annulation (rollback) en raison de {0}"},
		{"J2EE JTA-00112", "Erreur lors de l''annulation (rollback) de la transaction {0}"},
		{"J2EE JTA-00113", "Impossible de reconstruire la transaction \u00E0 partir du stockage apr\u00E8s l''erreur de protocole : {0} \n XID : {1}"},
		{"J2EE JTA-00114", "{0} Etat = {1}"},
		{"J2EE JTA-00115", "Une exception s''est produite lors de la r\u00E9alisation des notifications afterCompletion : {0}"},
		{"J2EE JTA-00116", "le mode est {0}"},
		{"J2EE JTA-00117", "Erreur dans Synchronization.beforeCompletion() {0}"},
		{"J2EE JTA-00118", "L''annulation (rollback) en raison de l''exception lors de la cr\u00E9ation du coordinateur a \u00E9chou\u00E9 dans une ou plusieurs ressources {0}"},
		{"J2EE JTA-00119", "Un XID non valide a \u00E9t\u00E9 transmis par afflux au gestionnaire de transactions : {0}"},
		{"J2EE JTA-00120", "Engagement de la ressource dans la transaction : {0}, ressource non encapsul\u00E9e : {1}, transaction : {2}, branchement : {3}, factory : {4} sur le thread : {5}"},
		{"J2EE JTA-00121", "Une exception s''est produite lors de la r\u00E9alisation des notifications ProtocolErrorNotifications : {0}"},
		{"J2EE JTA-00122", "D\u00E9finition du niveau d''isolement de la transaction : {0}, \u00E0 {1}, sur le thread : {2}"},
		{"J2EE JTA-00111", "Erreur dans XAResource lors de l''op\u00E9ration END : {0}"},
		{"J2EE JTA-00301", "Affectation de la temporisation de transaction \u00E0 {0}"},
		{"J2EE JTA-00302", "Aucune valeur de temporisation indiqu\u00E9e ; utilisation de la valeur de temporisation {0}"},
		{"J2EE JTA-00303", "Valeur de temporisation indiqu\u00E9e, {0}, non valide ; utilisation de la valeur de temporisation de transaction {1}"},
		{"J2EE JTA-00304", "Affectation du nombre maximal de transactions simultan\u00E9es \u00E0 {0}"},
		{"J2EE JTA-00305", "Aucun nombre maximal de transactions simultan\u00E9es indiqu\u00E9 ; utilisation de la valeur {0}"},
		{"J2EE JTA-00306", "Nombre de tentatives, {0}, indiqu\u00E9 non valide ; utilisation de la valeur existante {1}"},
		{"J2EE JTA-00401", "Le coordinateur ne peut pas terminer la transaction {0} : code d''erreur XAERR."},
		{"J2EE JTA-00402", "Le coordinateur tente d''annuler (rollback) la transaction {0} \u00E0 cause d''un code d''erreur inattendu."},
		{"J2EE JTA-00403", "Impossible de journaliser l''\u00E9tat INVALID pour la violation de protocole sur la transaction {0}"},
		{"J2EE JTA-00404", "Gestionnaire de r\u00E9cup\u00E9rations introuvable pour l''ex\u00E9cution de l''\u00E9chec de communication {0} suivant pour le branchement {1}"},
		{"J2EE JTA-00405", "Impossible d''omettre (forget) le branchement {0} pour la transaction {1}"},
		{"J2EE JTA-00406", "Envoi de la transaction \u00E0 RecoveryManager en raison de RMFAIL ou RMERR : TX={0} Branchement={1}"},
		{"J2EE JTA-00601", "Aucun chemin de journal des transactions indiqu\u00E9 ; utilisation de {0}"},
		{"J2EE JTA-00602", "Impossible de fermer l''entr\u00E9e pour le fichier : {0} pour xid : {1}"},
		{"J2EE JTA-00601", "Aucun chemin de journal des transactions indiqu\u00E9 ; utilisation du chemin de fichier {0}"},
		{"J2EE JTA-00603", "Impossible de traiter la transaction en raison de l''IOException : {0}"},
		{"J2EE JTA-00604", "Fichier vide ou endommag\u00E9 trait\u00E9 par l''exception StoreException : {0}"},
		{"J2EE JTA-00605", "Non-prise en compte du fichier inattendu dans le r\u00E9pertoire de journal des transactions : {0}"},
		{"J2EE JTA-00606", "Le thread d''omission (forget) en batch pour le stockage du fichier journal est Null ; tentative de reconstruction : {0}"},
		{"J2EE JTA-00607", "IOException lors de l''archivage des anciens journaux des transactions ; il se peut que le descripteur de fichier  soit encore ouvert : {0}"},
		{"J2EE JTA-00608", "Echec lors de la purge en batch des journaux des transactions : {0}"},
		{"J2EE JTA-0060", "Le nombre maximal de fichiers ouverts, {0}, a \u00E9t\u00E9 d\u00E9pass\u00E9. Si ce message persiste, la valeur doit \u00EAtre augment\u00E9e pour obtenir des performances optimales"},
		{"J2EE JTA-00701", "{0} n''est pas une instance d''OracleXAResource. Afin que des ressources autres qu''Oracle XAResource participent \u00E0 la validation en deux phases, le coordinateur de niveau interm\u00E9diaire (middle tier) doit \u00EAtre indiqu\u00E9 dans transaction-manager.xml"},
		{"J2EE JTA-00702", "{0} n''est pas une instance de XAResourceWrapper"},
		{"J2EE JTA-00703", "XAResource est Null"},
		{"J2EE JTA-00704", "Lien de BdD = {0}"},
		{"J2EE JTA-00705", "Aucune source de donn\u00E9es trouv\u00E9e pour OracleTwoPhaseCommitDriver {0}"},
		{"J2EE JTA-00706", "Source de donn\u00E9es OracleTwoPhaseCommitDriver = {0}"},
		{"J2EE JTA-00707", "Tentative d''obtention de la connexion : {0} {1}"},
		{"J2EE JTA-00708", "Erreur primaire = {0} et erreur secondaire = {1}"},
		{"J2EE JTA-00709", "XID de ressource ajout\u00E9 pour {0}"},
		{"J2EE JTA-00710", "XAException OracleTwoPhaseCommitDriver.rollbackResource lors de l''annulation (rollback) du nettoyage de {0}"},
		{"J2EE JTA-00711", "SQLException lors de la cr\u00E9ation de la connexion du coordinateur base de donn\u00E9es = {0}"},
		{"J2EE JTA-00712", "XAException  lors du nettoyage du XAResourceWrapper {0} : {1}"},
		{"J2EE JTA-00713", "Lien de BdD dans OracleMultiPhaseArgs = {0}"},
		{"J2EE JTA-00714", "{0}"},
		{"J2EE JTA-00715", "El\u00E9ment {0} ajout\u00E9 aux liens BdD"},
		{"J2EE JTA-00801", "Impossible de reconstruire compl\u00E8tement tous les branchements de la transaction : {0} - {1}"},
		{"J2EE JTA-00802", "La transaction {0} ne peut pas \u00EAtre r\u00E9solue en raison de l''incapacit\u00E9 de reconstruire un ou plusieurs branchements ; elle sera rajout\u00E9e \u00E0 la file d''attente de r\u00E9cup\u00E9ration : {1}"},
		{"J2EE JTA-00803", "La transaction {0} ne peut pas \u00EAtre r\u00E9solue en raison de {1}"},
		{"J2EE JTA-00804", "Erreur de protocole lors de la tentative de r\u00E9cup\u00E9ration de {0}. ProtocolError : {1}"},
		{"J2EE JTA-00805", "L''analyse de la r\u00E9cup\u00E9ration a \u00E9chou\u00E9 pour {0}. Des privil\u00E8ges inad\u00E9quats peuvent en \u00EAtre la cause. Si tel est le cas, pour vous assurer que les tentatives ult\u00E9rieures de r\u00E9cup\u00E9ration n''\u00E9chouent pas, v\u00E9rifiez si xa-recovery-config indiqu\u00E9 comporte les privil\u00E8ges ad\u00E9quats pour effectuer un appel XAResource.recover (tel que s\u00E9lectionn\u00E9 sur les privil\u00E8ges DBA_PENDING_TRANSACTIONS dans le cas d''Oracle) : {1}"},
		{"J2EE JTA-00806", "Il n'existe aucun gestionnaire de protocoles appropri\u00E9"},
		{"J2EE JTA-00901", "Le coordinateur a d\u00E9tect\u00E9 une exception XAException provenant de la source au cours de l''action : {0}. Message d''exception : {1} - Code d''erreur : {2} - Branchement : {3} - Thread : {4} . Cette exception XAException peut survenir lors de la r\u00E9cup\u00E9ration. "},
		{"J2EE JTA-99999", "{0}"},
	  };

	  /**
	   * Return the arrays of contents.
	   */
	  protected Object[][] getContents ()
	  {
	    // Returns the single shared static array itself on every call rather than building a new
	    // table, so repeated lookups cost nothing extra. Because it is the same array object each
	    // time, any change a caller made to it would show up in all later lookups.
	    return CONTENTS;
	  }
}
