package com.dorbevel.server.http;

import com.dorbevel.net.AddressContainer;
import com.dorbevel.security.User;

import javax.servlet.http.HttpServletRequest;

/**
 * A request served by the server's own web container: it knows its web application and its
 * caller's address.
 */
public abstract class DorbevelHttpServletRequest implements HttpServletRequest, AddressContainer
{
  public abstract HttpApplication getApplication();

  /**
   * The user the request authenticated as, or null.
   */
  public abstract User getUserPrincipalInternal();
}
