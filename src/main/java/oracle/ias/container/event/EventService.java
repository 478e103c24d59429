package oracle.ias.container.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands published events to the subscribers of their type, on the publishing thread.
 */
public class EventService
{
  private static final EventService s_instance = new EventService();

  private final List<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();

  public static EventService instance()
  {
    return s_instance;
  }

  /**
   * Subscribes to the events of eventType and its subtypes; a subscription made twice counts once.
   * The filter is not used.
   */
  public synchronized void subscribe(Class eventType, Object filter, PushSubscriber subscriber)
    throws InvalidEventTypeException
  {
    if (!Event.class.isAssignableFrom(eventType))
      throw new InvalidEventTypeException(eventType.getName() + " is not an event type");
    for (Subscription subscription : subscriptions)
      if (subscription.type == eventType && subscription.subscriber == subscriber)
        return;
    subscriptions.add(new Subscription(eventType, subscriber));
  }

  public void publish(Event event)
  {
    for (Subscription subscription : subscriptions)
      if (subscription.type.isInstance(event))
        subscription.subscriber.inform(event);
  }

  private static class Subscription
  {
    final Class type;
    final PushSubscriber subscriber;

    Subscription(Class type, PushSubscriber subscriber)
    {
      this.type = type;
      this.subscriber = subscriber;
    }
  }
}
