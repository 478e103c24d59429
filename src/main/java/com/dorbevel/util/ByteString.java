package com.dorbevel.util;

import com.dorbevel.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * A string of bytes as it travels: a compressed length and the bytes.
 */
public class ByteString
{
  private final byte[] bytes;

  public ByteString(byte[] bytes)
  {
    this.bytes = bytes;
  }

  /**
   * Reads one; longer than maxLength is an error.
   */
  public static ByteString read(InputStream in, int maxLength) throws IOException
  {
    int length = IOUtils.readCompressedInt(in);
    if (length < 0 || length > maxLength)
      throw new IOException("Byte string of " + length + " bytes, at most " + maxLength + " allowed");
    byte[] bytes = new byte[length];
    IOUtils.readFully(in, bytes);
    return new ByteString(bytes);
  }

  public byte[] getBytes()
  {
    return bytes;
  }
}
