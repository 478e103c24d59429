/*
 * Supplies a servlet request body that arrives over an AJP connection, one chunk packet at a time,
 * as an ordinary InputStream. Both read methods consume bytes from bodyBuff and call
 * refillReadBuffer once it is used up. That method asks the web server for the next chunk, except
 * for the first chunk, which comes unrequested. A header with zero payload length ends the body.
 * The stream is reused across requests: setNewState swaps the connection streams and clears the
 * position state, while the caller-supplied buffer is kept.
 */
package com.dorbevel.server.http;

import com.dorbevel.io.IOUtils;
import com.dorbevel.util.HTTPProperties;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.j2ee.util.TraceLogger;

class AJPBodyInputStream extends InputStream
{
  private static final int HDR_SIZE = 4;
  private static final int LEN_SIZE = 2;
  /**
   * Largest body chunk accepted, leaving room for the 4-byte packet header and the 2-byte chunk
   * length, e.g. a packet size of 8192 gives 8186.
   */
  static final int MAX_READ_SIZE = HTTPProperties.getAjpPacketSize()
    - HDR_SIZE - LEN_SIZE;

  private InputStream ajpIn;
  private OutputStream ajpOut;

  private DorbevelHttpServletRequest request;

  /**
   * Number of valid body bytes currently in bodyBuff; pos is the index of the next one to hand
   * out.
   */
  private int blen = 0;
  private int pos = 0;

  /**
   * Caller-owned buffer reused for the header, the length and the chunk data, all written at
   * offset 0, so it must hold at least MAX_READ_SIZE bytes.
   */
  private byte[] bodyBuff = null;

  /**
   * The first body chunk is sent without a request, so no GET_BODY_CHUNK packet is written before
   * reading it.
   */
  private boolean firstBuffer = true;

  private static Logger m_traceLogger;
  /**
   * Fixed request for the next body chunk, built once and written as is for every refill after the
   * first.
   */
  private static byte[] bytesGetBodyChunk; // this is the packet content

  AJPBodyInputStream(DorbevelHttpServletRequest req,
                     InputStream ajpIn,
                     OutputStream ajpOut, byte[] buffer)
  {
    if (AJPRequestHandler.AJP_IO_DEBUG) {
      m_traceLogger.log(Level.FINEST, "AJPBodyInputStream constructor");
    }
    this.ajpIn = ajpIn;
    this.ajpOut = ajpOut;
    request = req;
    bodyBuff = buffer;
    resetState();
  }

  static
  {
    // Initialize the trace logger
    m_traceLogger = TraceLogger.getLogger(AJPBodyInputStream.ajpBodyInputStreamClass == null ? (AJPBodyInputStream.ajpBodyInputStreamClass = loadClass("com.dorbevel.server.http.AJPBodyInputStream")) : AJPBodyInputStream.ajpBodyInputStreamClass);
    // Initialize the byte for get body chunk packet
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    try
    {
      baos.write('A');                // magic 1
      baos.write('B');                // magic 2
      baos.write(0);                  // payload length
      // Payload of 3 bytes: the type byte plus the two bytes of requested size that follow.
      baos.write(03);                 // payload length
      baos.write(6);                  // AJP13_GET_BODY_CHUNK

      // Requested chunk size, high byte then low byte.
      baos.write(MAX_READ_SIZE >> 8);
      baos.write(MAX_READ_SIZE & 0xff);

      baos.flush();
    }
    catch(Exception e) {/* Will not Fail. safe to ignore */ }
    bytesGetBodyChunk = baos.toByteArray();
  }

  void resetState()
  {
    if (AJPRequestHandler.AJP_IO_DEBUG) {
      m_traceLogger.log(Level.FINEST,
                        "AJPBodyInputStream.resetState()");
    }
    pos = 0;
    blen = 0;
    firstBuffer = true;
  }

  void setNewState(DorbevelHttpServletRequest req, InputStream ajpIn,
                   OutputStream ajpOut)
  {
    if (AJPRequestHandler.AJP_IO_DEBUG) {
      m_traceLogger.log(Level.FINEST,
                        "AJPBodyInputStream.setNewState(req, ajpIn, ajpOut)");
    }
    this.ajpIn = ajpIn;
    this.ajpOut = ajpOut;
    this.request = req;
    resetState();
  }

  /**
   * A body read is done with a client fist. It wants to read the request body
   * and send it to the container.
   */
  public int read() throws IOException
  {
    if (AJPRequestHandler.AJP_IO_DEBUG) {
      m_traceLogger.log(Level.FINEST,
                        "AJP: read() ... blen:" + blen+" "+" Pos: " + pos);
    }
    // Either nothing has been read yet or the current chunk is used up; a failed or empty refill
    // means end of body.
    if (blen <= 0 || pos >= blen) {
      if (refillReadBuffer() <= 0) {
        return -1;
      }
    }
    // Masking returns the byte as 0 to 255 so that a 0xFF byte is not mistaken for the -1 end
    // marker.
    return bodyBuff[pos++] & 0xff;
  }

