/*
 * Resource adapter that can be started and stopped and exposes its configuration callback.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

public interface ManageableResourceAdapter
{
  // Public methods

  public void start() throws Exception;

  public void stop() throws Exception;

  public ResourceAdapterCallBackIf getConfiguration();

}
