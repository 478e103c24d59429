package oracle.j2ee.clustering;

/**
 * A cluster message could not be registered for, published or closed.
 */
public class MessageDispatchException extends Exception
{
  public MessageDispatchException(String message)
  {
    super(message);
  }

  public MessageDispatchException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
