/*
 * Serializes transaction log records into a list of heap ByteBuffers, then writes the whole list
 * to a file channel in one gathering write followed by force. A record is a keyword, its fields
 * and a newline: strings become their bytes plus a space, ints become 4 big-endian bytes, and byte
 * arrays become a length int followed by the bytes. getEligibleBuffer reuses the last buffer in
 * the list when the whole field fits and otherwise appends a new one, so no field is split across
 * buffers. Callers append with the note methods and then call forceToDisk; null strings are
 * written as the S_NULL marker, which FileStoreInputStream reads back as null.
 */
package oracle.as.j2ee.transaction.tpc;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import javax.transaction.xa.Xid;

import oracle.as.j2ee.transaction.propagation.ParentReference;
import oracle.as.j2ee.transaction.tpc.Store.StoreException;

public class FileStoreWriteUtils {
	 /**
	  * Two double-quote characters, written in place of a null string; readers compare tokens
	  * against this value.
	  */
	 static final String S_NULL =  "\"\"";
	 /**
	  * ASCII space; it ends each string field, and readToken stops on it.
	  */
	 static final int BLANK_SPACE = 32;
	 static final char NEW_LINE = '\n';

	 static final String PARENT = "PARENT";
	 static final String TRANS = "TRANS";
	 static final String BRANCH = "BRANCH";
	 static final String STATE = "STATE";
	
	 /**
	  * Creates the directories, including parents, or an empty file only when nothing exists at
	  * the path; an existing path is returned whatever its kind.
	  */
	 File createFile(String logFilePath, boolean isDir) throws StoreException
	 {
		File file = new File(logFilePath);
		if(!file.exists()) {
			if(isDir && !file.mkdirs())
				throw new StoreException("Could not create directory : " + file.getAbsolutePath());

			if(!isDir)
				try {
					file.createNewFile();
				} catch (IOException ioe) {
					StoreException storeEx = new StoreException("Could not create file : " + file.getAbsolutePath());
					storeEx.initCause(ioe);
					throw storeEx;
				}
		}
		return file;
	 }
	 
	 void noteStateWithoutForce(ArrayList buffers, int state)
	 throws StoreException
	 {
		 // Only appends to the buffers; nothing reaches disk until forceToDisk.
		 write(STATE,buffers);
		 write(state,buffers);
		 putNewLine(buffers);
	 }
	 
	 void noteTransactionXid(ArrayList buffers,
			 GlobalTransaction transaction)
	 throws StoreException 
	 {
		 write(TRANS,buffers);
		 writeXid(transaction.getXid(),buffers);
		 String type = transaction.getType();
		 // A null type is written as the marker, so the reader always finds a token here.
		 write(((type == null) ? S_NULL : type),buffers);
		 putNewLine(buffers);
	 }

	 void noteParentReference(ArrayList buffers,
			 GlobalTransaction transaction)
	 throws StoreException
	 {
		 write(PARENT,buffers);
		 writeParentReference(transaction.getParentReference(),buffers);
		 putNewLine(buffers);
	 }
	 
	 void noteBranches(ArrayList buffers,
			 GlobalTransaction transaction)
	 throws StoreException
	 {
		 // One BRANCH record per branch in index order; writeBranch leaves out branches that do
		 // not support recovery.
		 for (int xBranch = 0; xBranch < transaction.numberOfBranches(); xBranch++) 
			 writeBranch(buffers,transaction.getBranch(xBranch));
	 }
	 
	 void writeBranch(ArrayList buffers, Branch branch) throws StoreException 
	 {
		  	if (!branch.supportsRecovery())
		  		return; 
                 
		  	write(BRANCH,buffers);
		  	writeXid(branch.getXid(),buffers);
            RMId rmId = branch.getRmId();
            
            // Validation comes after the keyword and xid are already in the buffers.
            Store.validateRMId(rmId, branch);

            writeRMId(rmId,buffers);
            putNewLine(buffers);
	 }

	 void write(String field, ArrayList buffers) 
	 {
		 // getBytes uses the platform default charset; the separator is counted in the length so
		 // text and space go into the same buffer.
		 ByteBuffer buf = getEligibleBuffer(buffers,field.getBytes().length+1);
		 buf.put(field.getBytes()).put( (byte) BLANK_SPACE);
	 }
	 
     private ByteBuffer newByteBuffer(ArrayList buffers, int fieldLength)
     {
         ByteBuffer buf = ByteBuffer.allocate(calculateBufferSize(fieldLength));
         buffers.add(buf);
         return buf;
     }

     // rounds up to a multiple of 512 bytes
     int calculateBufferSize(int fieldSize)
     {
         // Examples: a field of 100 bytes gets 512, 513 gets 1024, and 1300 gets
         // (1300+511)/512*512 = 1536.
         return (fieldSize <= 512) 
         		? 512 : 
         			((fieldSize + 512 - 1) / 512) * 
         			512;
     }	 

