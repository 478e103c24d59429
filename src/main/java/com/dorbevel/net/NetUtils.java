/*
 * Holds network constants; the static block builds the four-byte wildcard address once, when the
 * class loads.
 */
package com.dorbevel.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Network constants: ZERO_ADDRESS (0.0.0.0) stands for "every local address".
 */
public class NetUtils
{
  public static final InetAddress ZERO_ADDRESS;

  static
  {
    try
    {
      ZERO_ADDRESS = InetAddress.getByAddress(new byte[4]);
    }
    catch (UnknownHostException e)
    {
      // The wrapped error makes a failed address build stop class loading.
      throw new ExceptionInInitializerError(e);
    }
  }
}
