/*
 * Implements the test remote interface with local logic: echo prepends the prefix and a colon,
 * self returns this, and isSame compares references, so remote calls show whether two stubs reach
 * one object.
 */
package com.dorbevel.server.rmi;

import java.io.Serializable;

/**
 * Echoes with a prefix; bound by value, called by reference.
 */
public class EchoImpl implements Echo, Serializable
{
  private final String prefix;

  public EchoImpl(String prefix)
  {
    this.prefix = prefix;
  }

  public String echo(String text)
  {
    return prefix + ":" + text;
  }

  public int add(int a, int b)
  {
    return a + b;
  }

  public Echo self()
  {
    return this;
  }

  public boolean isSame(Echo other)
  {
    return other == this;
  }

  public void fail(String message) throws EchoException
  {
    throw new EchoException(message);
  }
}
