/*
 * Supplies the Romanian text for inflow message key J2EE JCA-03001 as a one-row table of key and
 * text pairs.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_ro extends LogMessageBundle
	implements ConnectorMessageIDs
{
	private static final Object [][] contents = {

	{   "J2EE JCA-03001", 
	    "Adaptorul de resurse eliberează un punct final care nu a încheiat încă un ciclu de livrare. Punctul final este eliberat forţat." } }; //$NON-NLS-1$

	/**
	 * Returns the shared static table itself, not a copy.
	 */
	protected Object [][] getContents() { return contents; }
}
