package com.dorbevel.server.ejb;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.bcel.classfile.ClassParser;
import org.apache.bcel.generic.ClassGen;

/**
 * Adds a marker interface (Remote, Serializable) to the bytes of a class as it is loaded.
 */
public class MarkerInterfaceEnhancer
{
  /**
   * The class with the interface added; null when it already has it or cannot be read.
   */
  public static byte[] transformClass(String name, byte[] bytes, Class marker)
  {
    try
    {
      ClassGen generator = new ClassGen(new ClassParser(new ByteArrayInputStream(bytes), name).parse());
      for (String existing : generator.getInterfaceNames())
      {
        if (existing.equals(marker.getName()))
          return null;
      }
      generator.addInterface(marker.getName());
      return generator.getJavaClass().getBytes();
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
