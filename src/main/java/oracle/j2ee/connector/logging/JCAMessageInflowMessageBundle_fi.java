/*
 * Supplies the Finnish text for inflow message key J2EE JCA-03001 as a one-row table of key and
 * text.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_fi extends LogMessageBundle
	implements ConnectorMessageIDs
{
	private static final Object [][] contents = {

	{   "J2EE JCA-03001", 
	    "Resurssisovitin vapauttaa loppupisteen, jonka toimitusjakso ei ole valmis. Pakotettu loppupisteen vapautus." } }; //$NON-NLS-1$

	/**
	 * Returns the shared static table itself, not a copy.
	 */
	protected Object [][] getContents() { return contents; }
}
