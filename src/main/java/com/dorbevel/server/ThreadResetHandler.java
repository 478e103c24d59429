package com.dorbevel.server;

/**
 * Work to do when a thread's state is reset, registered with ThreadState.registerResetHandler.
 */
public interface ThreadResetHandler
{
  public void cleanup(Thread thread);
}
