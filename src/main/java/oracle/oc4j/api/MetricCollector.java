package oracle.oc4j.api;

import java.util.Map;

/**
 *  Interface API for collecting metric information about the underlying
 *  server.<br/>
 *  An implementation of that API is provided, see {@link
 *  oracle.oc4j.api.LatencyCollector}
 */
public interface MetricCollector {

    /**
     * System property enabling debug output.
     */
    public static final String OC4J_METRIC_DEBUG_PROPERTY =
        "oc4j.metric.debug";

    /**
     * Flag whether or not to display debug information.
     */
    public static final boolean DEBUG =
        Boolean.getBoolean(OC4J_METRIC_DEBUG_PROPERTY);

    /**
     * System property setting the initial metric.
     */
    public static final String OC4J_INITIAL_METRIC_PROPERTY =
        "oc4j.metric.initial";

    /** Value of the initial metric, 50 by default */
    public static final int INITIAL_METRIC =
        Integer.getInteger(OC4J_INITIAL_METRIC_PROPERTY, 50).intValue();
        
    
    /**
     * Gets the current enable state of the collector
     */
    public boolean isEnabled();
    
    /**
     * Sets the enabled state of the collector
     * @param enabled whether the collector is enabled
     */
    public void setEnabled(boolean enabled);
    
    /**
     * Sets parameters for the collector
     * @throws IllegalArgumentException if a configuration parameter is not
     * applicable to this implementation.
     */
    public void setParameters(Map params) throws IllegalArgumentException;
    
    /**
     * Gets the current server health metric.
     */
    public int getMetric();
}
