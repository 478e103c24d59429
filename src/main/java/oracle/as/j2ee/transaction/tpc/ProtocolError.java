package oracle.as.j2ee.transaction.tpc;

/**
 * Unchecked error for a broken XA protocol exchange, such as a resource answering XAER_PROTO.
 */
public class ProtocolError extends RuntimeException
{
  public ProtocolError(String message)
  {
    super(message);
  }
}
