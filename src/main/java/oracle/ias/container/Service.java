package oracle.ias.container;

/**
 * A service of the container, started and stopped by the ContainerServiceManager. A threaded
 * service runs on a thread of its own.
 */
public interface Service extends Runnable
{
  public String getName();

  public int status();

  public boolean isThreaded();

  public boolean initialize();

  public boolean postInit();

  public boolean start();

  public boolean stop();

  public boolean pause();

  public boolean resume();

  public boolean shutdown();
}
