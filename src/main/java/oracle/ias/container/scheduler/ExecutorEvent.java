package oracle.ias.container.scheduler;

import oracle.ias.container.event.Event;

/**
 * ExecutorEvent is the base Event for work handed to the ExecutorService.
 */
public abstract class ExecutorEvent 
    extends Event
{
    /**
     * States
     */
    public static final int CREATED    = 0;
    /**
     * States are numbered in lifecycle order. ExecutorService compares with < QUEUED, so the order
     * must be kept.
     */
    public static final int PUBLISHED  = 1;
    public static final int QUEUED     = 2;
    public static final int STARTED    = 3;
    public static final int FINISHED   = 4;

    /**
     * Volatile because task threads write the state that the service thread reads.
     */
    protected volatile int _state = CREATED;
    protected Runnable _runnable = null;

    /**
     * Constructor.
     *
     * @param   publisherId  The publisher id.
     */
    public ExecutorEvent(int publisherId) {
        super( publisherId );
    }

    /**
     * Get the current state of this event.
     * Expected to be one of: CREATED, PUBLISHED, QUEUED, STARTED, FINISHED.
     *
     * @return  the event state
     */
    public int getState() {
        return _state;
    }

    /**
     * Get the runnable associated with this event
     * @return  the Runnable
     */
    public Runnable getRunnable() {
        return _runnable;
    }

    /**
     * Set the runnable associated with this event
     */
    public void setRunnable(Runnable runnable) {
        _runnable = runnable;
    }

    /**
     * Returns the previous state. notifyService decides whether ExecutorService is told of the
     * change.
     */
    public abstract int setState(int state, boolean notifyService);
}
