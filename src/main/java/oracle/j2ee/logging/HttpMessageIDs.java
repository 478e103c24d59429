/*
 * Holds String constants whose values join the prefix "J2EE HTTP-" to a number. They carry no
 * behaviour or state, and as interface fields they are public, static and final, so any class can
 * read them by name or inherit them by implementing the interface.
 */
package oracle.j2ee.logging;

/**
 * Message IDs for http component
 */
public interface HttpMessageIDs {
  static final String KEY_HTTP_EXCEPTION                    = "J2EE HTTP-00001";
  static final String KEY_INTERNAL_ERROR_WHILE_COMMITTING   = "J2EE HTTP-00002";
  static final String KEY_INTERNAL_ERROR_WHILE_INSTANTIATING_1 = "J2EE HTTP-00003";
  static final String KEY_INTERNAL_ERROR_WHILE_INSTANTIATING_2 = "J2EE HTTP-00004";
  static final String KEY_INTERNAL_ERROR_WITH_HEADER        = "J2EE HTTP-00005";
  static final String KEY_INTERNAL_ERROR                    = "J2EE HTTP-00006";
  static final String KEY_INTERNAL_ERROR_WHILE_INSTANTIATING_DEFAULT = "J2EE HTTP-00007";
  static final String KEY_ERROR_UPDATING_SITE_CONFIG        = "J2EE HTTP-00008";
  static final String KEY_APPLICATION_TLDCACHE_FAILURE      = "J2EE HTTP-00009";
  static final String KEY_INTERNAL_ERROR_WHILE_INSTANTIATING_SITE = "J2EE HTTP-00010";
  static final String KEY_INFO_LISTENER_INITIALIZED         = "J2EE HTTP-00011";
  static final String KEY_INFO_SITE_STARTING                = "J2EE HTTP-00012";
  static final String KEY_INFO_SITE_STARTED                 = "J2EE HTTP-00013";
  static final String KEY_INFO_HTTP_APP_STARTING            = "J2EE HTTP-00014";
  static final String KEY_INFO_HTTP_APP_STARTED             = "J2EE HTTP-00015";
  /**
   * This is the only entry outside the 00001 to 00015 run; it opens a 10xxx range in which 10002
   * is still unused.
   */
  static final String KEY_ERROR_CREATING_SECURE_HTTP_LISTENER = "J2EE HTTP-10001";
}
