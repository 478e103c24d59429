package com.dorbevel.server.rmi;

import java.io.IOException;

/**
 * What a server interceptor may ask about the sender of a request.
 */
public interface RMIInterceptorContext
{
  /**
   * True when the sender is trusted for the operation.
   */
  public boolean isTrustedSender(String operationName) throws IOException;
}