     void write(int field, ArrayList buffers) 
     {
         getEligibleBuffer(buffers, 4).putInt(field);     
     }

     private ByteBuffer getEligibleBuffer(ArrayList bufferArrayList, int fieldLength)
     {
 		 ByteBuffer buffer = null;
 		 
 		 // Only the last buffer is considered, so data stays in write order even when earlier
 		 // buffers have free space.
 		 if(bufferArrayList.size() != 0)
 			 buffer = (ByteBuffer) bufferArrayList.get(bufferArrayList.size() - 1);
 		
 		 if(buffer != null && buffer.remaining() >= fieldLength)
 				return buffer;
 		
         return newByteBuffer(bufferArrayList, fieldLength);
     }
         
     private void write(byte[] bytes, int beg, int end, ArrayList buffers)
     {
         int length = end - beg;
         // The length prefix and the data may go into different buffers; they stay contiguous on
         // disk because the buffers are written in list order.
         write(length, buffers);
         getEligibleBuffer(buffers, length).put(bytes, beg, length);
     }

     void write(byte[] bytes, ArrayList buffers) throws StoreException
     {
         write(bytes, 0, bytes.length, buffers);
     }
     
     void writeXid(Xid xid, ArrayList buffers) throws StoreException
     {
  	   write(xid.getGlobalTransactionId() ,buffers);
  	   write(xid.getFormatId(),buffers);
  	   // A null branch qualifier is written as length 0.
  	   write(getBranchQualifier(xid),buffers);
     }

     void writeParentReference(ParentReference parentReference, ArrayList buffers)
     throws StoreException
     {
    	if (parentReference == null) {
    	 // Two markers keep the two-token layout that readParentReference expects.
    	 write(S_NULL, buffers);
    	 write(S_NULL, buffers);
    	} else {
 		 write(parentReference.getProtocol(), buffers);
 		 write(parentReference.getEndpoint(), buffers); 
    	}
     }

     private byte[] getBranchQualifier(Xid xid) 
     {
      byte[] bq = xid.getBranchQualifier();
      
      if (bq == null)
        return new byte[0];
  
      return bq;
     }

     void writeRMId(RMId rmId, ArrayList buffers) throws StoreException
     {
    	 // rmId and its JNDI location must be non-null here; only the factory arg may be null.
    	 write(rmId.getRMFactoryJndiLocation().getJndiLocation(), buffers);
    	 String arg = rmId.getRMFactoryArg(); 
    	 write((arg == null ? S_NULL : arg), buffers);
     }

     void writeRMIdWithRLRCName(RMId rmId, String rlrcName, ArrayList buffers) 
     		throws StoreException
     {
    	 write(rmId.getRMFactoryJndiLocation().getJndiLocation(), buffers);
    	 String arg = rmId.getRMFactoryArg(); 
    	 write((arg == null ? S_NULL : arg), buffers);
    	 write((rlrcName == null ? S_NULL : rlrcName), buffers);
     }

     void putNewLine(ArrayList buffers) throws StoreException
     {
        getEligibleBuffer(buffers, 1).put((byte)NEW_LINE);
     }
     
     void forceToDisk(ArrayList buffers, FileStorePooledFileChannel channel)
     throws StoreException
     {
    	 try
    	 {
    		 // Buffers are flipped, written in one gathering call, then force(false) syncs the
    		 // file content, though not necessarily its metadata. An IOException is wrapped in a
    		 // StoreException naming the xid and the file.
    		 ByteBuffer[] bufArray = (ByteBuffer[]) buffers.toArray(new ByteBuffer[0]);
    		 flipAll(bufArray);
    		 channel.write(bufArray);
    		 channel.force(false);
    	 }
    	 catch (IOException ex)
    	 {
    		 StoreException se = new StoreException("IOException while writing information " + 
    				 "for xid : " + channel.getXid() + " to file : " + channel.getFileName());
    		 se.initCause(ex);
    		 throw se;
    	 }
     }
     
     void forceResourceEntryToDisk(ArrayList buffers, FileChannel channel)
     throws StoreException
     {
    	 try
    	 {
    		 // The same sequence as forceToDisk, for a plain FileChannel and with a generic
    		 // message.
    		 ByteBuffer[] bufArray = (ByteBuffer[]) buffers.toArray(new ByteBuffer[0]);
    		 flipAll(bufArray);
    		 channel.write(bufArray);
    		 channel.force(false);
    	 }
    	 catch (IOException ex)
    	 {
    		 StoreException se = new StoreException("IOException while writing resource information"); 
    		 se.initCause(ex);
    		 throw se;
    	 }
     }    
     
     private void flipAll(ByteBuffer[] bufArray)
     {
		 // flip sets limit to position and position to 0, so only filled bytes are written; a
		 // second flip would leave limit 0, so each list is flipped once.
		 for (int i = 0; i < bufArray.length; i++) bufArray[i].flip();
     }
}
