/*
 * Holds the configuration for one user manager, read from a "jazn", "principals" or "user-manager"
 * XML element, and builds the real UserManager it stands for only when first needed. parse picks
 * the nested subclass from the element name. delegatee calls the subclass's construct and caches
 * the result through setUnderlying. Setters pass old and new values to setting, which drops the
 * cached delegate on a change so the next delegatee call rebuilds it. A construction failure is
 * kept in a field rather than thrown, and checkException throws it later. deploy writes the
 * security file that a config points at into the application's deployment location.
 */
package com.dorbevel.server.deployment;

import com.dorbevel.io.IOUtils;
import com.dorbevel.security.IndirectUserManager;
import com.dorbevel.security.UserManager;
import com.dorbevel.server.XMLUserManager;
import com.dorbevel.util.ConfigUtils;
import com.dorbevel.xml.XMLUtils;

import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;

import oracle.j2ee.util.CustomerLogger;
import oracle.j2ee.util.LoggingUtils;
import oracle.oc4j.admin.internal.Notifier;
import oracle.security.jazn.JAZNConfig;
import oracle.security.jazn.oc4j.JAZNUserManager;
import oracle.security.jazn.util.Env;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The configuration element for a user manager.
 *
 **/
public abstract class UserManagerConfig extends IndirectUserManager {
    /**
     * Class of the security message bundle, filled on first use inside the logger initializer
     * below.
     */
    static Class securityMessageBundleClass;

    /**
     * The logger is created during class initialization; if the bundle class cannot be loaded,
     * classForName throws an unchecked NoClassDefFoundError and the class fails to initialize.
     */
    private static Logger m_customerFacingSecurityLogger =
      CustomerLogger.getLogger(
        "oracle.j2ee.security.oc4j",
        (securityMessageBundleClass == null
          ? (securityMessageBundleClass =
            classForName("oracle.j2ee.security.SecurityMessageBundle"))
          : securityMessageBundleClass)
          .getName());

    static Logger getCustomerFacingSecurityLogger() {
      return m_customerFacingSecurityLogger;
    }

  /**
   * The configuration has changed, and the
   * previously constructed delegate is no longer up to date.
   *
   **/
  protected void resetUnderlying() {
    // With no delegate cached, the next delegatee call runs construct again.
    setUnderlying(null);
  }

    /**
     * Codes returned by kind(), one per nested subclass.
     */
    static final int KIND_GENERIC = 0;
    static final int KIND_JAZN = 1;
    static final int KIND_PRINCIPALS = 2;
    static final int KIND_CUSTOM = 3;
    
    /**
     * The UserManager which resolves config parent references
     *
     **/
    private UserManager parent;

    public void start() {
    }

    /**
     * Last construction failure; cleared when read by checkException, by reset, and at the start
     * of each construction attempt in delegatee.
     */
    private InstantiationException exception;
    protected void error(InstantiationException ex) {
        exception = ex;
    }

    /**
     * Reads and clears the field, so a given failure is thrown only once.
     */
    void checkException() throws InstantiationException {
        InstantiationException ie = exception;
        exception = null;
        if (ie != null) throw ie;
    }

    /**
     * Reset delegate and unset any error state
     **/
    public void reset() {
        // Clears only the fields declared in this class; subclass state such as a JAZN config
        // object is kept.
        resetUnderlying();
        parent     = null;
        properties = null;
        deploymentURL   = null;
        classLoader     = null;
        exception       = null;
    }



    /**
     * Compare a new value for a field to its current value.
     * If they are not the same, reset the underlying user manager.
     *
     * Include this in each setter
     *
     **/
    protected void setting(Object oldValue, Object newValue) {
        // Two nulls count as equal; null against a value counts as a change. For example,
        // setting(null, "x") drops the delegate and setting("x", "x") keeps it.
        if ((oldValue == null) && (newValue == null))
            return;
        if ((oldValue != null) && oldValue.equals(newValue))
            return;
        resetUnderlying();
    }

