/*
 * Supplies Spanish text for Spain for key J2EE JCA-03001, the same wording as the es table.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_es_ES extends LogMessageBundle
	implements ConnectorMessageIDs
{
	private static final Object [][] contents = {

	{   "J2EE JCA-03001", 
	    "El adaptador de recursos está liberando un punto final que aún no ha terminado un ciclo de entrega. Liberando el punto final de manera forzada." } }; //$NON-NLS-1$

	/**
	 * Returns the shared static table itself, not a copy.
	 */
	protected Object [][] getContents() { return contents; }
}
