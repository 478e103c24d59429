/*
 * Supplies the Romanian-language texts for the data-source component's log and error messages, as
 * a fixed table of key and pattern pairs. Each key has the form "J2EE DS-" plus a five-digit
 * number. The matching text is a message pattern whose {n} markers take runtime arguments, most
 * often a name and an exception. The class extends LogMessageBundle and declares
 * DataSourceMessageIDs. Its only behaviour is getContents, which hands the whole table to the
 * caller. Nothing is computed here: the table is built once when the class is initialised and this
 * code never changes it.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * This class is the message bundle for the datasource component.
 */
public class DataSourceMessageBundle_ro extends LogMessageBundle  implements DataSourceMessageIDs {
    private final static Object[][] CONTENTS =
    {
       { "J2EE DS-00001",
         "A survenit o excep\u0163ie la testarea conexiunii. Excep\u0163ie: {0}."},

       { "J2EE DS-00002",
         "A survenit o excep\u0163ie la \u00eenchiderea XAConnection din ConnectionFactoryJDBCDriver.testConnection. Excep\u0163ie: {0}."},

       { "J2EE DS-00003",
         "Constructor centralizator de conexiuni pentru sursa de date: Adaptorul de resurse nu poate fi nul."},

       { "J2EE DS-00004",
         "Constructor centralizator de conexiuni pentru sursa de date: Configura\u0163ia nu poate fi nul\u0103."},

       { "J2EE DS-00005",
         "Constructor centralizator de conexiuni pentru sursa de date: Numele aplica\u0163iei este nul. Se seteaz\u0103 numele aplica\u0163iei la un \u015fir gol."},

       { "J2EE DS-00006",
         "A survenit o excep\u0163ie la setarea num\u0103rului minim de conexiuni. Excep\u0163ie: {0}."},

       { "J2EE DS-00007",
         "A survenit o excep\u0163ie la setarea num\u0103rului maxim de conexiuni. Excep\u0163ie: {0}."},

       { "J2EE DS-00009",
         "A survenit o excep\u0163ie la setarea perioadei de expirare pentru conexiunea utilizat\u0103. Excep\u0163ie: {0}."},

       { "J2EE DS-00010",
         "A survenit o excep\u0163ie la setarea perioadei de expirare pentru inactivitate. Excep\u0163ie: {0}."},

       { "J2EE DS-00011",
         "A survenit o excep\u0163ie la setarea propriet\u0103\u0163ii {0} a managerului pentru cache. Excep\u0163ie: {1}."},

       { "J2EE DS-00012",
         "A survenit o excep\u0163ie la re\u00eemprosp\u0103tarea centralizatorului de conexiuni. Excep\u0163ie: {0}."},

       { "J2EE DS-00013",
         "A survenit o excep\u0163ie SQLException la oprirea OracleDataSource. Excep\u0163ie: {0}."},

       { "J2EE DS-00014",
         "A survenit o eroare NoSuchMethodError la oprirea OracleDataSource. Aceasta este cauzat\u0103 cel mai probabil de existen\u0163a unei versiuni mai vechi a driver-ului, care nu implementeaz\u0103 metoda stop."},

       { "J2EE DS-00015",
         "A survenit un eveniment necunoscut: {0}"},

       { "J2EE DS-00008",
         "A survenit o excep\u0163ie la setarea capacit\u0103\u0163ii ini\u0163iale. Excep\u0163ie: {0}."},

       { "J2EE DS-00020",
         "A survenit o excep\u0163ie la setarea propriet\u0103\u0163ii ''{0}'' pentru sursa de date. Excep\u0163ie: {1}"},

       { "J2EE DS-00021",
         "A survenit o excep\u0163ie la setarea propriet\u0103\u0163ii ''{0}'' la ''{1}'' pentru ''{2}''. Excep\u0163ie: {3}"},

       { "J2EE DS-00022",
         "A survenit o excep\u0163ie la setarea utilizatorului pentru ''{0}''. Excep\u0163ie: {1}"},

       { "J2EE DS-00023",
         "A survenit o excep\u0163ie la setarea parolei pentru ''{0}''. Excep\u0163ie: {1}"},

       { "J2EE DS-00024",
         "A survenit o excep\u0163ie la setarea URL-ului pentru ''{0}''. Excep\u0163ie: {1}"},

       { "J2EE DS-00025",
         "A survenit o excep\u0163ie SQLException la crearea sursei NativeDataSource denumite ''{0}''. Excep\u0163ie: {1}"},

       { "J2EE DS-00026",
         "A survenit o excep\u0163ie la setarea num\u0103rului minim de conexiuni pentru centralizatorul de conexiuni pentru conector, ''{0}''. Excep\u0163ie: {1}"},

       { "J2EE DS-00027",
         "A survenit o excep\u0163ie la setarea num\u0103rului maxim de conexiuni pentru centralizatorul de conexiuni pentru conector, ''{0}''. Excep\u0163ie: {1}"},

       { "J2EE DS-00028",
         "A survenit o excep\u0163ie la setarea perioadei de expirare a a\u015ftept\u0103rii pentru centralizatorul de conexiuni pentru conector, ''{0}''. Excep\u0163ie: {1}"},

       { "J2EE DS-00029",
         "A survenit o excep\u0163ie la setarea perioadei de expirare la inactivitate pentru centralizatorul de conexiuni pentru conector, ''{0}''. Excep\u0163ie: {1}"},

       { "J2EE DS-00030",
         "A survenit o excep\u0163ie la setarea schemei centralizatorului de conexiuni pentru centralizatorul de conexiuni pentru conector, ''{0}''. Excep\u0163ie: {1}"},

       { "J2EE DS-00031",
         "A survenit o excep\u0163ie la setarea capacit\u0103\u0163ii ini\u0163iale pentru centralizatorul de conexiuni pentru conector, ''{0}''. Excep\u0163ie: {1}"},

       { "J2EE DS-00040",
         "A survenit o excep\u0163ie la procesarea propriet\u0103\u0163ilor driver-ului. Excep\u0163ie: {0}"},

       { "J2EE DS-00041",
         "Se seteaz\u0103 proprietatea driver-ului... Cheia sau valoarea pentru proprietatea driver-ului este nul\u0103."},

       { "J2EE DS-00042",
         "Se seteaz\u0103 proprietatea driver-ului ''{0}'' la ''{1}''."},

       { "J2EE DS-00050",
         "A survenit o excep\u0163ie la crearea sursei DriverDataSource pentru generatorul de conexiuni ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00051",
         "A survenit o excep\u0163ie la setarea perioadei de expirare pentru conectare pentru sursa de date ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00052",
         "A survenit o excep\u0163ie la setarea perioadei de expirare pentru conectare pentru sursa ConnectionPoolDataSource ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00053",
         "A survenit o excep\u0163ie la setarea perioadei de expirare pentru conectare pentru sursa XADataSource ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00054",
         "Obiect proxy SQL necunoscut: ''{0}''. Nu se poate seta interfa\u0163a proxy ''{1}''."},

       { "J2EE DS-00055",
         "A survenit o excep\u0163ie ClassNotFoundException la crearea interfe\u0163ei proxy ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00060",
         "Nodul r\u0103d\u0103cin\u0103 nu poate fi nul."},

       { "J2EE DS-00061",
         "A survenit o excep\u0163ie la interpretarea surselor de date din versiunile anterioare. Excep\u0163ie: ''{0}''."},

       { "J2EE DS-00062",
         "A survenit o excep\u0163ie la interpretarea map\u0103rii surselor de date din versiunile anterioare. Excep\u0163ie: ''{0}''."},

       { "J2EE DS-00070",
         "A survenit o excep\u0163ie la crearea numelui ObjectName pentru ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00080",
         "A survenit o excep\u0163ie la preluarea num\u0103rului maxim de conexiuni din centralizatorul de conexiuni pentru sursa de date, ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00081",
         "A survenit o excep\u0163ie la preluarea num\u0103rului minim de conexiuni din centralizatorul de conexiuni pentru sursa de date, ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00082",
         "A survenit o excep\u0163ie la preluarea dimensiunilor centralizatorului de conexiuni din centralizatorul de conexiuni pentru sursa de date, ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00083",
         "A survenit o excep\u0163ie la preluarea statisticilor din ICC cu numele ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00090",
         "Numele statisticii DMS nu poate fi nul."},

       { "J2EE DS-00091",
         "Tipul DMS nu poate fi nul."},

       { "J2EE DS-00100",
         "Se construie\u015fte JDBCConnectionStatsImpl: MBean-ul pentru sursa de date JDBC nu poate fi nul."},

       { "J2EE DS-00101",
         "Se construie\u015fte JDBCConnectionStatsImpl: Statisticile pentru conexiuni DMS nu pot fi nule."},

       { "J2EE DS-00102",
         "Excep\u0163ie MalformedObjectNameException la preluarea MBean-ului pentru ''{0}''."},

       { "J2EE DS-00110",
         "Se construie\u015fte o surs\u0103 ManagedJDBCDataSource. Numele centralizatorului de conexiuni nu poate fi nul."},

       { "J2EE DS-00111",
         "Se construie\u015fte o surs\u0103 ManagedJDBCDataSource. Reapelarea nu poate fi nul\u0103."},

       { "J2EE DS-00112",
         "Se construie\u015fte o surs\u0103 ManagedJDBCDataSource. Reapelarea aplica\u0163iei nu poate fi nul\u0103."},

       { "J2EE DS-00113",
         "Se construie\u015fte o surs\u0103 ManagedJDBCDataSource. Sursa de date gestionat\u0103 nu poate fi nul\u0103."},

       { "J2EE DS-00114",
         "Se construie\u015fte o surs\u0103 ManagedJDBCDataSource. Configura\u0163ia sursei de date gestionate nu poate fi nul\u0103."},

       { "J2EE DS-00115",
         "A survenit o excep\u0163ie la testarea conexiunii pentru sursa de date gestionat\u0103. Excep\u0163ie: ''{0}''."},

       { "J2EE DS-00116",
         "A survenit o excep\u0163ie la \u00eenchiderea conexiunii cu sursa de date gestionat\u0103 \u00een timpul test\u0103rii testConnection. Excep\u0163ie: ''{0}''."},

       { "J2EE DS-00120",
         "Se construie\u015fte o implementare ManagedJDBCDataSourceCallBackImpl. Sursa de date gestionat\u0103 nu poate fi nul\u0103."},

       { "J2EE DS-00121",
         "Se construie\u015fte o implementare ManagedJDBCDataSourceCallBackImpl. Configura\u0163ia sursei de date gestionate nu poate fi nul\u0103."},

       { "J2EE DS-00130",
         "A survenit o excep\u0163ie la testarea conexiunii cu sursa de date nativ\u0103. Excep\u0163ie: ''{0}''."},

       { "J2EE DS-00131",
         "A survenit o excep\u0163ie la \u00eenchiderea conexiunii cu sursa de date nativ\u0103 \u00een timpul test\u0103rii testConnection. Excep\u0163ie: ''{0}''."},

       { "J2EE DS-00140",
         "Adaptorul de resurse trebuie s\u0103 fie o implementare a ''{0}''."},

       { "J2EE DS-00141",
         "Centralizatorul de resurse denumit ''{0}'' nu a putut fi g\u0103sit la setarea configura\u0163iei sursei de date gestionate."},

       { "J2EE DS-00142",
         "Centralizatorul de conexiuni pentru sursa de date nu poate fi nul."},

       { "J2EE DS-00150",
         "A survenit o excep\u0163ie la eliminarea centralizatorului de conexiuni pentru sursa de date \u00een timpul opririi adaptorului de resurse pentru centralizatorul denumit ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00160",
         "Ac\u0163iune nevalid\u0103 ''{0}'' pentru sarea ''{1}''."},

       { "J2EE DS-00170",
         "S-a apelat isSameRM pentru XAResourceWrapper."},

       { "J2EE DS-00180",
         "\u00cen timpul confirm\u0103rii Xid a fost nul."},

       { "J2EE DS-00181",
         "Confirmarea a e\u015fuat."},

       { "J2EE DS-00182",
         "\u00cen timpul \u00eencheierii Xid a fost nul."},

       { "J2EE DS-00183",
         "Apelarea func\u0163iei forget pentru o resurs\u0103 XAResource emulat\u0103 este nevalid\u0103."},

       { "J2EE DS-00184",
         "\u00cen timpul preg\u0103tirii Xid a fost nul."},

       { "J2EE DS-00185",
         "\u00cen timpul preg\u0103tirii confirmarea pentru conexiunea fizic\u0103 a e\u015fuat. Excep\u0163ie: ''{0}''."},

       { "J2EE DS-00186",
         "Apelarea func\u0163iei recover pentru o resurs\u0103 XAResource emulat\u0103 este nevalid\u0103."},

       { "J2EE DS-00187",
         "\u00cen timpul derul\u0103rii Xid a fost nul."},

       { "J2EE DS-00188",
         "\u00cen timpul derul\u0103rii \u00eenapoi, derularea \u00eenapoi pentru conexiunea fizic\u0103 a e\u015fuat. Excep\u0163ie: ''{0}''."},

       { "J2EE DS-00191",
         "\u00cen timpul \u00eenceperii Xid a fost nul."},

       { "J2EE DS-00189",
         "Conexiunea fizic\u0103 este nul\u0103."},

       { "J2EE DS-00190",
         "Setarea confirm\u0103rii automate pentru conexiune a e\u015fuat. Excep\u0163ie: ''{0}''"},

       { "J2EE DS-00210",
         "Sursa OracleXADataSource activat\u0103 pt. ICC nu poate fi nul\u0103."},

       { "J2EE DS-00211",
         "A survenit o excep\u0163ie la preluarea resursei XAResource. Driver-ul nu accept\u0103 preluarea resursei XAResource din obiectul conexiune. Excep\u0163ie: ''{0}''"},

       { "J2EE DS-00212",
         "A survenit o excep\u0163ie la executarea metodei getXAResource. Excep\u0163ie: ''{0}''"},

       { "J2EE DS-00220",
         "Sursa OracleXADataSource nu poate fi nul\u0103."},

       { "J2EE DS-00230",
         "A survenit o excep\u0163ie SQLException \u00een initStatementCache la \u00eenchiderea instruc\u0163iunii preg\u0103tite. Excep\u0163ie: ''{0}''"},

       { "J2EE DS-00231",
         "A survenit o excep\u0163ie SQLException \u00een destroyStatementCache la \u00eenchiderea instruc\u0163iunii preg\u0103tite. Excep\u0163ie: ''{0}''"},

       { "J2EE DS-00232",
         "A survenit o excep\u0163ie SQLException \u00een activateOracleSQLTrace la activarea urm\u0103ririi SQL Oracle SQL. Excep\u0163ie: ''{0}''"},

       { "J2EE DS-00233",
         "A survenit o excep\u0163ie SQLException activateOracleSQLTrace la \u00eenchiderea instruc\u0163iunii dup\u0103 activarea urm\u0103rii SQL Oracle. Excep\u0163ie: ''{0}''"},

       { "J2EE DS-00234",
         "A survenit o excep\u0163ie SQLException deactivateOracleSQLTrace la dezactivarea urm\u0103ririi SQL Oracle. Excep\u0163ie: ''{0}''"},

       { "J2EE DS-00235",
         "A survenit o excep\u0163ie SQLException deactivateOracleSQLTrace la \u00eenchiderea instruc\u0163iunii dup\u0103 dezactivarea urm\u0103ririi SQL Oracle. Excep\u0163ie: ''{0}''"},

       { "J2EE DS-00240",
         "A fost creat\u0103 clasa wrapper pentru proxy dinamic ''{0}'': superclas\u0103 ''{1}'': destina\u0163ie ''{2}''."},

       { "J2EE DS-00241",
         "A survenit o excep\u0163ie la crearea clasei wrapper pentru proxy dinamic: ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00250",
         "Metoda de pre-invocare trebuie s\u0103 returneze void \u015fi s\u0103 aib\u0103 aceea\u015fi semn\u0103tur\u0103 ca \u015fi metoda destina\u0163ie:''{0}''."},

       { "J2EE DS-00260",
         "Nu se poate efectua invocarea pentru conexiune: ''{0}''."},

       { "J2EE DS-00261",
         "A survenit o excep\u0163ie la asocierea specificatorului de conexiune: ''{0}''."},

       { "J2EE DS-00262",
         "Nu se poate apela metoda ''{0}'' dac\u0103 exist\u0103 o tranzac\u0163ie global\u0103 activ\u0103."},

       { "J2EE DS-00263",
         "S-a \u00eencercat utilizarea unui specificator \u00eenchis: ''{0}''."},

       { "J2EE DS-00264",
         "S-a \u00eencercat utilizarea unui specificator nevalid: ''{0}''."},

       { "J2EE DS-00265",
         "A fost detectat\u0103 o conexiune deschis\u0103: ''{0}'': ''{1}''."},

       { "J2EE DS-00266",
         "A fost detectat codul de eroare fatal\u0103 ''{0}'' la tratarea excep\u0163iei SQLException ''{1}''."},

       { "J2EE DS-00267",
         "A survenit o excep\u0163ie la procesarea erorii fatale. Excep\u0163ie: ''{0}''."},

       { "J2EE DS-00270",
         "Tranzac\u0163ie local\u0103 neconfirmat\u0103: Se efectueaz\u0103 confirmarea implicit\u0103. \u00cen cazul \u00een care confirmarea automat\u0103 are valoarea false, conexiunea trebuie confirmat\u0103 explicit \u00eenainte de apelarea metodei close."},

       { "J2EE DS-00280",
         "A survenit o excep\u0163ie la crearea configura\u0163iei XML pentru obiectul ''{0}''. Excep\u0163ie: ''{1}''."},

       { "J2EE DS-00310",
         "Se preia conexiunea din generatorul de conexiuni: {0}"},

       { "J2EE DS-00311",
         "Valoare returnat\u0103 dup\u0103 preluarea conexiunii de la generatorul de conexiuni: {0}"},

       { "J2EE DS-00312",
         "A survenit excep\u0163ia SQLException la apelarea getTransactionIsolation: {0}"},

       { "J2EE DS-00313",
         "A survenit excep\u0163ia SQLException la apelarea setTransactionIsolation: {0}"},

    };

    /**
    * Return the contents
    */
    protected Object[][] getContents() 
    {
        // Returns the static CONTENTS array itself, not a copy, so every call yields the same
        // rows. The final modifier fixes only the reference, so an element overwritten by a caller
        // would change the text every later reader sees. The method takes no key and no locale, so
        // neither picking this Romanian table nor finding a row by key happens here.
        return CONTENTS;
    }
}
