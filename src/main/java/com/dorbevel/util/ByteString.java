package com.dorbevel.util;

import com.dorbevel.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A string of bytes as it travels: a compressed length and the bytes.
 */
public class ByteString
{
  /**
   * The bytes are data[offset .. offset + length - 1].
   */
  public final byte[] data;
  public final int offset;
  public final int length;

  public ByteString(byte[] bytes)
  {
    this.data = bytes;
    this.offset = 0;
    this.length = bytes.length;
  }

  /**
   * The text as UTF-8, the form names take in class files.
   */
  public ByteString(String text)
  {
    this(text.getBytes(StandardCharsets.UTF_8));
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
    return data;
  }

  public boolean equals(Object other)
  {
    if (!(other instanceof ByteString))
      return false;
    ByteString that = (ByteString) other;
    return Arrays.equals(data, offset, offset + length, that.data, that.offset, that.offset + that.length);
  }

  public int hashCode()
  {
    int hash = 1;
    for (int i = offset; i < offset + length; i++)
      hash = 31 * hash + data[i];
    return hash;
  }
}
