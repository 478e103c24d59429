package com.dorbevel.server.rmi;

import java.io.Serializable;

/**
 * A name of a server context and the value bound to it.
 */
public class RMIBinding implements Serializable
{
  private final String name;
  private final Object value;

  public RMIBinding(String name, Object value)
  {
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public Object getValue()
  {
    return value;
  }
}
