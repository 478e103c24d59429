/*
 * Wraps a task so that, when run, it first reports how many milliseconds passed since wrapping to
 * the shared LatencyMetricCollector, then runs the task.
 */
package com.dorbevel.util;

class LatencyMeasuredRunnable  implements Runnable {
    private final static LatencyMetricCollector m_latencyMetricCollector;
    private final Runnable m_target;
    private final long m_timePooled;

    static {
        m_latencyMetricCollector = LatencyMetricCollector.getInstance();
    }

    LatencyMeasuredRunnable(Runnable target) {
        m_target = target;
        m_timePooled = System.currentTimeMillis();
    }

    public void run() {
        long latency = System.currentTimeMillis() - m_timePooled;
        m_latencyMetricCollector.addMeasurement(latency);
        m_target.run();
    }
}
