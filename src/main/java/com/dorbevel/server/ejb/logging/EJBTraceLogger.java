/*
 * Subclasses TraceLogger without adding members, so it behaves exactly like TraceLogger.
 */
package com.dorbevel.server.ejb.logging;

import oracle.j2ee.util.TraceLogger;

public class EJBTraceLogger extends TraceLogger {
	
}
