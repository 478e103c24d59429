package oracle.ias.container.scheduler;

/**
 * JobEvent
 *
 * A JobEvent wraps a Runnable that is handed to the ExecutorService,
 * which in turn will execute it.
 *
 */
public class JobEvent 
    extends ExecutorEvent
{
    /**
     * getRunnable returns this field, so a value given to the inherited setRunnable is not what a
     * Task runs.
     */
    private Runnable _source = null;

    /**
     * Constructor.
     *
     * @param   source  The runnable to execute.
     */
    public JobEvent(Runnable source) {
        super( ExecutorService.k_schedulerServiceId );
        _source = source;
    }

    /**
     * Get the runnable associated with this job
     * @return  the Runnable
     */
    public Runnable getRunnable() {
        return _source;
    }

    public int setState(int state, boolean notifyService) {

        // The new state is stored before the service is notified.
        int prev = _state;
        _state = state;
        if( notifyService ) {
            switch( state ) {
                case STARTED:
                    ExecutorService.instance().incRunningTasks();
                    break;
                case FINISHED:
                    ExecutorService.instance().decRunningTasks();
                    break;
                default:
                    // Any other notified state goes to inform. CREATED is first promoted to
                    // PUBLISHED, so setState(CREATED, true) queues the job.
                    if(_state == CREATED )
                        _state = PUBLISHED;

                    ExecutorService.instance().inform(this);
                    break;
            }
        }
        return prev;
    }
}
