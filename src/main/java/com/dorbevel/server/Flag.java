package com.dorbevel.server;

/**
 * A boolean that a callee can set for its caller.
 */
public class Flag
{
  public boolean value;

  public Flag()
  {
  }

  public Flag(boolean value)
  {
    this.value = value;
  }
}
