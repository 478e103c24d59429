/*
 * Keeps an in-memory ring of bytes that one output stream writes into and one input stream reads
 * from. The writer fills the array and doubles it when it would catch the reader, so no byte is
 * overwritten. Equal reader and writer positions mean the ring is empty. Once createInputStream
 * has run, reads block while the ring is empty until flush wakes them.
 */
package oracle.oc4j.util;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * This is a <code>CircularByteBuffer</code>. It differs from
 * <code>java.io.PipedOutputStream</code> in that it grows dynamically 
 * when necessary.
 */
public class CircularByteBuffer
{
  private byte[]  _data;
  private int     _writerPos;
  private int     _readerPos;
  private boolean _blocking;
  
  public CircularByteBuffer(int bufferSize)
  {
    _data = new byte[ bufferSize ];
  }

  synchronized int read()
  {
    if ( _readerPos == _data.length )
      _readerPos = 0;
    
    try 
    {
      // Only flush calls notify, so a waiting reader does not see newly written bytes until the
      // writer flushes or closes.
      while ( _blocking && _readerPos == _writerPos )
        wait();
    }
    catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
      
    // An empty ring yields -1, which happens when not blocking or after an interrupt; the 0xFF
    // mask keeps a stored byte of -1 from looking like end of stream.
    return ( _readerPos == _writerPos ? -1 : ( 0xFF & _data[ _readerPos++ ] ) );
  }
  
  synchronized void write(int ch)
  {
    if ( _readerPos == _data.length )
      _readerPos = 0;
    _data[ _writerPos++ ] = (byte)( ch & 0xFF );
    if ( _writerPos == _data.length )
      _writerPos = 0;
    
    // The writer landing on the reader means the array is full, so it grows before that position
    // could be overwritten.
    if ( _writerPos == _readerPos )
    {
      byte[] newData = new byte[ 2 * _data.length ];
      // Unrolls the ring in read order: for length 4 with the reader at 2, data[2..3] then
      // data[0..1] become new[0..3], leaving the reader at 0 and the writer at 4.
      System.arraycopy( _data, _readerPos, newData, 0, _data.length - _readerPos );
      System.arraycopy( _data, 0, newData, _data.length - _readerPos, _readerPos );
      
      _readerPos = 0;
      _writerPos = _data.length;
      _data = newData;
    }
  }

  synchronized void flush()
  {
    notify();
  }

  public byte[] readFully()
  {
    if ( _writerPos == _readerPos )
      return new byte[0];
    
    byte[] results;
    if ( _writerPos > _readerPos )
    {
      results = new byte[ _writerPos - _readerPos ];
      System.arraycopy( _data, _readerPos, results, 0, results.length );
    }
    else
    {
      // The wrapped case takes the bytes from the reader to the end, then those from the start to
      // the writer; for length 8, reader 6 and writer 2, that is 2+2=4 bytes.
      int numBytesBeforeWrap = _data.length - _readerPos;
      results = new byte[ _writerPos + numBytesBeforeWrap ];
      System.arraycopy( _data, _readerPos, results, 0, numBytesBeforeWrap );
      System.arraycopy( _data, 0, results, numBytesBeforeWrap, _writerPos );
    }
    
    _readerPos = _writerPos;
    return results;
  }
  
  public long available()
  {
    if ( _writerPos < _readerPos )
    {
      return _data.length - _readerPos + _writerPos;
    }
    else
      return _writerPos - _readerPos;
  }
  
  public InputStream createInputStream()
  {
    // Switches every later read on this buffer to blocking mode.
    _blocking = true;
    
    return new InputStream()
    {
      public int read()
      {
        return CircularByteBuffer.this.read();
      }
      
      public int available()
      {
        return (int)CircularByteBuffer.this.available();
      }
      
      public int read( byte[] b, int off, int len )
      {
        if ( len == 0 )
          return 0;
        int firstByte = read();
        if ( firstByte < 0 )
          return -1;
        
        b[off++] = (byte)firstByte;
        // After the first, possibly blocking, byte, this copies only bytes already buffered: with
        // len 10 and 3 available it returns 4.
        int length = 1 + Math.min( len - 1, (int)CircularByteBuffer.this.available() );
        for ( int i = 1; i < length; i++ )
          b[off++] = (byte)read();
        
        return length;
      }
    };
  }
  
  public OutputStream createOutputStream()
  {
    return new OutputStream()
    {
      public void write( int b )
      {
        CircularByteBuffer.this.write(b);
      }

      public void flush()
      {
        CircularByteBuffer.this.flush();
      }
        
      public void close()
      {
        flush();
      }
    };
  }
}
