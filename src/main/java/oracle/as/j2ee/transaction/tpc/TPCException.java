package oracle.as.j2ee.transaction.tpc;

/**
 * Checked failure of the two-phase commit engine: a store, a resource manager factory or a
 * recovery step that could not do its work.
 */
public class TPCException extends Exception
{
  public TPCException(String message)
  {
    super(message);
  }
}
