package com.dorbevel.server.rmi;

import com.dorbevel.net.AddressContainer;
import com.dorbevel.security.User;

import java.io.IOException;

/**
 * The sender of a request, its address and user; subclasses decide whom they trust.
 */
public class RMIInterceptorContextImpl implements RMIInterceptorContext
{
  protected AddressContainer m_addressContainer_Sender;
  protected User m_user;

  public RMIInterceptorContextImpl(AddressContainer sender, User user)
  {
    m_addressContainer_Sender = sender;
    m_user = user;
  }

  public boolean isTrustedSender(String operationName) throws IOException
  {
    return computeIsTrustedSender(operationName);
  }

  /**
   * No sender is trusted here.
   */
  protected boolean computeIsTrustedSender(String operationName) throws IOException
  {
    return false;
  }
}
