/*
 * Supplies the Korean text for inflow message key J2EE JCA-03001 as a one-row table of key and
 * text.
 */
package oracle.j2ee.connector.logging;

import oracle.j2ee.logging.ConnectorMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

public class JCAMessageInflowMessageBundle_ko extends LogMessageBundle
	implements ConnectorMessageIDs
{
	private static final Object [][] contents = {

	{   "J2EE JCA-03001", 
	    "리소스 어댑터가 아직 전달 주기를 완료하지 않은 끝점을 해제하는 중입니다. 강제로 끝점을 해제하는 중입니다." } }; //$NON-NLS-1$

	/**
	 * Returns the shared static table itself, not a copy.
	 */
	protected Object [][] getContents() { return contents; }
}
