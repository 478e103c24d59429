package oracle.ias.container.scheduler;

import EDU.oswego.cs.dl.util.concurrent.LinkedQueue;

import com.dorbevel.util.ServicesProperties;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ias.container.ContainerService;
import oracle.ias.container.ContainerServiceManager;
import oracle.ias.container.event.Event;
import oracle.ias.container.event.EventService;
import oracle.ias.container.event.InvalidEventTypeException;
import oracle.ias.container.event.PushSubscriber;
import oracle.ias.container.logging.ContainerServiceMessages;
import oracle.ias.container.logging.ContainerServiceTraceLogger;
import oracle.ias.container.timer.TimerEvent;

/**
 * ExecutorService is a push ContainerService implementation
 *
 * This class needs to be a push type service as it subscribes
 * to the EventService to receive TimerEvents and JobEvents and acts
 * according to their state. Once an event is submitted for execution,
 * its Runnable is wrapped in a new Task object that actually runs it
 * and updates the state on the event.
 */
public final class ExecutorService 
    extends ContainerService
    implements PushSubscriber
{
    /**
     * Also used as the publisher id of every JobEvent.
     */
    public static int k_schedulerServiceId = 1403;

    /**
     * Holds events that are QUEUED but not yet handed to a Task.
     */
    private final LinkedQueue _queue = new LinkedQueue();

    // Max concurrency number
    private volatile int _runningTasks = 0;
    /**
     * Read once, when the singleton is built.
     */
    private int _maxConcurrentTasks = ServicesProperties.getExecutorConcurrentTasks();

    private static Logger m_logger =
            ContainerServiceTraceLogger.getTraceLogger(ExecutorService.class);
	private static ExecutorService _instance = null;

    static Class executorServiceClass;
    static Class timerEventClass;
    static Class jobEventClass;

    /**
     * Constructor.
     */
    private ExecutorService() {
        super("Scheduler Service");
        _instance = this;
        m_threaded = true; // force thread mode
        m_serviceId = k_schedulerServiceId;
    }

    /**
     * Created lazily on the first call; the constructor also stores itself in _instance.
     */
    public static ExecutorService instance() {

        if (_instance == null) {
           _instance = new ExecutorService();
        }

        return _instance;
    }

    /**
     * Execute the Task by sending it to the
     * ContainerServiceManager.
     *
     */
    protected boolean execute(Task command) {

        ContainerServiceManager.instance().launch( command );

        return true;

    }

    /**
     * From ContainerService abstract
     *
     * @exception InterruptedException
     */
    public void doRun() throws InterruptedException {
        if ( !isThreaded() )
            m_status = 1; // running

        // One event is tried per pass and the service sleeps the default interval. An empty queue
        // sleeps 300 times longer unless wake() is called from inform or decRunningTasks.
        if( !_queue.isEmpty() )
        {
            tryExecute();
            sleep( _defaultInterval );
        }
        else
            // Checked again under the lock that wake() notifies on, so a wake-up between the
            // check and the sleep is not lost.
            synchronized( lockObject ) {
                if( _queue.isEmpty() )
                    sleep( _defaultInterval * 300L );
            }
    }

    /**
     * From ContainerService abstract
     */
    public void doStop() throws InterruptedException {

        if ( !isThreaded() )
            m_status = 0; // stopped
    }


    /**
     * From ContainerService abstract
     */
    public void doPause() throws InterruptedException {

        if ( !isThreaded() )
            m_status = 2; // paused

    }

    /**
     * From ContainerService abstract.
     *
     */
    public boolean start() {
        try
        {
            // Event classes are resolved by name once and cached in the static fields.
            EventService.instance().subscribe( timerEventClass == null ? ( timerEventClass = classForName("oracle.ias.container.timer.TimerEvent") ) : timerEventClass, null, this);
            EventService.instance().subscribe( jobEventClass == null ? ( jobEventClass = classForName("oracle.ias.container.scheduler.JobEvent") ) : jobEventClass, null, this);
        }
        catch( InvalidEventTypeException e )
        {
            // A failed subscription is only logged; the service still starts.
            ContainerServiceMessages.warningException(e);
        }
        _running = true;
        m_status = 1; // running

        if ( isThreaded() ) {
            super.start();
        } else
        {
            m_logger.finest("Executor service : " + this + " has been started.");
        }
        return true;
    }

    /**
     * From ContainerService abstract.
     *
     */
    public boolean stop() {
        if ( isThreaded() )
        {
            return super.stop();
        } else
        {
            m_logger.finest("Executor service : " + this + " has been stopped." );
            m_status = 0; // stopped
        }
        return true;
    }


    /**
     * From ContainerService abstract.
     *
     */
    public boolean pause() {
        if ( isThreaded() )
        {
            return super.pause();
        } else
        {
            m_logger.finest("Executor service : " + this + " is paused.");
            m_status = 2; // paused
        }
        return true;

    }

    /**
     * From ContainerService abstract.
     *
     */
    public boolean resume() {
        if ( isThreaded() )
        {
            return super.resume();
        } else
        {
            m_logger.finest("Executor service : " + this + " has resumed.");
            m_status = 1; // running
        }
        return true;
    }

    /**
     * Inform routine for Event Service PushSubscriber
     *
     * @param   event  the event that the service was subscribed to
     */
    public void inform(Event event) {

        m_logger.finest("Executor service inform: " + event);

        ExecutorEvent dEvent = (ExecutorEvent) event;
        int state = dEvent.getState();
        // PUBLISHED events are queued before the wake-up. QUEUED events only wake the loop. Other
        // states are ignored.
        switch( state ) {
            case ExecutorEvent.QUEUED:
                wake();
                break;
            case ExecutorEvent.PUBLISHED:
                scheduleForExecution( dEvent );
                wake();
                break;
            default:
                break;
        }

    }//inform


    /**
     * increase the number of tasks running, usually 
     * called by the Task itself
     */
    public void incRunningTasks() {
        synchronized(this) {
            _runningTasks++;
        }
        m_logger.finest("Executor service has running tasks of " + _runningTasks);
    }

    /**
     * decrease the number of tasks running, usually 
     * called by the Task itself
     */
    public void decRunningTasks() {
        synchronized(this) {
            _runningTasks--;
        }
        // A finished task frees a slot, so the loop is woken to take the next queued event.
        wake();
        m_logger.finest("Executor service has running tasks of " +_runningTasks);
    }

    /**
     * Called from inform when a published event arrives.
     *
     * Queue the event into a queue that waits for execution
     *
     */
    private boolean scheduleForExecution(ExecutorEvent dEvent) 
    {
        m_logger.finest("Executor Service schedule execution for: " + dEvent);
        try {

            // Only warns here; the event is still queued and waits for a free slot in tryExecute.
            if( _runningTasks >= _maxConcurrentTasks ) 
			{
                Exception e = new RuntimeException("Maximum Number Concurency for the Timer has been reached");
                ContainerServiceMessages.warningMaximumConccurentTimer(e);
            }

            // Events already QUEUED or later are not queued again, so a repeated inform cannot
            // enqueue the same event twice.
            if( dEvent.getState() < ExecutorEvent.QUEUED ) {
                if( dEvent instanceof TimerEvent ) {
                    TimerEvent t = (TimerEvent) dEvent;
                    // The state is marked QUEUED silently before the put. The second, notifying
                    // call comes once the event is in the queue, so the inform it triggers only
                    // wakes the loop.
                    t.setState( ExecutorEvent.QUEUED, false );
                    _queue.put(t); 
                    t.setState( ExecutorEvent.QUEUED, true );
                }
                else if( dEvent instanceof JobEvent ) {
                    JobEvent j = (JobEvent) dEvent;
                    j.setState( ExecutorEvent.QUEUED, false );
                    _queue.put(j);
                    j.setState( ExecutorEvent.QUEUED, true );
                }
            }
            return true;

        } catch(InterruptedException e) 
		{
        	ContainerServiceMessages.warningException(e);
			m_logger.log(Level.FINEST,e.getMessage(),e);

            return false;
        }

    } // schedule

    private boolean tryExecute() 
    {
        boolean retCode = false;
        Task task;
        Object tobj;
        try
        {
            // Waits up to 300 ms for an event; poll returns null on timeout.
            if( _runningTasks < _maxConcurrentTasks ) 
            {
                tobj = _queue.poll( 300L );

                // An object that is neither a TimerEvent nor a JobEvent is dropped without
                // running.
                if( tobj != null )
                {
                    if( tobj instanceof TimerEvent ) 
                    {
                        task = new TimerTask( (TimerEvent) tobj );
                        ((TimerTask) task).init();
                        retCode = execute(task);
                    }
                    else if( tobj instanceof JobEvent ) 
                    {
                        task = new Task( (JobEvent) tobj );
                        retCode = execute(task);
                    }

                }
            } else 
            {
                // At capacity nothing is taken off the queue, so the event is retried on a later
                // pass.
                Exception anException = new RuntimeException("Maximum Number Concurency for the Timer has been reached");
                ContainerServiceMessages.warningMaximumConccurentTimer(anException);
            }
        } catch ( InterruptedException e )
        {
            ContainerServiceMessages.warningException(e);
            m_logger.log(Level.FINEST,e.getMessage(),e);

        }
        return retCode;
    }                

    public EventService getEventService() {
        return EventService.instance();
    }

    public boolean isPush() {
        return true;
    }	

    static Class classForName( String className )
    {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException cnfe ) {
            // A missing event class surfaces as NoClassDefFoundError with the lookup failure as
            // its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause( cnfe );
        }
    }

}//ExecutorService
