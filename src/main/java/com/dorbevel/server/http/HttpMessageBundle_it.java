/*
 * Supplies Italian text for the HTTP server's log messages, keyed by IDs of the form "J2EE
 * HTTP-nnnnn". getContents, the only method, returns a single static table of key/pattern rows.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_it extends LogMessageBundle
  implements HttpMessageIDs
{
  /**
   * There are sixteen rows, each key appearing once, not in numeric order. HTTP-00012 and
   * HTTP-00013 share a source line but are separate rows. Doubled apostrophes such as un''istanza
   * are the MessageFormat escape for a literal quote. Without that escape, the quote would start a
   * quoted span and the {0} after it would print as plain text.
   */
  private static final Object[][] CONTENTS = { 
    
    { "J2EE HTTP-00005", "\"Errore interno del server durante la gestione delle richieste HTTP di {0}" }, 
    { "J2EE HTTP-00002", "Errore interno durante il commit della risposta HTTP" }, 
    { "J2EE HTTP-00006", "Errore interno in HttpServer" }, 
    { "J2EE HTTP-00007", "\"Errore interno durante il tentativo di creare un''istanza per l''applicazione Web predefinita del sito {0}" }, 
    { "J2EE HTTP-00003", "Errore interno durante il tentativo di creare un''istanza per l''applicazione Web. {0}" }, 
    { "J2EE HTTP-00004", "Errore interno durante il tentativo di creare un''istanza per l''applicazione Web {0} definita nel sito Web {1}. {2}" }, 
    { "J2EE HTTP-00008", "Errore durante l''aggiornamento della configurazione per il sito {0}" }, 
    { "J2EE HTTP-00009", "Errore durante la creazione della cache TLD per l''applicazione {0}" }, 
    { "J2EE HTTP-00001", "Rilevata eccezione" }, 
    { "J2EE HTTP-00010", "Errore interno durante il tentativo di avviare il sito Web {0}. Verificare i dati immessi nel file {1}" }, 
    { "J2EE HTTP-00011", "Listener del server HTTP inizializzato sulla porta {0}" }, 
    { "J2EE HTTP-00012", "Avvio del sito Web {0}" }, { "J2EE HTTP-00013", "Sito Web {0} avviato" }, 
    { "J2EE HTTP-00014", "Avvio dell''applicazione Web {0}" }, 
    { "J2EE HTTP-00015", "Applicazione Web {0} avviata" }, 
    { "J2EE HTTP-10001", "Impossibile creare un listener http sicuro a causa di {0}" } };

  /**
   * Returns the same array on every call, not a copy.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
