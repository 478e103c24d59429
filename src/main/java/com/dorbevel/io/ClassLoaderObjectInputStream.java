package com.dorbevel.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * An object input stream that resolves classes through a class loader of its choice; subclasses
 * may choose it per read by overriding getClassLoader.
 */
public class ClassLoaderObjectInputStream extends ObjectInputStream
{
  private ClassLoader classLoader;

  public ClassLoaderObjectInputStream(InputStream in, ClassLoader classLoader) throws IOException
  {
    super(in);
    this.classLoader = classLoader;
  }

  /**
   * The loader classes are resolved through; null leaves it to the default resolution.
   */
  public ClassLoader getClassLoader()
  {
    return classLoader;
  }

  protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
  {
    ClassLoader loader = getClassLoader();
    if (loader != null)
    {
      try
      {
        return Class.forName(desc.getName(), false, loader);
      }
      catch (ClassNotFoundException e)
      {
        // primitive types and classes of the default resolution
      }
    }
    return super.resolveClass(desc);
  }
}
