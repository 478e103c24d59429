package oracle.ias.container;

import EDU.oswego.cs.dl.util.concurrent.CyclicBarrier;
import EDU.oswego.cs.dl.util.concurrent.Latch;

import com.dorbevel.util.ServicesProperties;

import java.util.logging.Logger;

import oracle.ias.container.logging.ContainerServiceTraceLogger;

/**
 * Base class for container-provided services. This class provides the basic
 * functionality of a container service used to implement most of the common
 * features needed by services.
 */
public abstract class ContainerService implements Service
{
    protected String m_name;
    /** Current status of the service (0 stopped, 1 started, 2 paused) */
    protected int m_status;
    /** Allow one thread in the code that control the service's thread */
    protected Object m_threadLock = new Object();
    /** Thread on which this service is running */
    protected Thread m_thread;
    /**
     * Used as a sort of primary key identifying service for purposes of service
     * dependency
     */
    protected int m_serviceId;
    /** Does this service have its own thread? */
    protected boolean m_threaded = true;
    /** name of the thread on which this service runs, if there is one */
    protected String m_serviceThreadName = null;
    /** Lock used to sleep and wake the service */
    protected Object lockObject = null;
    /** is this service alive and ready to execute? */
    protected boolean _running = false;
    /** used to make all services wait for initialization to finish */
    private final Latch _latch;
    /** barrier controlling access to timed services start */
    private CyclicBarrier _barrier;
    /** the default interval between iterations */
    protected long _defaultInterval;
    /** logger for this class */
    private static Logger m_logger = ContainerServiceTraceLogger
            .getTraceLogger(ContainerService.class);

    /**
     * Construct a ContainerService
     *
     * @param name
     *            the name of the service
     */
    public ContainerService(String name)
    {
        // The interval is read once here, so later changes to the property reach only services
        // constructed afterwards.
        _defaultInterval = ServicesProperties.getContainerServiceInterval();
        m_name = name;
        // Services begin paused. Start, resume or run moves them to 1; stop or shutdown moves them
        // to 0.
        m_status = 2;
        _running = false;
        // The latch comes from the manager and is fixed for the life of the service. Run blocks on
        // it before any work.
        _latch = ContainerServiceManager.instance().getLatch();
        _barrier = ContainerServiceManager.instance().getBarrier();
        m_serviceId = 0;
        lockObject = new Object();
    }

    /**
     * Get the lock object for this service.
     */
    public Object getLockObject()
    {
        return lockObject;
    }

    /**
     * Get the name of the service.
     */
    public String getName()
    {
        return m_name;
    }

    /**
     * Get the status of the service.
     */
    public int status()
    {
        return m_status;
    }

    /**
     * Get the ID of the service.
     */
    public int getServiceId()
    {
        return m_serviceId;
    }

    /**
     * Return a message describing the status of the service.
     */
    public String statusMessage()
    {
        // The capacity is only a starting size and grows for longer names. A status other than 0,
        // 1 or 2 leaves the message ending in "is ".
        StringBuffer message = new StringBuffer(25);
        message.append("Service ");
        message.append(m_name);
        message.append(" is ");
        switch (m_status)
        {
        case 0:
            message.append("stopped.");
            break;
        case 1:
            message.append("started.");
            break;
        case 2:
            message.append("paused.");
            break;
        }
        return message.toString();
    }

    //----------------------------SERVICE INTERFACE---------------------------
    /**
     * Initializes the service. Sets the status of the service to paused.
     */
    public boolean initialize()
    {
        // Returns the service to paused, so the run loop calls doPause until start or resume.
        m_status = 2;
        return true;
    }

    /**
     * No-op hook that always reports success; subclasses may override it.
     */
    public boolean postInit()
    {
        return true;
    }

    /**
     * Starts the service. Sets the status of the service to started.
     */
    public boolean start()
    {
        // Status is set before wake so the woken thread already sees the new state.
        m_status = 1;
        wake();
        m_logger.finest("Container service : " + this + " has been started.");
        return true;
    }

    /**
     * Stops the service. Sets the status of the service to stopped.
     */
    public boolean stop()
    {
        m_status = 0;
        wake();
        m_logger.finest("Container service : " + this + " has been stopped.");
        return true;
    }

    /**
     * Pauses the service. Sets the status of the service to paused.
     */
    public boolean pause()
    {
        m_status = 2;
        wake();
        m_logger.finest("Container service : " + this + " is paused.");
        return true;
    }

    /**
     * Resumes the service. Sets the status of the service to started.
     */
    public boolean resume()
    {
        m_status = 1;
        wake();
        m_logger.finest("Container service : " + this + " has resumed.");
        return true;
    }

