package oracle.oc4j.admin.internal;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports the steps of administrative operations (deployment, unpacking) as localized texts from
 * the Messages bundle, to the "oracle.oc4j.admin.internal" logger.
 */
public class Notifier
{
  private static final Notifier s_notifier = new Notifier();

  private final Logger m_logger = Logger.getLogger("oracle.oc4j.admin.internal");

  public static Notifier getNotifier()
  {
    return s_notifier;
  }

  public void sendNotification(String key)
  {
    sendNotification(key, null, null);
  }

  public void sendNotification(String key, String[] params)
  {
    sendNotification(key, params, null);
  }

  public void sendNotification(String key, String[] params, Throwable thrown)
  {
    m_logger.log(thrown == null ? Level.INFO : Level.WARNING, getMessage(key, params), thrown);
  }

  /**
   * The text of key in the default locale; a key without text stands for itself.
   */
  private static String getMessage(String key, Object[] params)
  {
    String pattern;
    try
    {
      pattern = ResourceBundle.getBundle(Messages.class.getName()).getString(key);
    }
    catch (MissingResourceException e)
    {
      pattern = key;
    }
    return params == null || params.length == 0 ? pattern : MessageFormat.format(pattern, params);
  }
}
