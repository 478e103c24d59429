/*
 * Fills a bean from a DOM element by reflection, walking child elements in document order. Each
 * tag becomes a Java name, such as transport-config to TransportConfig. A child holding elements,
 * or an empty child whose bean has a no-argument create method, is built recursively into the
 * object that create method returns; any other child passes its trimmed text to a one-argument
 * setter taking String, boolean or int. Missing methods and checked reflection failures become
 * IllegalArgumentException.
 */
package oracle.oc4j.util;

import java.lang.reflect.Method;

import org.w3c.dom.Node;

/**
 * Builds an object tree from an XML element by reflection: a child element with children calls
 * create&lt;Name&gt;() on the bean (so does an empty one, if the bean has that method) and is built
 * into the result; a child with only text calls set&lt;Name&gt;(value) (String, boolean or int).
 * "transport-config" gives the name TransportConfig.
 */
public class DocumentSemantics
{
  public static void build(Node node, Object bean, String rootTag)
  {
    // The root tag is checked only on the outermost call, because recursive calls pass null.
    if (rootTag != null && !rootTag.equals(node.getNodeName()))
      throw new IllegalArgumentException("<" + rootTag + "> expected, found <" + node.getNodeName() + ">");
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      // Text, comment and other non-element children are skipped here; an element's own text is
      // read through getTextContent.
      if (child.getNodeType() != Node.ELEMENT_NODE)
        continue;
      String name = toJavaName(child.getNodeName());
      try
      {
        String text = child.getTextContent().trim();
        // An empty child such as <enabled/> goes to create only when the bean has that method;
        // otherwise it reaches the setter with an empty string.
        if (hasElements(child) || (text.length() == 0 && hasMethod(bean, "create" + name)))
        {
          Object created = bean.getClass().getMethod("create" + name).invoke(bean);
          build(child, created, null);
        }
        else
          set(bean, "set" + name, text);
      }
      catch (NoSuchMethodException e)
      {
        throw new IllegalArgumentException("Unknown element <" + child.getNodeName() + "> in <" + node.getNodeName() + ">");
      }
      catch (java.lang.reflect.InvocationTargetException e)
      {
        Throwable cause = e.getTargetException();
        // Unchecked exceptions from the bean pass through as thrown; checked ones are wrapped with
        // their message.
        throw (cause instanceof RuntimeException) ? (RuntimeException) cause : new IllegalArgumentException(cause.toString(), cause);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalArgumentException(e.toString(), e);
      }
    }
  }

  private static void set(Object bean, String setter, String value)
    throws NoSuchMethodException, IllegalAccessException, java.lang.reflect.InvocationTargetException
  {
    Method[] methods = bean.getClass().getMethods();
    for (int i = 0; i < methods.length; i++)
    {
      Method m = methods[i];
      // The first public one-argument method with this name and a supported parameter type wins;
      // overloads of other types are skipped.
      if (!m.getName().equals(setter) || m.getParameterTypes().length != 1)
        continue;
      Class type = m.getParameterTypes()[0];
      // Boolean.valueOf gives true only for "true" in any case, and Integer.valueOf throws
      // NumberFormatException for non-numeric text, which escapes build unwrapped.
      if (type == String.class)
        m.invoke(bean, value);
      else if (type == boolean.class || type == Boolean.class)
        m.invoke(bean, Boolean.valueOf(value));
      else if (type == int.class || type == Integer.class)
        m.invoke(bean, Integer.valueOf(value));
      else
        continue;
      return;
    }
    // Reached when no setter matched by name and type, which build reports as an unknown element.
    throw new NoSuchMethodException(setter);
  }

  private static boolean hasMethod(Object bean, String name)
  {
    try
    {
      bean.getClass().getMethod(name);
      return true;
    }
    catch (NoSuchMethodException e)
    {
      return false;
    }
  }

  private static boolean hasElements(Node node)
  {
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
      if (child.getNodeType() == Node.ELEMENT_NODE)
        return true;
    return false;
  }

  private static String toJavaName(String tag)
  {
    StringBuffer result = new StringBuffer();
    boolean upper = true;
    for (int i = 0; i < tag.length(); i++)
    {
      char c = tag.charAt(i);
      // A dash or underscore is dropped and capitalises the next character, so max-pool_size gives
      // MaxPoolSize; other characters keep their case.
      if (c == '-' || c == '_')
        upper = true;
      else
      {
        result.append(upper ? Character.toUpperCase(c) : c);
        upper = false;
      }
    }
    return result.toString();
  }
}
