/*
 * Turns the wire form of a method back into a Method. readMethod reads the strings, builds a
 * signature key from them and resolves classes only when that key is not yet in a map that all
 * callers share under the object's lock. writeMethod emits exactly the sequence readMethod
 * consumes, so both must change together.
 */
package oracle.oc4j.rmi;

import com.dorbevel.io.IOUtils;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the method of an invocation and keeps the methods it resolved. A method travels as the
 * name of the interface declaring it, its name, the compressed count of its parameters and their
 * type names, all UTF strings.
 */
public class ServerRmiMethodCache
{
  /**
   * Class.forName cannot load primitive names such as "int", so those are looked up here first.
   */
  private static final Map<String, Class> PRIMITIVES = new HashMap<String, Class>();

  static
  {
    Class[] primitives = { int.class, long.class, boolean.class, double.class, float.class,
                           short.class, byte.class, char.class };
    for (Class c : primitives)
      PRIMITIVES.put(c.getName(), c);
  }

  private final Map<String, Method> m_methods = new HashMap<String, Method>();

  public synchronized void reset()
  {
    m_methods.clear();
  }

  /**
   * The client's side of readMethod.
   */
  public static void writeMethod(ObjectOutput out, Method method) throws IOException
  {
    out.writeUTF(method.getDeclaringClass().getName());
    out.writeUTF(method.getName());
    Class[] types = method.getParameterTypes();
    // The count is written through out as an OutputStream, so out must also be one; readMethod
    // reads it back the same way.
    IOUtils.writeCompressedInt((OutputStream) out, types.length);
    for (Class type : types)
      out.writeUTF(type.getName());
  }

  public Method readMethod(ObjectInput in, ClassLoader loader)
    throws IOException, ClassNotFoundException, NoSuchMethodException
  {
    String className = in.readUTF();
    String name = in.readUTF();
    String[] typeNames = new String[IOUtils.readCompressedInt((InputStream) in)];
    // For buy(int, String) on Shop the key is "Shop.buy(int,java.lang.String,"; every key ends
    // with a comma, so keys stay distinct.
    StringBuilder key = new StringBuilder(className).append('.').append(name).append('(');
    for (int i = 0; i < typeNames.length; i++)
    {
      typeNames[i] = in.readUTF();
      key.append(typeNames[i]).append(',');
    }

    synchronized (this)
    {
      Method method = m_methods.get(key.toString());
      if (method == null)
      {
        // A null loader falls back to the calling thread's context loader.
        if (loader == null)
          loader = Thread.currentThread().getContextClassLoader();
        Class[] types = new Class[typeNames.length];
        for (int i = 0; i < types.length; i++)
        {
          types[i] = PRIMITIVES.get(typeNames[i]);
          if (types[i] == null)
            types[i] = Class.forName(typeNames[i], false, loader);
        }
        // getMethod finds public methods only, inherited ones included.
        method = Class.forName(className, false, loader).getMethod(name, types);
        m_methods.put(key.toString(), method);
      }
      return method;
    }
  }
}
