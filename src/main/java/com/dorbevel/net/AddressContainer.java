package com.dorbevel.net;

import java.net.InetAddress;

/**
 * Something that knows the address of the peer it talks to: a connection or a request.
 */
public interface AddressContainer
{
  public InetAddress getInetAddress();
}
