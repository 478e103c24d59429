package com.dorbevel.server;

import javax.transaction.xa.XAResource;

/**
 *
 * WrappedXAResource is the interface of classes which wrap an XAResource,
 * used to identify the underlying XAResource.
 *
 */
public interface WrappedXAResource
{
  /**
   * This method returns the original XAResource.
   */
  public XAResource getWrappedResource();
}
