/*
 * Supplies the Finnish text for data source log and error messages, keyed by message ID strings
 * made of "J2EE DS-" and five digits. The whole table is one static two-column array, and the
 * class exposes it only through its getContents override to the LogMessageBundle base type. Each
 * value is a message pattern whose numbered placeholders, such as {0} through {3}, stand for
 * arguments like a pool name, a property name or an exception, supplied by whoever formats the
 * message. The class holds no state besides that constant table.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _fi suffix follows Java's locale naming for resource bundles, where fi is the ISO 639 code
 * for Finnish. The class declares no constructor, so Java gives it a public no-argument one.
 * Besides the table it adds only the getContents override. Each entry's meaning is set by its ID
 * string alone, so a new message needs a row here with the exact same ID used in the other
 * language bundles.
 */
public class DataSourceMessageBundle_fi extends LogMessageBundle implements DataSourceMessageIDs
{
	private static final Object[][] CONTENTS = {
		{"J2EE DS-00001", "Poikkeus testattaessa yhteytt\u00e4. Poikkeus: {0}."},
		{"J2EE DS-00002", "Poikkeus suljettaessa kohteen ConnectionFactoryJDBCDriver.testConnection kohdetta XAConnection. Poikkeus: {0}."},
		{"J2EE DS-00003", "Tietol\u00e4hteen yhteysvarannon muodostin: resurssisovitin ei saa olla tyhj\u00e4."},
		{"J2EE DS-00004", "Tietol\u00e4hteen yhteysvarannon muodostin: kokoonpano ei saa olla tyhj\u00e4."},
		{"J2EE DS-00005", "Tietol\u00e4hteen yhteysvarannon muodostin: sovelluksen nimi oli tyhj\u00e4.  Sovelluksen nimeksi m\u00e4\u00e4ritet\u00e4\u00e4n tyhj\u00e4 merkkijono."},
		{"J2EE DS-00006", "Poikkeus v\u00e4himm\u00e4isyhteyksien m\u00e4\u00e4rityksess\u00e4. Poikkeus: {0}."},
		{"J2EE DS-00007", "Poikkeus enimm\u00e4isyhteyksien m\u00e4\u00e4rityksess\u00e4. Poikkeus: {0}."},
		{"J2EE DS-00009", "Poikkeus k\u00e4ytetyn yhteyden aikakatkaisun m\u00e4\u00e4rityksess\u00e4: Poikkeus: {0}."},
		{"J2EE DS-00010", "Poikkeus toimettomuuden aikakatkaisun m\u00e4\u00e4rityksess\u00e4:. Poikkeus: {0}."},
		{"J2EE DS-00011", "Poikkeus v\u00e4limuistinhallinnan ominaisuuden m\u00e4\u00e4rityksess\u00e4 {0}. Poikkeus: {1}."},
		{"J2EE DS-00012", "Poikkeus yhteysvarannon p\u00e4ivityksess\u00e4. Poikkeus: {0}."},
		{"J2EE DS-00013", "SQL-poikkeus kohteen OracleDataSource pys\u00e4ytyksess\u00e4. Poikkeus: {0}."},
		{"J2EE DS-00014", "Poikkeus NoSuchMethodError kohteen OracleDataSource pys\u00e4ytyksess\u00e4. T\u00e4m\u00e4 johtuu todenn\u00e4k\u00f6isesti vanhasta ajuriversiosta, joka ei toteuta pys\u00e4ytysmetodia."},
		{"J2EE DS-00015", "Tuntematon tapahtuma: {0}"},
		{"J2EE DS-00008", "Poikkeus alkukapasiteetin m\u00e4\u00e4rityksess\u00e4. Poikkeus: {0}."},
		{"J2EE DS-00020", "Poikkeus ominaisuuden ''{0}'' m\u00e4\u00e4rityksess\u00e4 kohteelle DataSource. Poikkeus: {1}"},
		{"J2EE DS-00021", "Poikkeus ominaisuuden ''{0}'' m\u00e4\u00e4rityksess\u00e4 kohteelle ''{1}'' kohteessa ''{2}''. Poikkeus: {3}"},
		{"J2EE DS-00022", "Poikkeus k\u00e4ytt\u00e4j\u00e4n m\u00e4\u00e4rityksess\u00e4 kohteeseen ''{0}''. Poikkeus: {1}"},
		{"J2EE DS-00023", "Poikkeus salasanan m\u00e4\u00e4rityksess\u00e4 kohteelle ''{0}''. Poikkeus: {1}"},
		{"J2EE DS-00024", "Poikkeus URL:n m\u00e4\u00e4rityksess\u00e4 kohteeseen ''{0}''. Poikkeus: {1}"},
		{"J2EE DS-00025", "SQL-poikkeus luotaessa kohdetta NativeDataSource nimelt\u00e4 ''{0}''. Poikkeus: {1}"},
		{"J2EE DS-00026", "Poikkeus v\u00e4himm\u00e4isyhteyksien m\u00e4\u00e4rityksess\u00e4 yhteysohjelman yhteysvarannolle ''{0}''. Poikkeus: {1}"},
		{"J2EE DS-00027", "Poikkeus enimm\u00e4isyhteyksien m\u00e4\u00e4rityksess\u00e4 yhteysohjelman yhteysvarannolle ''{0}''. Poikkeus: {1}"},
		{"J2EE DS-00028", "Poikkeus odotuksen aikakatkaisun m\u00e4\u00e4rityksess\u00e4 yhteysohjelman yhteysvarannolle ''{0}''. Poikkeus: {1}"},
		{"J2EE DS-00029", "Poikkeus toimettomuuden aikakatkaisun m\u00e4\u00e4rityksess\u00e4 yhteysohjelman yhteysvarannolle ''{0}''. Poikkeus: {1}"},
		{"J2EE DS-00030", "Poikkeus yhteysvarantokaavan m\u00e4\u00e4rityksess\u00e4 yhteysohjelman yhteysvarannolle ''{0}''. Poikkeus: {1}"},
		{"J2EE DS-00031", "Poikkeus alkukapasiteetin m\u00e4\u00e4rityksess\u00e4 yhteysohjelman yhteysvarannolle ''{0}''. Poikkeus: {1}"},
		{"J2EE DS-00040", "Poikkeus ajurin ominaisuuksien k\u00e4sittelyss\u00e4. Poikkeus: {0}"},
		{"J2EE DS-00041", "M\u00e4\u00e4ritet\u00e4\u00e4n ajurin ominaisuus...Ajurin ominaisuusavain tai -arvo on tyhj\u00e4."},
		{"J2EE DS-00042", "M\u00e4\u00e4ritet\u00e4\u00e4n ajurin ominaisuuden ''{0}'' arvoksi ''{1}''. "},
		{"J2EE DS-00050", "Poikkeus luotaessa kohdetta DriverDataSource yhteyden factory-tietotyypille ''{0}''. Poikkeus: ''{1}''."},
		{"J2EE DS-00051", "Poikkeus sis\u00e4\u00e4nkirjautumisen aikakatkaisun m\u00e4\u00e4rityksess\u00e4 kohteelle DataSource ''{0}''. Poikkeus: ''{1}''."},
		{"J2EE DS-00052", "Poikkeus sis\u00e4\u00e4nkirjautumisen aikakatkaisun m\u00e4\u00e4rityksess\u00e4 kohteelle ConnectionPoolDataSource ''{0}''. Poikkeus: ''{1}''."},
		{"J2EE DS-00053", "Poikkeus sis\u00e4\u00e4nkirjautumisen aikakatkaisun m\u00e4\u00e4rityksess\u00e4 kohteelle XADataSource ''{0}''. Poikkeus: ''{1}''."},
		{"J2EE DS-00054", "Tuntematon SQL-v\u00e4lipalvelinobjekti ''{0}''. V\u00e4lipalvelimen liittym\u00e4\u00e4 ''{1}'' ei voida m\u00e4\u00e4ritt\u00e4\u00e4."},
		{"J2EE DS-00055", "Poikkeus ClassNotFoundException luotaessa v\u00e4lipalvelimen liittym\u00e4\u00e4 ''{0}''. Poikkeus: ''{1}''."},
		{"J2EE DS-00060", "Juurisolmu ei saa olla tyhj\u00e4."},
		{"J2EE DS-00061", "Poikkeus j\u00e4sennett\u00e4ess\u00e4 perittyj\u00e4 tietol\u00e4hteit\u00e4. Poikkeus: {0}."},
		{"J2EE DS-00062", "Poikkeus j\u00e4sennett\u00e4ess\u00e4 perittyj\u00e4 tietol\u00e4hteiden m\u00e4\u00e4rityksi\u00e4. Poikkeus: ''{0}''."},
		{"J2EE DS-00070", "Poikkeus luotaessa kohdetta ObjectName kohteelle ''{0}''.  Poikkeus: ''{1}''."},
		{"J2EE DS-00080", "Poikkeus haettaessa enimm\u00e4isyhteyksi\u00e4 tietol\u00e4hteen yhteysvarannosta ''{0}''. Poikkeus: ''{1}''."},
		{"J2EE DS-00081", "Poikkeus haettaessa v\u00e4himm\u00e4isyhteyksi\u00e4 tietol\u00e4hteen yhteysvarannosta ''{0}''. Poikkeus: ''{1}''."},
		{"J2EE DS-00082", "Poikkeus haettaessa yhteysvarannon kokoja tietol\u00e4hteen yhteysvarannosta ''{0}''. Poikkeus: ''{1}''."},
		{"J2EE DS-00083", "Poikkeus haettaessa tilastoja kohteesta Implicit Connection Cache nimelt\u00e4 ''{0}''. Poikkeus: ''{1}''."},
		{"J2EE DS-00090", "DMS-tilaston nimi ei saa olla tyhj\u00e4."},
		{"J2EE DS-00091", "DMS-tyyppi ei saa olla tyhj\u00e4."},
		{"J2EE DS-00100", "Muodostetaan kohdetta JDBCConnectionStatsImpl: jdbc-tietol\u00e4hteen mbean ei saa olla tyhj\u00e4."},
		{"J2EE DS-00101", "Muodostetaan kohdetta JDBCConnectionStatsImpl: DMS-yhteyden tilastot eiv\u00e4t saa olla tyhji\u00e4."},
		{"J2EE DS-00102", "Poikkeus MalformedObjectNameException haettaessa kohdetta mbean kohteelle ''{0}''."},
		{"J2EE DS-00110", "Muodostetaan kohdetta ManagedJDBCDataSource.  Yhteysvarannon nimi ei saa olla tyhj\u00e4."},
		{"J2EE DS-00111", "Muodostetaan kohdetta ManagedJDBCDataSource.  Vastakutsu ei saa olla tyhj\u00e4."},
		{"J2EE DS-00112", "Muodostetaan kohdetta ManagedJDBCDataSource.  Sovelluksen vastakutsu ei saa olla tyhj\u00e4."},
		{"J2EE DS-00113", "Muodostetaan kohdetta ManagedJDBCDataSource.  Hallittu tietol\u00e4hde ei saa olla tyhj\u00e4."},
		{"J2EE DS-00114", "Muodostetaan kohdetta ManagedJDBCDataSource.  Hallitun tietol\u00e4hteen kokoonpano ei saa olla tyhj\u00e4."},
		{"J2EE DS-00115", "Poikkeus testattaessa hallittua tietol\u00e4hdeyhteytt\u00e4. Poikkeus: ''{0}''."},
		{"J2EE DS-00116", "Poikkeus suljettaessa hallittua tietol\u00e4hdeyhteytt\u00e4 toiminnon testConnection aikana. Poikkeus: ''{0}''."},
		{"J2EE DS-00120", "Muodostetaan kohdetta ManagedJDBCDataSourceCallBackImpl. Hallittu tietol\u00e4hde ei saa olla tyhj\u00e4."},
		{"J2EE DS-00121", "Muodostetaan kohdetta ManagedJDBCDataSourceCallBackImpl. Hallitun tietol\u00e4hteen kokoonpano ei saa olla tyhj\u00e4."},
		{"J2EE DS-00130", "Poikkeus testattaessa alkuper\u00e4ist\u00e4 tietol\u00e4hdeyhteytt\u00e4. Poikkeus: ''{0}''."},
		{"J2EE DS-00131", "Poikkeus suljettaessa alkuper\u00e4ist\u00e4 tietol\u00e4hdeyhteytt\u00e4 toiminnon testConnection aikana. Poikkeus: ''{0}''."},
		{"J2EE DS-00140", "Resurssisovittimen t\u00e4ytyy olla kohteen ''{0}'' toteutus."},
		{"J2EE DS-00141", "Yhteysvarantoa ''{0}'' ei l\u00f6ydetty hallitun tietol\u00e4hdeyhteyden kokoonpanon m\u00e4\u00e4rityksen yhteydess\u00e4."},
		{"J2EE DS-00142", "Tietol\u00e4hteen yhteysvaranto ei saa olla tyhj\u00e4."},
		{"J2EE DS-00150", "Poikkeus poistettaessa tietol\u00e4hteen yhteysvarantoa varannon ''{0}'' resurssisovittimen pys\u00e4ytyksen aikana. Poikkeus: ''{1}''."},
		{"J2EE DS-00160", "Virheellinen toiminto ''{0}'' tilassa ''{1}''."},
		{"J2EE DS-00170", "isSameRM kutsuttiin kohteelle XAResourceWrapper."},
		{"J2EE DS-00180", "Vahvistuksen aikana xid on tyhj\u00e4."},
		{"J2EE DS-00181", "Vahvistus ep\u00e4onnistui."},
		{"J2EE DS-00182", "Lopussa xid on tyhj\u00e4."},
		{"J2EE DS-00183", "On virheellist\u00e4 kutsua kohdetta forget emuloidulle kohteelle XAResource."},
		{"J2EE DS-00184", "Valmistelun aikana xid on tyhj\u00e4."},
		{"J2EE DS-00185", "Fyysisen yhteyden vahvistus ep\u00e4onnistui valmistelun aikana. Poikkeus: ''{0}''."},
		{"J2EE DS-00186", "On virheellist\u00e4 kutsua palautusta emuloidulle kohteelle XAResource."},
		{"J2EE DS-00187", "Peruutettaessa xid on tyhj\u00e4."},
		{"J2EE DS-00188", "Peruutuksen aikainen fyysisen yhteyden peruutus ep\u00e4onnistui. Poikkeus: ''{0}''."},
		{"J2EE DS-00191", "Aloitettaessa xid on tyhj\u00e4."},
		{"J2EE DS-00189", "Fyysinen yhteys on tyhj\u00e4."},
		{"J2EE DS-00190", "Yhteyden automaattisen vahvistuksen m\u00e4\u00e4ritys ep\u00e4onnistui. Poikkeus: ''{0}''"},
		{"J2EE DS-00210", "OracleXADataSource, jossa on ICC k\u00e4yt\u00f6ss\u00e4, ei saa olla tyhj\u00e4."},
		{"J2EE DS-00211", "Poikkeus haettaessa kohdetta XAResource.  Ajuri ei tue kohteen XAResource hakua yhteysobjektista. Poikkeus: ''{0}''"},
		{"J2EE DS-00212", "Poikkeus suoritettaessa metodia getXAResource. Poikkeus: ''{0}''"},
		{"J2EE DS-00220", "Kohde OracleXADataSource ei saa olla tyhj\u00e4."},
		{"J2EE DS-00230", "SQL-poikkeus kohteessa initStatementCache suljettaessa valmisteltua lausetta. Poikkeus: ''{0}''"},
		{"J2EE DS-00231", "SQL-poikkeus kohteessa destroyStatementCache suljettaessa valmisteltua lausetta. Poikkeus: ''{0}''"},
		{"J2EE DS-00232", "Kohteen activateOracleSQLTrace SQL-poikkeus aktivoitaessa Oracle SQL-j\u00e4ljityst\u00e4. Poikkeus: ''{0}''"},
		{"J2EE DS-00233", "Kohteen activateOracleSQLTrace SQL-poikkeus suljettaessa lausetta Oracle SQL -j\u00e4ljityksen aktivoinnin j\u00e4lkeen. Poikkeus: ''{0}''"},
		{"J2EE DS-00234", "Kohteen deactivateOracleSQLTrace SQL-poikkeus poistettaessa k\u00e4yt\u00f6st\u00e4 Oracle SQL -j\u00e4ljityst\u00e4. Poikkeus: ''{0}''"},
		{"J2EE DS-00235", "Kohteen deactivateOracleSQLTrace SQL-poikkeus suljettaessa lausetta Oracle SQL -j\u00e4ljityksen k\u00e4yt\u00f6st\u00e4poiston j\u00e4lkeen. Poikkeus: ''{0}''"},
		{"J2EE DS-00240", "Dynaaminen v\u00e4lipalvelimen k\u00e4\u00e4reluokka ''{0}'' luotu : yliluokka  ''{1}'' : kohde  ''{2}''."},
		{"J2EE DS-00241", "Poikkeus dynaamisen v\u00e4lipalvelimen k\u00e4\u00e4reluokan luonnissa : ''{0}''. Poikkeus: ''{1}''."},
		{"J2EE DS-00250", "Kutsua edelt\u00e4v\u00e4n metodin palautustyypin on oltava void ja sill\u00e4 on oltava sama allekirjoitus kuin kohdemetodilla :''{0}''."},
		{"J2EE DS-00260", "Ei voi kutsua yhteytt\u00e4 : ''{0}''."},
		{"J2EE DS-00261", "Poikkeus yhteyden kahvan liitt\u00e4misess\u00e4 : ''{0}''."},
		{"J2EE DS-00262", "Metodia ''{0}'' ei voi kutsua, kun yleinen tapahtuma on aktiivinen."},
		{"J2EE DS-00263", "Yritys k\u00e4ytt\u00e4\u00e4 suljettua kahvaa : ''{0}''."},
		{"J2EE DS-00264", "Yritys k\u00e4ytt\u00e4\u00e4 virheellist\u00e4 kahvaa : ''{0}''."},
		{"J2EE DS-00265", "Havaittu suljettu yhteys : ''{0}'' : ''{1}''."},
		{"J2EE DS-00266", "Vakava virhekoodi : ''{0}'' havaittu SQL-poikkeuksen k\u00e4sittelyss\u00e4 : ''{1}''."},
		{"J2EE DS-00267", "Poikkeus vakavan virheen k\u00e4sittelyss\u00e4.  Poikkeus : ''{0}''."},
		{"J2EE DS-00270", "Vahvistamaton paikallinen tapahtuma : Suoritetaan implisiittinen vahvistus! : Jos automaattinen vahvistus on ep\u00e4tosi, yhteys on vahvistettava eksplisiittisesti ennen kohteen close kutsumista."},
		{"J2EE DS-00280", "Poikkeus luotaessa XML-kokoonpanoa objektille: ''{0}''.  Poikkeus: ''{1}''."},
		{"J2EE DS-00310", "Haetaan yhteys yhteyden factory-tietotyypilt\u00e4: {0}"},
		{"J2EE DS-00311", "Palautui hakemasta yhteytt\u00e4 yhteyden factory-tietotyypilt\u00e4: {0}"},
		{"J2EE DS-00312", "SQLException-poikkeus getTransactionIsolation-kutsun aikana: {0}"},
		{"J2EE DS-00313", "SQLException-poikkeus setTransactionIsolation-kutsun aikana: {0}"},
	};

	/**
	 * Returns the table that the base class reads messages from. This is the class's only method,
	 * and it takes no arguments and has no side effects. Any change to the Finnish wording, or any
	 * new message, goes into CONTENTS above rather than here.
	 */
	@Override
	protected Object[][] getContents()
	{
		// The same static array object is returned on every call, not a copy. The final modifier
		// fixes only the reference, not the rows, so a caller that wrote into the returned array
		// would change the text seen by every later reader of this bundle for the rest of the run.
		return CONTENTS;
	}

}
