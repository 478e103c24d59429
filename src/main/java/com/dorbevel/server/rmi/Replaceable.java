package com.dorbevel.server.rmi;

/**
 * An object that travels as another one.
 */
public interface Replaceable
{
  public Object getReplacement();
}
