/*
 * Supplies the connector container's English log messages as rows of key and pattern. getContents
 * returns the same table on every call, and each {n} in a pattern is filled by index from the
 * arguments logged with that key.
 */
package oracle.j2ee.connector;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * English messages logged by the connector container.
 */
public class ConnectorMessageBundle extends LogMessageBundle implements ConnectorMessageIDs {

  /**
   * JCA-00004 takes two arguments, the thread and then the wait in milliseconds. JCA-00005 and
   * JCA-00006 take the thread only. A pattern's placeholders must line up with the arguments its
   * caller passes.
   */
  private static final Object[][] CONTENTS = {
    {"J2EE JCA-00001",                "Cannot set up the administered object for location {0} of a resource adapter used stand-alone: {1}"},
    {"J2EE JCA-00002",                "Cannot set up the administered object for location {0} of a resource adapter in {1}: {2}"},
    {"J2EE JCA-00003",                "Found an unclosed JCA connection"},
    {"J2EE JCA-00004",                "Thread: {0}...JCA connection pool waits {1} milliseconds for a connection."},
    {"J2EE JCA-00005",                "Thread: {0}...JCA connection pool cannot allocate a new connection. The pool is full and waiting for a connection to be released timed out."},
    {"J2EE JCA-00006",                "Thread: {0}...JCA connection pool got a connection."},
    {"J2EE JCA-00007",                "The minimum thread pool size must be greater than or equal to {0}. The minimum and maximum thread pool sizes are adjusted automatically."},
  };

  /**
   * Returns the shared array itself, not a copy, so callers must not change its rows.
   */
  protected Object[][] getContents() {
    return CONTENTS;
  }
}
