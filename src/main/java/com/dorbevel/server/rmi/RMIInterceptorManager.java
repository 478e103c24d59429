package com.dorbevel.server.rmi;

import com.dorbevel.io.ClassLoaderObjectInputStream;
import com.dorbevel.io.IOUtils;
import com.dorbevel.util.LongHashMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs the interceptors of one end of a connection. A request carries the request contexts of
 * the client's interceptors, a reply those of the server's: each a compressed count and that
 * many objects, paired with the interceptors by position.
 */
public class RMIInterceptorManager
{
  private final List m_interceptors;

  public RMIInterceptorManager(RMIInterceptor[] interceptors)
  {
    m_interceptors = Collections.unmodifiableList(
      new ArrayList(Arrays.asList(interceptors == null ? new RMIInterceptor[0] : interceptors)));
  }

  public List getRegisteredInterceptors()
  {
    return m_interceptors;
  }

  private RMIInterceptor get(int i)
  {
    return i < m_interceptors.size() ? (RMIInterceptor) m_interceptors.get(i) : null;
  }

  // ---- client side

  /**
   * Writes the request contexts of a request.
   */
  void writeRequestContext(RMIOutputStream out, int command) throws IOException
  {
    IOUtils.writeCompressedInt(out, m_interceptors.size());
    for (int i = 0; i < m_interceptors.size(); i++)
      out.writeObject(get(i).getRequestContext(command));
  }

  /**
   * Reads the reply contexts of a reply and hands them to the interceptors.
   */
  void readReplyContext(ObjectInputStream in) throws IOException
  {
    Object[] contexts = readContexts(in);
    for (int i = 0; i < contexts.length; i++)
      if (get(i) != null)
        get(i).receiveReplyContext(contexts[i]);
  }

  // ---- server side

  /**
   * Reads the request contexts of a request and keeps them under its id until the reply.
   */
  public void fireReadRequestContextInterceptor(LongHashMap contexts, ClassLoaderObjectInputStream in,
                                                int command, int requestId)
    throws IOException
  {
    Object[] read = readContexts(in);
    synchronized (contexts)
    {
      contexts.put((long) requestId, read);
    }
  }

  public void fireReceiveRequestInterceptor(LongHashMap contexts, int requestId,
                                            RMIInterceptorContext context)
    throws RMIInterceptorException
  {
    Object[] received;
    synchronized (contexts)
    {
      received = (Object[]) contexts.get((long) requestId);
    }
    for (int i = 0; i < m_interceptors.size(); i++)
      get(i).receiveRequest(received != null && i < received.length ? received[i] : null, context);
  }

  public void fireSendReplyInterceptor(LongHashMap contexts, RMIOutputStream out, int requestId)
    throws IOException
  {
    writeReplyContext(contexts, out, requestId, null);
  }

  public void fireSendExceptionInterceptor(LongHashMap contexts, RMIOutputStream out, int requestId,
                                           Throwable exception)
    throws IOException
  {
    writeReplyContext(contexts, out, requestId, exception);
  }

  private void writeReplyContext(LongHashMap contexts, RMIOutputStream out, int requestId,
                                 Throwable exception)
    throws IOException
  {
    Object[] received;
    synchronized (contexts)
    {
      received = (Object[]) contexts.remove((long) requestId);
    }
    IOUtils.writeCompressedInt(out, m_interceptors.size());
    for (int i = 0; i < m_interceptors.size(); i++)
      out.writeObject(get(i).getReplyContext(
        received != null && i < received.length ? received[i] : null, exception));
  }

  private static Object[] readContexts(ObjectInputStream in) throws IOException
  {
    int count = IOUtils.readCompressedInt(in);
    if (count < 0)
      throw new IOException("Negative interceptor context count: " + count);
    List contexts = new ArrayList();
    try
    {
      for (int i = 0; i < count; i++)
        contexts.add(in.readObject());
    }
    catch (ClassNotFoundException e)
    {
      throw new IOException("Interceptor context of an unknown class: " + e.getMessage(), e);
    }
    return contexts.toArray();
  }
}
