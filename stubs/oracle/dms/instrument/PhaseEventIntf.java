// Stand-in for the monitoring service's API (oracle.dms.instrument.PhaseEventIntf).
package oracle.dms.instrument;

/**
 * A phase event sensor: times a phase of work.
 */
public interface PhaseEventIntf
{
}
