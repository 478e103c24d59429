/*
 * Runs one decoded remote call on the current thread, as the sending caller, and sends exactly one
 * reply for its request id. The reply is the method's result, the exception the method threw, or
 * the exception reflection raised.
 */
package com.dorbevel.server.rmi;

import com.dorbevel.net.AddressContainer;
import com.dorbevel.server.ThreadState;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;

/**
 * One remote method invocation: runs the method in the caller's context and writes its result,
 * or the exception it threw, as the reply.
 */
class RmiMethodCall implements Runnable
{
  private static final Logger s_logger = TraceLogger.getLogger(RmiMethodCall.class);

  private final ServerRmiMessageHandler m_handler;
  private final AddressContainer m_sender;
  private final int m_requestId;
  private final RMIOutputStream m_out;
  private final Method m_method;
  private final Object m_target;
  private final Object[] m_parameters;

  RmiMethodCall(ServerRmiMessageHandler handler, AddressContainer sender, int requestId,
                RMIOutputStream out, Method method, Object target, Object[] parameters)
  {
    m_handler = handler;
    m_sender = sender;
    m_requestId = requestId;
    m_out = out;
    m_method = method;
    m_target = target;
    m_parameters = parameters;
  }

  public void run()
  {
    try
    {
      // Set before invoking, so the method runs with the sender's identity rather than what the
      // thread held.
      m_handler.establishCallingContext(ThreadState.getCurrentState(), m_sender);
      Object result;
      try
      {
        result = m_method.invoke(m_target, m_parameters);
      }
      catch (InvocationTargetException e)
      {
        // Unwraps the reflection wrapper so the client receives the exception the method itself
        // threw, flagged false.
        m_handler.returnException(m_out, m_requestId, false, e.getTargetException());
        return;
      }
      catch (Exception e)
      {
        // Reflection itself failed, for example through bad access or mismatched arguments; this
        // is sent flagged true, unlike a thrown application exception.
        m_handler.returnException(m_out, m_requestId, true, e);
        return;
      }
      // Reached only when invoke returned normally, since both catch branches return after
      // replying.
      m_handler.returnMethodInvocationResponse(m_out, m_requestId, m_method, result);
    }
    catch (IOException e)
    {
      // A reply that cannot be written is only logged at FINE; nothing else tells the caller.
      s_logger.log(Level.FINE, "Could not send the reply of " + m_method, e);
    }
  }
}
