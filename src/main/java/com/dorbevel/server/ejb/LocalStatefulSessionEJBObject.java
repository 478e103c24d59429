package com.dorbevel.server.ejb;

/**
 * Implemented by the local object proxies of stateful sessions: the reference that stands for
 * them in a stream.
 */
public interface LocalStatefulSessionEJBObject
{
  public SessionBeanReferenceHolder getLocalReference();
}
