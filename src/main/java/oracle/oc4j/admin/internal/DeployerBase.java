package oracle.oc4j.admin.internal;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.Notification;

/**
 * What deployers and undeployers share: the notifications they send their handlers, with the
 * Messages texts in each handler's locale and the deployment name as user data.
 */
public abstract class DeployerBase
{
  /**
   * A step of a deploy, redeploy or undeploy.
   */
  public static final String NOTIFICATION_PROGRESS = "deploy.progress";

  /**
   * The operation finished; the application is started (deploy) or gone (undeploy).
   */
  public static final String NOTIFICATION_COMPLETED = "deploy.completed";

  /**
   * The operation failed; the message ends with the reason.
   */
  public static final String NOTIFICATION_FAILED = "deploy.failed";

  public static final String NOTIFICATION_CANCELLED = "deploy.cancelled";

  private static final AtomicLong s_sequence = new AtomicLong();

  protected final String m_name;
  private final List<DeployerNotificationHandlerIF> m_handlers = new ArrayList<DeployerNotificationHandlerIF>();

  protected DeployerBase(String name)
  {
    m_name = name;
  }

  public void addNotificationHandler(DeployerNotificationHandlerIF handler)
  {
    m_handlers.add(handler);
  }

  /**
   * Sends the text of key to every handler, in its locale.
   */
  protected void notify(String type, String key, Object[] params)
  {
    notify(type, key, params, null);
  }

  protected void notify(String type, String key, Object[] params, String reason)
  {
    for (DeployerNotificationHandlerIF handler : m_handlers)
    {
      String message = getText(handler.getLocale(), key, params);
      if (reason != null)
        message = message + " " + reason;
      Notification notification = new Notification(type, handler, s_sequence.incrementAndGet(), message);
      notification.setUserData(m_name);
      handler.sendNotification(notification);
    }
  }

  /**
   * The text of key in the locale (the default one for null); a key without text stands for
   * itself.
   */
  public static String getText(Locale locale, String key, Object[] params)
  {
    String pattern;
    try
    {
      pattern = ResourceBundle.getBundle(Messages.class.getName(), locale == null ? Locale.getDefault() : locale)
        .getString(key);
    }
    catch (MissingResourceException e)
    {
      pattern = key;
    }
    return params == null || params.length == 0 ? pattern : new MessageFormat(pattern, locale == null ? Locale.getDefault() : locale).format(params);
  }
}
