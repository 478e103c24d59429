package oracle.as.j2ee.transaction.tpc;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import javax.transaction.xa.Xid;

/**
 * One file of the file log, kept open for the transaction whose records it holds and emptied for
 * reuse by a later transaction once that one is forgotten.
 */
class FileStorePooledFileChannel
{
  private File m_file;
  private RandomAccessFile m_randomAccessFile;
  private FileChannel m_channel;
  private Xid m_xid;

  /**
   * Opens the file for appending; a missing file is created.
   */
  FileStorePooledFileChannel(File file) throws IOException
  {
    m_file = file;
    m_randomAccessFile = new RandomAccessFile(file, "rw");
    m_channel = m_randomAccessFile.getChannel();
    m_channel.position(m_channel.size());
  }

  /**
   * Writes every remaining byte of the buffers, in order.
   */
  void write(ByteBuffer[] buffers) throws IOException
  {
    long remaining = 0;
    for (int i = 0; i < buffers.length; i++)
      remaining += buffers[i].remaining();
    while (remaining > 0)
      remaining -= m_channel.write(buffers);
  }

  void force(boolean metaData) throws IOException
  {
    m_channel.force(metaData);
  }

  Xid getXid()
  {
    return m_xid;
  }

  void setXid(Xid xid)
  {
    m_xid = xid;
  }

  File getFile()
  {
    return m_file;
  }

  String getFileName()
  {
    return m_file.getPath();
  }

  /**
   * Empties the file so that it holds no transaction.
   */
  void reset() throws IOException
  {
    m_channel.truncate(0);
    m_channel.position(0);
    m_channel.force(true);
    m_xid = null;
  }

  void close() throws IOException
  {
    m_randomAccessFile.close();
  }
}
