package com.dorbevel.bytecode;

import com.dorbevel.util.ByteString;

/**
 * A method of a class file: its name, its descriptor such as "(I)V", and its Code attribute.
 */
public class MethodData
{
  public int accessFlags;
  public ByteString name;
  public ByteString descriptor;
  RawCodeAttribute codeAttribute;

  /**
   * Null for abstract and native methods, which have no code.
   */
  public RawCodeAttribute getCodeAttribute()
  {
    return codeAttribute;
  }
}
