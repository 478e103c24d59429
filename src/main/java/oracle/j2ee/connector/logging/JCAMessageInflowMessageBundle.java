/*
 * Holds the default English text for inflow message key J2EE JCA-03001 in a one-row table of key
 * and text pairs.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle extends LogMessageBundle implements ConnectorMessageIDs
{
	private static final Object [][] contents = {

	{   "J2EE JCA-03001", 
	    "Resource adapter is releasing an endpoint that has not yet completed a delivery cycle. Forcibly releasing endpoing." } }; //$NON-NLS-1$

	/**
	 * Returns the static array itself, not a copy.
	 */
	protected Object [][] getContents() { return contents; }
}