    /**
     * Shutdown the service.
     */
    public boolean shutdown()
    {
        m_logger.finest("Shutting down container service : " + this);

        // Setting 0 before wake lets the run loop end once the current doRun or doPause returns.
        m_status = 0;
        wake();

        try
        {
            int count = 0;
            // The wait is entered only when the service was running and its thread is still
            // recorded. Otherwise shutdown returns at once.
            boolean notFinishedYet = _running;
            Thread t = getServiceThread();
            while (notFinishedYet == true && t != null)
            {
                t = getServiceThread();
                if (_running == true && t != null)
                {
                    synchronized (t)
                    {
                        // Each join is bounded to 300 ms, so one call cannot block for a thread
                        // that never exits.
                        t.join(300);
                    }
                }
                if (_running == false)
                    notFinishedYet = false;
                else
                {
                    if (count++ < 1000)
                        notFinishedYet = true;
                    else
                        notFinishedYet = false;
                }
            }
            if (ServicesProperties.getContainerServiceDebug())
            {
                m_logger.fine("Service: " + this + " shutdown "
                        + Thread.currentThread().getName());
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt abandons the wait, and shutdown still reports success.
            if (ServicesProperties.getContainerServiceDebug())
            {
                m_logger.warning("Service: " + this + " on thread "
                        + Thread.currentThread().getName()
                        + " InterruptedException "
                        + Thread.currentThread().getName() + " " + e);
            }
        }
        // Always true, whether or not the service thread has exited.
        return true;
    }

    /**
     * Get the service thread.
     */
    private Thread getServiceThread()
    {
        // Read under m_threadLock, the same lock run holds when it clears m_thread on exit.
        synchronized (m_threadLock)
        {
            return m_thread;
        }
    }

    /**
     * Returns the status of the running flag of the service.
     */
    public boolean isRunning()
    {
        return _running;
    }

    /**
     * Returns whether or not this service is running in its own thread.
     */
    public boolean isThreaded()
    {
        return m_threaded;
    }

    /**
     * Sleeps for the passed amount of time. If the amount of time is zero,
     * returns immediately.
     *
     * @param ms
     *            the number of millis to sleep
     */
    public void sleep(long ms)
    {
        // wait(0) would block until notified, so zero means no sleep at all. A negative value
        // makes wait throw IllegalArgumentException, which is not caught here.
        if (ms == 0)
        {
            return;
        }
        try
        {
            synchronized (lockObject)
            {
                // wake notifies this same monitor, so the sleep can end before ms elapses.
                lockObject.wait(ms);
            }
        }
        catch (IllegalMonitorStateException e)
        {
            if (ServicesProperties.getContainerServiceDebug())
            {
                m_logger.warning("Service: " + this + " on thread "
                        + getServiceThreadName()
                        + " IllegalMonitorStateException "
                        + Thread.currentThread().getName() + " " + e);
            }
        }
        catch (InterruptedException e)
        {
            // An interrupt only ends the sleep early. The interrupted status that wait cleared is
            // not set again.
            if (ServicesProperties.getContainerServiceDebug())
            {
                m_logger.warning("Service: " + this + " on thread "
                        + getServiceThreadName()
                        + " InterruptedException "
                        + Thread.currentThread().getName() + " " + e);
            }
        }
    }

    /**
     * Returns the name of the thread on which the service is running
     */
    private String getServiceThreadName()
    {
        return m_serviceThreadName;
    }

    /**
     * Wakes the service from its sleep. For a service that is not running to
     * ready itself.
     */
    public void wake()
    {
        try
        {
            synchronized (lockObject)
            {
                // notify wakes at most one thread waiting on lockObject, and a signal sent while
                // nobody waits is lost. Callers therefore change m_status first.
                lockObject.notify();
            }
        }
        catch (IllegalMonitorStateException e)
        {
            if (ServicesProperties.getContainerServiceDebug())
            {
                m_logger.warning("Service: " + this + " on thread "
                        + getServiceThreadName()
                        + " IllegalMonitorStateException "
                        + Thread.currentThread().getName() + " " + e);
            }
        }
    }

    /**
     * The doRun method needs to be implemented by any sub-classing objects.
     */
    public abstract void doRun() throws InterruptedException;

    /**
     * The doStop method needs to be implemented by any sub-classing objects.
     */
    public abstract void doStop() throws InterruptedException;

    /**
     * The doPause method needs to be implemented by any sub-classing objects.
     */
    public abstract void doPause() throws InterruptedException;

    public void run()
    {
        // Only services with their own thread may enter this loop; others fail at once.
        if (!m_threaded)
        {
            throw new RuntimeException(
                    "Trying to run a non threaded service named " + m_name);
        }
        m_status = 1;
        m_thread = Thread.currentThread();
        // For example, a service named "Timer" runs on a thread named "TimerThread".
        m_thread.setName(m_name + "Thread");
        _running = true;

        if (ServicesProperties.getContainerServiceDebug())
        {
            m_logger.fine("Service: " + this + " on thread "
                    + getServiceThreadName() + " ready ...");
        }
        try
        {
            // Read again rather than reusing the constructor's copy, so the thread waits on the
            // barrier the manager holds at start time.
            _barrier = ContainerServiceManager.instance().getBarrier();
            // Waits until every party reaches the barrier, then blocks until the shared latch is
            // released. An interrupt skips the rest of this wait and goes straight to the loop.
            _barrier.barrier();
            _latch.acquire();
        }
        catch (InterruptedException e)
        {
            if (ServicesProperties.getContainerServiceDebug())
            {
                m_logger.warning("Service: " + this + " on thread "
                        + getServiceThreadName() + " interrupted ...");
            }
        }
        // Each pass calls doPause for 2 and doRun for 1. These must block or sleep, or the loop
        // spins. Any other nonzero status loops without calling either.
        while (true)
        {

            try
            {
                if (m_status == 2)
                {
                    doPause();
                }
                else if (m_status != 0)
                {
                    if (m_status == 1)
                    {
                        doRun();
                    }
                }
                else
                {
                    // Reached once the status is 0, so doStop runs before the loop ends.
                    doStop();
                    break;
                }
            }
            catch (InterruptedException e)
            {
                // An interrupt in doRun or doPause is logged, and the loop continues with the
                // current status.
                if (ServicesProperties.getContainerServiceDebug())
                {
                    m_logger.warning("Service: " + this + " on thread "
                            + getServiceThreadName()
                            + " interrupted ..." + e);
                }
            }
        }
        if (ServicesProperties.getContainerServiceDebug())
        {
            m_logger.fine("Service: " + this + " on thread "
                    + getServiceThreadName() + " exit");
        }
        // Cleared under m_threadLock so that getServiceThread in shutdown sees null and stops
        // waiting. _running is reset last.
        synchronized (m_threadLock)
        {
            m_thread = null;
        }
        _running = false;
    }
}
