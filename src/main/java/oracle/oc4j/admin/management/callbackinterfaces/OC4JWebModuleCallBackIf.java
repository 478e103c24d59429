/*
 * Management contract for one web module, extending the generic and web-service module callbacks.
 * It covers environment entry, EJB reference and resource reference mappings, virtual directories,
 * expiration settings, class loading and directory options, and session cookie and tracker
 * settings. Most settings come as a whole-collection getter and setter plus add, remove or
 * single-entry setters keyed by name. persistUpdates is the step that stores changes and is the
 * only method here that declares IOException.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

import oracle.oc4j.admin.management.shared.WebModuleSessionTracking;

public interface OC4JWebModuleCallBackIf extends J2EEModuleCallBackIf,
                                                 J2EEWSModuleCallBackIf
{
  // Public methods

  public List getEnvironmentEntryMappings() throws InstantiationException;

  /**
   * Replaces the whole list, while setEnvironmentEntry changes one entry by name.
   */
  public void setEnvironmentEntryMappings(List eems);

  public void setEnvironmentEntry(String envEntryName, String envEntryValue);

  public List getEJBReferenceMappings();

  /**
   * Virtual directories come as Properties pairing a virtual directory with a real path; add and
   * remove take the same pair.
   */
  public Properties getVirtualDirectories() throws InstantiationException;

  public void setVirtualDirectories(Properties p) throws InstantiationException;

  public void addVirtualDirectory(String virtualDirectory,
                                  String realPath) throws InstantiationException;

  public void removeVirtualDirectory(String virtualDirectory,
                                     String realPath) throws InstantiationException;

  public List getLocalExpirationSettings();

  public void setExpirationSettings(List expirationSettings);

  /**
   * Minutes are passed as a String; removeExpirationSetting takes the same extension and minutes
   * pair.
   */
  public void addExpirationSetting(String extension,
                                   String minutes) throws InstantiationException;

  public void removeExpirationSetting(String extension, String minutes);

  /**
   * Class-loading flags: search local classes first, and include the WAR manifest class path.
   */
  public boolean getSearchLocalClassesFirst();

  public boolean getIncludeWarManifestClassPath();

  public void setSearchLocalClassesFirst(boolean b);

  public void setIncludeWarManifestClassPath(boolean b);

  public String getClasspath();

  /**
   * The classpath is passed as one string; setting it may throw InstantiationException, unlike the
   * getter.
   */
  public void setClasspath(String paths) throws InstantiationException;

  public int getDefaultBufferSize();

  public void setDefaultBufferSize(int bufferSize);

  public boolean getDirectoryBrowsingAllowed();

  public void setDirectoryBrowsingAllowed(boolean b);

  public long getLastModifiedCheckInterval();

  public void setLastModifiedCheckInterval(long lastModifiedCheckInterval);

  public String getPersistencePath();

  public void setPersistencePath(String persistencePath);

  public String getServletDirectory();

  public void setServletDirectory(String servletDirectory);

  public String getSourceDirectory();

  public void setSourceDirectory(String sourceDirectory);

  public String getTemporaryDirectoryPath();

  /**
   * The getter name ends in Path and the setter's does not; both refer to the temporary directory.
   */
  public void setTemporaryDirectory(String temporaryDirectoryPath);

  public void setEJBReferenceMappings(List erms);

  public void setEJBReferenceMapping(String ejbRef, String jndiName);

  public List getResourceRefMappings();

  public void setResourceRefMappings(List rrms);

  /**
   * Single-entry setters for a resource reference mapping: location, context location, and context
   * attributes added or removed by key.
   */
  public void setResourceRefMappingLocation(String resRef, String location);

  public void setResourceRefMappingContextLocation(String resRef,
                                                   String contextLocation);

  public void addResourceRefMappingContextAttribute(String resRef, String key, String value);

  public void removeResourceRefMappingContextAttribute(String resRef, String key);

  /**
   * Session tracking as one object, alongside the individual cookie getters and setters below.
   */
  public WebModuleSessionTracking getSessionTracking();

  public void setSessionTracking(WebModuleSessionTracking sessionTracking);

  public void setUseSessionCookies(boolean b);

  public boolean getSendSessionCookie();

  public int getSessionCookieMaxAge();

  public void setSessionCookieMaxAge(int sessionCookieMaxAge);

  public String getSessionCookiePath();

  public void setSessionCookiePath(String sessionCookiePath);

  public boolean getSessionCookieIsSecure();

  public void setSessionCookieIsSecure(boolean b);

  public boolean getAutoJoinSession();

  public void setAutoJoinSession(boolean b);

  public String getSessionCookieDomain();

  public void setSessionCookieDomain(String sessionCookieDomain);

  /**
   * Session trackers come as a list; add and remove take one tracker name and may throw
   * InstantiationException.
   */
  public List getSessionTrackers();

  public void addSessionTracker(String addSessionTracker) throws InstantiationException;

  public void removeSessionTracker(String removeSessionTracker) throws InstantiationException;

  public void setSessionTrackers(List sessionTrackers);

  /**
   * Declares the same two checked exceptions as persistUpdates in JSPConfigCallBack.
   */
  public void persistUpdates() throws IOException, InstantiationException;

}
