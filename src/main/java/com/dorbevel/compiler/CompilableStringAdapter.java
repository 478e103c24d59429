package com.dorbevel.compiler;

import com.dorbevel.util.ByteString;

/**
 * The Java source of one class held in memory, ready for the LinkedCompiler.
 */
public class CompilableStringAdapter
{
  private final String className;
  private final ByteString source;

  /**
   * The source's bytes are in the platform's default charset, as String.getBytes() gives them.
   */
  public CompilableStringAdapter(String className, ByteString source)
  {
    this.className = className;
    this.source = source;
  }

  public String getClassName()
  {
    return className;
  }

  public String getSource()
  {
    return new String(source.data, source.offset, source.length);
  }
}
