package com.dorbevel.bytecode;

import com.dorbevel.util.ByteString;

/**
 * The Code attribute of a method as the class file holds it.
 */
public class RawCodeAttribute
{
  private final ByteString code;

  RawCodeAttribute(byte[] code)
  {
    this.code = new ByteString(code);
  }

  /**
   * The bytecode of the method body, in an array of its exact size.
   */
  public ByteString getCode()
  {
    return code;
  }
}
