package com.dorbevel.server.rmi;

/**
 * Sees the requests of a connection and their replies, and may send data along with them. The
 * client's interceptors and the server's are paired by their position in their lists.
 */
public interface RMIInterceptor
{
  /**
   * On the client: the data to send with a request of that command, or null.
   */
  public Object getRequestContext(int command);

  /**
   * On the server: checks a request with the data its client interceptor sent.
   */
  public void receiveRequest(Object requestContext, RMIInterceptorContext context)
    throws RMIInterceptorException;

  /**
   * On the server: the data to send back with the reply; exception is null for a normal reply.
   */
  public Object getReplyContext(Object requestContext, Throwable exception);

  /**
   * On the client: receives the data its server interceptor sent back.
   */
  public void receiveReplyContext(Object replyContext);
}
