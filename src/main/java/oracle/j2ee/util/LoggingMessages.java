package oracle.j2ee.util;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Notification;
import javax.management.NotificationListener;

/**
 * A message catalog that keeps level flags of its logger. The logging MBean notifies it with
 * "logging.level.changed" when a level changes, and the flags are read again.
 */
public abstract class LoggingMessages implements NotificationListener
{
  public static final String LEVEL_CHANGED = "logging.level.changed";

  protected abstract Logger getLogger();

  public abstract void setLogLevels(boolean finestOrHigher, boolean finerOrHigher,
                                    boolean fineOrHigher, boolean configOrHigher,
                                    boolean infoOrHigher, boolean warningOrHigher,
                                    boolean severeOrHigher);

  protected void init()
  {
    Logger logger = getLogger();
    setLogLevels(logger.isLoggable(Level.FINEST), logger.isLoggable(Level.FINER),
                 logger.isLoggable(Level.FINE), logger.isLoggable(Level.CONFIG),
                 logger.isLoggable(Level.INFO), logger.isLoggable(Level.WARNING),
                 logger.isLoggable(Level.SEVERE));
  }

  public void handleNotification(Notification notification, Object handback)
  {
    if (LEVEL_CHANGED.equals(notification.getType()))
      init();
  }
}
