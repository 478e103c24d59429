package oracle.oc4j.rmi;

import java.rmi.RemoteException;

/**
 * A RemoteException raised by the server itself, with or without a cause.
 */
public class OracleRemoteException extends RemoteException
{
  public OracleRemoteException(String message)
  {
    super(message);
  }

  public OracleRemoteException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
