package oracle.j2ee.connector.proxy;

/**
 * Defines the proxy classes generated at run time, over the loader that sees their superclasses
 * and interfaces.
 */
public class BCELProxyClassLoader extends ClassLoader
{
  public BCELProxyClassLoader(ClassLoader parent)
  {
    super(parent);
  }

  public Class defineProxyClass(String name, byte[] bytes)
  {
    return defineClass(name, bytes, 0, bytes.length);
  }
}
