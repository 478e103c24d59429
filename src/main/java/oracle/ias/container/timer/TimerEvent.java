package oracle.ias.container.timer;

import oracle.ias.container.event.EventService;
import oracle.ias.container.scheduler.ExecutorEvent;
import oracle.ias.container.scheduler.ExecutorService;

/**
 * One firing of a timer at a given time. Published to the ExecutorService, which runs it as a
 * TimerTask.
 */
public class TimerEvent
    extends ExecutorEvent
{
    private final long _time;
    private final Timer _timer;

    /**
     * @param time when the timer fires, in ms; -1 never fires
     */
    public TimerEvent(long time, Timer timer) {
        super( TimerService.k_timerServiceId );
        _time = time;
        _timer = timer;
    }

    public long getTime() {
        return _time;
    }

    public Timer getTimer() {
        return _timer;
    }

    public TimerEntry getTimerEntry() {
        return _timer.getTimerEntry();
    }

    public int setState(int state, boolean notifyService) {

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
                    // As for a JobEvent, CREATED is promoted to PUBLISHED; the subscribers (the
                    // ExecutorService) hear of the change through the EventService.
                    if(_state == CREATED )
                        _state = PUBLISHED;

                    EventService.instance().publish(this);
                    break;
            }
        }
        return prev;
    }

    public String toString() {
        return "TimerEvent " + new java.util.Date(_time) + " " + _timer;
    }
}
