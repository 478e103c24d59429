/*
 * Supplies the Hungarian text for inflow message key J2EE JCA-03001 as a one-row table of key and
 * text pairs.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_hu extends LogMessageBundle
	implements ConnectorMessageIDs
{
	private static final Object [][] contents = {

	{   "J2EE JCA-03001", 
	    "Az erőforrás-csatoló olyan végpont végrehajtását indítja el, amely még nem zárta le az átadási ciklust. A végpont végrehajtása ennek ellenére elindul." } }; //$NON-NLS-1$

	/**
	 * Returns the shared static table itself, not a copy, on every call.
	 */
	protected Object [][] getContents() { return contents; }
}
