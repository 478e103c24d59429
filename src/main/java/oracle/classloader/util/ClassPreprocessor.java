package oracle.classloader.util;

import java.security.ProtectionDomain;

/**
 * Changes the bytes of classes as a loader defines them.
 */
public interface ClassPreprocessor
{
  /**
   * The preprocessor to use for this loader; may be this one.
   */
  public ClassPreprocessor initialize(ClassLoader loader);

  /**
   * The class's bytes to define: the given ones (bytes[start .. start + len - 1]) or new ones.
   */
  public byte[] processClass(String name, byte[] bytes, int start, int len,
                             ProtectionDomain domain, ClassLoader loader);
}
