package com.dorbevel.server.jms;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the stats objects behind JMSStats and keeps those not yet closed, so that their
 * counters can be printed together.
 */
public final class DMSSupport
{
  private DMSSupport()
  {
  }

  /**
   * The component is shown beside the name in the printed counters.
   */
  public static DummyStats create(String job, String namespace, String component)
  {
    DummyStats stats = new DummyStats(job, namespace);
    synchronized (s_stats)
    {
      s_stats.add(new Entry(stats, component));
    }
    return stats;
  }

  static void remove(DummyStats stats)
  {
    synchronized (s_stats)
    {
      s_stats.removeIf(e -> e.stats == stats);
    }
  }

  /**
   * Every state, event and phase of every open stats object.
   */
  public static String pp()
  {
    return print(true);
  }

  public static void dump()
  {
    System.out.print(pp());
  }

  /**
   * One line of totals per open stats object.
   */
  public static String stats()
  {
    return print(false);
  }

  private static String print(boolean full)
  {
    List<Entry> entries;
    synchronized (s_stats)
    {
      entries = new ArrayList<Entry>(s_stats);
    }
    StringBuilder sb = new StringBuilder();
    for (Entry e : entries)
    {
      sb.append('[').append(e.component).append("] ");
      e.stats.print(sb, full);
    }
    return sb.toString();
  }

  /**
   * A stats object and the component it was created for.
   */
  private static class Entry
  {
    Entry(DummyStats stats, String component)
    {
      this.stats = stats;
      this.component = component;
    }

    final DummyStats stats;
    final String component;
  }

  private static final List<Entry> s_stats = new ArrayList<Entry>();
}
