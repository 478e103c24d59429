package oracle.oc4j.server;

import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * The listeners of the server by key (an HTTP listener registers under its port), so that a
 * socket accepted elsewhere can be handed to the listener that serves it.
 */
public class InternalDispatcher
{
  private static final Map listeners = new HashMap();

  public static synchronized void addListener(String key, InternalListener listener)
  {
    listeners.put(key, listener);
  }

  public static synchronized void removeListener(String key)
  {
    listeners.remove(key);
  }

  /**
   * The listener registered under the key, or null.
   */
  public static synchronized InternalListener getListener(String key)
  {
    return (InternalListener) listeners.get(key);
  }

  /**
   * A listener that takes sockets handed to it.
   */
  public interface InternalListener
  {
    public void internalDispatch(Socket socket);
  }
}
