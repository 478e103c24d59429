/*
 * Wraps ServerRmiMessageHandler's login and request handling for a client running in the server's
 * own JVM. Both run on the calling client's thread and may change that thread's context container
 * and active user. Each method therefore saves both before calling the superclass and restores
 * them in a finally block, so the client thread gets its own values back even when the call
 * throws.
 */
package com.dorbevel.server.rmi;

import com.dorbevel.net.AccessRegionSet;
import com.dorbevel.security.User;
import com.dorbevel.server.ContextContainer;
import com.dorbevel.server.ExecutionContext;
import com.dorbevel.server.ThreadState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.oc4j.util.TaskLauncher;

/**
 * The message handler of a client in the server's own JVM (LocalClientRmiTransport). Its login and
 * requests run on the client's thread, so the thread's context and user are given back afterwards.
 */
public class LocalServerRmiMessageHandler extends ServerRmiMessageHandler
{
  LocalServerRmiMessageHandler(RMIProtocol protocol, RMIServerThreadMediator threadMediator,
                               RMIServerContext context, ExecutionContext executionContext,
                               TaskLauncher launcher, AccessRegionSet subjectPropagationAccessRegionSet)
  {
    super(protocol, threadMediator, context, executionContext, launcher,
          subjectPropagationAccessRegionSet);
  }

  public User login(Credentials credentials) throws RMILoginFailedException
  {
    // Saved before login, because the superclass may switch the thread to the server-side context
    // and user.
    ThreadState state = ThreadState.getCurrentState();
    ContextContainer context = state.contextContainer;
    User user = state.getActiveUser();
    try
    {
      return super.login(credentials);
    }
    finally
    {
      // Restored even when login fails, so a failed login cannot leave the client thread running
      // as another user.
      state.contextContainer = context;
      state.setActiveUser(user);
    }
  }

  public void handleSingleRequest(InputStream in, OutputStream out) throws IOException
  {
    // Same save and restore as login, done for each request because every request runs on the
    // client's thread.
    ThreadState state = ThreadState.getCurrentState();
    ContextContainer context = state.contextContainer;
    User user = state.getActiveUser();
    try
    {
      super.handleSingleRequest(in, out);
    }
    finally
    {
      state.contextContainer = context;
      state.setActiveUser(user);
    }
  }
}
