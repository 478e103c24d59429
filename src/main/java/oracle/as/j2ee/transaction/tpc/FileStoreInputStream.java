/*
 * Parses a transaction log file in the layout FileStoreWriteUtils produces: a record keyword,
 * space-ended text tokens, and binary fields made of 4-byte big-endian ints and length-prefixed
 * byte arrays. A caller first calls nextLineType, which moves to the next record and returns its
 * kind from the keyword's first letter. It then calls the read methods in the same order the
 * writer wrote that record's fields. m_atBOL and m_atEOF record the stream position, so a record
 * that was only partly read is skipped on the next call. Unknown record letters, oversized tokens
 * or lengths, and truncated binary fields are reported as IOException.
 */
package oracle.as.j2ee.transaction.tpc;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.propagation.ParentReference;
import oracle.j2ee.util.TraceLogger;
import oracle.oc4j.security.OC4JSecurity;

class FileStoreInputStream
{
  private static Logger m_logger= TraceLogger.getLogger(FileStoreInputStream.fileStoreInputStreamClass == null ? (FileStoreInputStream.fileStoreInputStreamClass = loadClass("oracle.as.j2ee.transaction.tpc.FileStoreInputStream")) : FileStoreInputStream.fileStoreInputStreamClass);
  
  private InputStream m_in;
  /**
   * Used only in error messages; the constructor replaces it with the file's name.
   */
  private String m_fileName = "unknown";
  /**
   * Starts true so the first nextLineType call reads from the start of the file instead of
   * skipping a line.
   */
  private boolean m_atBOL;
  private boolean m_atEOF;
  /**
   * Kinds: 1 PARENT, 2 TRANS, 3 BRANCH, 4 STATE, -1 end of file; 0 means keep scanning.
   */
  private int m_kind;
  
  FileStoreInputStream(File file) throws IOException
  {
    m_in = OC4JSecurity.newFileInputStream (file);
    m_fileName = file.getName();
    m_atBOL = true;
  }
  
  boolean atEOF() { return m_atEOF; }
  
  private int nextChar() throws IOException
  {
    int c;

    // Once end of file has been seen, -1 is returned without reading the stream again; both a -1
    // read and an EOFException set this flag.
    if (m_atEOF) {
      c = -1;
    } else {
      try {
	c = m_in.read();
      } catch (EOFException eofex) { 
	c = -1;
	m_atEOF = true;
      }
    }

    if (c == -1) {
      m_atEOF = true;
    }

    return c;
  }
  
  int nextLineType() throws IOException
  {
    skipToBeginningOfNextLine();
    // Cleared so that the next call skips any part of this record the caller left unread.
    m_atBOL = false;
    
    int c; 
    do
    {
                 c = m_in.read();
                 while ((c != -1) && Character.isWhitespace((char) c))
              c = m_in.read();
       
            switch (c) 
            {
        case -1:
                    m_kind = -1;
                    m_atEOF = true;
                    break;
 
                case 'B':
                    m_kind = 3;
                    // The rest of the keyword and its trailing space are consumed, so the next
                    // read starts at the first field; for BRANCH, readXid follows directly.
                    skipTo(' ');
                    break;

                case 'T':
                    m_kind = 2;
                    skipTo(' ');
                    break;

                case 'P':
                    m_kind = 1;
                    skipTo(' ');
                    break;

                case 'S':
                    m_kind = 4;
                    skipTo(' ');
                    break;
                case '\n':
                	m_kind = 0; // skip the blank lines and carriage returns
                	break;
                // NUL bytes are logged at FINER and skipped, and the loop scans on.
                case 0:
	            	m_logger.log(Level.FINER, "FileStoreInputStream.nextLineType was 0, disregarding...");
                	m_kind = 0;
	                break;
                default:
                    // The message shows the byte's numeric value, not the character.
                    throw new IOException("Bad record type: '" + c + "' found in file " +
                    		m_fileName);
            }
        } while (m_kind == 0);
        
    return m_kind;
  }
  
  void skipToBeginningOfNextLine() throws IOException
  {
    if (!m_atBOL) skipTo('\n');

    m_atBOL = true;
  }

  /**
   * Consumes characters up to and including delim, or stops at end of file.
   */
  void skipTo(int delim) throws IOException
  {
    int c;

    do {
      c = nextChar();
    } while (c != delim && c != -1);
  }

