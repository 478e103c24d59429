/*
 * Feeds two latencies to the shared metric collector and checks that the latency collector's
 * metric mixes this round's value with the metric read before, weighted by the history proportion.
 */
package com.dorbevel.util;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import oracle.oc4j.api.LatencyCollector;

import org.junit.Test;

public class LatencyMetricCollectorTest
{
  @Test
  public void metricBlendsThisRoundWithThePreviousOne()
  {
    LatencyCollector collector = new LatencyCollector();
    collector.setParameters(Map.of("median-latency", "100", "history-proportion", "0.5"));
    int previous = collector.getMetric();
    LatencyMetricCollector.getInstance().addMeasurement(200);
    LatencyMetricCollector.getInstance().addMeasurement(400);
    // average 300 ms against a median of 100 ms: 100 / (1 + 3) = 25 this round
    assertEquals(Math.round(0.5f * 25 + 0.5f * previous), collector.getMetric());
    // A second read with no new measurements must give the same value.
    assertEquals(Math.round(0.5f * 25 + 0.5f * previous), collector.getMetric());
  }
}
