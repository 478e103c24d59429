/*
 * Starts a server and checks the timer service in two ways. A cron timer must fire near the times
 * its entry computes, while an interval timer fires repeatedly. A timer registered with a callback
 * class name must keep firing after the server is restarted from the same configuration. Firings
 * are counted in thread-safe collections or counters and waited for by polling with short sleeps,
 * bounded to a few seconds.
 */
package oracle.ias.container.timer;

import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ServerFixture;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.ias.container.timer.internal.CronEntry;
import oracle.ias.container.timer.internal.DateUtil;
import oracle.ias.container.timer.internal.TimeBasedEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TimerServiceTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The callback of the persistent timer: made again from its class name after a restart.
   */
  public static class Probe implements Runnable
  {
    /**
     * Static, so the count carries over across the restart within the same JVM.
     */
    static final AtomicInteger runs = new AtomicInteger();

    public void run()
    {
      runs.incrementAndGet();
    }
  }

  private static void waitFor(long millis) throws InterruptedException
  {
    Thread.sleep(millis);
  }

  @Test
  public void cronAndIntervalTimersFire() throws Exception
  {
    ApplicationServer server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    try
    {
      CronEntry cron = new CronEntry("*/2 * * * * * *", DateUtil.CRON_STYLE_WITH_SECONDS_AND_YEARS);
      long added = System.currentTimeMillis();
      // First is the entry's next firing after the add time; second is the one after that, found
      // from just past first.
      long first = cron.nextEvent(added);
      long second = cron.nextEvent(first + 1000);
      final List<Long> cronFired = new CopyOnWriteArrayList<Long>();
      final AtomicInteger intervalFired = new AtomicInteger();
      Timer cronTimer = TimerService.instance().addEntry(cron, null,
        () -> cronFired.add(System.currentTimeMillis()));
      Timer interval = TimerService.instance().addEntry(
        new TimeBasedEntry(500, 1000, null, null), null, intervalFired::incrementAndGet);

      // Waits until half a second past the second cron firing, then removes the cron timer.
      waitFor(second - System.currentTimeMillis() + 500);
      TimerService.instance().rmEntry(cronTimer);
      // Polls in 100 ms steps for up to 4 seconds until the interval timer has fired three times.
      for (int i = 0; i < 40 && intervalFired.get() < 3; i++)
        waitFor(100);
      TimerService.instance().rmEntry(interval);
      assertTrue(cronFired.toString(), cronFired.size() >= 2);
      // Each cron firing must land within 300 ms of the time nextEvent computed.
      assertTrue(Math.abs(cronFired.get(0) - first) < 300);
      assertTrue(Math.abs(cronFired.get(1) - second) < 300);
      assertTrue(intervalFired.get() >= 3);
    }
    finally
    {
      server.stop();
    }
  }

  @Test
  public void persistentTimerFiresAgainAfterARestart() throws Exception
  {
    File config = ServerFixture.copyConfig(folder.getRoot());
    ApplicationServer server = ServerFixture.start(config);
    try
    {
      // Given by class name and application "app", the entry can be persisted and the callback
      // rebuilt from its name after the restart.
      TimerService.instance().addEntry(
        new TimeBasedEntry(500, 1000, Probe.class.getName(), null), "app", null);
      waitFor(1000);
      assertTrue(Probe.runs.get() > 0);
    }
    finally
    {
      server.stop();
    }
    // Read after the stop, so any further increase can only come from the restarted server.
    int beforeRestart = Probe.runs.get();
    server = ServerFixture.start(config);
    try
    {
      // Polls for up to 4 seconds until the restarted timer fires.
      for (int i = 0; i < 40 && Probe.runs.get() == beforeRestart; i++)
        waitFor(100);
      assertTrue(Probe.runs.get() > beforeRestart);
      // Iterates over a copy because rmEntry changes the factory's timer list; removing the
      // persisted timers keeps them from surviving into another run.
      for (Object entry : new java.util.ArrayList(TimerService.instance().getTimerFactory().getTimers()))
        TimerService.instance().rmEntry(((TimerEntry) entry).timer);
    }
    finally
    {
      server.stop();
    }
  }
}
