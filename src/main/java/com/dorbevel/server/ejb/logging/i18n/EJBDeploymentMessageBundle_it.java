/*
 * Holds the Italian wording for EJB deployment log messages in a static table that pairs each
 * "J2EE EJB-nnnnn" key with a message pattern. getContents returns that table unchanged, so a
 * lookup under the Italian locale gets these patterns in place of the French or base ones. The
 * placeholders {0} to {3} and the doubled apostrophes follow java.text.MessageFormat syntax, and
 * the argument count each pattern expects is fixed by the caller that logs it.
 */
package com.dorbevel.server.ejb.logging.i18n;

import oracle.j2ee.logging.EJBMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _it suffix names a language-only locale under the java.util.ResourceBundle convention, so
 * this class would match any Italian locale that has no more specific country bundle.
 */
public class EJBDeploymentMessageBundle_it
	extends LogMessageBundle
	implements EJBMessageIDs
{

/**
 * Keys and their order match the French (Canada) table entry for entry, so adding a message means
 * adding a row with the same key here. The bracketed prefix differs by message: "[{0}]" takes one
 * leading argument, "[{0}:{1}]" takes two, and 03008 uses four arguments {0} to {3}. For example,
 * 03014 with "app" and "ejb/Home" formats to "[app] Associazione della home remota nella posizione
 * JNDI ejb/Home.". Segments joined with + are folded into a single constant by the compiler, so
 * the leading spaces on continuation lines matter.
 */
private static final Object [][] CONTENTS =
{

	/* 03001 */ { "J2EE EJB-03001"	 , "[{0}] Il modulo EJB non contiene bean."},
	/* 03002 */ { "J2EE EJB-03002" , "[{0}] La definizione di pi\u00F9 voci per il persistence manager non \u00E8" +
					" supportata. Il persistence manager \u00E8 gi\u00E0 stato impostato su {1}."},
	/* 03003 */ { "J2EE EJB-03003" , "[{0}] Si \u00E8 verificata un''eccezione durante la notifica al persistence manager" +
					" (operazione {1}): {2}."},
	/* 03004 */ { "J2EE EJB-03004", "[{0}] Si \u00E8 verificata un''eccezione durante il recupero" +
					" del nome predefinito dell''origine dati: {1}." },
	/* 03005 */ { "J2EE EJB-03005", "[{0}] Uso di pm-name non supportato. Specificare l''uso di pm usando invece" +
					" <persistence-manager> ''name''." },
	/* 03006 */ { "J2EE EJB-03006" , "Il valore di 'native_cmp' non \u00E8 pi\u00F9 valido e verr\u00E0 rimosso" +
					" nelle release future. Utilizzare invece 'orion'."},
	/* 03007 */ { "J2EE EJB-03007" , "[{0}] La tag {1} \u00E8 valida solo per i bean di sessione con conservazione dello stato."},
	/* 03008 */ { "J2EE EJB-03008" , "[{0}:{1}] Distribuzione del modulo {2}: {3} in corso."},
	/* 03009 */ { "J2EE EJB-03009" , "[{0}:{1}] Errore durante il caricamento del modulo {2}: {3}."},
	/* 03010 */ { "J2EE EJB-03010", "Impossibile caricare la classe persistence manager {0}."},
	/* 03011 */ { "J2EE EJB-03011", "Accesso non valido durante la creazione dell''istanza della classe persistence manager: {0}."},
	/* 03012 */ { "J2EE EJB-03012", "La classe PM non implementa l''interfaccia PersistenceManager {0}."},
	/* 03013 */ { "J2EE EJB-03013" , "[{0}] Creazione della home basata su messaggi."},
	/* 03014 */ { "J2EE EJB-03014" , "[{0}] Associazione della home remota nella posizione JNDI {1}."},
	/* 03015 */ { "J2EE EJB-03015" , "[{0}] Associazione del bean factory remoto nella posizione JNDI {1}."},
	/* 03016 */ { "J2EE EJB-03016" , "[{0}] Associazione della home locale nella posizione JNDI: {1}."},
	/* 03017 */ { "J2EE EJB-03017" , "[{0}] Associazione del bean factory locale nella posizione JNDI {1}."},
	/* 03018 */ { "J2EE EJB-03018" , "[{0}] Annullamento dell''associazione di {1}."},
	/* 03019 */ { "J2EE EJB-03019" , "[{0}] Notifica al persistence manager (operazione {1})."},
	/* 03020 */ { "J2EE EJB-03020" , "[{0}] Impossibile caricare il file di classe {1}."},
    /* 03021 */ { "J2EE EJB-03021",  "[{0}] The <method-params> tag is currently ignored"+
                " for the {1} tag because the signature is well-known." },
    /* 03022 */ { "J2EE EJB-03022", "[{0}:{1}] ejbTimeout supporta solo i tipi di transazione" +
					" NOTSUPPORTED e REQUIRESNEW. Per impostazione predefinita, verr\u00e0 utilizzato NOTSUPPORTED."},
	/* 03023 */ { "J2EE EJB-03023", "[{0}:{1}] Attributo della transazione per il metodo create della home di sessione ignorato."},
    /* 03024 */ { "J2EE EJB-03024", "[{0}] L''uso di old_pessimistic per la modalit\u00E0 di lock non \u00E8 supportato." +
	                " Verr\u00E0 invece utilizzata la modalit\u00E0 di lock predefinita."},
	/* 03025 */ { "J2EE EJB-03025", "[{0}] Il file jar non contiene bean entit\u00E0 CMP. Il nodo <persistence-manager> specificato verr\u00E0" +
	                " ignorato."},
	/* 03026 */ { "J2EE EJB-03026", "[{0}:] La propriet\u00E0 di sistema ejbdeploy.batch non \u00E8 pi\u00F9" +
	                " supportata. \u00C8 possibile specificare la modalit\u00E0 di compilazione batch per singola applicazione" +
	                " utilizzando l''attributo batch-compile in orion-application.xml."},
	/* 03027 */ { "J2EE EJB-03027" , "[{0}] Si \u00E8 verificato un errore durante la distribuzione del modulo EJB: {1}"},
	
	/* 03028 */ { "J2EE EJB-03028" , "[{0}] Sostituzione {1} del persistence manager selezionata. Modalit\u00E0 di test" +
					" abilitata. Non utilizzare in produzione."},
	/* 03029 */ { "J2EE EJB-03029" , "[{0}] Sostituzione del persistence manager selezionata. Configurazione {1} ignorata."},
	/* 03030 */ { "J2EE EJB-03030", "Modalit\u00E0 di test Orion: stringa EJQ-QL non supportata o non valida ignorata: {0}."},
	/* 03031 */ { "J2EE EJB-03031" , "[{0}] Modalit\u00E0 di test Orion: disabilitazione dello strumento di ricerca {1}."},
	/* 03032 */ { "J2EE EJB-03032" , "[{0}] Modalit\u00E0 di test Orion: disabilitazione del metodo select {1}."},
	/* 03033 */ { "J2EE EJB-03033" , "[{0}] Il flag USE_JAAS non \u00E8 pi\u00F9 valido. Utilizzare la tag <jazn> in" +
					" orion-application.xml per configurare il supporto di JAAS."},
	
	/* 03034 */ { "J2EE EJB-03034" , "[{0}] Inizializzazione di PersistenceUnitManager."},
	/* 03035 */ { "J2EE EJB-03035" , "[{0}] Analisi del file META-INF/persistence.xml"
					+ " dalla radice persistenza {1}."},
    /* 03036 */ { "J2EE EJB-03036" , "[{0}] Inizializzazione di EntityManagerFactory denominato {1}"
		            +" con provider di persistenza {2}."},
	/* 03037 */ { "J2EE EJB-03037" , "[{0}] Eliminazione di PersistenceUnitManager."},
	/* 03038 */ { "J2EE EJB-03038" , "[{0}] Chiusura EntityManagerFactory denominato {1}."},
	/* 03039 */ { "J2EE EJB-03039" ,
					"Il provider di persistenza per l'anteprima TopLink \u00e8 abilitato" +
					" e persistence.xml non \u00e8 supportato."},
	/* 03040 */ { "J2EE EJB-03040" , "[{0}] Associazione EntityManagerFactory denominato {1}"
					+" nello spazio di nomi JNDI dell''applicazione in corrispondenza di {2}."},
	/* 03041 */ { "J2EE EJB-03041" , "[{0}] L''annotazione @Interceptor non \u00E8 pi\u00F9" +
					" valida. Utilizzare invece @Interceptors." },		
	/* 03042 */  {"J2EE EJB-03042", "[{0}] - La tag secondaria <{1}>: <{2}> non \u00E8 supportata in questa release" +
					" e verr\u00E0 utilizzata come classe di componente."},

	/* 03043 */  {"J2EE EJB-03043", "La tag secondaria <{0}>: <{1}> non \u00E8 supportata e verr\u00E0 ignorata."},
	/* 03044 */  {"J2EE EJB-03044", "[{0}]"+" - Bean {1} mancante. Dichiarare il tipo di bean sessione" +
					" (Senza conservazione dello stato o Con conservazione dello stato)."},
	/* 03045 */  {"J2EE EJB-03045", "[{0}] - Il tipo di bean \u00E8 stato ridefinito impropriamente in {1} come {2}."},
	/* 03046 */  {"J2EE EJB-03046", "[{0}] - Per il bean sessione non \u00E8 stata definita almeno una interfaccia business per" +
					" l''accesso client. Il bean non \u00E8 accessibile e non pu\u00F2 essere utilizzato in fase di esecuzione."},
	/* 03047 */  {"J2EE EJB-03047", "[{0}] - Il tipo di gestione delle transazioni del bean \u00E8 stato sostituito impropriamente" +
					" in xml con {1}, di conseguenza il comportamento in fase di esecuzione del bean non \u00E8 definito."},

	/* 03049 */  {"J2EE EJB-03049", "Reimpostazione del trigger di replica da {0} a {1}."}

};

 /**
  * Hands back the static CONTENTS array itself, with no copy, so changes a caller makes to its
  * rows persist for the life of the class, and each instance shares the one table.
  */
 protected Object[][] getContents()
 {
     // Cannot return null, since CONTENTS is a final field set in its declaration.
     return CONTENTS;
 }
 
 
}
