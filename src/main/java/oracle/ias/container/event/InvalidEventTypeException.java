package oracle.ias.container.event;

/**
 * A subscription named a type that is not an Event.
 */
public class InvalidEventTypeException extends Exception
{
  public InvalidEventTypeException(String message)
  {
    super(message);
  }
}
