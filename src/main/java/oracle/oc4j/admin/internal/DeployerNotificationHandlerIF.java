package oracle.oc4j.admin.internal;

import java.util.Locale;

import javax.management.Notification;

/**
 * Where a deployer sends its progress: the deployer MBean, which passes the notifications on to
 * its listeners, in the locale of the last request.
 */
public interface DeployerNotificationHandlerIF
{
  public void sendNotification(Notification notification);

  public Locale getLocale();
}
