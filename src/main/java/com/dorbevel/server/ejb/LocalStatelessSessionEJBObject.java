package com.dorbevel.server.ejb;

/**
 * Implemented by the local object proxies of stateless session beans: the home's path that stands
 * for them in a stream.
 */
public interface LocalStatelessSessionEJBObject
{
  public String getLocalReference();
}
