package com.dorbevel.server.rmi;

import java.io.Serializable;

/**
 * A client's reference to an object the server sent it, by the id the server gave the object.
 */
public class CallbackReference implements Serializable
{
  public long id;

  public CallbackReference(long id)
  {
    this.id = id;
  }
}
