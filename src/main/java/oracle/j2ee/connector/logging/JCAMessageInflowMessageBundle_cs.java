/*
 * Supplies the Czech text for inflow message key J2EE JCA-03001 as a one-row table of key and
 * text.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_cs extends LogMessageBundle
	implements ConnectorMessageIDs
{
	private static final Object [][] contents = {

	{   "J2EE JCA-03001", 
	    "Zdrojový adaptér uvolňuje koncový bod s dosud nedokončeným cyklem dodání. Vynucené uvolnění endpoing." } }; //$NON-NLS-1$

	/**
	 * Returns the shared static table itself, not a copy.
	 */
	protected Object [][] getContents() { return contents; }
}
