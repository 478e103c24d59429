package oracle.ias.container.timer;

import com.dorbevel.server.ApplicationServer;
import com.dorbevel.server.XMLApplicationServerConfig;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Logger;

import oracle.ias.container.ContainerService;
import oracle.ias.container.logging.ContainerServiceTraceLogger;
import oracle.ias.container.timer.internal.CronEntry;
import oracle.ias.container.timer.internal.TimerFactory;

/**
 * The "Timer Service": a threaded ContainerService that fires the timers of its TimerFactory.
 * Each due time is published as a TimerEvent, which the ExecutorService runs as a TimerTask.
 * Persistent timers are kept in the timer store under the server's temp directory and are
 * read back when the service starts.
 */
public final class TimerService
    extends ContainerService
{
    /**
     * Also used as the publisher id of every TimerEvent.
     */
    public static final int k_timerServiceId = 1404;

    private static TimerService _instance = null;

    private static Logger m_logger =
            ContainerServiceTraceLogger.getTraceLogger(TimerService.class);

    private final String _tempDir;
    private final TimerFactory _factory;

    /**
     * End of the window of events scheduled so far; the next pass after it schedules again.
     */
    private long _scheduledUntil = 0;

    /**
     * Constructor. The new service is the one instance() returns from here on.
     */
    public TimerService() {
        super("Timer Service");
        m_threaded = true; // force thread mode
        m_serviceId = k_timerServiceId;
        _tempDir = findTempDir();
        // Set before the factory is built: its timer store asks instance() for the temp dir.
        _instance = this;
        // The factory shares the service's lock, so a change and the wake-up it sends cannot
        // slip in between a pass and its sleep.
        _factory = new TimerFactory(lockObject);
    }

    /**
     * The running service, or null when there is none.
     */
    public static TimerService instance() {
        return _instance;
    }

    /**
     * The container whose timers this service keeps: the server's node id, 0 without a server.
     */
    public static long getContainerID() {
        ApplicationServer server = ApplicationServer.getInstance();
        return server == null ? 0 : server.getConfig().getNodeID();
    }

    /**
     * The server's temp directory (temp-directory in server.xml), or java.io.tmpdir when no
     * server runs or server.xml names none.
     */
    public String getTempDir() {
        return _tempDir;
    }

    private static String findTempDir() {
        ApplicationServer server = ApplicationServer.getInstance();
        if (server != null) {
            try {
                String dir = ((XMLApplicationServerConfig) server.getConfig()).getTempDirectory();
                if (dir != null)
                    return dir;
            }
            catch (IOException e) {
                m_logger.warning("No temp directory: " + e);
            }
        }
        return System.getProperty("java.io.tmpdir");
    }

    public TimerFactory getTimerFactory() {
        return _factory;
    }

    /**
     * Adds a timer for the entry (a CronEntry or a TimeBasedEntry) and returns it.
     *
     * @param applicationId the owner of a persistent timer, which is written to the timer store;
     *                      null for a timer that lives only as long as this service
     * @param callback what runs when the timer fires; if null, a new instance of the Runnable
     *                 class named by the entry
     */
    public Timer addEntry(TimerEntry entry, String applicationId, Runnable callback) {
        return addTimer(new Timer(entry, applicationId, callback));
    }

    /**
     * Adds a timer made over its entry, as addEntry does; one of a subclass answers its own
     * getCallback.
     */
    public Timer addTimer(Timer timer) {
        TimerEntry entry = timer.getTimerEntry();
        _factory.writePersistentStore(timer, entry instanceof CronEntry);
        _factory.addEntry(entry);
        debug("TimerService", "added " + timer);
        return timer;
    }

    /**
     * Cancels the timer: it fires no more and leaves the timer store.
     */
    public void rmEntry(Timer timer) {
        TimerEntry entry = timer.getTimerEntry();
        _factory.rmEntry(entry);
        if (timer.getApplicationId() != null)
            _factory.rmPersistentStore(timer, entry instanceof CronEntry);
        debug("TimerService", "removed " + timer);
    }

    /**
     * Hands a due event to its subscribers, the ExecutorService.
     */
    public void publish(TimerEvent event) {
        debug("TimerService", "publish " + event);
        event.setState(TimerEvent.PUBLISHED, true);
    }

    public void error(String source, String message) {
        m_logger.warning(source + ": " + message);
    }

    public void debug(String source, String message) {
        m_logger.finest(source + ": " + message);
    }

    /**
     * Reads the persistent timers back, then starts.
     */
    public boolean start() {
        restore(_factory.readPersistentStore(false));
        restore(_factory.readPersistentStore(true));
        return super.start();
    }

    private void restore(java.util.Collection timers) {
        for (Iterator it = timers.iterator(); it.hasNext(); ) {
            Timer timer = (Timer) it.next();
            _factory.addEntry(timer.getTimerEntry());
            debug("TimerService", "restored " + timer);
        }
    }

    /**
     * Drops every timer from memory (the timer store keeps the persistent ones) and waits for
     * the service thread.
     */
    public boolean shutdown() {
        boolean done = super.shutdown();
        _factory.shutdown();
        if (_instance == this)
            _instance = null;
        return done;
    }

    /**
     * One pass: schedules the entries when they changed or the scheduled window has passed,
     * fires the due events, and sleeps until the next one or a wake-up.
     */
    public void doRun() throws InterruptedException {
        synchronized (lockObject) {
            long now = System.currentTimeMillis();
            if (_factory.isEntryChanged() || _scheduledUntil <= now) {
                _factory.scheduleEvents(now);
                _scheduledUntil = now + _factory.getFutureScheduleInterval();
            }
            long next = _factory.runEvents(now);
            if (next == -1 || _scheduledUntil < next)
                next = _scheduledUntil;
            // A stop, pause or change that came during the pass must not wait for the sleep.
            if (m_status == 1 && !_factory.isEntryChanged() && now < next)
                sleep(next - now);
        }
    }

    public void doStop() throws InterruptedException {
    }

    public void doPause() throws InterruptedException {
        synchronized (lockObject) {
            if (m_status == 2)
                sleep(_factory.getFutureScheduleInterval());
        }
    }
}
