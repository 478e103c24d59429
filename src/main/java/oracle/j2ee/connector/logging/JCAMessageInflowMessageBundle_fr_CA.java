/*
 * Supplies Canadian French text for key J2EE JCA-03001, the same wording as the fr table, as a
 * one-row table.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_fr_CA extends LogMessageBundle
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
