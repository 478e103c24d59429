/*
 * Adapts the MetricCollector interface to the LatencyMetricCollector singleton by forwarding each
 * call. The singleton is fetched again on every call, so the instance current at call time
 * receives it.
 */
package oracle.oc4j.api;

import com.dorbevel.util.LatencyMetricCollector;

import java.util.Map;

/**
 *  Implementation of the MetricCollector API that wraps the current
 *  LatencyMetricCollector singleton.
 */
public class LatencyCollector implements MetricCollector {

    public boolean isEnabled() {
        return LatencyMetricCollector.getInstance().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        LatencyMetricCollector.getInstance().setEnabled(enabled);
    }

    public void setParameters(Map params) {
        LatencyMetricCollector.getInstance().setParameters(params);
    }

    public int getMetric() {
        return LatencyMetricCollector.getInstance().getMetric();
    }
}
