/*
 * Supplies German text for the administration messages of a resource bundle whose base name is
 * oracle.oc4j.admin.internal.Messages; the `_de` suffix lets `ResourceBundle.getBundle` pick this
 * class for German locales. It works through `ListResourceBundle`, which calls `getContents` once,
 * the first time a key is looked up or the keys are listed, and builds its own lookup map from the
 * returned rows. A key not found here is searched for in the parent bundle chain that `getBundle`
 * sets up for this locale. Many values carry indexed placeholders such as {0} to {3}, to be filled
 * in by whoever formats the looked-up text.
 */
package oracle.oc4j.admin.internal;

import java.util.ListResourceBundle;

/**
 * Must stay public and keep its implicit public no-argument constructor, because
 * `ResourceBundle.getBundle` creates the bundle by reflection. Adding a constructor with
 * parameters and no no-argument one would stop this locale from loading.
 */
public class Messages_de extends ListResourceBundle
{
  /**
   * `ListResourceBundle` uses this method for every key lookup and for key listing, but reads the
   * rows only once per bundle instance and then works from its own map. Editing the array after
   * that first load would not change what lookups return for that instance. Each row must be
   * exactly a String key followed by its value. A null key or null value makes the load fail with
   * a `NullPointerException`. If a key appears twice, the later row overwrites the earlier one in
   * the map.
   */
  public Object[][] getContents()
  {
    // Hands back the static array itself rather than a copy, so every bundle instance of this
    // class reads the same rows.
    return messages_;
  }

