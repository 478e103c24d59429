/*
 * Supplies the French text for inflow message key J2EE JCA-03001 as a one-row table of key and
 * text pairs.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_fr extends LogMessageBundle
	implements ConnectorMessageIDs
{
	private static final Object [][] contents = {

	{   "J2EE JCA-03001", 
	    "L'adaptateur de ressource libère un point d'extrémité qui n'a pas encore terminé un cycle de transmission. Libération forcée du point d'extrémité." } }; //$NON-NLS-1$

	/**
	 * Returns the shared static table itself, not a copy.
	 */
	protected Object [][] getContents() { return contents; }
}
