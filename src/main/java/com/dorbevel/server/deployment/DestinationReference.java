package com.dorbevel.server.deployment;

/**
 * A message-destination-ref of a component: a JMS destination, linked to a message-destination of
 * the application or mapped to a location.
 */
public class DestinationReference extends InjectableReference
{
  private String type;
  private String usage;
  private String link;

  public DestinationReference(String name, String type, String usage, String link)
  {
    setName(name);
    this.type = type;
    this.usage = usage;
    this.link = link;
  }

  public String getType()
  {
    return type;
  }

  public String getReferenceClass()
  {
    return type;
  }

  /**
   * "Consumes", "Produces" or "ConsumesProduces", or null.
   */
  public String getUsage()
  {
    return usage;
  }

  /**
   * The message-destination-link, "name" or "jar#name", or null.
   */
  public String getLink()
  {
    return link;
  }
}
