package oracle.oc4j.util;

/**
 * Something that runs tasks on threads of its own, such as a thread pool.
 */
public interface TaskLauncher
{
  public void launch(Runnable task);
}
