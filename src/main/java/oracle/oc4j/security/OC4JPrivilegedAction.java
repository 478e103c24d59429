package oracle.oc4j.security;

/**
 * Work that OC4JSecurity.doPrivileged runs with the server's own permissions.
 */
public interface OC4JPrivilegedAction
{
  public Object oc4jRun() throws Exception;

  /**
   * An action that throws no checked exception.
   */
  public interface NoException extends OC4JPrivilegedAction
  {
    public Object oc4jRun();
  }
}
