package oracle.ias.container.scheduler;

import oracle.ias.container.timer.Timer;
import oracle.ias.container.timer.TimerEvent;
import oracle.ias.container.timer.TimerService;

/**
 * The Task that fires a timer: it runs the timer's callback, and then drops a timer that does
 * not repeat.
 */
public class TimerTask
    extends Task
{
    /**
     * Constructor.
     *
     * @param   event The timer event to fire.
     */
    public TimerTask(TimerEvent event) {
        super( event );
    }

    /**
     * Sets the runnable; called before the task is executed.
     */
    public void init() {
        final TimerEvent event = (TimerEvent) _event;
        _task = new Runnable() {
            public void run() {
                Timer timer = event.getTimer();
                try {
                    Runnable callback = timer.getCallback();
                    if ( callback == null )
                        error( "Timer " + timer + " has nothing to run" );
                    else
                        callback.run();
                }
                catch ( Exception e ) {
                    error( "Timer " + timer + " failed: " + e );
                }
                finally {
                    TimerService service = TimerService.instance();
                    if ( service != null && !event.getTimerEntry().repeats() )
                        service.rmEntry( timer );
                }
            }
        };
    }

    private static void error(String message) {
        TimerService service = TimerService.instance();
        if ( service != null )
            service.error( "TimerTask", message );
    }
}