  private static final Object[][] messages_ = {
    {
      "NOTIFICATION",
      "Benachrichtigung"
    },
    {"ERROR", "ERROR"},
    {"WARNING", "WARNING"},
    {
      "RUNTIME_EXCEPTION",
      "Exception: {0}"
    },
    {
      "RESTART_MSG",
      "WARNUNG: Der Container muss neu gestartet werden, damit die Änderungen übernommen werden."
    },
    {
      "START_OPERATION",
      "{0} für {1} STARTS."
    },
    {
      "OPERATION_COMPLETES_TIME",
      "{0} für {1} COMPLETES. Vorgangsdauer: {2} {3}"
    },
    {
      "OPERATION_COMPLETES_AND_RESTART_REQUIRED_TIME",
      "{0} für {1} COMPLETES. Vorgangsdauer: {2} {3}. WARNUNG: Die Standardanwendung muss neu gestartet werden, damit die Änderungen übernommen werden."
    },
    {
      "OPERATION_COMPLETES",
      "{0} für {1} COMPLETES."
    },
    {
      "OPERATION_COMPLETES_AND_RESTART_REQUIRED",
      "{0} für {1} COMPLETES. WARNUNG: Die Standardanwendung muss neu gestartet werden, damit die Änderungen übernommen werden."
    },
    {
      "OPERATION_CANCELLED",
      "{0} für {1} CANCELLED."
    },
    {
      "OPERATION_FAILED",
      "{0} für {1} FAILED."
    },
    {
      "DO_NOT_UNDEPLOY_PREVIOUS_DEPLOYMENT",
      "Deployment für vorheriges Deployment nicht rückgängig machen"
    },
    {
      "UNDEPLOY_PREVIOUS_DEPLOYMENT",
      "Deployment für vorheriges Deployment rückgängig machen"
    },
    {
      "COPY_ARCHIVE_TO",
      "Archiv kopieren in {0}"
    },
    {
      "INITIALIZE_BEGINS",
      "Initialisieren von {0} beginnt..."
    },
    {
      "INITIALIZE_ENDS",
      "Initialisieren von {0} endet..."
    },
    {
      "BIND_WEB_APPS_BEGINS",
      "Binden von Web-Anwendung(en) an Site {0} beginnt..."
    },
    {
      "BIND_WEB_APPS_ENDS",
      "Binden von Web-Anwendung(en) an Site {0} endet..."
    },
    {
      "DELETING",
      "Löschen: {0}"
    },
    {
      "WARNING_UNABLE_TO_REMOVE_APP_DIR",
      "WARNUNG: Entfernen von Anwendungsverzeichnis nicht möglich: {0}"
    },
    {
      "WARNING_UNABLE_TO_UNDEPLOY_PREVIOUS_DEPLOYMENT",
      "WARNUNG: Deployment des vorherigen Deployments kann nicht rückgängig gemacht werden für Anwendung: {0}"
    },
    {
      "WARNING_UNABLE_TO_REMOVE_FILE_AFTER_DEPLOYMENT",
      "WARNUNG: Entfernen von EAR- und WAR-Dateien nach Deployment nicht möglich"
    },
    {
      "NO_PREVIOUS_DEPLOYMENT_FOR_CONNECTOR",
      "Kein vorheriges Deployment für Connector: {0}"
    },
    {
      "WARNING_UNABLE_TO_UNDEPLOY_PREVIOUS_CONNECTOR_DEPLOYMENT",
      "WARNUNG: Deployment des vorherigen Deployments kann nicht rückgängig gemacht werden für Connector: {0}"
    },
    {
      "WARNING_SQLERROR",
      "SQL-Fehler beim Deployment aufgetreten: {0}"
    },
    {
      "COPY_FILE_TO",
      "Dateien kopieren in: {0}"
    },
    {
      "BINDING_WEBMODULE_TO_SITE",
      "Binden von {0} Web-Modul für die Anwendung {1} an Site {2} unter Kontext-Root {3}"
    },
    {
      "REMOVING_ALL_WEB_BINDINGS_FOR_APPLICATION",
      "Es werden alle Web-Bindings für die Anwendung {0} aus allen Websites entfernt"
    },
    {
      "PROCESSING_EJB_MODULE",
      "EJB-Modul {0} wird verarbeitet"
    },
    {
      "COMPILING EJB GENERATED CODE",
      "Von EJB generierter Code wird kompiliert"
    },
    {
      "ERROR_DEPLOYING_EJB_HOMES",
      "Fehler beim Deployment von EJB-Standardverzeichnissen für: {0}"
    },
    {
      "ERROR_LOADING_PACKAGE_FOR_APP",
      "Fehler beim Laden von Package in {0} für Anwendung {1}"
    },
    {
      "INITIALIZING_EJB_SESSIONS",
      "EJB-Sessions werden initialisiert"
    },
    {
      "ERROR_PROCESSING_ARCHIVE_WHILE_DEPLOYING_PACKAGE_AT",
      "Fehler beim Verarbeiten von Archiv während des Deployments von Package in {0}"
    },
    {
      "ERROR_WHILE_COMPILING_EJB_COMPONENT",
      "Fehler beim Kompilieren von EJB-Komponente: {0}"
    },
    {
      "ERROR_INITIALIZING_EJB_MODULE_MALFORMED_URL",
      "Fehler beim Initialisieren von EJB-Modul, fehlerhafter URL."
    },
    {
      "ERROR_INITIALIZING_EJB_MODULE",
      "Fehler beim Initialisieren von EJB-Modul"
    },
    {
      "INITIALIZING_SERVLET_FOR_WEB_APP",
      "Servlet {0} wird initialisiert für Web-Anwendung {1}"
    },
    {
      "STARTING_UP_RESOURCE_ADAPTER",
      "Ressourcenadapter wird gestartet"
    },
    {
      "STARTING_UP_RESOURCE_ADAPTERS",
      "Ressourcenadapter werden gestartet"
    },
    {
      "WARNING_CANNOT_SET_CONNECTION_FACTORY_FOR_RESOURCE_ADAPTER",
      "Warnung: Einrichten von Connection Factory in Speicherort {0} für einen Ressourcen-Adapter nicht möglich, der als eigenständiges Element eingesetzt wird."
    },
    {
      "WARNING_CANNOT_SET_CONNECTION_FACTORY_FOR_RESOURCE_ADAPTER_IN",
      "Warnung: Einrichten von Connection Factory in Speicherort {0} für einen Ressourcen-Adapter in {1} nicht möglich"
    },
    {
      "WARNING_CANNOT_SET_ADMIN_OBJECT_FOR_RESOURCE_ADAPTER",
      "Warnung: Einrichten von verwaltetem Objekt in Speicherort {0} für einen Ressourcenadapter nicht möglich, der als eigenständiges Element bereitgestellt wird."
    },
    {
      "WARNING_CANNOT_SET_ADMIN_OBJECT_FOR_RESOURCE_ADAPTER_IN",
      "Warnung: Einrichten von verwaltetem Objekt in Speicherort {0} für einen Ressourcenadapter in {1} nicht möglich"
    },
    {
      "WARNING_CANNOT_START_RESOURCE_ADAPTER",
      "Warnung: Starten von Ressourcenadapter nicht möglich, der als eigenständiges Element bereitgestellt wird."
    },
    {
      "WARNING_CANNOT_START_RESOURCE_ADAPTER_IN",
      "Warnung: Starten von Ressourcenadapter in {0} nicht möglich"
    },
    {
      "INSTALLING_APPLICATION_CLIENT",
      "Anwendungs-Client {0} wird installiert"
    },
    {
      "ERROR_CREATING_CONTEXT_FOR",
      "Fehler beim Erstellen von Kontext für {0}"
    },
    {
      "ERROR_LOOKUP_CONTEXT_FOR",
      "Fehler beim Suchen von Kontext für {0}"
    },
    {
      "IO_ERROR_DEPLOYING",
      "IO-Fehler beim Deployment von {0}"
    },
    {
      "ERROR_LOADING_APP_CLIENT",
      "Fehler beim Laden von Anwendungs-Client in {0}"
    },
    {
      "STARTING_APP_CLIENT",
      "Anwendungs-Client {0} wird gestartet"
    },
    {
      "MISSING_REQUIRED_USER_FOR_APP_CLIENT_IN_AUTO_START",
      "Kein Benutzer angegeben für Anwendungs-Client {0}. Dies ist erforderlich, wenn auto-start festgelegt ist."
    },
    {
      "STOPPING_APPLICATION_CLIENTS",
      "Anwendungs-Clients werden gestoppt"
    },
    {
      "STARTING_APPLICATION",
      "Anwendung {0} wird gestartet"
    },
    {
      "RUNNING_APPLICATION",
      "Gestartete Anwendung: {0}"
    },
    {
      "STOPPING_APPLICATION",
      "Anwendung {0} wird gestoppt"
    },
    {
      "STOPPED_APPLICATION",
      "Gestoppte Anwendung {0}"
    },
    {
      "FAILED_APPLICATION",
      "Anwendung {0} hat nicht erfolgreichen Status"
    },
    {
      "ERROR_STOPPING_APPLICATION",
      "Fehler beim Stoppen der Anwendung: {0}"
    },
    {
      "INITIALIZING_DATASOURCES",
      "Datenquelle(n) initialisieren"
    },
    {
      "INITIALIZING_CLASSLOADER",
      "Class Loader initialisieren"
    },
    {
      "EJB_CONTAINER_INITIALIZING",
      "EJB-Container werden initialisiert"
    },
    {
      "EJB_ORION_CMP_DESUPPORTED",
      "EJB-Modul {0} verwendet Orion CMP als Persistence Manager. Orion CMP wurde verworfen und wird in zukünftigen Releases nicht mehr unterstützt."
    },
    {
      "LOADING_CONNECTORS",
      "Connector werden geladen"
    },
    {
      "COMMITING_CLASSLOADER",
      "ClassLoader werden festgeschrieben"
    },
    {
      "ERROR_STORING_WEBSERVICE_DEPLOYMENT_DESC",
      "Fehler beim Speichern von Oracle Webservice-Deployment-Deskriptor für die Web-Anwendung: {0}"
    },
    {
      "ERROR_COMPILING_GENERATED_ARTIFACTS",
      "Fehler beim Kompilieren von generierten Artifacts: {0}"
    },
    {
      "REMOVING_EVERYTHING_UNDER",
      "Alle Elemente entfernen unter: {0}"
    },
    {
      "WARNING_APPLICATIONSERVER_AUTOUNPACK",
      "WARNUNG: Fehler beim automatischen Entpacken von {0}"
    },
    {
      "UNPACKING",
      "{0} wird entpackt"
    },
    {
      "DONE_UNPACKING",
      "{0} fertig entpackt"
    },
    {
      "ERROR_UNPACKING",
      "Fehler beim Entpacken von {0}"
    },
    {
      "REGISTERING_APP_MBEAN",
      "JMX-Anwendungs-MBean {0} wird registriert"
    },
    {
      "ERROR_REGISTERING_APP_MBEAN",
      "Fehler beim Erstellen und Registrieren von JMX-Anwendungs-MBean {0}"
    },
    {
      "UPLOAD_CANCELLED",
      "Hochladevorgang für {0} wird abgebrochen"
    },
    {
      "INSTALL_COMPLETE",
      "Die Installation der Datei {0} wurde erfolgreich abgeschlossen."
    },
    {
      "INSTALL_FAILED",
      "Datei {0} wurde nicht erfolgreich hochgeladen/installiert."
    },
    {
      "UPLOADING",
      "Datei {0} wird hochgeladen..."
    },
    {
      "DATASOURCES_FROM_DEPL_PLAN",
      "Es wird der data-sources-Inhalt aus dem Deployment-Plan verwendet."
    },
    {
      "JAZNDATA_FROM_DEPL_PLAN",
      "Es wird der jazn-data-Inhalt aus dem Deployment-Plan verwendet."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_NOT_DEFINED",
      "Warnung: Der JNDI-Speicherort ist im Ressourcenadapter {0} nicht definiert. Dies kann das Recovery bei importierten Transaktionen beeinträchtigen."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_NOT_DEFINED_IN",
      "Warnung: Der JNDI-Speicherort ist im Ressourcenadapter {0} in der Anwendung {1} nicht definiert. Dies kann das Recovery bei importierten Transaktionen beeinträchtigen."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_ALREADY_IN_USE",
      "Warnung: Binden von ResourceAdapterWrapper nicht erfolgreich. Der JNDI-Speicherort {0} wird bereits von einem Objekt vom Typ {1} verwendet. Der Ressourcenadapter ist {2}."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_ALREADY_IN_USE_IN",
      "Warnung: Binden von ResourceAdapterWrapper nicht erfolgreich. Der JNDI-Speicherort {0} wird bereits von einem Objekt vom Typ {1} verwendet. Der Ressourcenadapter ist {2} in Anwendung {3}."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_BIND_FAILED",
      "Warnung: Binden von ResourceAdapterWrapper an JNDI-Speicherort {0} aufgrund von Fehler {1} nicht erfolgreich. Der Ressourcenadapter ist {2}."
    },
    {
      "WARNING_RESOURCE_ADAPTER_JNDI_BIND_FAILED_IN",
      "Warnung: Binden von ResourceAdapterWrapper an JNDI-Speicherort {0} aufgrund von Fehler {1} nicht erfolgreich. Der Ressourcenadapter ist {2} in Anwendung {3}."
    },
    {
      "EMBEDDED_RESOURCE_ADAPTER_NOT_LOADED",
      "Der in der Anwendung {0} als Package enthaltene Ressourcenadapter kann aufgrund dieses Fehlers nicht geladen werden: {1}."
    },
    {
      "UNABLE_TO_REMOVE_CONNECTOR_DIR",
      "Entfernen von RA unter dem (verwendeten) Verzeichnis \"connectors\" nicht möglich. Entfernen Sie RA manuell nach dem Herunterfahren."
    },
    {
      "UNABLE_TO_REMOVE_CONNECTOR_DIR_IN_APP_DEPLOY",
      "Entfernen von RA unter dem (verwendeten) Verzeichnis \"application-deployment\" nicht möglich. Entfernen Sie RA manuell nach dem Herunterfahren."
    },
    {
      "WARNING_APPLICATION_DOESNOT_EXIT_FOR_UNDEPLOY",
      "Warnung. Deployment von Anwendung {0} konnte nicht rückgängig gemacht werden, da sie nicht vorhanden ist."
    },
    {
      "WARNING_UNABLE_TO_REPORT_ERROR",
      "Warnung. Fehler konnte nicht berichtet werden: {0}"
    },
    {
      "WARNING_UNABLE_TO_REPORT_ERROR_MSGID",
      "Warnung. Fehler konnte nicht berichtet werden ({0}): {1}"
    }
  };
}