  /**
   * Skips leading whitespace, then collects characters until a space or end of file, consuming the
   * ending space; only ' ' ends a token. A token longer than 512 characters fails when its 513th
   * character is reached.
   */
  String readToken() throws IOException
  {
    StringBuffer tok = new StringBuffer();

    int c;

    do {
      c = nextChar();
    } while (c != -1 && Character.isWhitespace((char) c));
    
    int i = 0;
    while (c != ' ' && c != -1) { 
      if (++i > 512) 
    	  throw new IOException("Field exceeded allowable length of " + 
                            512 + ", the transaction " +
                            "log may be corrupted in file " + m_fileName);

      tok.append((char) c);

      c = nextChar();
    }
    
    return tok.toString();
  }

  int readInt(int maxLength) throws IOException
  {
    // Four bytes are read in big-endian order, the ByteBuffer default, which matches putInt on the
    // writing side; for example bytes 00 00 01 00 give 256.
    ByteBuffer buf = ByteBuffer.allocate(512);
    for (int i = 0; i < 4; i++)
      buf.put(readByte());

    buf.flip();
    int i = buf.getInt();

    if (i > maxLength)
      throw new IOException("Error reading record, transaction log may be corrupt");
      
    return i;
  }

  byte readByte() throws IOException
  {
    // Reads the stream directly, bypassing m_atEOF, and turns end of stream into EOFException
    // instead of returning -1.
    int c = m_in.read();
    if (c == -1)
      throw new EOFException("Unexpected end of file " + m_fileName);
    return (byte) c;
  }
  
  byte[] readBytes() throws IOException
  {
    // A length prefix above 4096 is rejected as a corrupt log.
    int len = readInt(4096);
    byte[] bytes = new byte[len];
    for (int xByte = 0; xByte < len; xByte++)
      bytes[xByte] = readByte();
    return bytes;
  }
    
  
  Xid readXid() throws IOException
  {
    // Java evaluates arguments left to right, so the fields are read as gtrid, format id, branch
    // qualifier, the order writeXid uses.
    return new NormalXid(readBytes(),
                         readInt(Integer.MAX_VALUE),
                         readBytes());
  }
  
  String readTransactionType() throws IOException 
  {
    return readToken();
  }

  RMId readRMId() throws IOException
  {
    // a field written as "" stands for null
    String arg = null; 
    // When the location is the null marker, the arg token is not read and the location is passed
    // on as read; the third RecoveredRMId argument is always null here.
    String location = readToken();
    if (!FileStoreWriteUtils.S_NULL.equals(location))
    {
      arg = readToken();
      if (FileStoreWriteUtils.S_NULL.equals(arg)) arg = null;
    }      
    return new RecoveredRMId(location, arg, null);
  }  

  RecoveredRMId readRecoveredRMId() throws IOException
  {
    // a field written as "" stands for null
    String arg = null; 
    String rlrcName = null; 

    String location = readToken();
    if (!FileStoreWriteUtils.S_NULL.equals(location))
    {
      arg = readToken();
      if (FileStoreWriteUtils.S_NULL.equals(arg)) arg = null;
    }
    if (!FileStoreWriteUtils.S_NULL.equals(location))
    {
      // The rlrc name token follows the arg token, the layout writeRMIdWithRLRCName writes.
      rlrcName = readToken();
      if (FileStoreWriteUtils.S_NULL.equals(rlrcName)) rlrcName = null;
    }
    return new RecoveredRMId(location, arg, rlrcName);
  }
  
  ParentReference readParentReference() throws IOException
  {
	 
	String protocol = readToken();
	// Both tokens are read even for a null reference, because writeParentReference writes two
	// markers in that case, which keeps the stream aligned.
	String endpoint = readToken();
    if (FileStoreWriteUtils.S_NULL.equals(protocol)) return null; // a null reference is written as ""
    return new ParentReference(protocol, endpoint);
  }
  
  void close() throws IOException 
  {
    m_in.close();
  }

  static Class fileStoreInputStreamClass;

 static Class loadClass(String className) {
  try {
   return Class.forName(className);
  } catch (ClassNotFoundException e) {
   throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  }
 }
}
