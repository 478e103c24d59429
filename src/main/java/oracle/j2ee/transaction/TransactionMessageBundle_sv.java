/*
 * Supplies Swedish text for the transaction manager's log messages as a fixed table pairing each
 * message ID with a template. The table is built once, when the class is initialized, and
 * getContents hands that same array to the LogMessageBundle side on every call. Templates hold
 * numbered placeholders such as {0} and {1}, filled from the caller's arguments. The number in the
 * braces, not the placeholder's position in the sentence, decides which argument lands there. The
 * _sv suffix follows the standard ResourceBundle naming for the Swedish locale.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Holds no instance state and defines only one method, which returns the static table. Adding,
 * rewording or removing a Swedish message therefore means editing CONTENTS and nothing else. A new
 * row keeps its meaning only if its ID string matches the ID used when the message is logged, and
 * its placeholder numbers match the arguments passed for it.
 */
public class TransactionMessageBundle_sv extends LogMessageBundle implements TransactionMessageIDs {
  private static final  Object[][] CONTENTS = {
  // LOCALIZE THIS
        { "J2EE JTA-00001",    "Startfunktionen returnerade transaktionen : {0} f\u00F6r tr\u00E5den: [{1}], "
        },
{ "J2EE JTA-00002",    "Startfunktionen kunde inte starta en transaktion f\u00F6r tr\u00E5den: [{0}]"
        },
{ "J2EE JTA-00003",    "Det g\u00E5r inte att lagra konfigurations\u00E4ndringar i transaction-manager.xml : {0}"
        },
{ "J2EE JTA-00004",    "V\u00E4ntar p\u00E5 att f\u00F6ljande {0} os\u00E4kra transaktion {1} ska slutf\u00F6ras : {2}"
        },
{ "J2EE JTA-00005",    "\u00C5terst\u00E4ller transaktionen administrativt: {0}"
        },
{ "J2EE JTA-00006",    "\u00C5terst\u00E4ller transaktionen {0} f\u00F6r tr\u00E5den: {1}"
        },
{ "J2EE JTA-00007",    "Sparar transaktionen {0} f\u00F6r tr\u00E5den: {1}"
        },
{ "J2EE JTA-00008",    "St\u00E4ller in transaktionens tidsgr\u00E4ns p\u00E5: {0} f\u00F6r tr\u00E5den: {1}"
        },
{ "J2EE JTA-00009",    "Markerar transaktionen f\u00F6r endast \u00E5terst\u00E4llning: {0} f\u00F6r tr\u00E5den: {1}"
        },
{ "J2EE JTA-00010",    "\u00C5terupptar transaktionen {0} f\u00F6r tr\u00E5den: {1}"
        },
{ "J2EE JTA-00011",    "G\u00F6r uppeh\u00E5ll i transaktionen {0} f\u00F6r tr\u00E5den: {1}"
        },
{ "J2EE JTA-00012",    "Forget anropades f\u00F6r Xid: {0} f\u00F6r tr\u00E5den: {1}"
        },
{ "J2EE JTA-00013",    "End anropades i transaktionen: {0} med flaggan {1} f\u00F6r tr\u00E5den: {2}"
        },
{ "J2EE JTA-00014",    "F\u00F6rbereder transaktion: {0} f\u00F6r tr\u00E5den: {1}"
        },
{ "J2EE JTA-00015",    "F\u00F6re slutf\u00F6rande-avisering gjord f\u00F6r transaktionen: {0} f\u00F6r tr\u00E5den: {1}"
        },
{ "J2EE JTA-00016",    "Bekr\u00E4ftelseinfl\u00F6de f\u00F6r transaktionen: {0} onePhase: {1} f\u00F6r tr\u00E5den: {2}"
        },
{ "J2EE JTA-00017",    "\u00C5terst\u00E4llningsinfl\u00F6de f\u00F6r transaktionen: {0} f\u00F6r tr\u00E5den: {1}"
        },  
{ "J2EE JTA-00018",    "Automatisk \u00E5terst\u00E4llning f\u00F6r transaktionen: {0}"
        },  
{ "J2EE JTA-00019",    "Automatisk bekr\u00E4ftelse f\u00F6r transaktionen: {0}"
        },
        { "J2EE JTA-00101",    "P\u00E5b\u00F6rjande av transaktionen utf\u00F6rdes"
        },

        { "J2EE JTA-00102",    "F\u00F6rs\u00F6ker registrera Single Phase Commit Resource"
        },

        { "J2EE JTA-00103",    "Registrering av Single Phase Commit Resource utf\u00F6rdes"
        },
	    { "J2EE JTA-00104",    "{0} : Registrering av resurs misslyckades. {1}"
        },        

        { "J2EE JTA-00106",    "\u00C5terst\u00E4ller transaktionen : {0} p\u00E5 grund av {1}"
        },
        { "J2EE JTA-00107",    "Fel i resursdrivrutin vid \u00E5terst\u00E4llning: {0}"
        },

        { "J2EE JTA-00108",    "\u00C5tg\u00E4rden kr\u00E4ver att transaktionen har statusen ACTIVE, men den \u00E4r {1}. Transaktion: {0} "
        },

        { "J2EE JTA-00109",    "Transaktionen har markerats f\u00F6r \u00E5terst\u00E4llning: {0}"
        },

        { "J2EE JTA-00110",    "\u00C5terst\u00E4ller p\u00E5 grund av {0}"
        },


        { "J2EE JTA-00112",    "Fel vid \u00E5terst\u00E4llning av transaktionen {0}"
        },
        { "J2EE JTA-00113",   "Kunde inte \u00E5terskapa transaktionen fr\u00E5n lager efter protokollfelet: {0} \n xid : {1}"
        },
        { "J2EE JTA-00114",    "{0} Status = {1}"
        },
        { "J2EE JTA-00115",   "Ett undantag intr\u00E4ffade vid utf\u00F6rande av afterCompletion-aviseringar: {0}"
        },
        { "J2EE JTA-00116",   "l\u00E4get \u00E4r {0}"
        },
        { "J2EE JTA-00117",   "Fel i Synchronization.beforeCompletion() {0}"
        },

        { "J2EE JTA-00118",    "\u00C5terst\u00E4llningen p\u00E5 grund av ett undantag n\u00E4r koordinering skapades misslyckades i en eller flera resurser {0}"
        },
        { "J2EE JTA-00119",   "Ett ogiltigt Xid f\u00F6rekom i fl\u00F6de till transaktionshanteraren: {0}"
        },
        { "J2EE JTA-00120",  "Registrerar resurs: {0}, resurs utan wrapper: {1}, transaktion: {2}, gren: {3}, fabrik: {4} f\u00F6r tr\u00E5den: {5}"
        },
		{ "J2EE JTA-00121",   "Ett undantag intr\u00E4ffade vid utf\u00F6rande av ProtocolError-aviseringar: {0}"
        },
		{ "J2EE JTA-00122",   "St\u00E4ller in isoleringsniv\u00E5 f\u00F6r transaktion: {0}, till {1}, f\u00F6r tr\u00E5den: {2}"
        },
		{ "J2EE JTA-00111",   "Fel i XAResource i slutskedet: {0}"

        },
        { "J2EE JTA-00301",   "St\u00E4ller in tidsgr\u00E4ns f\u00F6r transaktionen p\u00E5 {0}"
        },
        { "J2EE JTA-00302",    "Inget tidsgr\u00E4nsv\u00E4rde har angivits, anv\u00E4nder tidsgr\u00E4nsv\u00E4rdet {0}"
        },
        { "J2EE JTA-00303",    "Ett ogiltigt tidsgr\u00E4nsv\u00E4rde, {0}, har angivits, anv\u00E4nder tidsgr\u00E4nsv\u00E4rdet {1} f\u00F6r transaktionen"
        },
        { "J2EE JTA-00304",    "Anger st\u00F6rsta v\u00E4rdet f\u00F6r antal samtidiga transaktioner till {0}"
        },
        { "J2EE JTA-00305",     "Inget st\u00F6rsta v\u00E4rde f\u00F6r antalet samtidiga transaktioner har angivits, anv\u00E4nder v\u00E4rdet {0}"
        },
        { "J2EE JTA-00306",    "Ett ogiltigt v\u00E4rde f\u00F6r antalet \u00E5terf\u00F6rs\u00F6k, {0}, har angivits, anv\u00E4nder befintligt \u00E5terf\u00F6rs\u00F6ksv\u00E4rde p\u00E5 {1}"
        },
       { "J2EE JTA-00401",    "Koordinatorn kan inte forts\u00E4tta med transaktionen {0} p\u00E5 grund av felkoden xaerr."
        },

       { "J2EE JTA-00402",    "Koordinatorn f\u00F6rs\u00F6ker \u00E5terst\u00E4lla transaktionen {0} p\u00E5 grund av en ov\u00E4ntad felkod."
        },

       { "J2EE JTA-00403",     "Det g\u00E5r inte att logga statusen INVALID f\u00F6r protokoll\u00F6vertr\u00E4delsen f\u00F6r transaktionen {0}"
        },

       { "J2EE JTA-00404",     "Kunde inte hitta \u00E5terskapandehanteraren f\u00F6r att \u00E5tg\u00E4rda {0} efter kommunikationsfelet f\u00F6r grenen {1}"
        },

       { "J2EE JTA-00405",     "Kunde inte gl\u00F6mma grenen {0} f\u00F6r transaktionen {1}"
        },

       { "J2EE JTA-00406",     "Skickar transaktionen till RecoveryManager p\u00E5 grund av RMFAIL eller RMERR: TX={0} Gren={1}"

        },

   
       { "J2EE JTA-00601",    "Ingen s\u00F6kv\u00E4g till transaktionsloggen har angivits, anv\u00E4nder {0}"

        },
  
       { "J2EE JTA-00602",    "Det g\u00E5r inte att st\u00E4nga indata f\u00F6r filen: {0}, f\u00F6r xid: {1}"
       },

       { "J2EE JTA-00601",     "Ingen s\u00F6kv\u00E4g till transaktionsloggen har angivits, anv\u00E4nder fils\u00F6kv\u00E4gen {0}"
        }, 

       { "J2EE JTA-00603",     "Det g\u00E5r inte att bearbeta transaktionen p\u00E5 grund av IOException : {0}"
        },

       { "J2EE JTA-00604",      "Tom eller skadad fil bearbetade StoreException : {0}"
        }, 

       { "J2EE JTA-00605",      "Ignorerar ov\u00E4ntad fil i transaktionsloggens katalog : {0}"
        }, 

       { "J2EE JTA-00606",      "Tr\u00E5den f\u00F6r att gl\u00F6mma satsen f\u00F6r transaktionsloggfilens lager \u00E4r null, ett f\u00F6rs\u00F6k g\u00F6rs att \u00E5terskapa : {0}"
        }, 
 
       { "J2EE JTA-00607",     "IOException vid arkivering av gamla transaktionsloggar, filhandtaget kanske fortfarande \u00E4r \u00F6ppet : {0}"
        }, 
 
       { "J2EE JTA-00608",      "Ett fel intr\u00E4ffade vid satsrensning av transaktionsloggar : {0}"
        }, 
 
       { "J2EE JTA-0060",  "V\u00E4rdet {0} f\u00F6r st\u00F6rsta antalet \u00F6ppna filer har \u00F6verskridits. Om detta meddelande kvarst\u00E5r b\u00F6r v\u00E4rdet \u00F6kas f\u00F6r optimal prestanda."
       }, 

       { "J2EE JTA-00701",    "{0} \u00E4r inte en instans i OracleXAResource. F\u00F6r att XAResources fr\u00E5n andra \u00E4n Oracle ska kunna delta i tv\u00E5fasbekr\u00E4ftelse, m\u00E5ste mellanniv\u00E5ns koordinator specificeras i transaction-manager.xml"
        },

        
        { "J2EE JTA-00702",      "{0} \u00E4r inte en instans i XAResourceWrapper"
	},

	{ "J2EE JTA-00703",     "XAResource \u00E4r null"
        },

	{ "J2EE JTA-00704",      "dblink = {0}"
        },
        
	{ "J2EE JTA-00705",    "Kunde inte hitta en datak\u00E4lla f\u00F6r OracleTwoPhaseCommitDriver {0}"
        },

	{ "J2EE JTA-00706",     "OracleTwoPhaseCommitDriver-datak\u00E4lla = {0}"
        },

	{ "J2EE JTA-00707",     "F\u00F6rs\u00F6ker uppr\u00E4tta anslutningen : {0} {1}"
        },

	{ "J2EE JTA-00708",    "Prim\u00E4rt fel = {0} och Sekund\u00E4rt fel = {1}"
        },

	{ "J2EE JTA-00709",    "Resurs-Xid f\u00F6r {0} har lagts till"
	},

        
	{ "J2EE JTA-00710",     "XAException i OracleTwoPhaseCommitDriver.rollbackResource vid \u00E5terst\u00E4llningsrensning {0}"
        },

        
	{ "J2EE JTA-00711",     "SQLException n\u00E4r koordinatoranslutning skapades inom databasen = {0}"
        },

        
	{ "J2EE JTA-00712",     "XAException vid rensning av XAResource-wrapper {0} : {1}"
        }, 

	{ "J2EE JTA-00713",     "dblink i OracleMultiPhaseArgs = {0}"
        },
        
	{ "J2EE JTA-00714",     "{0}"
	},

	{ "J2EE JTA-00715",     "Lade till elementet {0} i dblinks"
        },

        
	{ "J2EE JTA-00801",     "Det g\u00E5r inte att \u00E5terskapa alla grenar fullst\u00E4ndigt f\u00F6r transaktionen : {0} - {1}"
        },
        
	{ "J2EE JTA-00802",     "Transaktionen {0} g\u00E5r inte att \u00E5tg\u00E4rda p\u00E5 grund av of\u00F6rm\u00E5gan att \u00E5terskapa en eller flera grenar, s\u00E5 den kommer att l\u00E4ggas tillbaka i k\u00F6n f\u00F6r \u00E5terst\u00E4llning : {1}"
	},

	{ "J2EE JTA-00803",     "Transaktionen {0} g\u00E5r inte att \u00E5tg\u00E4rda p\u00E5 grund av {1}"
	},

	{ "J2EE JTA-00804",     "Protokollfel vid f\u00F6rs\u00F6k att \u00E5terst\u00E4lla {0} Protocoleror : {1}"
	},

	{ "J2EE JTA-00805",     "\u00C5terst\u00E4llningsavs\u00F6kning misslyckades f\u00F6r {0}. Det kan bero p\u00E5 otillr\u00E4cklig beh\u00F6righet. Om s\u00E5 \u00E4r fallet kan du se till att framtida f\u00F6rs\u00F6k till \u00E5terst\u00E4llning inte misslyckas genom att verifiera att angiven xa-recovery-config har tillr\u00E4cklig beh\u00F6righet att genomf\u00F6ra ett XAResource.recover-anrop (t.ex. v\u00E4lja DBA_PENDING_TRANSACTIONS-beh\u00F6righet vad g\u00E4ller Oracle) : {1}"
	},

        { "J2EE JTA-00806",    "Det finns ingen l\u00E4mplig protokollhanterare"


        },	
	
	{ "J2EE JTA-00901",    "Koordinatorn p\u00E5tr\u00E4ffade XAException som orsakades av resursen under \u00E5tg\u00E4rden: {0}. Undantagsmeddelande.: {1} - Felkod: {2} - Gren: {3} - Tr\u00E5d: {4} . Detta XAException kan f\u00F6rv\u00E4ntas vid \u00E5terst\u00E4llning) "
       },

	{ "J2EE JTA-99999",   "{0}"
        }

// END OF MATERIAL TO LOCALIZE
  };

  /**
   * Gives the caller the whole table in one call, rather than looking up single entries. Templates
   * that put a higher index first show why argument order follows the braces. JTA-00108 places {1}
   * before {0}. If it is filled MessageFormat-style with the arguments T1 and COMMITTED, the text
   * names COMMITTED first and ends with "Transaktion: T1".
   */
  protected Object[][] getContents() {
    // Returns the shared static array itself, not a copy. A caller that wrote into a row would
    // change the text for every later use of this table. The final modifier fixes only the
    // reference to the outer array, not the rows or strings inside it.
    return CONTENTS;
  }

}
