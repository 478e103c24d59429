/*
 * Supplies the Portuguese text for inflow message key J2EE JCA-03001 as a one-row table of key and
 * text pairs.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_pt extends LogMessageBundle
	implements ConnectorMessageIDs
{
	private static final Object [][] contents = {

	{   "J2EE JCA-03001", 
	    "O Resource Adapter está a libertar um ponto final que ainda não concluiu um ciclo de entrega. A impor a libertação do ponto final." } }; //$NON-NLS-1$

	/**
	 * Returns the shared static table itself, not a copy.
	 */
	protected Object [][] getContents() { return contents; }
}
