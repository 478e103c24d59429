/*
 * Fills the server's executor with as many blocking jobs as the configured concurrency limit, then
 * checks that one more job is not run but stays QUEUED until a slot frees up. The jobs wait on a
 * shared latch; releasing it lets the queued job run. It also checks that each blocking job ran on
 * an ApplicationServerThread.
 */
package oracle.ias.container.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.ApplicationServerThread;
import com.dorbevel.server.ServerFixture;
import com.dorbevel.util.ServicesProperties;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExecutorServiceTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void jobsRunOnTheSystemPoolAndWaitForAFreeSlot() throws Exception
  {
    ApplicationServer server = ServerFixture.start(ServerFixture.copyConfig(folder.getRoot()));
    try
    {
      int limit = ServicesProperties.getExecutorConcurrentTasks();
      final CountDownLatch release = new CountDownLatch(1);
      // Counts down once per running job, so the wait below succeeds only if all limit jobs are
      // running at the same time.
      final CountDownLatch started = new CountDownLatch(limit);
      final AtomicInteger onPoolThreads = new AtomicInteger();
      Runnable blocking = () -> {
        // Counts the jobs that run on the server's pool threads; the final assertion expects all
        // of them.
        if (Thread.currentThread() instanceof ApplicationServerThread)
          onPoolThreads.incrementAndGet();
        started.countDown();
        try
        {
          // Holds a slot until the test releases; an interrupt just lets the job finish.
          release.await();
        }
        catch (InterruptedException e)
        {
        }
      };
      for (int i = 0; i < limit; i++)
        new JobEvent(blocking).setState(ExecutorEvent.CREATED, true);
      assertTrue(started.await(10, TimeUnit.SECONDS));

      final CountDownLatch last = new CountDownLatch(1);
      JobEvent waiting = new JobEvent(last::countDown);
      waiting.setState(ExecutorEvent.CREATED, true);
      // With every slot held, the extra job must not run within half a second.
      assertTrue(!last.await(500, TimeUnit.MILLISECONDS));
      assertEquals(ExecutorEvent.QUEUED, waiting.getState());

      release.countDown();
      // Releasing the blocking jobs frees slots, so the queued job must run.
      assertTrue(last.await(10, TimeUnit.SECONDS));
      assertEquals(limit, onPoolThreads.get());
    }
    finally
    {
      server.stop();
    }
  }
}
