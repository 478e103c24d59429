/*
 * Plugs EJB-specific object streams into the JGroups ObjectMarshaller, so payloads are written
 * with EJBOutputStream and read back with EJBInputStream over byte arrays.
 */
package oracle.j2ee.clustering;

import com.dorbevel.server.ejb.EJBInputStream;
import com.dorbevel.server.ejb.EJBOutputStream;
import com.oracle.jgroups.ObjectMarshaller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class EJBInputOutputStreamFactory
  implements ObjectMarshaller.ObjectInputOutputStreamFactory
{
  public ObjectOutputStream getNewObjectOutputStream(ByteArrayOutputStream baos)
    throws IOException
  {
    return new EJBOutputStream(baos);
  }
  
  public ObjectInputStream getNewObjectInputStream(ByteArrayInputStream bais)
    throws IOException
  {
    // Resolves classes through the current thread's context class loader, so the application
    // classes a reader can see depend on which loader that thread has set at read time.
    return new EJBInputStream(bais, Thread.currentThread().getContextClassLoader());
  }
}
