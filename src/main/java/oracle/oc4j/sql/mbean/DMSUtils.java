package oracle.oc4j.sql.mbean;

import com.dorbevel.server.ApplicationServer;

/**
 * Whether the data sources keep monitoring (DMS) metrics; off while the server's DMS gate is.
 */
public class DMSUtils
{
  private static boolean s_dmsActive = ApplicationServer.DMS_GATE;

  public static boolean isDMSActive()
  {
    return s_dmsActive;
  }

  public static void setDMSActive(boolean active)
  {
    s_dmsActive = active;
  }
}
