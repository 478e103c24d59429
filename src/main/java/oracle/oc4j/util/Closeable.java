package oracle.oc4j.util;

import java.io.IOException;

/**
 * A value that holds a resource; LRUMap closes it when it is evicted.
 */
public interface Closeable
{
  public void close() throws IOException;
}
