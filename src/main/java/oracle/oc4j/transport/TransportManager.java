package oracle.oc4j.transport;

import com.dorbevel.server.ThreadState;

/**
 * Tells how the current call reached the server.
 */
public class TransportManager
{
  private static final TransportManager s_instance = new TransportManager();

  public static TransportManager getInstance()
  {
    return s_instance;
  }

  /**
   * True when the current thread serves an ORMI call: it is not serving an HTTP request and an
   * RMI calling context gave it the caller's address.
   */
  public boolean isRmiCall()
  {
    ThreadState state = ThreadState.getCurrentState();
    return !state.isServletRequestThread() && state.getAddressContainer() != null;
  }
}
