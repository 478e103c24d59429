package com.dorbevel.util;

/**
 * An object that holds a resource to give back when its holder lets go of it.
 */
public interface ReleasableResource
{
  public void releaseResource();
}
