/*
 * Supplies English text by inheriting the base table unchanged, adding no entries.
 */
package oracle.j2ee.connector.logging;

public class JCAMessageInflowMessageBundle_en extends JCAMessageInflowMessageBundle {


	}
