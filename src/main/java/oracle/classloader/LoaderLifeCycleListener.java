package oracle.classloader;

/**
 * Told of the life-cycle steps of the server's class loaders.
 */
public interface LoaderLifeCycleListener
{
  public void loaderCreated(PolicyClassLoader loader);

  public void loaderCommitted(PolicyClassLoader loader);

  public void loaderClosing(PolicyClassLoader loader);

  public void loaderDestroyed(PolicyClassLoader loader);

  public void loaderFinalized(String loaderName, int loaderIdentityHashCode);
}
