package oracle.j2ee.admin.jmx.exception.config;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ConfigMBeanExceptionHelper {

    /**
     * This is the base name. ResourceBundle.getBundle picks the _de, _es or base class by locale,
     * and falls back to the default locale and then the base class.
     */
    private static String resourceBundleLocation_ =
        "oracle.j2ee.admin.jmx.exception.config.ConfigMBeanExceptionMessages";
    
    /**
     * A null locale yields null instead of reaching getBundle. Callers treat null as "no bundle"
     * and use their fallback text. A MissingResourceException from getBundle itself propagates.
     */
    private final static ResourceBundle getResourceBundle(Locale locale) {
        if (resourceBundleLocation_ == null || locale == null) return null;
        else return ResourceBundle.getBundle(resourceBundleLocation_, locale);
    }
        
    /**
     * The code is looked up as its decimal string, so 56 becomes "56". With no bundle or no entry,
     * the result is "unknown error code: 56". That text has no {n} placeholders, so formatting
     * leaves it unchanged.
     */
    protected static final String getLocalizedMessage(int errCode, Locale locale) {
        ResourceBundle bundle = getResourceBundle(locale);
        if (bundle == null) {
            return new StringBuffer().append("unknown error code: ")
                .append(Integer.toString(errCode)).toString();
        }
        try {
            return bundle.getString(Integer.toString(errCode));
        }
        catch (MissingResourceException ex) {
            return new StringBuffer().append("unknown error code: ")
                .append(Integer.toString(errCode)).toString();
        }
    }
    
    /**
     * For the string-keyed entries such as "OpmnIsDown". The key itself is returned when there is
     * no bundle or entry, so a plain message passes through unchanged.
     */
    public static String getLocalizedMessage(String msg, Locale locale) {
        ResourceBundle bundle = getResourceBundle(locale);
        if (bundle == null) return msg;
        try {
            return bundle.getString(msg);
        }
        catch (MissingResourceException ex) {
            return msg;
        }
    }

    /**
     * create a new ConfigMBeanException based on the given errCode and default locale. 
     *
     * @param errCode - the error code.
     * @return a new ConfigMBeanException object based on the given errCode.
     */
    public static ConfigMBeanException getException(int errCode) {
        // Uses the JVM default locale, not the locale held by the current JMXState.
        return getException(errCode, Locale.getDefault());
    }

    /**
     * create a new ConfigMBeanException based on the given errCode and given locale. 
     *
     * @param errCode - the error code.
     * @param locale - the locale to get error message.
     * @return a new ConfigMBeanException object based on the given errCode and locale.
     */
    public static ConfigMBeanException getException(int errCode, Locale locale) {
        // No MessageFormat here, so a template's "{0}" appears literally in the message.
        return new ConfigMBeanException(errCode, getLocalizedMessage(errCode, locale));
    }

    /**
     * create a new ConfigMBeanException based on the given errCode and String arg and default locale. 
     *
     * @param errCode - the error code.
     * @param arg the String argument to be substituted into the localized message. 
     * @return a new ConfigMBeanException object based on the given errCode and String arg
     *         and default locale.
     */
    public static ConfigMBeanException getException(int errCode, String arg) {
        // A null arg still forms a one-element array, and MessageFormat prints it as "null".
        return getException(errCode, new Object[] {arg});
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode and String args and default locale. 
     *
     * @param errCode - the error code.
     * @param arg1 the first String argument to be substituted into the localized message. 
     * @param arg2 the second String argument to be substituted into the localized message. 
     * @return a new ConfigMBeanException object based on the given errCode and String args
     *         and default locale.
     */
    public static ConfigMBeanException getException(int errCode, String arg1, String arg2) {
        return getException(errCode, new Object[] {arg1, arg2});
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode and Object args and default locale. 
     *
     * @param errCode - the error code.
     * @param args the Object arguments to be substituted into the localized message. 
     * @return a new ConfigMBeanException object based on the given errCode and Object args
     *         and default locale.
     */
    public static ConfigMBeanException getException(int errCode, Object[] args) {
	return getException(errCode, args, Locale.getDefault());
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode and String arg and locale. 
     *
     * @param errCode - the error code.
     * @param arg the String argument to be substituted into the localized message. 
     * @param locale - the locale to get error message.
     * @return a new ConfigMBeanException object based on the given errCode and String arg
     *         and locale.
     */
    public static ConfigMBeanException getException(int errCode, String arg, Locale locale) {
	return getException(errCode, new Object[] {arg}, locale);
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode and String args and locale. 
     *
     * @param errCode - the error code.
     * @param arg1 the first String argument to be substituted into the localized message. 
     * @param arg2 the second String argument to be substituted into the localized message. 
     * @param locale - the locale to get error message.
     * @return a new ConfigMBeanException object based on the given errCode and String args
     *         and locale.
     */
    public static ConfigMBeanException getException(int errCode, String arg1, String arg2, Locale locale) {
	return getException(errCode, new Object[] {arg1, arg2}, locale);
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode and Object args and locale. 
     *
     * @param errCode - the error code.
     * @param args the Object arguments to be substituted into the localized message. 
     * @param locale - the locale to get error message.
     * @return a new ConfigMBeanException object based on the given errCode and Object args
     *         and locale.
     */
    public static ConfigMBeanException getException(int errCode, Object[] args, Locale locale) {
        // The message text is fixed at creation, in this locale. Later locale changes do not
        // affect it.
        String localizedMsg = getLocalizedMessage(errCode, locale);
        // For example, OC4J_NOT_FOUND with {"home", "grp"} gives: oc4j instance "home" not found
        // in oc4j group "grp". Placeholders with no matching argument, or a null args array, stay
        // as "{1}" and so on. Single quotes in a template are MessageFormat escapes.
        return new ConfigMBeanException(errCode, MessageFormat.format(localizedMsg, args));
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode, default locale
     * and cause. 
     *
     * @param errCode - the error code.
     * @param cause - the underlying exception cause.
     * @return a new ConfigMBeanException object based on the given errCode and default 
     *         locale, and cause.
     */
    public static ConfigMBeanException getException(int errCode, Throwable cause) {
	return getException(errCode, cause, Locale.getDefault());
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode, locale
     * and cause. 
     *
     * @param errCode - the error code.
     * @param cause - the underlying exception cause.
     * @param locale - the locale to get error message. 
     * @return a new ConfigMBeanException object based on the given errCode, locale
     *         and cause. 
     */
    public static ConfigMBeanException getException(int errCode, Throwable cause, Locale locale) {
        // Like the code-only form, the template is not formatted, so "{0}" stays literal. The
        // cause is kept for getCause().
        return new ConfigMBeanException(errCode, getLocalizedMessage(errCode, locale), cause);
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode, String arg, and default locale
     * and cause. 
     *
     * @param errCode - the error code.
     * @param arg the String argument to be substituted into the localized message. 
     * @param cause - the underlying exception cause.
     * @return a new ConfigMBeanException object based on the given errCode, String arg, default locale
     *         and cause. 
     */
    public static ConfigMBeanException getException(int errCode, String arg, Throwable cause) {
	// Delegates through the Object[] form, which adds the default locale.
	return getException(errCode, new Object[] {arg}, cause);
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode, String args, and default locale
     * and cause. 
     *
     * @param errCode - the error code.
     * @param arg1 the first String argument to be substituted into the localized message. 
     * @param arg2 the second String argument to be substituted into the localized message. 
     * @param cause - the underlying exception cause.
     * @return a new ConfigMBeanException object based on the given errCode, String args, default locale
     *         and cause. 
     */
    public static ConfigMBeanException getException(int errCode, String arg1, String arg2, Throwable cause) {
	return getException(errCode, new Object[] {arg1, arg2}, cause);
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode, Object args, and default locale
     * and cause. 
     *
     * @param errCode - the error code.
     * @param args the Object arguments to be substituted into the localized message. 
     * @param cause - the underlying exception cause.
     * @return a new ConfigMBeanException object based on the given errCode, Object args,
     *         default locale and cause. 
     */
    public static ConfigMBeanException getException(int errCode, Object[] args, Throwable cause) {
	// Default locale here too, as in every overload without a Locale parameter.
	return getException(errCode, args, cause, Locale.getDefault());
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode, String arg, locale
     * and cause. 
     *
     * @param errCode - the error code.
     * @param arg the String argument to be substituted into the localized message. 
     * @param cause - the underlying exception cause.
     * @param locale - the locale to get error message. 
     * @return a new ConfigMBeanException object based on the given errCode, String arg, locale
     *         and cause. 
     */
    public static ConfigMBeanException getException(int errCode, String arg, Throwable cause, Locale locale) {
	return getException(errCode, new Object[] {arg}, cause, locale);
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode, String args, locale
     * and cause. 
     *
     * @param errCode - the error code.
     * @param arg1 the first String argument to be substituted into the localized message. 
     * @param arg2 the second String argument to be substituted into the localized message. 
     * @param cause - the underlying exception cause.
     * @param locale - the locale to get error message. 
     * @return a new ConfigMBeanException object based on the given errCode, String args, locale
     *         and cause. 
     */
    public static ConfigMBeanException getException(int errCode, String arg1, String arg2, Throwable cause, Locale locale) {
	return getException(errCode, new Object[] {arg1, arg2}, cause, locale);
    }
    
    /**
     * create a new ConfigMBeanException based on the given errCode, Object args, locale
     * and cause. 
     *
     * @param errCode - the error code.
     * @param args the Object arguments to be substituted into the localized message. 
     * @param cause - the underlying exception cause.
     * @param locale - the locale to get error message. 
     * @return a new ConfigMBeanException object based on the given errCode, Object args,
     *         locale and cause. 
     */
    public static ConfigMBeanException getException(int errCode, Object[] args, Throwable cause, Locale locale) {
        String localizedMsg = getLocalizedMessage(errCode, locale);
        // Formats exactly as the overload without a cause does, and then attaches the cause.
        return new ConfigMBeanException(errCode, MessageFormat.format(localizedMsg, args), cause);
    }
    
}
