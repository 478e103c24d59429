package oracle.ias.container.timer;

/**
 * A timer entry string could not be parsed.
 */
public class TimerParseException extends Exception {

    public TimerParseException(String message) {
        super(message);
    }
}
