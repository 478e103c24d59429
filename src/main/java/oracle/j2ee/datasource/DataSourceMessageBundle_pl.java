/*
 * Supplies Polish-language text for the data source log and error messages as a fixed table that
 * maps each message key, such as "J2EE DS-00001", to its translated sentence. The table is built
 * once, as a static array, when the class loads. It is handed out unchanged by getContents, the
 * class's only method. Any lookup or formatting of the text happens outside this class. Nothing
 * here keeps per-call state, so the order in which messages are requested does not matter.
 */
package oracle.j2ee.datasource;

import oracle.j2ee.logging.DataSourceMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * Adds only the message table and its accessor on top of LogMessageBundle; it declares nothing
 * else. A caller must ask for a message by the exact key string, "J2EE DS-" followed by five
 * digits, because nothing in this class maps any other identifier to a row. A bundle for another
 * language would take the same shape: one class, one two-column table, and the same set of keys.
 */
public class DataSourceMessageBundle_pl extends LogMessageBundle implements DataSourceMessageIDs {

  /**
   * Each row is a pair: the message key first, then its Polish text. Row order carries no meaning;
   * for example, DS-00008 sits after DS-00015 and DS-00191 sits before DS-00189. The numbers also
   * have gaps, with no DS-00016 to DS-00019, so a key can never be worked out from its row index.
   * Keep each key unique when adding rows. Placeholders {0}, {1} and so on are positional argument
   * slots. DS-00021 uses {0} through {3} and so expects four arguments, while DS-00003 has none.
   * Literal double quotes inside the text are written as \".
   */
  private static final Object[][] CONTENTS =

