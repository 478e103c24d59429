/*
 * Parses a class file stream in one forward pass: it checks the magic number, keeps only the
 * constant pool's UTF-8 entries and class-name indexes, then reads the class name and each
 * method's name, descriptor and, at level 3 or above, bytecode into a ClassData. Every other part
 * is skipped by its size or length, so the reads must follow the class file's order exactly and
 * one wrong skip misreads everything after it. The pool array is handed to utf, which turns an
 * index into a ByteString or throws ClassFormatError.
 */
package com.dorbevel.bytecode;

import com.dorbevel.util.ByteString;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads class files: the constant pool as far as names need it, and the methods with their code.
 */
public class ClassSerialization
{
  /**
   * The class file format's magic number, the first four bytes of every class file.
   */
  private static final int MAGIC = 0xCAFEBABE;
  private static final ByteString CODE = new ByteString("Code");

  /**
   * Reads the class file from in. The loader is not used: nothing is resolved. Level 3 and above
   * keep the methods' code. When checkName is true, the file must hold the class named.
   */
  public ClassData read(String name, DataInputStream in, ClassLoader loader, int level, boolean checkName)
    throws IOException
  {
    if (in.readInt() != MAGIC)
      throw new ClassFormatError(name + ": not a class file");
    // Minor and major version, neither checked.
    in.readUnsignedShort();
    in.readUnsignedShort();

    int count = in.readUnsignedShort();
    // Pool indexes start at 1, so slot 0 stays empty and utf rejects index 0.
    Object[] pool = new Object[count];
    // For class entries, the index of their UTF-8 name; every other slot stays 0, which utf
    // rejects.
    int[] classNames = new int[count];
    for (int i = 1; i < count; i++)
    {
      int tag = in.readUnsignedByte();
      switch (tag)
      {
        case 1:
          byte[] utf = new byte[in.readUnsignedShort()];
          in.readFully(utf);
          pool[i] = new ByteString(utf);
          break;
        case 7:
          classNames[i] = in.readUnsignedShort();
          break;
        case 8: case 16: case 19: case 20:
          in.skipNBytes(2);
          break;
        case 15:
          in.skipNBytes(3);
          break;
        case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
          in.skipNBytes(4);
          break;
        case 5: case 6:
          in.skipNBytes(8);
          // Long and double constants take two pool slots, so the next index is skipped; without
          // this every later index would be off by one.
          i++;
          break;
        default:
          throw new ClassFormatError(name + ": unknown constant pool tag " + tag);
      }
    }

    ClassData data = new ClassData();
    // The class's access flags, unused.
    in.readUnsignedShort();
    // this_class points at a class entry whose name index leads to the UTF-8 name, e.g.
    // "java/lang/Object" becomes "java.lang.Object" below.
    ByteString thisClass = utf(pool, classNames[in.readUnsignedShort()]);
    data.name = new String(thisClass.data, StandardCharsets.UTF_8).replace('/', '.');
    if (checkName && !data.name.equals(name))
      throw new ClassFormatError("The class file of " + name + " holds " + data.name);
    in.readUnsignedShort();
    // Skips the super class index, then the interface count and two bytes per interface index.
    in.skipNBytes(2 * in.readUnsignedShort());

    int fields = in.readUnsignedShort();
    for (int i = 0; i < fields; i++)
    {
      // A field's access flags, name index and descriptor index, two bytes each.
      in.skipNBytes(6);
      skipAttributes(in);
    }

    data.methodCount = in.readUnsignedShort();
    data.methods = new MethodData[data.methodCount];
    for (int i = 0; i < data.methodCount; i++)
    {
      MethodData method = new MethodData();
      method.accessFlags = in.readUnsignedShort();
      method.name = utf(pool, in.readUnsignedShort());
      method.descriptor = utf(pool, in.readUnsignedShort());
      int attributes = in.readUnsignedShort();
      for (int j = 0; j < attributes; j++)
      {
        ByteString attribute = utf(pool, in.readUnsignedShort());
        int length = in.readInt();
        // Below level 3 the Code attribute is skipped like any other, leaving codeAttribute null.
        if (level >= 3 && attribute.equals(CODE))
        {
          in.readUnsignedShort();
          in.readUnsignedShort();
          byte[] code = new byte[in.readInt()];
          in.readFully(code);
          // The 8 bytes are max_stack, max_locals and code_length; the rest is the exception table
          // and nested attributes, e.g. length 30 with 10 code bytes skips 12.
          in.skipNBytes(length - 8 - code.length);
          method.codeAttribute = new RawCodeAttribute(code);
        }
        else
          in.skipNBytes(length);
      }
      data.methods[i] = method;
    }
    return data;
  }

  private static void skipAttributes(DataInputStream in) throws IOException
  {
    int attributes = in.readUnsignedShort();
    for (int i = 0; i < attributes; i++)
    {
      in.skipNBytes(2);
      in.skipNBytes(in.readInt());
    }
  }

  private static ByteString utf(Object[] pool, int index)
  {
    // Catches indexes past the pool, slot 0, and entries that are not UTF-8, such as a class
    // entry's slot.
    if (index <= 0 || index >= pool.length || !(pool[index] instanceof ByteString))
      throw new ClassFormatError("Bad constant pool index " + index);
    return (ByteString) pool[index];
  }
}
