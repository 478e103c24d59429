// Stand-in for the monitoring service's API (oracle.dms.instrument.StateIntf).
package oracle.dms.instrument;

/**
 * A state sensor: holds a current value, such as a count of pooled instances.
 */
public interface StateIntf
{
}
