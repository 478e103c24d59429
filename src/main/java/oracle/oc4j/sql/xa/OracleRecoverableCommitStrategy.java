package oracle.oc4j.sql.xa;

/**
 * The commit-record strategy chosen for Oracle connection factories; the generic JDBC table
 * serves it unchanged.
 */
public class OracleRecoverableCommitStrategy extends GenericRecoverableCommitStrategy
{
  public OracleRecoverableCommitStrategy(String tableName)
  {
    super(tableName);
  }
}
