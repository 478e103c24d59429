/*
 * Drives the JMS statistics registry end to end through one instance. The test records a state, a
 * counted event and a timed phase, then checks the static text views pp, stats and dump against
 * each other. Last, it closes the instance and checks that it is gone. The static views read every
 * registered instance, so the assertions look for lines with contains or a regex rather than
 * comparing the whole text.
 */
package com.dorbevel.server.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * JMS statistics as the JMS server records them: states, events and timed phases, then the text.
 */
public class JMSStatsTest
{
  @Test
  public void countsStatesEventsAndPhasesAndPrintsThem() throws Exception
  {
    // The name joins the first two arguments, and the third shows only as the bracketed label in
    // the printed text.
    JMSStats stats = JMSStats.create("jms", "destination", "queue1");
    assertEquals("jms/destination", stats.getName());

    stats.state("depth", 5);
    // A later write replaces the earlier value, so the state reads 7.
    stats.state("depth", 7, true);
    assertEquals(7, stats.getStateValue("depth"));
    assertNull(stats.getStateValue("unknown"));

    // initEvent makes the counter exist with a count of 0 before the first event.
    stats.initEvent("enqueue");
    assertEquals(0, stats.getEventCount("enqueue"));
    stats.event("enqueue");
    stats.event("enqueue");
    stats.event("enqueue");
    assertEquals(3, stats.getEventCount("enqueue"));

    // addPhase sets a 10 ms threshold; phase(name) returns a start token and phase(name, token)
    // ends that run. The first run sleeps 25 ms and so passes the threshold, while the second ends
    // at once, giving 2 runs with 1 over 10 ms.
    stats.addPhase("commit", 10);
    long tok = stats.phase("commit");
    Thread.sleep(25);
    stats.phase("commit", tok);
    stats.phase("commit", stats.phase("commit"));

    String pp = JMSStats.pp();
    assertTrue(pp, pp.contains("[queue1] jms/destination\n"));
    assertTrue(pp, pp.contains("  state depth = 7\n"));
    assertTrue(pp, pp.contains("  event enqueue = 3\n"));
    // Total time is matched as any number from 25 up (25 to 29, 30 to 99, or three or more
    // digits), since sleep only guarantees a lower bound.
    assertTrue(pp, pp.matches("(?s).*  phase commit = 2 runs, (2[5-9]|[3-9][0-9]|\\d{3,}) ms, 1 over 10 ms\n.*"));
    assertTrue(JMSStats.stats(), JMSStats.stats().contains("[queue1] jms/destination: 1 states, 1 events, 1 phases\n"));

    // dump writes to System.out, so the stream is swapped for a buffer and restored in finally
    // even if dump throws; its output must equal pp exactly.
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true, "UTF-8"));
    try
    {
      JMSStats.dump();
    }
    finally
    {
      System.setOut(out);
    }
    assertEquals(pp, buf.toString("UTF-8"));
    System.out.print(pp);

    // A second close must not fail, and a closed instance no longer appears in pp.
    stats.close();
    stats.close();
    assertFalse(JMSStats.pp().contains("jms/destination"));
  }
}
