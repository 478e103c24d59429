package oracle.as.j2ee.transaction;

/**
 * Thrown when CommitCoordinatorFactory cannot build its store or a coordinator for a transaction.
 */
public class CoordinatorCreationException extends Exception
{
  public CoordinatorCreationException(String message)
  {
    super(message);
  }
}
