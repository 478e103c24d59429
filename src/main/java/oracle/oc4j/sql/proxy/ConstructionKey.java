package oracle.oc4j.sql.proxy;

import java.util.Arrays;

/**
 * Names a cached statement by how it was made: the creating method and its arguments (the SQL
 * first).
 */
public class ConstructionKey
{
  private String m_methodName;
  private Object[] m_arguments;

  public ConstructionKey(String methodName, Object[] arguments)
  {
    m_methodName = methodName;
    m_arguments = (arguments == null) ? new Object[0] : arguments;
  }

  public boolean equals(Object other)
  {
    if (!(other instanceof ConstructionKey))
      return false;
    ConstructionKey key = (ConstructionKey) other;
    return m_methodName.equals(key.m_methodName) && Arrays.equals(m_arguments, key.m_arguments);
  }

  public int hashCode()
  {
    return m_methodName.hashCode() * 31 + Arrays.hashCode(m_arguments);
  }
}
