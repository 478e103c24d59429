package oracle.ias.container.timer;

/**
 * A timer entry matches no time at all.
 */
public class TimerEmptyException extends Exception {

    public TimerEmptyException(String message) {
        super(message);
    }
}
