package com.dorbevel.server.rmi;

import com.dorbevel.net.AccessRegionSet;
import com.dorbevel.server.ExecutionContext;

import oracle.oc4j.util.TaskLauncher;

/**
 * The message handler of a client in the server's own JVM (LocalClientRmiTransport).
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
}
