package com.dorbevel.util;

import java.util.Map;

import oracle.oc4j.api.MetricCollector;

/**
 * Metric collector based on thread pool latency.
 *
 * Metrics are determined as follows:
 *    Each latency is the time between a request being placed in the thread pool and a thread starting to run it.
 *
 *    On each call to getMetric, the average of the latencies measured since the previous call is computed and
 *    the metric of this round is
 *      100 * m / (m + averageLatency)
 *   where
 *      m = the configured median latency in milliseconds.
 *
 *   The returned metric blends this value with the previous metric according to the history proportion.
 */
 
public class LatencyMetricCollector implements MetricCollector {
    
    public final static String KEY_MEDIAN_LATENCY_MILLIS = "median-latency";
    public final static int DEFAULT_MEDIAN_LATENCY_MILLIS = 500;      
    private int m_medianLatencyMillis = DEFAULT_MEDIAN_LATENCY_MILLIS;

    public final static String KEY_HISTORY_PROPORTION = "history-proportion";
    public final static float DEFAULT_HISTORY_PROPORTION = .33333333f;      
    private float m_historyProportion = DEFAULT_HISTORY_PROPORTION;

    private final static LatencyMetricCollector m_instance = new LatencyMetricCollector();

    private boolean m_enabled = false;
    
    private long m_sumOfLatencies = 0l;
    private int m_numberOfMeasurements = 0;
    private int m_previousMetric = INITIAL_METRIC;

    public static LatencyMetricCollector getInstance () {
        return m_instance;
    }
    
    private LatencyMetricCollector () { 
        if (DEBUG) System.out.println ("LatencyMetricCollector Constructor, enabled="+m_enabled);
    }
    
    public void setParameters(Map params) {
        // Look for 'median-latency' in the params
        String medianLatencyString = (String) params.get (KEY_MEDIAN_LATENCY_MILLIS);
        if (DEBUG) System.out.println ("LatencyMetricCollector: parameter "+KEY_MEDIAN_LATENCY_MILLIS+" is "+medianLatencyString);
        if (medianLatencyString != null) {
            try {
                int medianLatency = Integer.parseInt (medianLatencyString);
                if (medianLatency <= 0) {
                    System.err.println ("LatencyMetricCollector: parameter "+
                                medianLatencyString+" is incorrect (should be a positive integer value");
                } else {
                    m_medianLatencyMillis = medianLatency;
                }
            } catch (NumberFormatException e) {
                System.err.println ("LatencyMetricCollector: parameter "+
                                    medianLatencyString+" is incorrect (should be a positive integer value)");
            }
        }    
        // Look for 'history-proportion' in the params
        String historyProportionString = (String) params.get (KEY_HISTORY_PROPORTION);
        if (DEBUG) System.out.println ("LatencyMetricCollector: parameter "+KEY_HISTORY_PROPORTION+" is "+historyProportionString);
        if (historyProportionString != null) {
            try {
                float historyProportion = Float.parseFloat (historyProportionString);
                if (historyProportion <= 0.0f) {
                    System.err.println ("LatencyMetricCollector: parameter "+
                                        historyProportionString+" is incorrect (should be a floating point value between 0.0 and 1.0)");
                    return;
                }
                m_historyProportion = historyProportion;
            } catch (NumberFormatException e) {
                System.err.println ("LatencyMetricCollector: parameter "+
                                    historyProportionString+" is incorrect (should be a floating point value between 0.0 and 1.0)");
            }
        }    
    }    

    public boolean isEnabled () {
        return  m_enabled;
    }

    public void setEnabled (boolean enabled) {
        if (DEBUG) System.out.println ("LatencyMetricCollector.setEnabled to "+enabled);
        m_enabled = enabled;
    }

    synchronized void addMeasurement (long latency) {
        m_sumOfLatencies += latency;
        m_numberOfMeasurements++;
    }

    public synchronized int getMetric () {
        if (m_numberOfMeasurements == 0) {
            if (DEBUG) System.out.println ("Metric: No measurements available, returning previous value:"+m_previousMetric);
            return m_previousMetric;
        }
        float averageLatencySec = (float)m_sumOfLatencies / (float)m_numberOfMeasurements;    
        int metricThisRound = Math.round (100/(1+averageLatencySec/m_medianLatencyMillis));
        int returnedMetric = Math.round ((1-m_historyProportion) * metricThisRound + m_historyProportion*m_previousMetric);   
        if (DEBUG) {
            System.out.println ("Metric: current average latency(ms)="+averageLatencySec);
            System.out.println ("Metric: previous metric="+m_previousMetric);
            System.out.println ("Metric: metric this round="+metricThisRound);
        }

        m_previousMetric = returnedMetric;
        m_numberOfMeasurements = 0;
        m_sumOfLatencies = 0l;
        
        return returnedMetric;
    }
}
