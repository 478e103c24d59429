/*
 * Holds the listener list that every PolicyClassLoader walks to report its creation, commit,
 * closing, destruction and finalization.
 */
package oracle.classloader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners of class-loader life-cycle events.
 */
public class EventDispatcher
{
  /**
   * Copy-on-write, so loaders and the Cleaner thread can iterate it while listeners are being
   * added.
   */
  static final List<LoaderLifeCycleListener> listeners =
    new CopyOnWriteArrayList<LoaderLifeCycleListener>();

  public static void addListener(LoaderLifeCycleListener listener)
  {
    listeners.add(listener);
  }
}
