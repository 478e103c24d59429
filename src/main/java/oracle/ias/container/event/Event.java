package oracle.ias.container.event;

/**
 * Something that happened in the container, published through the EventService.
 */
public class Event
{
  private final int publisherId;

  public Event(int publisherId)
  {
    this.publisherId = publisherId;
  }

  public int getPublisherId()
  {
    return publisherId;
  }
}