    private Properties properties;
    /**
     * Initialization parameters for underlying Usermanager
     **/
    public void setProperties(Properties properties) {
        // The comparison uses Properties equality, which compares entries; a clone is stored so
        // later edits to the caller's object cannot change this config without a reset.
        setting(this.properties, properties);
        this.properties = (Properties)properties.clone();
    }

    public String getProperty(String key) {
        // Reads the table with get, so defaults chained into the Properties object are not
        // consulted; an unknown key gives null.
        return (String) getProperties().get(key);
    }

    public void setProperty(String key, String value) {
        // The old value is compared before the write, so a changed value drops the cached
        // delegate.
        Properties props = getProperties();
        String oldValue = props.getProperty(key);
        setting(oldValue, value);
        props.setProperty(key, value);
    }

    private URL deploymentURL;
    
    /**
     * Unlike the other setters this does not go through setting, so the cached delegate is kept.
     */
    public void setDeploymentURL(URL url) {
        deploymentURL = url; 
    }
    
    public URL getDeploymentURL() {
        return deploymentURL;
    }
    
    /**
     * Creates an empty table on first use, so callers never receive null.
     */
    protected Properties getProperties() {
        if (properties == null) properties = new Properties();
        return properties;
    }
    
    abstract int kind();

    private ClassLoader classLoader;
    public void setClassLoader(ClassLoader loader) {
        // The loader matters to Custom, which loads its class through it, so a new loader drops
        // the delegate.
        setting(classLoader, loader);
        classLoader = loader;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    public static UserManagerConfig parse(Node node)
        throws InstantiationException {
        return parse(node, false);
    }
    
    /**
     * For example, a "principals" element without a path attribute gives InstantiationException,
     * while an unknown element name gives the unchecked IllegalArgumentException. Only
     * "user-manager" triggers the advisory.
     */
    public static UserManagerConfig parse(Node node, boolean ignoreAdvisory)
        throws InstantiationException {
        UserManagerConfig result = null;
        String name = node.getNodeName();
        if (name.equals("jazn"))
            result = new JAZN(node);
        else if (name.equals("principals")) {
            if (XMLUtils.getNodeAttribute(node, "path") == null)
                throw new InstantiationException("principals tag with missing 'path' attribute");
            result = new Principals(node);
        }
        else if (name.equals("user-manager")) {
            advisory(name, ignoreAdvisory);
            result = new Custom(node);
        }
        else
            throw new IllegalArgumentException("Internal Error: " + 
            node + 
                                               " is not a UserManager description");
        return result;
    }
    
    /**
     * Unless suppressed, logs warning SECUR-00100 for the tag when the level allows, and always
     * prints the same localized message to standard error.
     */
    static void advisory(String tagName, boolean ignoreAdvisory) {
        if (!ignoreAdvisory) {
            if (getCustomerFacingSecurityLogger()
                    .isLoggable(Level.WARNING))
                    getCustomerFacingSecurityLogger().log(Level.WARNING,
                                "J2EE SECUR-00100", tagName);
        System.err.println
        (LoggingUtils.getMessage(getCustomerFacingSecurityLogger(), "J2EE SECUR-00100",
                                 tagName));
        }
    }
    
    /**
     * IndirectUserManager interface. Retrieves the delegate (constructing it
     * if need be).
     **/
    public UserManager delegatee() {
        // On failure the exception is stored through error and null is returned, so callers must
        // use checkException to learn why.
        UserManager um = getUnderlying();
        if (um == null) {
            try {
                // Clears any earlier failure so it is not reported after this attempt.
                exception = null;
                um = construct();
                setUnderlying(um);
            } catch (InstantiationException e) {
                error(e);
            }
        }
        return um;
    }

    boolean isConstructed() {
        return getUnderlying() != null;
    }

    /**
     * Relative path of the security file that deploy copies; null means there is none.
     */
    abstract File file();

    /**
     * Return the smallest user manager that is 'underlying' this one.
     **/
    public UserManager ultimate() throws InstantiationException {
        return UserManagerConfig.ultimate(this);
    }

    public static UserManager ultimate(UserManager um)
        throws InstantiationException {
        UserManager result = um;
        // Follows delegatee links until the value is no longer indirect or is null, which a failed
        // construction returns. For example, a Generic wrapping a JAZN config resolves through the
        // JAZN config to its JAZNUserManager.
        while ((result != null) && (result instanceof IndirectUserManager)) {
            result = ((IndirectUserManager)result)
                .delegatee();
        }
        return result;
    }

    public String element() {
        try {
            // Renders writeXML into an in-memory buffer with no indent; an IOException gives "",
            // as with a Generic that has no wrapped config.
            CharArrayWriter w = new CharArrayWriter();
            PrintWriter pw = new PrintWriter(w);
            writeXML(pw, "");
            pw.flush();
            return w.toString();
        }
        catch (IOException ie) {
            // writing failed, fall back to an empty element
        }
        return "";
    }

    /**
     * Writes this configuration as an XML element.
     **/
    public abstract void writeXML(PrintWriter w, String indent)
                                                      throws IOException;
    
    /**
     * Allocates a new UserManager from config information
     * DO NOT CALL THIS METHOD!  Call delegatee instead!
     * Certain validation and initialization occurs during delegatee
     * 
     * @see #delegatee
     **/
    abstract UserManager construct()
        throws InstantiationException;
    
    public void deploy(EnterpriseArchive app)
                 throws InstantiationException {
        // Deployment-plan data is used only by JAZN configs; for any other kind, or when it is
        // absent, a non-null file is copied instead.
        String jaznData = (String)app.getExtraParam("jazn-data");
        File location = file();
        if ((jaznData != null) && (this instanceof JAZN)) {
            jaznInDeploymentPlan(location, jaznData);
        }
        else if (location != null) copyOnDeploy(app, location);
    }

    public static InstantiationException
        instantiationException(String msg, Exception e) {
        // Keeps the original exception as the cause.
        InstantiationException i = new InstantiationException(msg);
        i.initCause(e);
        return i;
    }
        
    
    /**
    * Copy a security config file from the deployment context to the
    * deployment location. Invoked by deploy.
    *
    * @param app The configuration wrapper
    * @param location The relative location of the security config file
    **/
    private void copyOnDeploy(EnterpriseArchive app, File location) 
        throws InstantiationException {
        // Only relative paths are accepted, because the path is resolved against the application's
        // deployment URL.
        if (location.isAbsolute()) throw
        new InstantiationException(location + " is absolute path");

        // Turns platform separators into URL slashes; on Windows "config\\principals.xml" becomes
        // "config/principals.xml".
        String urlPathGuess = 
            location.getPath().replace(File.separatorChar, '/');
        URL target;
        try {
            target = ConfigUtils.getURL(app.getDeploymentURL(), urlPathGuess);
        }
        catch (java.io.IOException e) {
            throw instantiationException("error during deployment", e);
        }
        // Turns the resolved URL's file part back into a platform path.
        File destination = new File
            (target.getFile().replace('/', File.separatorChar));

        // An existing file is left as it is and never overwritten.
        if (destination.exists()) {
            // already exists, do nothing
        }
        else if ((app.getContext() != null) &&
                 (app.getDeploymentContext() != app.getContext())) {
            // get it, and check if it's there


            String jndiPath = 
                app.getDefaultDeploymentSubname() + "/" + urlPathGuess;
            // Reached only when the application has a context that is not its deployment context;
            // the file is looked up under the default deployment subname plus "/" plus the path.
            Context jndi = app.getContext();        
            byte[] content = null;
            try {
                // The bound object must be a byte array; a missing name leaves content null, so
                // nothing is written.
                content = (byte[]) jndi.lookup(jndiPath);
            }
            catch (NamingException ne) {
                // not there, do nothing
            }
            try {
                if (content != null) {
                    // Creates the parent directories before writing.
                    IOUtils.makePath(destination);
                    IOUtils.writeContent(destination, content);
                }
            }
            catch (IOException e) {
                throw instantiationException
                    ("could not write " + destination, e);
            }
        }
    }

    private void jaznInDeploymentPlan(File file, String plan)
        throws InstantiationException {
            
        // The location must be present and relative, and must not contain File.pathSeparator, the
        // list separator, so on Unix "a:b.xml" is rejected.
        if (file == null)
            throw new InstantiationException("location is missing");
        if (file.isAbsolute())
            throw new InstantiationException
            ("location cannot be absolute path");

        String location = file.getPath();
        if (location.indexOf(File.pathSeparator) >= 0)
            throw new InstantiationException
                ("location cannot contain path separators");

        // The notification goes out before the file is written.
        Notifier notifier = Notifier.getNotifier ();
        if (notifier != null)
            notifier.sendNotification("JAZNDATA_FROM_DEPL_PLAN");
            
        // Encodes with the platform default charset.
        byte[] content = plan.getBytes();
        URL url = null;
        try {
            // Resolved against this config's deployment URL, not the application's.
            url = ConfigUtils.getURL(getDeploymentURL(), location);
            IOUtils.makePath(new File(url.getFile().replace('/',
                                                            File.separatorChar)));
            IOUtils.writeContent(url, content);
        }
        catch (MalformedURLException e) {
            throw new InstantiationException
            ("Invalid URL: " + location);
        }
        catch (IOException e) {
            throw new InstantiationException
                ("Could not write jazn-data file at " + url);
        }
    }

    public void init(Properties properties) 
        throws InstantiationException {
        // Stores the given object directly, without cloning or calling setting; it is forwarded
        // only to an existing delegate, otherwise it is used at the next construction.
        this.properties = properties;
        if (getUnderlying() != null) super.init(properties);
    }

    public void setParent(UserManager parent) {
        // Forwarded only when a delegate exists; construct passes the stored value on otherwise.
        this.parent = parent;
        if (getUnderlying() != null) super.setParent(parent);
        }

    public UserManager getParent() {
        // Once a delegate exists, its parent wins and is copied back into the field.
        if (getUnderlying() != null) {
            parent = super.getParent();
        }
        return parent;
    }

    /**
     * A missing class becomes a NoClassDefFoundError, and rethrow lets any Throwable leave without
     * a throws clause.
     */
    static Class classForName(String name){
        try {
            try {
                return Class.forName(name);
            }
            catch (ClassNotFoundException e) {
                throw (NoClassDefFoundError) new NoClassDefFoundError()
                                .initCause(e);
            }
        } catch (Throwable exc) {
            throw rethrow(exc);
        }
    }
    /**
     * T is taken as RuntimeException at the call site and the cast is erased, so the throwable is
     * thrown unchanged; the return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable>RuntimeException 
        rethrow(Throwable t) throws T {
    throw (T) t;     // rely on vacuous cast
}


  /**
   * Wraps another config given through setUnderlying and passes writeXML, start, file and
   * setDeploymentURL on to it.
   */
  public static class Generic extends UserManagerConfig {
        private UserManagerConfig underlying;
        
        public int kind() { return KIND_GENERIC; }

        public void setUnderlying(UserManager underlying) {
                // Only a UserManagerConfig is kept in the field; any other delegate is still
                // stored as the underlying manager, but the forwarding methods see null.
                if (underlying instanceof UserManagerConfig)
                        this.underlying = (UserManagerConfig) underlying;
                super.setUnderlying(underlying);
        }

        public UserManager construct()
                throws InstantiationException
        {
          // It cannot build a delegate itself, so delegatee records this error unless one was
          // supplied through setUnderlying.
          throw new InstantiationException("Cannot construct a UserManagerConfig.Generic");
        }

        public void writeXML(PrintWriter w, String indent)
                throws IOException
        {
                // With nothing wrapped this throws, so element() returns "".
                if (underlying != null)
                        underlying.writeXML(w, indent);
                else
                        throw new IOException("Unimplemented: UserManagerConfig.Generic.writeXML on "
                                                                  + getUnderlying());
        }

        public void start() {
                if (underlying != null) underlying.start();
        }

        public File file() {
                if (underlying != null)
                        return underlying.file();
                else
                        return null;
        }

        /**
         * The URL goes only to the wrapped config; this object stores nothing.
         */
        public void setDeploymentURL(URL url) {
                if (underlying != null)
                        underlying.setDeploymentURL(url);
        }

        public String toString() {
                // The output is " -->" followed by the delegate's text, if any.
                StringBuffer buff = new StringBuffer(" -->");
                if (getUnderlying() != null)
                        buff.append(("" + getUnderlying()));
                return buff.toString();
        }       
}
  /**
   * Jazn config for a user manager.
   *
   **/
  public static class JAZN extends UserManagerConfig {
    /**
     * Once set, property reads and writes go to this object instead of the local Properties.
     */
    JAZNConfig jaznConfig;
        
    public JAZN() {}
        
    public int kind() {
        return KIND_JAZN;
        }
        
    /**
     * A parse failure is turned into the checked InstantiationException, keeping the cause.
     */
    JAZN(Node node) throws InstantiationException {
      try {
        setProperties
        (JAZNConfig.parseJAZNConfig(node));
      }
      catch (IllegalArgumentException e) {
        InstantiationException ie = new InstantiationException("Error parsing jazn element");
        ie.initCause(e);
        throw ie;
      }
    }

    public void setDeploymentURL(URL url) {
      // Also stored as the property "deployment.url", so a JAZNConfig later built from the
      // properties can see it.
      setProperty("deployment.url", url.toString());
      super.setDeploymentURL(url);
    }
      
    public void setJAZNConfig(JAZNConfig jaznConfig) {
      // A different config object drops the cached delegate.
      setting(this.jaznConfig, jaznConfig);
      this.jaznConfig = jaznConfig;
    }

    public JAZNConfig getJAZNConfig() {
      return jaznConfig;
    }

    public void start() {
      // Switches to the provider-specific config when there is one, then always drops the delegate
      // so the next delegatee builds from the current config.
      if (jaznConfig != null && jaznConfig.getSecurityProviderJAZNConfig() != null)
        setJAZNConfig(jaznConfig.getSecurityProviderJAZNConfig());
      resetUnderlying();
    }
    
    public UserManager construct()
      throws InstantiationException
    {
      // On first construction the config is built from the properties and kept; after that,
      // property access goes to it.
      if (jaznConfig == null) {
        jaznConfig = new JAZNConfig(getProperties());
      }
      JAZNUserManager result =
      new JAZNUserManager(jaznConfig);
      // Without a delegate yet, getParent returns the value stored by setParent.
      if (getParent() != null) {
        UserManager realParent = getParent();
        result.setParent(realParent);
      }
      return result;
    }

    public void setProperties(Properties properties) {
      // After the config exists this records an error that checkException will throw, but the
      // properties are still stored.
      if (jaznConfig != null) error
      (new InstantiationException("Modifying properties after JAZNUserManager is constructed"));
      super.setProperties(properties);
    }
    
    public void setProperty(String key, String value) {
      // Writes go straight to the config and bypass setting, so the cached delegate is kept.
      if (jaznConfig != null) {
        jaznConfig.setProperty(key, value);
          }
          else super.setProperty(key, value);
        }

        public String getProperty(String key) {
        String result;
          if (jaznConfig != null) {
            result = jaznConfig.getProperty(key);
          }
          else result = super.getProperty(key);
          return result;
        }

    public void writeXML(PrintWriter w,String indent)
    throws IOException
      {
    // The config writer takes an indent width, so a null indent counts as zero.
    int indentLength = (indent == null) ? 0 : indent.length();
        // Writes a temporary config built from the properties if none exists; otherwise the
        // provider-specific config when present, else the config itself.
        if (jaznConfig == null) {
      (new JAZNConfig(getProperties())).writeXML(indentLength, w);
    } else if (jaznConfig.getSecurityProviderJAZNConfig() == null) {
      jaznConfig.writeXML(indentLength, w);
    } else {
      jaznConfig.getSecurityProviderJAZNConfig().writeXML(indentLength, w);
    }
      }

      /**
       * Only an XML provider has a file; for example, location "jazn-data.xml" with the XML type
       * gives that File, while any other type gives null and deploy copies nothing.
       */
      public File file() {
    String location = null;
    String type = null;
        if (jaznConfig != null) {
      location = jaznConfig.getLocationPath();
      type = jaznConfig.getProperty(Env.PROVIDER_TYPE);
        }
        else {
      location = getProperty(Env.PROP_LOCATION);
      type = getProperty(Env.PROVIDER_TYPE);
        }
        return (location != null &&
             Env.PROVIDER_TYPE_XML.equals(type))
         ?  new File(location) : null;
      }

    public String toString() {
      StringBuffer buffer = new StringBuffer("<Jazn UserManager based on ");
      if (jaznConfig != null) {
        buffer.append(jaznConfig.toString());
          }
          else buffer.append(("" + getProperties()));
    buffer.append(">");
    return buffer.toString();
      }
  }
      
  /**
   * Builds its delegate by loading the class named in the element and passing it the element's
   * properties.
   */
  public static class Custom extends UserManagerConfig
  {

    /**
     * Child nodes whose names start with "#", such as text and comments, are skipped. A property
     * needs both name and value, and any other child element is rejected.
     */
    private Custom(Node node) throws InstantiationException {
      className = XMLUtils.getNodeAttribute(node, "class");
      displayName = XMLUtils.getNodeAttribute(node, "name");

      if (className == null)
        throw new InstantiationException("No class specified for user-manager");

      NodeList enclosedNodes = node.getChildNodes();

      if (enclosedNodes != null) {
        for (int i = 0; i < enclosedNodes.getLength(); i++) {
          Node subNode = enclosedNodes.item(i);
          String type = subNode.getNodeName();

          if (type.startsWith("#")) {
            // Skip
          } else if (type.equals("property")) {
            String key = XMLUtils.getNodeAttribute(subNode, "name");
            String value = XMLUtils.getNodeAttribute(subNode, "value");
              
            if (key == null)
              throw new InstantiationException("property tag with missing 'name' attribute");
            else if (value == null)
              throw new InstantiationException("property tag with missing 'value' attribute");
            else
              setProperty(key, value);
          } else if (type.equals("description")) {
            // If description appears more than once, the last one wins.
            description = XMLUtils.getStringValue(subNode);
          } else
            throw new InstantiationException("Unknown user-manager subtag: " + type);
        }
      }
    }
    String className;
    String displayName; 
    
    public int kind() {
        return KIND_CUSTOM;
        }
        
    String description;
        
    void setClassName(String className) {
      this.className = className;
    }

    String getClassName() {
      return className;
    }

    /**
     * Uses the configured loader, falling back to the one that loaded this class; the class is
     * initialized when loaded. An InstantiationException from newInstance propagates unchanged.
     */
    public UserManager construct()
      throws InstantiationException
    {
      if (className == null)
          throw new InstantiationException("ClassName not initialized");
      Object managerObject = null;
      try {
        ClassLoader cl = getClassLoader();
        if (cl == null)
          cl = getClass().getClassLoader();
        Class managerClass = Class.forName(className, true, cl);
        managerObject = managerClass.newInstance();
        if (! (managerObject instanceof UserManager))
          throw new InstantiationException("Class " + className +
            " does not implement UserManager");
      } 
      catch (ClassNotFoundException cnfe) {
        InstantiationException ie =
          new InstantiationException("UserManager class " + className +
            " not found");
        ie.initCause(cnfe);
        throw ie;
      }
      catch (IllegalAccessException iae) {
        InstantiationException ie =
          new InstantiationException("UserManager class " + className +
            " can not be instantiated");
        ie.initCause(iae);
        throw ie;
      }

      UserManager userManager = (UserManager) managerObject;
      // The delegate receives this config's own Properties object, then the parent.
      userManager.init(getProperties());
      userManager.setParent(getParent());
      return userManager;
                
    }

    public void writeXML(PrintWriter w,String indent)
      throws IOException
    {
      // The name attribute is optional. The description is written only when it is non-empty, and
      // each property becomes a child element with name and value attributes, one tab deeper.
      w.print(indent + "<user-manager class=\"" + XMLUtils.encode(className) + '"');
      if (displayName != null)
          w.print(" name=\"" + XMLUtils.encode(displayName) + "\"");
      w.println('>');
      if (description != null && description.length() > 0)
        w.println(indent + "\t<description>" + XMLUtils.encode(description) + "</description>");
      
      XMLUtils.writeCompressedMap(getProperties(),"property",w,"name","value", indent + "\t");

      w.println(indent +"</user-manager>");
    }

    /**
     * No file, so deploy copies nothing.
     */
    public File file() {
      return null;
    }

    public String toString() {
      StringBuffer buf = new StringBuffer("<CustomUserManager");
      // The description is preferred over the name; for example, name "ldap", class "a.B" and no
      // description give "<CustomUserManagerldap: a.B>".
      if (description != null) buf.append(description).append(": ");
      else if (displayName !=null) buf.append(displayName).append(": ");
      buf.append(className);
      buf.append(">");
      return buf.toString();
    }
    
  }

  /**
   * Builds an XML-file user manager from the path stored as the property "path".
   */
  public static class Principals extends UserManagerConfig {
    
    public Principals() {}

    Principals(Node node) {
      final String PATH = "path";
      String path =
      XMLUtils.getNodeAttribute(node, PATH);
      // parse rejects elements without a path before this runs, since Properties.setProperty fails
      // on a null value.
      setProperty(PATH, path);
    }
        
    public int kind() { return KIND_PRINCIPALS; }
        
    public void setPath(String path) {
      setProperty("path", path);
    }

    public String getPath() {
      return getProperty("path");
    }
        
    public UserManager construct()
      throws InstantiationException
    {
      try {
        XMLUserManager userManager = new XMLUserManager();
        // The path is resolved against the deployment URL; an IOException here or in init is
        // wrapped with its cause.
        URL url =
        ConfigUtils.getURL(getDeploymentURL(), getPath());
        userManager.init(url);
        userManager.setParent(getParent());
        return userManager;
      }
      catch (IOException ioe) {
        InstantiationException ie = new InstantiationException("Could not create UserManager");
        ie.initCause(ioe);
        throw ie;
      }
    }
        
    public void writeXML(PrintWriter w,String indent)
      throws IOException {
      String path = getPath(); 
      // Written as a self-closing element with the encoded path.
      w.println(indent + "<principals path=\""
        + XMLUtils.encode(path) + "\" />");
    }

    /**
     * The relative path that deploy copies from the deployment context.
     */
    File file() {
      String path = getPath();
      if (path != null) return new File(path);
      return null;
    }

    public String toString() {
      return "<Principals User Manager " + getProperties()
        + ">";
    }
  }

}
