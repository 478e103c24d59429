package oracle.oc4j.rmi;

/**
 * The server lost the state of a client's session; the client has to connect again.
 */
public class RmiServerResetException extends Exception
{
  public RmiServerResetException(String message)
  {
    super(message);
  }
}