  public int read(byte[] b) throws IOException
  {
    return read(b, 0, b.length);
  }

  public int read(byte[] data, int off, int len) throws IOException
  {
    if( len == 0 )
      return 0;

    if (AJPRequestHandler.AJP_IO_DEBUG) {
      m_traceLogger.log(Level.FINEST,
                        "AJP: READ(data[]   blen:" + blen+" "+" Pos: " + pos);
    }
    int refillLen;
    if (blen <= 0)
      if ((refillLen = refillReadBuffer()) <= 0) {
        if (AJPRequestHandler.AJP_IO_DEBUG) {
          m_traceLogger.log(Level.FINE, "AJP: refillReadBuffer return " +
                            refillLen);
        }
        return -1;
      }

    // If pos already equals blen, avail is 0 and the loop below triggers the refill.
    int avail = blen - pos;
    int initialOff = off;

    // Drain the current chunk and refill until one chunk covers the rest; e.g. blen 10, pos 6, len
    // 10 copies 4 bytes, refills 8, then copies 6 and returns 10.
    while (avail < len)
    {
      if (AJPRequestHandler.AJP_IO_DEBUG) {
        m_traceLogger.log(Level.FINEST,
                          "AJP: Has " + avail + " bytes in the buffer");
      }
      System.arraycopy(bodyBuff, pos, data, off, avail);

      if ((refillLen = refillReadBuffer()) <= 0) {
        pos += avail;
        // Bytes already copied in earlier passes; adding this pass's avail gives the partial count
        // returned, or -1 if nothing was copied.
        initialOff = off - initialOff;
        len = initialOff + avail;
        if (AJPRequestHandler.AJP_IO_DEBUG) {
          m_traceLogger.log(Level.FINE, "AJP: refillReadBuffer return " +
                            refillLen + " and read return " +
                            len);
        }
        return (len != 0) ? len : -1;
      }
      off += avail;
      len -= avail;
      avail = blen - pos;
    }

    System.arraycopy(bodyBuff, pos, data, off, len);
    pos += len;
    return (off - initialOff + len);
  }

  private int refillReadBuffer() throws IOException
  {
    if (AJPRequestHandler.AJP_IO_DEBUG) {
      m_traceLogger.log(Level.FINEST, "AJP: RefillReadBuffer ... blen:" + blen+
                        " "+" Pos: " + pos );
    }
    if (firstBuffer == false) {
      ajpOut.write(bytesGetBodyChunk);
      ajpOut.flush();
    }
    else
      firstBuffer = false;

    /* If this function is invoked, the buffer that had data has been consumed. */

    /* 1. Read the packet header first. It is 4 bytes */
    int rd;
    IOUtils.readFully(ajpIn, bodyBuff, 0, HDR_SIZE);
    // An empty packet (no chunk length) ends the body.
    if (bodyBuff[2] == 0 && bodyBuff[3] == 0)
      return 0;

    /* 2. Read packet length - 2 bytes */
    IOUtils.readFully(ajpIn, bodyBuff, 0, LEN_SIZE);

    // Big-endian chunk length, e.g. bytes 0x01 0x2C give 300.
    int length = (((bodyBuff[0] & 0xff) << 8) + (bodyBuff[1] & 0xff));

    /* 3. Read the content - Body */
    if (length <= MAX_READ_SIZE) {
      // A chunk larger than the buffer's usable size is rejected with an IOException rather than
      // read.
      IOUtils.readFully(ajpIn, bodyBuff, 0, length);
      rd = length;
    }
    else
    {
      m_traceLogger.log(Level.FINEST, "AJP: Assert failed. Buffer too small..");
      throw new IOException("AJP: Buffer too small ...");
    }

    if (AJPRequestHandler.AJP_IO_DEBUG) {
      m_traceLogger.log(Level.FINEST, "AJP: Body Length: " + length +
                        " Body is :");
      m_traceLogger.log(Level.FINEST, new String(bodyBuff, 0, length));
    }

    blen = rd;
    pos = 0;

    return rd;
  }

  /**
   * Resolves the class for the logger lookup, turning a ClassNotFoundException into a
   * NoClassDefFoundError that keeps it as the cause.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      NoClassDefFoundError error = new NoClassDefFoundError();
      error.initCause(e);
      throw error;
    }
  }

  /**
   * Caches the class resolved by the static initializer so that loadClass runs only when this is
   * still null.
   */
  static Class ajpBodyInputStreamClass;
}
