/*
 * Supplies the Greek text for inflow message key J2EE JCA-03001 as a one-row table of key and text
 * pairs.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_el extends LogMessageBundle
	implements ConnectorMessageIDs
{
	private static final Object [][] contents = {

	{   "J2EE JCA-03001", 
	    "Ο προσαρμογέας πόρων αποδεσμεύει ένα τελικό σημείο το οποίο δεν έχει ακόμη ολοκληρώσει έναν κύκλο παράδοσης. Η αποδέσμευση του τελικού σημείου θα είναι αναγκαστική." } };

	/**
	 * Returns the shared static table itself, not a copy, on every call.
	 */
	protected Object [][] getContents() { return contents; }
}
