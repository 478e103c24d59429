/*
 * Supplies Polish text for the transaction manager's log and error messages as a table of key and
 * message-pattern pairs. The table is a single static array built once when the class is
 * initialized, and getContents, which overrides a LogMessageBundle method, returns that array; the
 * class keeps no other state. Judging by their text, the messages cover begin, commit, rollback,
 * suspend and resume, resource enlistment, timeout and concurrency settings, the coordinator, the
 * transaction log file store, the Oracle two-phase commit driver, recovery and XA errors. Each
 * pattern holds numbered placeholders such as {0} and {1}, which are filled from arguments
 * supplied wherever the message is formatted.
 */
package oracle.j2ee.transaction;

import oracle.j2ee.logging.TransactionMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * The _pl suffix marks the Polish variant of this bundle; the class adds no fields or methods
 * beyond the message table and its accessor, so changing a translation means editing only the
 * strings below and leaving the keys untouched.
 */
public class TransactionMessageBundle_pl  extends LogMessageBundle implements TransactionMessageIDs
{
    private static final Object[][] CONTENTS =
    {
        {"J2EE JTA-00001","Instrukcja Begin zwracaj\u0105ca transakcj\u0119: {0}, w\u0105tek: [{1}], "}, 
        {"J2EE JTA-00002","Instrukcja Begin nie mog\u0142a rozpocz\u0105\u0107 transakcji; w\u0105tek: [{0}]"}, 
        {"J2EE JTA-00003","Nie mo\u017cna zachowa\u0107 zmian konfiguracji - transaction-manager.xml: {0}"}, 
        {"J2EE JTA-00004","Oczekiwanie na uko\u0144czenie nast\u0119puj\u0105cej kwestionowanej transakcji {0} ({1}): {2}"}, 
        {"J2EE JTA-00005","Administracyjne wycofywanie transakcji: {0}"}, 
        {"J2EE JTA-00006","Wycofywanie transakcji: {0}, w\u0105tek: {1}"}, 
        {"J2EE JTA-00007","Zatwierdzanie transakcji: {0}, w\u0105tek: {1}"}, 
        {"J2EE JTA-00008","Ustawianie limitu transakcji na: {0}, w\u0105tek: {1}"}, 
        {"J2EE JTA-00009","Oznaczanie transakcji jako tylko do wycofania (rollback only): {0}, w\u0105tek: {1}"}, 
        {"J2EE JTA-00010","Wznawianie transakcji: {0}, w\u0105tek: {1}"}, 
        {"J2EE JTA-00011","Zawieszanie transakcji: {0}, w\u0105tek: {1}"}, 
        {"J2EE JTA-00012","Wywo\u0142ano instrukcj\u0119 Forget dla Xid: {0}, w\u0105tek: {1}"}, 
        {"J2EE JTA-00013","Wywo\u0142ano instrukcj\u0119 End dla transakcji: {0}, z flag\u0105: {1}, w\u0105tek: {2}"}, 
        {"J2EE JTA-00014","Przygotowywanie transakcji: {0}, w\u0105tek: {1}"},
        {"J2EE JTA-00015","Powiadomienie przed uko\u0144czeniem dotycz\u0105ce transakcji: {0}, w\u0105tek: {1}"}, 
        {"J2EE JTA-00016","Otrzymanie instrukcji Commit dla transakcji: {0} jednofazowe: {1}, w\u0105tek: {2}"}, 
        {"J2EE JTA-00017","Otrzymanie instrukcji Rollback dla transakcji: {0}, w\u0105tek: {1}"}, 
        {"J2EE JTA-00018","Heurystyczne wycofanie (Rollback) transakcji: {0}"}, 
        {"J2EE JTA-00019","Heurystyczne zatwierdzenie (Commit) transakcji: {0}"}, 

        {"J2EE JTA-00101","Pomy\u015blne rozpocz\u0119cie transakcji"}, 
        {"J2EE JTA-00102","Pr\u00f3ba zg\u0142oszenia zasobu z jednofazowym zatwierdzaniem"}, 
        {"J2EE JTA-00103","Pomy\u015blnie zg\u0142oszono zas\u00f3b z jednofazowym zatwierdzaniem"}, 
        {"J2EE JTA-00104","{0} : Niepowodzenie zg\u0142oszenia zasobu. {1}"},
        {"J2EE JTA-00106","Wycofywanie transakcji: {0}; pow\u00f3d: {1}"}, 
        {"J2EE JTA-00107","B\u0142\u0105d w programie obs\u0142ugi zasob\u00f3w podczas wycofywania: {0}"}, 
        {"J2EE JTA-00108","Operacja wymaga, aby transakcja by\u0142a w stanie AKTYWNYM, ale transakcja jest {1}: {0} "}, 
        {"J2EE JTA-00109","Transakcja zosta\u0142a zaznaczona do wycofania: {0}"}, 
        {"J2EE JTA-00110","Wycofywanie; pow\u00f3d: {0}"},
        {"J2EE JTA-00112","B\u0142\u0105d podczas wycofywania transakcji {0}"}, 
        {"J2EE JTA-00113","Nie mo\u017cna zrekonstruowa\u0107 transakcji z magazynu, gdy wyst\u0105pi\u0142 b\u0142\u0105d protoko\u0142u: {0} \n xid : {1}"}, 
        {"J2EE JTA-00114","{0}: Stan = {1}"}, 
        {"J2EE JTA-00115","Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia powiadomie\u0144 po uko\u0144czeniu: {0}"},
        {"J2EE JTA-00116","trybem jest {0}"},
        {"J2EE JTA-00117","B\u0142\u0105d w Synchronization.beforeCompletion() {0}"}, 
        {"J2EE JTA-00118", "Niepowodzenie wycofania (wynikaj\u0105cego z wyj\u0105tku podczas tworzenia koordynatora) dla jednego lub wi\u0119kszej liczby zasob\u00f3w {0}"},
        {"J2EE JTA-00119","Do mened\u017cera transakcji dotar\u0142 niepoprawny Xid: {0}"},
        {"J2EE JTA-00120", "Zg\u0142oszenie zasobu: {0}, zas\u00f3b nieizolowany: {1}, transakcja: {2}, ga\u0142\u0105\u017a: {3}, fabryka: {4}, w\u0105tek: {5}"},
        {"J2EE JTA-00121", "Wyst\u0105pi\u0142 wyj\u0105tek podczas tworzenia powiadomie\u0144 o b\u0142\u0119dach protoko\u0142u: {0}"},
        {"J2EE JTA-00122","Ustawianie poziomu izolacji transakcji: {0} na {1}, w\u0105tek: {2}"},
        {"J2EE JTA-00111", "B\u0142\u0105d w zasobie XAResource podczas ko\u0144czenia: {0}"}, 

        {"J2EE JTA-00301", "Ustawianie limitu czasu transakcji na {0}"},
        {"J2EE JTA-00302", "Nie podano warto\u015bci limitu czasu, b\u0119dzie u\u017cywana warto\u015b\u0107 {0}"},
        {"J2EE JTA-00303", "Podano niepoprawn\u0105 warto\u015b\u0107 ({0}) limitu czasu, b\u0119dzie u\u017cywana warto\u015b\u0107 limitu czas transakcji r\u00f3wna {1}"},
        {"J2EE JTA-00304", "Ustawianie maksymalnej liczby r\u00f3wnoczesnych transakcji na {0}"},
        {"J2EE JTA-00305", "Nie podano maksymalnej liczby r\u00f3wnoczesnych transakcji, b\u0119dzie u\u017cywana warto\u015b\u0107 {0}"},
        {"J2EE JTA-00306", "Podano niepoprawn\u0105 warto\u015b\u0107 ({0}) liczby ponowie\u0144, b\u0119dzie u\u017cywana istniej\u0105ca warto\u015b\u0107 liczby ponowie\u0144 r\u00f3wna {1}"},

        {"J2EE JTA-00401","Koordynator nie mo\u017ce kontynuowa\u0107 transakcji {0}; pow\u00f3d: kod b\u0142\u0119du xaerr."}, 
        {"J2EE JTA-00402","Koordynator pr\u00f3buje wycofa\u0107 transakcj\u0119 {0}; pow\u00f3d: nieoczekiwany kod b\u0142\u0119du."}, 
        {"J2EE JTA-00403","Nie mo\u017cna zarejestrowa\u0107 stanu NIEPOPRAWNA przy naruszenia protoko\u0142u dla transakcji {0}"}, 
        {"J2EE JTA-00404","Nie znaleziono mened\u017cera przywracania, w celu uko\u0144czenia {0} po niepowodzeniu komunikacji (ga\u0142\u0105\u017a {1})"}, 
        {"J2EE JTA-00405","Nie mo\u017cna zapomnie\u0107 ga\u0142\u0119zi {0} dla transakcji {1}"}, 
        {"J2EE JTA-00406","Wysy\u0142anie transakcji do mened\u017cera przywracania; pow\u00f3d: RMFAIL lub RMERR: Transakcja={0} Ga\u0142\u0105\u017a={1}"}, 

        {"J2EE JTA-00601", "Nie okre\u015blono \u015bcie\u017cki dziennika transakcji, b\u0119dzie u\u017cywana: {0}"},
        {"J2EE JTA-00602", "Nie mo\u017cna zamkn\u0105\u0107 wej\u015bcia dla pliku: {0}, xid: {1}"},
        {"J2EE JTA-00601", "Nie okre\u015blono \u015bcie\u017cki dziennika transakcji, b\u0119dzie u\u017cywana \u015bcie\u017cka pliku: {0}"},
        {"J2EE JTA-00603", "Nie mo\u017cna przetworzy\u0107 transakcji z powodu wyj\u0105tku we-wy: {0}"},
        {"J2EE JTA-00604", "Wyj\u0105tek StoreException - przetworzono pusty lub uszkodzony plik: {0}"},
        {"J2EE JTA-00605", "Ignorowanie nieoczekiwanego pliku w katalogu dziennika transakcji: {0}"},
        {"J2EE JTA-00606", "W\u0105tek wsadowego zapominania (instrukcja Forget) dla magazynu plik\u00f3w dziennika transakcji ma warto\u015b\u0107 Null; zostanie podj\u0119ta pr\u00f3ba rekonstrukcji: {0}"},
        {"J2EE JTA-00607", "Wyj\u0105tek we-wy podczas archiwizowania starych dziennik\u00f3w transakcji; uchwyt pliku mo\u017ce by\u0107 nadal otwarty: {0}"},
        {"J2EE JTA-00608", "Niepowodzenie podczas wsadowego kasowania dziennik\u00f3w transakcji: {0}"},
        {"J2EE JTA-0060", "Zosta\u0142a przekroczona warto\u015b\u0107 maksymalnej liczby otwartych plik\u00f3w (max-open-files {0}). Je\u015bli ten komunikat b\u0119dzie si\u0119 nadal pojawia\u0142, nale\u017cy t\u0119 warto\u015b\u0107 zwi\u0119kszy\u0107 w celu zoptymalizowania dzia\u0142ania"},

        {"J2EE JTA-00701", "{0} nie jest instancj\u0105 OracleXAResource. Aby zasoby inne ni\u017c Oracle XAResources mog\u0142y uczestniczy\u0107 w operacji dwufazowego zatwierdzania, w pliku transaction-manager.xml musi by\u0107 okre\u015blony koordynator warstwy po\u015bredniej"},
        {"J2EE JTA-00702", "{0} nie jest instancj\u0105 XAResourceWrapper"},
        {"J2EE JTA-00703", "XAResource ma warto\u015b\u0107 Null"},
        {"J2EE JTA-00704", "\u0142\u0105cze bd = {0}"},
        {"J2EE JTA-00705", "Nie znaleziono \u017ar\u00f3d\u0142a danych dla OracleTwoPhaseCommitDriver {0}"},
        {"J2EE JTA-00706", "\u0179r\u00f3d\u0142o danych OracleTwoPhaseCommitDriver = {0}"},
        {"J2EE JTA-00707", "Pr\u00f3ba uzyskania po\u0142\u0105czenia: {0} {1}"},
        {"J2EE JTA-00708", "B\u0142\u0105d g\u0142\u00f3wny = {0}; b\u0142\u0105d podrz\u0119dny = {1}"},
        {"J2EE JTA-00709", "Dodano Xid zasobu dla {0}"},
        {"J2EE JTA-00710", "Wyj\u0105tek XA (XAException) przy OracleTwoPhaseCommitDriver.rollbackResource podczas czyszczenia po wycofaniu {0}"},
        {"J2EE JTA-00711", "Wyj\u0105tek SQL podczas tworzenia po\u0142\u0105czenia koordynatora w bazie danych = {0}"},
        {"J2EE JTA-00712", "Wyj\u0105tek XA podczas usuwania izolatora zasobu XAResource {0} : {1}"},
        {"J2EE JTA-00713", "\u0141\u0105cze bd (dblink) w OracleMultiPhaseArgs = {0}"},
        {"J2EE JTA-00714", "{0}"},
        {"J2EE JTA-00715", "Dodano element {0} do \u0142\u0105czy bazy danych"},
        
        {"J2EE JTA-00801", "Nie mo\u017cna w pe\u0142ni zrekonstruowa\u0107 wszystkich ga\u0142\u0119zi dla transakcji: {0} - {1}"},
        {"J2EE JTA-00802", "Transakcja {0} jest nierozstrzygalna, poniewa\u017c nie mo\u017cna zrekonstruowa\u0107 jednej lub wi\u0119cej ga\u0142\u0119zi. Transakcja zostanie ponownie dodana do kolejki przywracania: {1}"},
        {"J2EE JTA-00803", "Transakcja {0} nie jest rozstrzygalna; pow\u00f3d: {1}"},
        {"J2EE JTA-00804", "B\u0142\u0105d protoko\u0142u podczas pr\u00f3by przywr\u00f3cenia: {0}. B\u0142\u0105d protoko\u0142u: {1}"},
        {"J2EE JTA-00805", "Niepowodzenie skanowania na potrzeby przywracania {0}. Powodem mog\u0105 by\u0107 niewystarczaj\u0105ce uprawnienia. W takim wypadku - aby w przysz\u0142o\u015bci unikn\u0105\u0107 nieudanych pr\u00f3b przywracania - nale\u017cy sprawdzi\u0107, czy podany xa-recovery-config ma uprawnienia wystarczaj\u0105ce do wywo\u0142ania XAResource.recover (takie jak uprawnienia \"select\" dla DBA_PENDING_TRANSACTIONS w przypadku systemu Oracle): {1}"}, 
        {"J2EE JTA-00806", "Nie istnieje odpowiednia procedura obs\u0142ugi protoko\u0142u"},

        {"J2EE JTA-00901", "Koordynator wychwyci\u0142 wyj\u0105tek XA zwr\u00f3cony z zasoby podczas czynno\u015bci: {0}. Komunikat o wyj\u0105tku: {1}. Kod b\u0142\u0119du: {2}. Ga\u0142\u0105\u017a: {3}. W\u0105tek: {4}. (Tego wyj\u0105tku XA mo\u017cna oczekiwa\u0107 podczas przywracania) "},
        



        { "J2EE JTA-99999", "{0}" }

    };

    @Override
    protected Object[][] getContents()
    {
        // Returns the one static array itself rather than a copy, so every call, on any thread,
        // gets the same table, and its rows are never rebuilt after class initialization.
        return (CONTENTS);
    }

}
