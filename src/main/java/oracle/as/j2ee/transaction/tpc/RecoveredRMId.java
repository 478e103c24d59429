/*
 * Immutable RMId rebuilt during recovery from a stored JNDI location, optional factory argument
 * and RLRC location; it always reports XA prepare support.
 */
package oracle.as.j2ee.transaction.tpc;

public class RecoveredRMId implements RMId
{
   private String m_location;
   private String m_arg;
   private String m_rlrcLocation;

   public RecoveredRMId( String location, String arg, String rlrcName )
   {
      m_location = location;
      m_arg = arg;
      m_rlrcLocation = rlrcName;
   }

   public RMFactoryJndiLocation getRMFactoryJndiLocation()
   {
      return new RMFactoryJndiLocation()
      {
         public String getJndiLocation() { return m_location; }
      };
   }

   public String getRMFactoryArg()
   {
      return m_arg;
   }


   public String getRLRCLocation()
   {
      return m_rlrcLocation;
   }

   public boolean supportsXAPrepare()
   {
      return true;
   }

   public String toString()
   {
      String aString = "";
      // Example: location "jdbc/a" with argument "x" gives "RMId(jdbc/a,x)"; a null or empty
      // argument gives "RMId(jdbc/a)".
      if (m_arg != null && !m_arg.equals(""))
         aString = "," + m_arg;
      return "RMId(" + m_location + aString + ")";
   }
}
