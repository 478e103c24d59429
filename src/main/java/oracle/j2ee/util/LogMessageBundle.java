package oracle.j2ee.util;

import java.util.ListResourceBundle;

/**
 * Base of the message catalogs: each subclass returns its {key, pattern} table from getContents().
 * Lookups that miss fall through to the parent bundle, so a locale table may leave keys to the
 * English base.
 */
public abstract class LogMessageBundle extends ListResourceBundle
{
}
