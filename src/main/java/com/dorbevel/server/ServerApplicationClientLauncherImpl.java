package com.dorbevel.server;

import com.dorbevel.security.User;

/**
 * An application client run inside the server, with the user it runs as. The server launches no
 * such client, so no thread has one.
 */
public class ServerApplicationClientLauncherImpl
{
  private final User user;

  public ServerApplicationClientLauncherImpl(User user)
  {
    this.user = user;
  }

  /**
   * The client the current thread runs for; none, as the server launches no clients.
   */
  public static ServerApplicationClientLauncherImpl getCurrentClient()
  {
    return null;
  }

  public User getUser()
  {
    return user;
  }
}
