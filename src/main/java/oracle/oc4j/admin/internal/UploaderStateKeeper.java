package oracle.oc4j.admin.internal;

import java.util.Hashtable;

/**
 * Keeps the files uploaded for deployment by their upload id, until a deploy call takes them.
 */
public class UploaderStateKeeper
{
  private static final Hashtable s_states = new Hashtable();

  /**
   * The uploaded file of the id, or null.
   */
  public static Object getState(Integer id)
  {
    return s_states.remove(id);
  }

  public static void setState(Integer id, Object state)
  {
    s_states.put(id, state);
  }
}
