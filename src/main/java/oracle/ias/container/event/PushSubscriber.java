package oracle.ias.container.event;

/**
 * Receives the events of the types it subscribed to.
 */
public interface PushSubscriber
{
  public void inform(Event event);
}
