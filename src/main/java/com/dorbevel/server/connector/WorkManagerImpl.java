/*
 * Hands each Work to the server's ThreadPool inside a Task whose two latches tell waiting callers
 * when it has started and when it has ended. All three submission styles go through submit, which
 * rejects work after stop or work carrying an imported Xid. They differ only in which latch, if
 * any, the caller then waits on. Task records a failure that doWork rethrows once the done latch
 * opens, and the listener hears accepted or rejected, then started and completed.
 */
package com.dorbevel.server.connector;

import com.dorbevel.util.ThreadPool;

import java.util.concurrent.CountDownLatch;

import javax.resource.spi.work.ExecutionContext;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkCompletedException;
import javax.resource.spi.work.WorkEvent;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkListener;
import javax.resource.spi.work.WorkManager;
import javax.resource.spi.work.WorkRejectedException;

/**
 * Runs a resource adapter's work on the server's thread pool. doWork waits for the work to end,
 * startWork until it starts, scheduleWork not at all; the listener hears each step. Start
 * timeouts are not enforced (the pool's launch waits for a thread), and work that would import a
 * transaction is rejected.
 */
public class WorkManagerImpl implements WorkManager
{
  private final ThreadPool pool;
  /**
   * Volatile because stop is called from the thread stopping the adapter while other threads
   * submit; work already launched is not affected and still runs.
   */
  private volatile boolean stopped;

  public WorkManagerImpl(ThreadPool pool)
  {
    this.pool = pool;
  }

  void stop()
  {
    stopped = true;
  }

  public void doWork(Work work) throws WorkException
  {
    doWork(work, INDEFINITE, null, null);
  }

  public void doWork(Work work, long startTimeout, ExecutionContext context, WorkListener listener)
    throws WorkException
  {
    Task task = submit(work, context, listener);
    // failure is written on the pool thread before done opens, so the latch makes it visible here;
    // it is a WorkCompletedException, which is a WorkException.
    await(task.done);
    if (task.failure != null)
      throw task.failure;
  }

  public long startWork(Work work) throws WorkException
  {
    return startWork(work, INDEFINITE, null, null);
  }

  public long startWork(Work work, long startTimeout, ExecutionContext context, WorkListener listener)
    throws WorkException
  {
    // The result is the time from before submission until the started latch opens: submitted at
    // 1000 ms and started at 1040 ms gives 40.
    long start = System.currentTimeMillis();
    Task task = submit(work, context, listener);
    await(task.started);
    return System.currentTimeMillis() - start;
  }

  public void scheduleWork(Work work) throws WorkException
  {
    scheduleWork(work, INDEFINITE, null, null);
  }

  public void scheduleWork(Work work, long startTimeout, ExecutionContext context, WorkListener listener)
    throws WorkException
  {
    submit(work, context, listener);
  }

  private Task submit(Work work, ExecutionContext context, WorkListener listener) throws WorkException
  {
    Task task = new Task(work, listener);
    WorkRejectedException rejected = null;
    if (stopped)
      rejected = new WorkRejectedException("The resource adapter has been stopped", WorkException.INTERNAL);
    else if (context != null && context.getXid() != null)
      rejected = new WorkRejectedException("Work in an imported transaction is not supported",
                                           WorkException.TX_RECREATE_FAILED);
    if (rejected != null)
    {
      if (listener != null)
        listener.workRejected(new WorkEvent(this, WorkEvent.WORK_REJECTED, work, rejected));
      throw rejected;
    }
    // Accepted is reported before launch, so when the pool refuses the task the listener hears
    // accepted and then rejected.
    if (listener != null)
      listener.workAccepted(new WorkEvent(this, WorkEvent.WORK_ACCEPTED, work, null));
    try
    {
      pool.launch(task);
    }
    catch (RuntimeException e)
    {
      rejected = new WorkRejectedException("The thread pool took no work: " + e, WorkException.INTERNAL);
      if (listener != null)
        listener.workRejected(new WorkEvent(this, WorkEvent.WORK_REJECTED, work, rejected));
      throw rejected;
    }
    return task;
  }

  private static void await(CountDownLatch latch) throws WorkException
  {
    try
    {
      latch.await();
    }
    catch (InterruptedException e)
    {
      // Catching InterruptedException cleared the flag; setting it again lets the caller's thread
      // still see the interrupt.
      Thread.currentThread().interrupt();
      throw new WorkException("Interrupted while waiting for the work", e);
    }
  }

  /**
   * One work on a pool thread.
   */
  private class Task implements Runnable
  {
    final Work work;
    final WorkListener listener;
    final CountDownLatch started = new CountDownLatch(1);
    final CountDownLatch done = new CountDownLatch(1);
    WorkCompletedException failure;

    Task(Work work, WorkListener listener)
    {
      this.work = work;
      this.listener = listener;
    }

    public void run()
    {
      try
      {
        if (listener != null)
          listener.workStarted(new WorkEvent(WorkManagerImpl.this, WorkEvent.WORK_STARTED, work, null));
        // Opened after workStarted returns and before the work runs, so startWork returns while
        // the work may still be running.
        started.countDown();
        work.run();
      }
      catch (RuntimeException | Error e)
      {
        // This also catches a throw from the workStarted listener, in which case the work itself
        // never runs.
        failure = new WorkCompletedException("The work failed: " + e, e);
      }
      finally
      {
        // Counting down again is harmless; this opens started when workStarted threw, so startWork
        // callers are not left waiting.
        started.countDown();
        if (listener != null)
          listener.workCompleted(new WorkEvent(WorkManagerImpl.this, WorkEvent.WORK_COMPLETED, work, failure));
        done.countDown();
      }
    }
  }
}
