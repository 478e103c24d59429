/*
 * Checks two buffers: an LRUMap that closes the value it drops when full, and a CircularByteBuffer
 * whose bytes written through its streams, or directly, come back in order.
 */
package oracle.oc4j.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;

public class BuffersTest
{
  static class Resource implements Closeable
  {
    boolean closed;
    public void close() { closed = true; }
  }

  @Test
  public void lruMapClosesTheValueItEvicts()
  {
    LRUMap map = new LRUMap(2);
    Resource a = new Resource(), b = new Resource(), c = new Resource();
    map.add(a);
    map.add(b);
    // The get makes a the most recently used, so adding c at capacity 2 evicts b.
    map.get(a);
    map.add(c);
    assertTrue(b.closed);
    assertFalse(a.closed || c.closed);
    assertEquals(2, map.size());
  }

  @Test
  public void circularBufferHandsWrittenBytesToItsInputStream() throws Exception
  {
    CircularByteBuffer buffer = new CircularByteBuffer(4);
    OutputStream out = buffer.createOutputStream();
    InputStream in = buffer.createInputStream();
    // These 20 bytes are more than the capacity of 4, yet the single read must return all of them.
    byte[] data = "more than four bytes".getBytes();
    out.write(data);
    out.flush();
    byte[] read = new byte[data.length];
    assertEquals(data.length, in.read(read, 0, read.length));
    assertArrayEquals(data, read);
  }

  @Test
  public void circularBufferKeepsAFullArrayWrittenAfterTheReaderReachedItsEnd()
  {
    CircularByteBuffer buffer = new CircularByteBuffer(4);
    for (int i = 0; i < 4; i++)
    {
      buffer.write('a' + i);
      assertEquals('a' + i, buffer.read());
    }
    // The reader now stands at the array's end; these four writes fill the array exactly, and
    // readFully must still return them.
    for (int i = 0; i < 4; i++)
      buffer.write('e' + i);
    assertArrayEquals("efgh".getBytes(), buffer.readFully());
  }
}
