package oracle.ias.container;

import EDU.oswego.cs.dl.util.concurrent.CyclicBarrier;
import EDU.oswego.cs.dl.util.concurrent.Latch;

import com.dorbevel.server.ApplicationServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts and stops the container services. The threads of the threaded services meet at the
 * barrier, then wait on the latch until every service has been started; the work they hand out
 * runs on the server's system pool.
 */
public class ContainerServiceManager
{
  private static final ContainerServiceManager s_instance = new ContainerServiceManager();

  private final Latch latch = new Latch();
  private CyclicBarrier barrier = new CyclicBarrier(1);
  private final List<Service> services = new ArrayList<Service>();

  public static ContainerServiceManager instance()
  {
    return s_instance;
  }

  public Latch getLatch()
  {
    return latch;
  }

  public synchronized CyclicBarrier getBarrier()
  {
    return barrier;
  }

  public void launch(Runnable command)
  {
    ApplicationServer.getInstance().getThreadPool().launch(command);
  }

  /**
   * Initializes the services, starts the threads of the threaded ones, starts them all, and then
   * lets the threads run.
   */
  public synchronized void startServices(Service[] toStart)
  {
    int threaded = 0;
    for (Service service : toStart)
      if (service.isThreaded())
        threaded++;
    barrier = new CyclicBarrier(Math.max(threaded, 1));

    for (Service service : toStart)
    {
      service.initialize();
      if (service.isThreaded())
      {
        Thread thread = new Thread(service, service.getName());
        thread.setDaemon(true);
        thread.start();
      }
      services.add(service);
    }
    for (Service service : toStart)
    {
      service.start();
      service.postInit();
    }
    latch.release();
  }

  /**
   * Stops the services in the reverse order of their start and waits for their threads.
   */
  public synchronized void stopServices()
  {
    for (int i = services.size() - 1; i >= 0; i--)
    {
      Service service = services.get(i);
      service.stop();
      service.shutdown();
    }
    services.clear();
  }
}
