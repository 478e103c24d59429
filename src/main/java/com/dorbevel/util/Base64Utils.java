package com.dorbevel.util;

import java.util.Base64;

/**
 * Base64 decoding of header data, as HTTP Basic authentication carries it.
 */
public class Base64Utils
{
  public static byte[] decode(char[] chars)
  {
    return Base64.getDecoder().decode(new String(chars).trim());
  }
}
