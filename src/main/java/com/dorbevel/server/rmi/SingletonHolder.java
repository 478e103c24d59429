package com.dorbevel.server.rmi;

import java.io.Serializable;

/**
 * Stands in a stream for an object that exists once per place (a context, the user transaction):
 * only its name travels, and the reading side puts its own object in.
 */
public class SingletonHolder implements Serializable
{
  private static final long serialVersionUID = 1L;

  private final String name;

  public SingletonHolder(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
