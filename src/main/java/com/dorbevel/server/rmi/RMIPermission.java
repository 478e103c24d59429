package com.dorbevel.server.rmi;

import java.security.BasicPermission;

/**
 * A named permission of the remote protocol, such as "login"; actions are ignored.
 */
public class RMIPermission extends BasicPermission
{
  public RMIPermission(String name)
  {
    super(name);
  }

  public RMIPermission(String name, String actions)
  {
    super(name, actions);
  }
}
