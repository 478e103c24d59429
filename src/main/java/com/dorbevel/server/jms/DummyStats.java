package com.dorbevel.server.jms;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory JMS statistics: states keep their last value, events are counted and phases add up
 * their count and time.
 */
public class DummyStats
{
  DummyStats(String job, String namespace)
  {
    this.m_name = job + "/" + namespace;
  }

  public String getName()
  {
    return this.m_name;
  }

  /**
   * Drops this object from the DMSSupport registry; the counters keep their values.
   */
  public void close()
  {
    DMSSupport.remove(this);
  }

  public synchronized void state(String sn, Object val)
  {
    this.m_states.put(sn, val);
  }

  /**
   * allowMBean has no effect here: these counters are not exposed through an MBean of their own.
   */
  public void state(String sn, Object val, boolean allowMBean)
  {
    state(sn, val);
  }

  public synchronized Object getStateValue(String sn)
  {
    return this.m_states.get(sn);
  }

  /**
   * Declares an event so that it shows with count 0; an existing count is kept.
   */
  public synchronized void initEvent(String en)
  {
    this.m_events.putIfAbsent(en, 0);
  }

  public synchronized void event(String en)
  {
    this.m_events.merge(en, 1, Integer::sum);
  }

  public synchronized int getEventCount(String en)
  {
    Integer count = this.m_events.get(en);
    return count == null ? 0 : count;
  }

  /**
   * Declares a phase; runs that take at least threshold milliseconds (when above 0) are also
   * counted as over the threshold.
   */
  public synchronized void addPhase(String pn, long threshold)
  {
    phaseOf(pn).threshold = threshold;
  }

  public synchronized void initPhase(String pn)
  {
    phaseOf(pn);
  }

  /**
   * Starts a run of the phase and returns the token to hand to phase(pn, tok) when it ends.
   */
  public long phase(String pn)
  {
    return System.nanoTime();
  }

  /**
   * Ends a run of the phase started with the token tok.
   */
  public synchronized void phase(String pn, long tok)
  {
    long elapsed = System.nanoTime() - tok;
    Phase p = phaseOf(pn);
    p.count++;
    p.nanos += elapsed;
    if (p.threshold > 0 && elapsed >= p.threshold * 1000000L)
    {
      p.over++;
    }
  }

  /**
   * Appends the counters: one line with the totals, or (full) one line per state, event and phase.
   */
  synchronized void print(StringBuilder sb, boolean full)
  {
    if (!full)
    {
      sb.append(this.m_name).append(": ").append(this.m_states.size()).append(" states, ")
        .append(this.m_events.size()).append(" events, ").append(this.m_phases.size())
        .append(" phases\n");
      return;
    }
    sb.append(this.m_name).append('\n');
    for (Map.Entry<String, Object> e : this.m_states.entrySet())
    {
      sb.append("  state ").append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
    }
    for (Map.Entry<String, Integer> e : this.m_events.entrySet())
    {
      sb.append("  event ").append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
    }
    for (Map.Entry<String, Phase> e : this.m_phases.entrySet())
    {
      Phase p = e.getValue();
      sb.append("  phase ").append(e.getKey()).append(" = ").append(p.count).append(" runs, ")
        .append(p.nanos / 1000000L).append(" ms");
      if (p.threshold > 0)
      {
        sb.append(", ").append(p.over).append(" over ").append(p.threshold).append(" ms");
      }
      sb.append('\n');
    }
  }

  private Phase phaseOf(String pn)
  {
    return this.m_phases.computeIfAbsent(pn, k -> new Phase());
  }

  /**
   * Counters of one phase.
   */
  private static class Phase
  {
    long threshold;
    int count;
    long nanos;
    int over;
  }

  private final String m_name;
  private final Map<String, Object> m_states = new LinkedHashMap<String, Object>();
  private final Map<String, Integer> m_events = new LinkedHashMap<String, Integer>();
  private final Map<String, Phase> m_phases = new LinkedHashMap<String, Phase>();
}
