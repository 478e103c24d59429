package oracle.classloader.util;

import java.lang.reflect.Array;
import java.util.List;

/**
 * Array helpers of the class-loader framework.
 */
public class ArrayUtils
{
  /**
   * The list's elements in an array of the given component type; for an empty list, an empty
   * array if emptyArray is true, otherwise null.
   */
  public static Object toArray(Class componentType, List list, boolean emptyArray)
  {
    if (list.isEmpty() && !emptyArray)
      return null;
    return list.toArray((Object[])Array.newInstance(componentType, list.size()));
  }
}
