/*
 * Callback that receives each CustomMessage delivered for a group it was registered on.
 */
package oracle.j2ee.clustering;

public abstract interface CustomMessageHandler
{
  public abstract void handleMessage(CustomMessage message);
}
