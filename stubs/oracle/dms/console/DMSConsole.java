// Stand-in for the monitoring service's API (oracle.dms.console.DMSConsole).
package oracle.dms.console;

/**
 * The monitoring console of the process; the server runs with the monitoring service off, so it
 * only keeps the process id it is given.
 */
public class DMSConsole
{
  private static final DMSConsole console = new DMSConsole();

  private int processID;

  public static DMSConsole getConsole()
  {
    return console;
  }

  public void setProcessID(int processID)
  {
    this.processID = processID;
  }
}
