package oracle.ias.container.scheduler;

/**
 * A default Task for the scheduler.
 *
 */
public class Task 
    implements Runnable
{

    protected Runnable _task = null;
    protected ExecutorEvent _event = null;

    /**
     * Constructor.
     *
     * @param   event The event holding the runnable to execute.
     */
    public Task(ExecutorEvent event) {
        super();
        // The runnable is captured here; later changes on the event are not seen.
        _task = event.getRunnable();
        _event = event;
    }

    /**
     * From Runnable
     *
     */
    public void run() {

        try
        {
            // STARTED increments the running count. FINISHED in the finally block decrements it
            // even when the runnable is null or throws, keeping the count balanced.
            _event.setState( ExecutorEvent.STARTED, true );
            if ( _task == null ) {
                throw new RuntimeException("No runnable specified for Task object" + this);
            }
            else
                _task.run();
        } finally
        {
            _event.setState( ExecutorEvent.FINISHED, true );
        }

    }
}
