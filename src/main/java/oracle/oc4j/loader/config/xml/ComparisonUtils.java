package oracle.oc4j.loader.config.xml;

/**
 * Null-safe equality for the loader configuration elements.
 */
class ComparisonUtils
{
  static boolean equal(Object a, Object b)
  {
    return (a == null) ? b == null : a.equals(b);
  }
}
