/*
 * Supplies French text for the HTTP server's log messages, each keyed by an ID of the form "J2EE
 * HTTP-nnnnn". The only method, getContents, hands out one static table of key/pattern rows.
 */
package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class HttpMessageBundle_fr extends LogMessageBundle
  implements HttpMessageIDs
{
  /**
   * Each key appears once, but the rows are not in numeric order. A doubled apostrophe, as in
   * d''instanciation, is the escape java.text.MessageFormat needs to print one quote. A single
   * quote would start a quoted span and hide the {0} that follows. {n} picks the n-th argument, so
   * HTTP-00004 takes three.
   */
  private static final Object[][] CONTENTS = { 
    
    { "J2EE HTTP-00005", "\"Erreur interne du serveur lors du traitement de HTTP-request de {0}" }, 
    { "J2EE HTTP-00002", "Erreur interne lors de la validation (commit) de la réponse HTTP" }, 
    { "J2EE HTTP-00006", "Erreur interne dans HttpServer" }, 
    { "J2EE HTTP-00007", "\"Erreur interne lors de la tentative d''instanciation de l''application Web par défaut pour le site : {0}" }, 
    { "J2EE HTTP-00003", "Erreur interne lors de la tentative d''instanciation de l''application Web. {0}" }, 
    { "J2EE HTTP-00004", "Erreur interne lors de l''instanciation de l''application Web {0} définie sur le site Web {1}. {2}" }, 
    { "J2EE HTTP-00008", "Erreur lors de la mise à jour de la configuration pour le site : {0}" }, 
    { "J2EE HTTP-00009", "Erreur lors de la construction du cache TLD pour l''application : {0}" }, 
    { "J2EE HTTP-00001", "Exception détectée" }, 
    { "J2EE HTTP-00010", "Erreur interne lors de la tentative de démarrage du site Web : {0}. Vérifiez les entrées dans le fichier : {1}" }, 
    { "J2EE HTTP-00011", "Processus d''écoute du serveur HTTP initialisé sur le port : {0}" }, 
    { "J2EE HTTP-00012", "Démarrage du site Web : {0}" }, 
    { "J2EE HTTP-00013", "Site Web {0} démarré" }, 
    { "J2EE HTTP-00014", "Démarrage de l''application Web : {0}" }, 
    { "J2EE HTTP-00015", "Application Web {0} démarré" }, 
    { "J2EE HTTP-10001", "Le processus d''écoute HTTP sécurisé n''a pas pu être créé en raison de {0}" } };

  /**
   * Returns the shared array, not a copy.
   */
  protected Object[][] getContents()
  {
    return CONTENTS;
  }
}