  {{"J2EE DS-00001", "Wyjątek podczas testowania połączenia. Wyjątek: {0}."},
   {"J2EE DS-00002", 
 "Wyjątek podczas zamykania połączenia XA (XAConnection) w"+
 " ConnectionFactoryJDBCDriver.testConnection. Wyjątek: {0}."},
   {"J2EE DS-00003", "Konstruktor puli połączeń źródła danych: adapter zasobów nie może mieć wartości Null."},
   {"J2EE DS-00004", "Konstruktor puli połączeń źródła danych: konfiguracja nie może mieć wartości Null."},
   {"J2EE DS-00005", 
 "Konstruktor puli połączeń źródła danych: nazwa aplikacji ma "+
 "wartość Null. Nazwa aplikacji zostanie ustawiona jako pusty napis."},
   {"J2EE DS-00006", "Wyjątek podczas ustawiania minimalnej liczby połączeń. Wyjątek: {0}."},
   {"J2EE DS-00007", "Wyjątek podczas ustawiania maksymalnej liczby połączeń. Wyjątek: {0}."},
   {"J2EE DS-00009", "Wyjątek podczas ustawiania limitu czasu używanego połączenia. Wyjątek: {0}."},
   {"J2EE DS-00010", "Wyjątek podczas ustawiania limitu czasu bezczynności. Wyjątek: {0}."},
   {"J2EE DS-00011", "Wyjątek podczas ustawiania właściwości \"{0}\" menedżera połączeń. Wyjątek: {1}."},
   {"J2EE DS-00012", "Wyjątek podczas odświeżania puli połączeń. Wyjątek: {0}."},
   {"J2EE DS-00013", "Wyjątek SQL podczas zatrzymywania źródła danych Oracle. Wyjątek: {0}."},
   {"J2EE DS-00014", 
 "Wystąpił błąd \"Nie ma takiej metody\" podczas zatrzymywania"+
 " źródła danych Oracle. Prawdopodobnie wynika to z używania starszej"+
 " wersji programu obsługi, który nie implementuje metody \"stop\"."},
   {"J2EE DS-00015", "Napotkano nieznane zdarzenie: {0}"},
   {"J2EE DS-00008", "Wyjątek podczas ustawiania początkowej pojemności. Wyjątek: {0}."},
   {"J2EE DS-00020", "Wyjątek podczas ustawiania właściwości \"{0}\" źródła danych. Wyjątek: {1}."},
   {"J2EE DS-00021", "Wyjątek podczas ustawiania właściwości \"{0}\" na \"{1}\" dla \"{2}\". Wyjątek: {3}."},
   {"J2EE DS-00022", "Wyjątek podczas ustawiania użytkownika na \"{0}\". Wyjątek: {1}."},
   {"J2EE DS-00023", "Wyjątek podczas ustawiania hasła na \"{0}\". Wyjątek: {1}."},
   {"J2EE DS-00024", "Wyjątek podczas ustawiania adresu URL na \"{0}\". Wyjątek: {1}."},
   {"J2EE DS-00025", 
           "Wyjątek SQL podczas tworzenia macierzystego źródła danych o "+
           "nazwie \"{0}\". Wyjątek: {1}"},
   {"J2EE DS-00026", 
 "Wyjątek podczas ustawiania minimalnej liczby połączeń dla puli "+
 "połączeń procesu łączącego \"{0}\". Wyjątek: {1}."},
   {"J2EE DS-00027", 
 "Wyjątek podczas ustawiania maksymalnej liczby połączeń dla puli "+
 "połączeń procesu łączącego \"{0}\". Wyjątek: {1}."},
   {"J2EE DS-00028", 
 "Wyjątek podczas ustawiania limitu czasu oczekiwania dla puli połączeń "+
 "procesu łączącego \"{0}\". Wyjątek: {1}."},
   {"J2EE DS-00029", 
 "Wyjątek podczas ustawiania limitu czasu bezczynności dla puli połączeń "+
 "procesu łączącego \"{0}\". Wyjątek: {1}."},
   {"J2EE DS-00030", 
 "Wyjątek podczas ustawiania schematu puli połączeń dla puli połączeń "+
 "procesu łączącego \"{0}\". Wyjątek: {1}."},
   {"J2EE DS-00031", 
 "Wyjątek podczas ustawiania początkowej pojemności dla puli połączeń "+
 "procesu łączącego \"{0}\". Wyjątek: {1}."},
   {"J2EE DS-00040", "Wyjątek podczas przetwarzania właściwości programu obsługi. Wyjątek: {0}."},
   {"J2EE DS-00041", "Ustawianie właściwości programu obsługi... Klucz właściwości lub jego wartość wynosi Null."},
   {"J2EE DS-00042", "Ustawianie właściwości programu obsługi \"{0}\" na \"{1}\"."},
   {"J2EE DS-00050", "Wyjątek podczas tworzenia źródła danych programu obsługi dla fabryki połączeń \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00051", "Wyjątek podczas ustawiania limitu czasu logowania dla źródła danych \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00052", "Wyjątek podczas ustawiania limitu czasu logowania dla źródła danych puli połączeń \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00053", "Wyjątek podczas ustawiania limitu czasu logowania dla źródła danych XA \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00054", 
 "Nieznany obiekt proxy SQL \"{0}\". Nie można ustawić interfejsu"+
 " proxy \"{1}\"."},
   {"J2EE DS-00055", "Wyjątek \"Nie znaleziono klasy\" podczas tworzenia interfejsu proxy \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00060", "Węzeł główny nie może mieć wartości Null."},
   {"J2EE DS-00061", "Wyjątek podczas analizy składniowej zastanych źródeł danych. Wyjątek: {0}."},
   {"J2EE DS-00062", "Wyjątek podczas analizy składniowej odwzorowania zastanych źródeł danych. Wyjątek: {0}."},
   {"J2EE DS-00070", "Wyjątek podczas tworzenia nazwy obiektu dla \"{0}\". Wyjątek: {1}."},
   {"J2EE DS-00080", "Wyjątek podczas uzyskiwania maksymalnej liczby połączeń z puli połączeń źródła danych \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00081", "Wyjątek podczas uzyskiwania minimalnej liczby połączeń z puli połączeń źródła danych \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00082", "Wyjątek podczas uzyskiwania rozmiarów puli połączeń z puli połączeń źródła danych \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00083", "Wyjątek podczas uzyskiwania statystyk z pamięci podręcznej połączeń jawnych o nazwie \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00090", "Nazwa statystyki DMS nie może mieć wartości Null."},
   {"J2EE DS-00091", "Typ DMS nie może mieć wartości Null."},
   {"J2EE DS-00100", "Konstruowanie JDBCConnectionStatsImpl: Obiekt Mbean źródła danych JDBC nie może mieć wartości Null."},
   {"J2EE DS-00101", "Konstruowanie JDBCConnectionStatsImpl: Statystyki połączeń DMS nie mogą mieć wartości Null."},
   {"J2EE DS-00102", "Wyjątek \"Niepoprawnie skonstruowana nazwa obiektu\" podczas uzyskiwania obiektu Mbean dla \"{0}\"."},
   {"J2EE DS-00110", "Konstruowanie nadzorowanego źródła danych JDBC. Nazwa puli połączeń nie może mieć wartości Null."},
   {"J2EE DS-00111", "Konstruowanie nadzorowanego źródła danych JDBC. Wywołanie zwrotne nie może mieć wartości Null."},
   {"J2EE DS-00112", "Konstruowanie nadzorowanego źródła danych JDBC. Nazwa wywołanie zwrotne aplikacji nie może mieć wartości Null."},
   {"J2EE DS-00113", "Konstruowanie nadzorowanego źródła danych JDBC. Nadzorowane źródło danych nie może mieć wartości Null."},
   {"J2EE DS-00114", "Konstruowanie nadzorowanego źródła danych JDBC. Konfiguracja nadzorowanego źródła danych nie może mieć wartości Null."},
   {"J2EE DS-00115", "Wyjątek podczas testowania połączenia nadzorowanego źródła danych. Wyjątek: \"{0}\"."},
   {"J2EE DS-00116", "Wyjątek podczas zamykania połączenia nadzorowanego źródła danych w trakcie testu połączenia. Wyjątek: \"{0}\"."},
   {"J2EE DS-00120", "Konstruowanie ManagedJDBCDataSourceCallBackImpl. Nadzorowane źródło danych nie może mieć wartości Null."},
   {"J2EE DS-00121", "Konstruowanie ManagedJDBCDataSourceCallBackImpl. Konfiguracja nadzorowanego źródła danych nie może mieć wartości Null."},
   {"J2EE DS-00130", "Wyjątek podczas testowania połączenia macierzystego źródła danych. Wyjątek: \"{0}\"."},
   {"J2EE DS-00131", "Wyjątek podczas zamykania połączenia macierzystego źródła danych w trakcie testu połączenia. Wyjątek: \"{0}\"."},
   {"J2EE DS-00140", "Adapter zasobów musi być implementacją \"{0}\"."},
   {"J2EE DS-00141", "Podczas ustawiania konfiguracji nadzorowanego źródła danych nie znaleziono puli połączeń o nazwie \"{0}\"."},
   {"J2EE DS-00142", "Pula połączeń źródła danych nie może mieć wartości Null."},
   {"J2EE DS-00150", 
 "Błąd podczas usuwania puli połączeń źródła danych podczas"+
 " zatrzymywania adaptera zasobów dla puli o nazwie \"{0}\"."+
 " Wyjątek: \"{1}\"."},
   {"J2EE DS-00160", "Niepoprawna czynność \"{0}\" przy stanie \"{1}\"."},
   {"J2EE DS-00170", "Wywołano isSameRM dla XAResourceWrapper."},
   {"J2EE DS-00180", "Podczas zatwierdzania xid ma wartość Null."},
   {"J2EE DS-00181", "Niepowodzenie zatwierdzenia."},
   {"J2EE DS-00182", "Podczas kończenia xid ma wartość Null."},
   {"J2EE DS-00183", "Jest niepoprawne wywoływanie instrukcji forget dla emulowanego zasobu XA."},
   {"J2EE DS-00184", "Podczas przygotowywania xid ma wartość Null."},
   {"J2EE DS-00185", 
 "Podczas przygotowywania zatwierdzenie dla połączenia fizycznego"+
 " zakończyło się niepowodzeniem. Wyjątek: \"{0}\"."},
   {"J2EE DS-00186", "Jest niepoprawne wywoływanie instrukcji recover dla emulowanego zasobu XA."},
   {"J2EE DS-00187", "Podczas wycofywania xid ma wartość Null."},
   {"J2EE DS-00188", 
 "Podczas wycofywania wycofanie dla połączenia fizycznego zakończyło się"+
 " niepowodzeniem. Wyjątek: \"{0}\"."},
   {"J2EE DS-00191", "Podczas rozpoczynania xid ma wartość Null."},
   {"J2EE DS-00189", "Połączenie fizyczne ma wartość Null."},
   {"J2EE DS-00190", "Ustawianie zatwierdzania dla połączenia zakończyło się niepowodzeniem. Wyjątek: \"{0}\"."},
   {"J2EE DS-00210", "Źródło danych Oracle XA z obsługą ICC nie może mieć wartości Null."},
   {"J2EE DS-00211", 
       "Wyjątek podczas uzyskiwania zasobu XA. Program obsługi nie obsługuje"+
       " uzyskiwania zasobu XA z obiektu połączenia. Wyjątek: \"{0}\""},
   {"J2EE DS-00212", "Wyjątek podczas wykonywania metody getXAResource. Wyjątek: \"{0}\""},
   {"J2EE DS-00220", "Źródło danych Oracle XA nie może mieć wartości Null."},
   {"J2EE DS-00230", "Wyjątek SQL w initStatementCache podczas zamykania przygotowanej instrukcji. Wyjątek: \"{0}\""},
   {"J2EE DS-00231", "Wyjątek SQL w destroyStatementCache podczas zamykania przygotowanej instrukcji. Wyjątek: \"{0}\""},
   {"J2EE DS-00232", "Wyjątek SQL w activateOracleSQLTrace podczas uaktywniania śladu Oracle SQL. Wyjątek: \"{0}\""},
   {"J2EE DS-00233", "Wyjątek SQL w activateOracleSQLTrace podczas wykonywania instrukcji końcowej po uaktywnieniu śladu Oracle SQL. Wyjątek: \"{0}\""},
   {"J2EE DS-00234", "Wyjątek SQL w deactivateOracleSQLTrace podczas dezaktywowania śladu Oracle SQL. Wyjątek: \"{0}\""},
   {"J2EE DS-00235", "Wyjątek SQL w deactivateOracleSQLTrace podczas wykonywania instrukcji końcowej po zdezaktywowaniu śladu Oracle SQL. Wyjątek: \"{0}\""},
   {"J2EE DS-00240", "Utworzono klasę dynamicznego izolatora proxy \"{0}\" : superklasa \"{1}\" : cel \"{2}\"."},
   {"J2EE DS-00241", "Wyjątek podczas tworzenia klasy dynamicznego izolatora proxy: \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00250", 
 "Metoda poprzedzająca wywołanie (invoke) musi zwracać typ"+
 " void i musi mieć ten sam podpis co metoda \"target\": \"{0}\"."},
   {"J2EE DS-00260", "Nie można wywołać dla połączenia: \"{0}\"."},
   {"J2EE DS-00261", "Wyjątek podczas wiązania uchwytu połączenia: \"{0}\"."},
   {"J2EE DS-00262", "Nie można wywołać metody \"{0}\", gdy jest aktywna globalna transakcja."},
   {"J2EE DS-00263", "Próba użycia zamkniętego uchwytu: \"{0}\"."},
   {"J2EE DS-00264", "Próba użycia niepoprawnego uchwytu: \"{0}\"."},
   {"J2EE DS-00265", "Wykryto niezamknięte połączenie: \"{0}\" : \"{1}\"."},
   {"J2EE DS-00266", "Wykryto kod błędu krytycznego \"{0}\" podczas obsługi wyjątku SQL: \"{1}\"."},
   {"J2EE DS-00267", "Wyjątek podczas przetwarzania błędu krytycznego. Wyjątek: \"{0}\"."},
   {"J2EE DS-00270", 
 "Niezatwierdzona transakcja lokalna: zostanie wykonane zatwierdzenie jawne!"+
 " Jeśli automatyczne zatwierdzanie jest ustawione na wartość \"fałsz\", to"+
 " połączenie powinno zostać zatwierdzone jawnie, zanim zostanie wywołana"+
 " instrukcja zamknięcia."},
   {"J2EE DS-00280", "Wyjątek podczas tworzenia konfiguracyjnego XML dla obiektu: \"{0}\". Wyjątek: \"{1}\"."},
   {"J2EE DS-00310", "Uzyskiwanie połączenia z fabryki połączeń: {0}"},
   {"J2EE DS-00311", "Zwrócone z uzyskiwania połączenia z fabryki połączeń: {0}"},
   {"J2EE DS-00312", "Wystąpił wyjątek SQL podczas wywoływania getTransactionIsolation: {0}"},
   {"J2EE DS-00313", "Wystąpił wyjątek SQL podczas wywoływania setTransactionIsolation: {0}"} 
  };

  /**
   * Takes no key or locale and cannot fail; it always returns the whole table, never a single
   * message. Because the method is protected, only this class, its subclasses and classes in the
   * same package can call it directly.
   */
  protected Object[][] getContents() {
    // Returns the static array itself, so every call yields the same instance and no copy is made.
    // CONTENTS is final and set in its declaration, so it is never null here. If every row were
    // removed, this would return a zero-length table rather than null.
    return CONTENTS;
  }

}
