package com.dorbevel.server.rmi;

import com.dorbevel.net.AddressContainer;
import com.dorbevel.security.User;
import com.dorbevel.server.ExecutionContext;
import com.dorbevel.server.ThreadState;

/**
 *   This interface supplies an optional call-back hook method
 * from the RMI system so derived applications can prepare
 * threads to run inside an application environment prior
 * to actually invoking the object.
 *
 */
public interface RMIServerThreadMediator
{
  /**
   *  This callback gives a thread in the pool an opportunity to
   * establish a parent context, relative to which a new execution
   * context will be established and used to perform an invocation.
   * @param tstate ThreadState to establish for current thread executing operation
   * @param user User attributes of current RMIContext
   * @param executionContext The execution context of the object to be invoked, which
   *           is the context intended to become current upon return.
   * @param clientAddress AddressContainer of the RMI client making the call.
   */
 public void establishCallingContext(ThreadState tstate,
                                     User user,
                                     ExecutionContext executionContext,
                                     AddressContainer clientAddress );
}
