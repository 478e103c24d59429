package com.dorbevel.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Static file helpers, and the primitive values of the server's remote protocol as they travel
 * on raw streams.
 */
public class IOUtils
{
  /**
   * Creates the directories above the file.
   */
  public static void makePath(File file) throws IOException
  {
    File parent = file.getAbsoluteFile().getParentFile();
    if (parent != null)
      Files.createDirectories(parent.toPath());
  }

  public static void writeContent(File file, byte[] content) throws IOException
  {
    Files.write(file.toPath(), content);
  }

  /**
   * Writes the file of that path.
   */
  public static void writeContent(String path, byte[] content) throws IOException
  {
    writeContent(new File(path), content);
  }

  /**
   * Everything the URL holds.
   */
  public static byte[] getContent(URL url) throws IOException
  {
    try (InputStream in = url.openStream())
    {
      return in.readAllBytes();
    }
  }

  /**
   * The URL must name a file.
   */
  public static void writeContent(URL url, byte[] content) throws IOException
  {
    try
    {
      Files.write(Path.of(url.toURI()), content);
    }
    catch (URISyntaxException e)
    {
      throw new IOException("Cannot write " + url, e);
    }
  }

  /**
   * Writes the value seven bits a byte, lowest first, the high bit marking that more follow:
   * 0..127 take one byte, -1 takes five.
   */
  public static void writeCompressedInt(OutputStream out, int value) throws IOException
  {
    while ((value & ~0x7F) != 0)
    {
      out.write((value & 0x7F) | 0x80);
      value >>>= 7;
    }
    out.write(value);
  }

  public static int readCompressedInt(InputStream in) throws IOException
  {
    int value = 0;
    for (int shift = 0; shift < 35; shift += 7)
    {
      int b = in.read();
      if (b < 0)
        throw new EOFException();
      value |= (b & 0x7F) << shift;
      if ((b & 0x80) == 0)
        return value;
    }
    throw new IOException("Malformed compressed int");
  }

  /**
   * Writes the text as DataOutput.writeUTF does.
   */
  public static void writeUTF(OutputStream out, String text) throws IOException
  {
    new DataOutputStream(out).writeUTF(text);
  }

  public static String readUTF(InputStream in) throws IOException
  {
    return DataInputStream.readUTF(new DataInputStream(in));
  }

  /**
   * A boolean is one byte, 0 or 1.
   */
  public static void writeBoolean(OutputStream out, boolean value) throws IOException
  {
    out.write(value ? 1 : 0);
  }

  public static boolean readBoolean(InputStream in) throws IOException
  {
    int b = in.read();
    if (b < 0)
      throw new EOFException();
    return b != 0;
  }

  /**
   * Reads until the array is full.
   */
  public static void readFully(InputStream in, byte[] buffer) throws IOException
  {
    new DataInputStream(in).readFully(buffer);
  }

  /**
   * Reads exactly length bytes into the array at offset.
   */
  public static void readFully(InputStream in, byte[] buffer, int offset, int length)
    throws IOException
  {
    new DataInputStream(in).readFully(buffer, offset, length);
  }
}
