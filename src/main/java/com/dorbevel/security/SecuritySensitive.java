package com.dorbevel.security;

import com.dorbevel.server.Application;
import com.dorbevel.server.ApplicationServer;

/**
 * The server-wide security services: the system user manager and the reading of configured
 * passwords.
 */
public class SecuritySensitive
{
  private static final SecuritySensitive s_global = new SecuritySensitive();

  public static SecuritySensitive global()
  {
    return s_global;
  }

  /**
   * The user manager of the running server's system application, or null when none runs.
   */
  public UserManager getSystemUserManager()
  {
    ApplicationServer server = ApplicationServer.getInstance();
    if (server == null)
      return null;
    Application system = server.getSystemApplication();
    return system == null ? null : system.getUserManager();
  }

  /**
   * Configured passwords are kept as written, so the text is returned unchanged.
   */
  public String decode(String text)
  {
    return text;
  }

  public String decode(String text, Object context)
  {
    return decode(text);
  }
}
