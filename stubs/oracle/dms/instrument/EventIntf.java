// Stand-in for the monitoring service's API (oracle.dms.instrument.EventIntf).
package oracle.dms.instrument;

/**
 * An event sensor: counts occurrences.
 */
public interface EventIntf
{
}
