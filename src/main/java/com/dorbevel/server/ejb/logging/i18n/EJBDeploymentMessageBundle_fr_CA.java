/*
 * Supplies the French (Canada) wording for EJB deployment log messages as a fixed table of key and
 * pattern pairs. CONTENTS is built once when the class is initialised, and getContents returns
 * that same array, so a lookup by a key such as "J2EE EJB-03008" yields the localized pattern. The
 * patterns carry numbered placeholders and doubled apostrophes in java.text.MessageFormat style,
 * so whoever formats them must supply the arguments in index order. The Italian bundle holds the
 * same set of keys, which lets one key resolve to either language.
 */
package com.dorbevel.server.ejb.logging.i18n;

import oracle.j2ee.logging.EJBMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _fr_CA suffix follows the java.util.ResourceBundle naming of language then country, and a
 * loader that derives class names from a Locale can only find the class under that exact name, so
 * the suffix must stay as written. The keys in the table are literal strings rather than
 * references to constants, so a key changed here and not in the code that logs it simply stops
 * matching.
 */
public class EJBDeploymentMessageBundle_fr_CA
	extends LogMessageBundle
	implements EJBMessageIDs
{

private static final Object [][] CONTENTS =
{

	/* 03001 */ { "J2EE EJB-03001"	 , "[{0}] Le module EJB ne contient pas de bean."},
	/* 03002 */ { "J2EE EJB-03002" , 
					"[{0}] La d\u00E9finition de plusieurs entr\u00E9es de gestionnaire de persistance" +
					" n''est pas prise en charge. " +
					"La valeur {1} a d\u00E9j\u00E0 \u00E9t\u00E9 affect\u00E9e au gestionnaire de persistance." },
	/* 03003 */ { "J2EE EJB-03003" , "[{0}] Une exception s''est produite lors de la notification" +
					" du gestionnaire de persistance (op\u00E9ration {1}) : {2}."},
	/* 03004 */ { "J2EE EJB-03004", 
					"[{0}] Une exception s''est produite lors de l''obtention du nom de source de donn\u00E9es" +
					" par d\u00E9faut : {1}." },
	/* 03005 */ { "J2EE EJB-03005", 
					"[{0}] L''utilisation du nom de gestionnaire de persistance n''est pas prise en charge. Indiquez" +
					" une utilisation de gestionnaire de persistance en utilisant plut\u00F4t <persistence-manager> ''name''." },
	/* 03006 */ { "J2EE EJB-03006" , 
					"La valeur de 'native_cmp' est obsol\u00E8te et sera enlev\u00E9e dans une version ult\u00E9rieure." +
					" Utilisez plut\u00F4t 'orion'." },
	/* 03007 */ { "J2EE EJB-03007" , "[{0}] La balise {1} n''est valide que pour les beans Session avec" +
				    " conservation de statut (stateful)."},
	/* 03008 */ { "J2EE EJB-03008" , "[{0}:{1}] D\u00E9ploiement du module {2} : {3}."},
	/* 03009 */ { "J2EE EJB-03009" , "[{0}:{1}] Erreur lors du chargement du module {2} : {3}."},
	/* 03010 */ { "J2EE EJB-03010", 
					"Impossible de charger la classe de gestionnaire de persistance {0}." },
	/* 03011 */ { "J2EE EJB-03011", 
					"Acc\u00E8s non autoris\u00E9 lors de l''instanciation de la classe de gestionnaire de persistance : {0}." },
	/* 03012 */ { "J2EE EJB-03012", 
					"La classe de gestionnaire de persistance n''impl\u00E9mente pas l''interface de gestionnaire" +
					" de persistance : {0}." },
	/* 03013 */ { "J2EE EJB-03013" , "[{0}] Cr\u00E9ation du r\u00E9pertoire d''origine orient\u00E9 message." },
	/* 03014 */ { "J2EE EJB-03014" , "[{0}] Liaison du r\u00E9pertoire d''origine distant \u00E0 l''emplacement JNDI {1}."},
	/* 03015 */ { "J2EE EJB-03015" , "[{0}] Liaison de la factory de beans distante \u00E0 l''emplacement" +
					" JNDI {1}."},
	/* 03016 */ { "J2EE EJB-03016" , "[{0}] Liaison du r\u00E9pertoire d''origine local \u00E0 l''emplacement JNDI : {1}."},
	/* 03017 */ { "J2EE EJB-03017" , "[{0}] Liaison de la factory de beans locale \u00E0 l''emplacement JNDI {1}."},
	/* 03018 */ { "J2EE EJB-03018" , "[{0}] Annulation de la liaison de {1}."},
	/* 03019 */ { "J2EE EJB-03019" , "[{0}] Notification au gestionnaire de persistance (op\u00E9ration {1})."},
	/* 03020 */ { "J2EE EJB-03020" , "[{0}] Chargement impossible du fichier de classe : {1}."},
	/* 03021 */ { "J2EE EJB-03021",  "[{0}] The <method-params> tag is currently ignored"+
                 " for the {1} tag because the signature is well-known." },
	/* 03022 */ { "J2EE EJB-03022", 
					"[{0}:{1}] La temporisation EJB ne prend en charge que les types de transaction NOTSUPPORTED" +
					" et REQUIRESNEW. Valeur par d\u00E9faut : NOTSUPPORTED."},
	 
	/* 03023 */ { "J2EE EJB-03023", 
					"[{0}:{1}] Non-prise en compte de l''attribut de transaction pour la m\u00e9thode de" +
					" cr\u00e9ation de r\u00e9pertoire d''origine de session." },
					
	/* 03024 */ { "J2EE EJB-03024",
					"[{0}] L''utilisation du mode de verrouillage old_pessimistic n''est pas pris en charge." +
					" Le mode de verrouillage par d\u00E9faut sera utilis\u00E9 \u00E0 la place." },
				
	/* 03025 */ { "J2EE EJB-03025", 
					"[{0}] Le fichier JAR ne contient pas de beans d''entit\u00E9 CMP. Le noeud" +
					" <persistence-manager> indiqu\u00E9 sera ignor\u00E9." },
	/* 03026 */ { "J2EE EJB-03026",
					"[{0}:] La propri\u00E9t\u00E9 syst\u00E8me ejbdeploy.batch n''est plus prise en charge." +
					" Vous pouvez indiquer un mode de compilation en batch pour chaque application en utilisant" +
					" l''attribut de compilation en batch dans orion-application.xml." },

	/* 03027 */ { "J2EE EJB-03027" , "[{0}] Une erreur s''est produite lors du d\u00E9ploiement du module EJB : {1}"},
	
	/* 03028 */ { "J2EE EJB-03028" , 
					"[{0}] Le remplacement de gestionnaire de persistance {1} a \u00E9t\u00E9 s\u00E9lectionn\u00E9. Le mode de" +
					" test a \u00E9t\u00E9 activ\u00E9. A ne pas utiliser en production." },
	/* 03029 */ { "J2EE EJB-03029" , 
					"[{0}] Le remplacement de gestionnaire de persistance a \u00E9t\u00E9 s\u00E9lectionn\u00E9. " +
					"Non-prise en compte de la configuration {1}." },
	/* 03030 */ { "J2EE EJB-03030", 
					"Mode de test Orion : non-prise en compte de la cha\u00EEne EJQ-QL non prise en charge" +
					" ou non valide : {0}." },
	/* 03031 */ { "J2EE EJB-03031" , "[{0}] Mode de test Orion : d\u00E9sactivation de l''outil de recherche {1}." },
	/* 03032 */ { "J2EE EJB-03032" , "[{0}] Mode de test Orion : d\u00E9sactivation de la m\u00E9thode de" +
					" s\u00E9lection {1}." },
	/* 03033 */ { "J2EE EJB-03033" , "[{0}] L''indicateur USE_JAAS est obsol\u00E8te. Utilisez l''indicateur <jazn> dans" +
					" orion-application.xml pour configurer le support JAAS."},
	
	/* 03034 */ { "J2EE EJB-03034" , "[{0}] Initialisation de PersistenceUnitManager."},
	/* 03035 */ { "J2EE EJB-03035" , "[{0}] Analyse du fichier META-INF/persistence.xml"
					+ " \u00E0 partir de la racine de persistance {1}."},
    /* 03036 */ { "J2EE EJB-03036" , "[{0}] Initialisation de la EntityManagerFactory {1}"
		            +" avec le fournisseur de persistance {2}."},
	/* 03037 */ { "J2EE EJB-03037" , "[{0}] Destruction de PersistenceUnitManager."},
	/* 03038 */ { "J2EE EJB-03038" , "[{0}] Fermeture de la factory EntityManagerFactory {1}."},
	/* 03039 */ { "J2EE EJB-03039",
					"Le fournisseur de persistance d'aper\u00e7u TopLink est activ\u00e9, mais le fichier" +
					" persistence.xml n'est pas pris en charge."},
	/* 03040 */ { "J2EE EJB-03040" , "[{0}] Liaison de la factory EntityManagerFactory {1}"
					+" \u00E0 l''espace de noms JNDI de l''application \u00E0 {2}."},
	/* 03041 */ { "J2EE EJB-03041" , 
					"[{0}] L''annotation @Interceptor est obsol\u00E8te. Utilisez plut\u00F4t @Interceptors." },	

	/* 03042 */ { "J2EE EJB-03042", "[{0}] - Sous-balise <{1}> : <{2}> n''est pas pris en charge dans cette version" +
					" et est consid\u00E9r\u00E9 comme une classe de composant."},
	
	/* 03043 */ { "J2EE EJB-03043", "Sous-balise <{0}> : <{1}> n''est pas pris en charge et est ignor\u00E9."},
	/* 03044	*/	{"J2EE EJB-03044", "[{0}]" + " - La d\u00E9claration du type de bean Session" +
					" (sans conservation de statut (stateless) ou avec conservation de statut (stateful))" +
					" est absente du bean " + "{1}."},
    /* 03045  */ { "J2EE EJB-03045", "[{0}]" + " - Le type de bean a \u00E9t\u00E9 red\u00E9fini incorrectement" +
					" dans {1} en tant que {2}."},
	/* 03046 */  {"J2EE EJB-03046", "[{0}]" + " - Le bean Session n''a pas au moins une interface d''activit\u00E9 d\u00E9finie" +
					" pour l''acc\u00E8s client. Le bean n''est pas accessible ni utilisable \u00E0 l''ex\u00E9cution." },
	/* 03047 */  {"J2EE EJB-03047", "[{0}]" + " - Le type de gestion des transactions du bean a \u00E9t\u00E9 remplac\u00E9" +
					" incorrectement dans xml par {1}. Le comportement de ce bean \u00E0 l''ex\u00E9cution n''est donc pas d\u00E9fini." },
	
	/* 03049 */  {"J2EE EJB-03049", "Le d\u00E9clencheur de r\u00E9plication a \u00E9t\u00E9 r\u00E9initialis\u00E9" +
					" de {0} en {1}." }

};

 /**
  * Returns the shared static table itself rather than a copy, so a caller that writes into a row
  * changes that message for every later lookup in this JVM. Nothing here filters, sorts or merges
  * entries, so callers see rows in the order CONTENTS declares them, and two rows with the same
  * key would both be handed over.
  */
 protected Object[][] getContents()
 {
     // The result is never null, because CONTENTS is final and assigned in its declaration before
     // any instance can exist.
     return CONTENTS;
 }
 
 
}
