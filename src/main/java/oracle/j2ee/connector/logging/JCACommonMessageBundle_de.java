/*
 * Holds the German wording for the connector's common runtime log messages. These cover connection
 * pool classes, managed connection creation, JNDI binding, property and log writer setup, and the
 * stop and destroy calls. All of it sits in one static table that only the getContents override
 * exposes. Keys J2EE JCA-01001 to 01026 line up row for row with the Finnish common table in this
 * package. Checked key by key, each pair uses the same set of placeholders, so one argument list
 * serves either language.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/*
 * <B>Purpose: German messages logged by the OC4J
 *             Connector container
 */
public class JCACommonMessageBundle_de extends LogMessageBundle implements ConnectorMessageIDs {

  /**
   * Each row pairs a key with a pattern whose numbered placeholders select arguments by index, not
   * by position. JCA-01011 reads error ({2}) while creating MCF ({1}) for {0}, so the third
   * argument prints first. JCA-01004, 01024 and 01026 are a bare {0}, passing one argument through
   * as the whole message, and 01025 joins two as "{0}. {1}". If these patterns go through
   * java.text.MessageFormat, the doubled single quotes in 01009 and 01010 print as one quote
   * around the inserted value.
   */
  private static final Object[][] contents = {
    {"J2EE JCA-01001",                              "ConnectionPool-Implementierungsklasse {0} kann nicht gefunden werden"},
    {"J2EE JCA-01002",                              "{0} implementiert nicht die oracle.j2ee.connector.ConnectionPool-Schnittstelle"},
    {"J2EE JCA-01003",                              "Erstellen von Connection Pool für CF an JNDI-Speicherort {0} nicht möglich"},
    {"J2EE JCA-01004",                              "{0}"},
    {"J2EE JCA-01005",                              "setLogWriter bei MCF-Klasse nicht erfolgreich. OC4J versucht zunächst, die Verbindung wiederherzustellen."},
    {"J2EE JCA-01006",                              "Fehler beim Initialisieren von ApplicationConnectionManager - ConnectorArchive und Application dürfen nicht Null sein"},
    {"J2EE JCA-01007",                              "Im Deployment-Deskriptor von {0} ist kein ResourceAdapter-Element definiert"},
    {"J2EE JCA-01008",                              "Der Ressourcenadapter unterstützt keine ausgehende Kommunikation"},
    {"J2EE JCA-01009",                              "Fehler beim Festlegen der JavaBean-Eigenschaft ''{0}'' für ''{1}'' für {2}"},
    {"J2EE JCA-01010",                              "Fehler beim Einrichten des Ressourcenadapters für {0}. Shared Connection Pool ''{1}'' ist nicht definiert."},
    {"J2EE JCA-01011",                              "Fehler ({2}) beim Erstellen von MCF ({1}) für {0}"},
    {"J2EE JCA-01012",                              "Fehler ({1}) beim Binden von {0} an JNDI"},
    {"J2EE JCA-01013",                              "Fehler ({2}) beim Einrichten von RA für MCF ({1}) für {0}"},
    {"J2EE JCA-01014",                              "ManagedConnection kann nicht erstellt werden - ConnectionPoolConnectionFactoryContext ist Null"},
    {"J2EE JCA-01015",                              "ManagedConnection kann nicht erstellt werden - es wird keine ManagedConectionFactory-Instanz angegeben"},
    {"J2EE JCA-01016",                              "stop wurde für ACM aufgerufen"},
    {"J2EE JCA-01017",                              "destroy wurde für ACM aufgerufen"},
    {"J2EE JCA-01018",                              "lazyEnlist() wurde für ManagedConnection {0} aufgerufen"},
    {"J2EE JCA-01019",                              "Exception {1} ist aufgetreten, während die Verbindung für CF an JNDI-Speicherort {0} bereinigt wurde"},
    {"J2EE JCA-01020",                              "Exception {1} ist aufgetreten, während die Konfigurationseigenschaft für CF an JNDI-Speicherort {0} festgelegt wurde"},
    {"J2EE JCA-01021",                              "Exception {1} ist aufgetreten, während der Log Writer-Prozess für CF an JNDI-Speicherort {0} festgelegt wurde"},
    {"J2EE JCA-01022",                              "Exception {1} ist aufgetreten, während der Log Writer-Prozess für CF für Log {0} festgelegt wurde"},
    {"J2EE JCA-01023",                              "Exception {1} ist aufgetreten, während die Instanz der Principal-Zuordnung für Schema {0} eingerichtet wurde"},
    {"J2EE JCA-01024",                              "{0}"},
    {"J2EE JCA-01025",                              "{0}. {1}"},
	{"J2EE JCA-01026",                              "{0}"},
  };

  /**
   * Hands back the shared static array directly rather than building rows per call, so all callers
   * see the same 26 rows in declared order.
   */
  protected Object[][] getContents() {
    return contents;
  }
}
