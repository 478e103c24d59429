package com.dorbevel.server;

import com.dorbevel.server.deployment.UserManagerConfig;
import com.dorbevel.server.ejb.database.DatabaseSchema;
import com.dorbevel.server.http.HttpApplicationConfigContext;
import com.dorbevel.server.rmi.RMIServerConfig;
import com.dorbevel.xml.XMLConfig;
import com.dorbevel.xml.XMLUtils;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.as.j2ee.transaction.TransactionManagerConfiguration;
import oracle.j2ee.jms.oc4j.JMSServerConfig;
import oracle.oc4j.admin.config.ApplicationServerConfig;
import oracle.oc4j.admin.config.HttpServerConfig;
import oracle.oc4j.admin.management.shared.ImportSharedLibrary;
import oracle.oc4j.loader.config.xml.SharedLibraryElement;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The application server's configuration, read from server.xml. Relative paths in it resolve
 * against the directory of server.xml; store writes the thread pools back into the file.
 */
public class XMLApplicationServerConfig extends XMLConfig implements ApplicationServerConfig
{
  /**
   * A comment, or a pool element with the line break and indentation before it (group 1).
   */
  private static final Pattern POOL_ELEMENT = Pattern.compile(
    "<!--.*?-->|(\\n?[ \\t]*)<(thread-pool|custom-thread-pool|global-thread-pool)\\b[^>]*?(/>|>.*?</\\2\\s*>)", Pattern.DOTALL);

  /**
   * A comment, or an application element with the white space before it (group 1).
   */
  private static final Pattern APPLICATION_ELEMENT = Pattern.compile(
    "<!--.*?-->|(\\n?[ \\t]*)<(application)(?=[\\s/>])[^>]*?(/>|>.*?</\\2\\s*>)", Pattern.DOTALL);

  private File directory;
  private ApplicationServerThreadPoolConfig threadPoolConfig;
  private UserManagerConfig userManagerConfig;
  private RMIServerConfig rmiServerConfig;
  private String applicationDirectory;
  private String deploymentDirectory;
  private String sharedLibraryDirectory;
  private String tempDirectory;
  private String loggingConfigurationPath;
  private TransactionManagerConfiguration transactionManagerConfig;
  private File dataSourcesFile;
  private int jmxPort;
  private final List<com.dorbevel.server.http.HttpSiteConfig> webSites = new ArrayList<com.dorbevel.server.http.HttpSiteConfig>();
  private HttpServerConfig httpServerConfig;
  private File globalWebApplicationFile;
  private HttpApplicationConfigContext globalWebApplication;
  private com.oracle.bricks.j2ee.JGroupConfig clusterConfig;
  private final List<ApplicationConfigReference> applications = new ArrayList<ApplicationConfigReference>();
  private final List<SharedLibraryElement> sharedLibraries = new ArrayList<SharedLibraryElement>();

  /**
   * The pool settings are static (see ApplicationServerThreadPoolConfig), so they are reset to
   * the defaults before this file is read.
   */
  public XMLApplicationServerConfig(File serverXml) throws InstantiationException
  {
    directory = serverXml.getAbsoluteFile().getParentFile();
    ApplicationServerThreadPoolConfig.purgeAllConfigs();
    ApplicationServerThreadPoolConfig.populateKnownThreadPoolConfigs();
    threadPoolConfig = new ApplicationServerThreadPoolConfig();
    rmiServerConfig = new RMIServerConfig();
    try
    {
      load(serverXml.getAbsoluteFile().toURI().toURL());
    }
    catch (IOException | SAXException e)
    {
      throw instantiationException("Cannot read " + serverXml, e);
    }
  }

  protected void verifyDocumentType(String name) throws InstantiationException
  {
    if (!name.equals("application-server"))
      throw new InstantiationException("Root element of " + getURL() + " is <" + name + ">, not <application-server>");
  }

  protected void parseDeploymentRootNodeValue(String name, String value)
  {
    if (name.equals("application-directory"))
      applicationDirectory = value;
    else if (name.equals("deployment-directory"))
      deploymentDirectory = value;
    else if (name.equals("shared-library-directory"))
      sharedLibraryDirectory = value;
    else if (name.equals("temp-directory"))
      tempDirectory = value;
  }

  protected void parseDeploymentMainNode(Node node) throws InstantiationException
  {
    String name = node.getNodeName();
    if (name.equals("thread-pool"))
      threadPoolConfig.readNewFormat(node);
    else if (name.equals("custom-thread-pool"))
      threadPoolConfig.readCustomThreadPool(node);
    else if (name.equals("global-thread-pool"))
      threadPoolConfig.read(node);
    else if (name.equals("principals") || name.equals("user-manager") || name.equals("jazn"))
    {
      if (userManagerConfig == null)
      {
        userManagerConfig = UserManagerConfig.parse(node);
        userManagerConfig.setDeploymentURL(getURL());
      }
    }
    else if (name.equals("rmi-config"))
    {
      File file = file(XMLUtils.getNodeAttribute(node, "path"));
      try
      {
        rmiServerConfig = new RMIServerConfig(parse(new InputSource(file.toURI().toString())));
      }
      catch (IOException e)
      {
        throw instantiationException("Cannot read " + file, e);
      }
    }
    else if (name.equals("j2ee-logging-config"))
      loggingConfigurationPath = XMLUtils.getNodeAttribute(node, "path");
    else if (name.equals("transaction-manager-config"))
    {
      File file = file(XMLUtils.getNodeAttribute(node, "path"));
      try
      {
        transactionManagerConfig = new TransactionManagerConfiguration(file.toURI().toURL());
      }
      catch (IOException | SAXException e)
      {
        throw instantiationException("Cannot read " + file, e);
      }
    }
    else if (name.equals("data-sources"))
      dataSourcesFile = file(XMLUtils.getNodeAttribute(node, "path"));
    else if (name.equals("jmx-connector"))
      jmxPort = Integer.parseInt(XMLUtils.getNodeAttribute(node, "port"));
    else if (name.equals("web-site"))
      webSites.add(new com.dorbevel.server.http.HttpSiteConfig(file(XMLUtils.getNodeAttribute(node, "path"))));
    else if (name.equals("global-web-app-config"))
      globalWebApplicationFile = file(XMLUtils.getNodeAttribute(node, "path"));
    else if (name.equals("cluster"))
      clusterConfig = new com.oracle.bricks.j2ee.JGroupConfig(XMLUtils.getNodeAttribute(node, "group"),
                                                              XMLUtils.getNodeAttribute(node, "properties"), true);
    else if (name.equals("application"))
    {
      ApplicationConfigReference reference = new ApplicationConfigReference(XMLUtils.getNodeAttribute(node, "name"),
                                                                            file(XMLUtils.getNodeAttribute(node, "path")));
      for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
      {
        if (child.getNodeName().equals("web-app"))
          reference.getWebBindings().put(XMLUtils.getNodeAttribute(child, "name"), new String[] {
            XMLUtils.getNodeAttribute(child, "web-site"), XMLUtils.getNodeAttribute(child, "root") });
      }
      applications.add(reference);
    }
    else if (name.equals("shared-library"))
    {
      SharedLibraryElement library = new SharedLibraryElement();
      try
      {
        library.read(node);
      }
      catch (DOMException e)
      {
        throw instantiationException("Cannot read <shared-library> of " + getURL(), e);
      }
      sharedLibraries.add(library);
    }
  }

  /**
   * Writes server.xml as it is on disk, with its pool elements replaced by what the pool config
   * writes and its application elements by the deployed applications.
   */
  protected void writeConfig(PrintWriter out) throws IOException
  {
    String text;
    try
    {
      text = Files.readString(Path.of(getURL().toURI()), StandardCharsets.UTF_8);
    }
    catch (URISyntaxException e)
    {
      throw new IOException("Cannot read " + getURL(), e);
    }
    text = replaceElements(text, POOL_ELEMENT, this::threadPools);
    synchronized (this)
    {
      out.print(replaceElements(text, APPLICATION_ELEMENT, this::applicationElements));
    }
  }

  /**
   * Writes elements, each line preceded by space.
   */
  private interface ElementWriter
  {
    String write(String space) throws IOException;
  }

  /**
   * The text with the elements that pattern matches (outside comments) replaced by elements: they
   * take the place of the first old one, or go last when there was none.
   */
  private static String replaceElements(String text, Pattern pattern, ElementWriter elements)
    throws IOException
  {
    StringBuffer result = new StringBuffer();
    Matcher matcher = pattern.matcher(text);
    boolean written = false;
    while (matcher.find())
    {
      if (matcher.group(2) == null)
        continue; // a comment
      matcher.appendReplacement(result, "");
      if (!written)
        result.append(elements.write(matcher.group(1)));
      written = true;
    }
    matcher.appendTail(result);
    if (!written)
      result.insert(result.lastIndexOf(">", result.lastIndexOf("</application-server") - 1) + 1, elements.write("\n  "));
    return result.toString();
  }

  /**
   * An application element for each deployed application, with its path relative to server.xml
   * when it has one, and its web modules bound to a site.
   */
  private String applicationElements(String space)
  {
    StringBuffer result = new StringBuffer();
    for (ApplicationConfigReference reference : applications)
    {
      String path = reference.getPath().getAbsolutePath();
      try
      {
        path = directory.toPath().relativize(reference.getPath().getAbsoluteFile().toPath()).toString();
      }
      catch (IllegalArgumentException e)
      {
        // another root: the absolute path stays
      }
      result.append(space).append("<application name=\"").append(XMLUtils.encode(reference.getName()))
        .append("\" path=\"").append(XMLUtils.encode(path.replace(File.separatorChar, '/')))
        .append(reference.getWebBindings().isEmpty() ? "\"/>" : "\">");
      for (Map.Entry<String, String[]> binding : reference.getWebBindings().entrySet())
        result.append(space).append("  <web-app name=\"").append(XMLUtils.encode(binding.getKey()))
          .append("\" web-site=\"").append(XMLUtils.encode(binding.getValue()[0]))
          .append(binding.getValue()[1] == null ? "" : "\" root=\"" + XMLUtils.encode(binding.getValue()[1])).append("\"/>");
      if (!reference.getWebBindings().isEmpty())
        result.append(space).append("</application>");
    }
    return result.toString();
  }

  /**
   * The pool elements as the pool config writes them, each after the given white space.
   */
  private String threadPools(String space) throws IOException
  {
    StringWriter text = new StringWriter();
    PrintWriter out = new PrintWriter(text);
    threadPoolConfig.write(out, "");
    out.flush();
    StringBuffer result = new StringBuffer();
    String[] lines = text.toString().split("\n");
    for (int i = 0; i < lines.length; i++)
    {
      if (lines[i].trim().length() > 0)
        result.append(space).append(lines[i].trim());
    }
    return result.toString();
  }

  private static Element parse(InputSource source) throws IOException
  {
    try
    {
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source).getDocumentElement();
    }
    catch (ParserConfigurationException | SAXException e)
    {
      throw new IOException(e.getMessage(), e);
    }
  }

  private static InstantiationException instantiationException(String message, Exception cause)
  {
    InstantiationException e = new InstantiationException(message + ": " + cause.getMessage());
    e.initCause(cause);
    return e;
  }

  /**
   * A path from server.xml: relative ones are taken from the directory of server.xml.
   */
  private File file(String path)
  {
    File file = new File(path);
    return file.isAbsolute() ? file : new File(directory, path);
  }

  private String canonicalPath(String path) throws IOException
  {
    return (path == null) ? null : file(path).getCanonicalPath();
  }

  /**
   * The first <principals>, <user-manager> or <jazn> element of server.xml, or null; a relative
   * path in it resolves next to server.xml.
   */
  public UserManagerConfig getUserManagerConfig()
  {
    return userManagerConfig;
  }

  public ApplicationServerThreadPoolConfig getApplicationServerThreadPoolConfig()
  {
    return threadPoolConfig;
  }

  /**
   * From <rmi-config path="..."/>: the port attribute of that file's root element; 23791 when
   * server.xml names no such file.
   */
  public RMIServerConfig getRMIServerConfig()
  {
    return rmiServerConfig;
  }

  /**
   * From <j2ee-logging-config path="..."/>; null when server.xml has none.
   */
  public String getJ2EELoggingConfigurationPath()
  {
    return (loggingConfigurationPath == null) ? null : file(loggingConfigurationPath).getAbsolutePath();
  }

  /**
   * The port of the remote JMX connector, from <jmx-connector port="..."/>; 0 when there is none.
   */
  public int getJMXPort()
  {
    return jmxPort;
  }

  /**
   * From <cluster group="..." properties="..."/>: the group the server joins and its JGroups
   * stack; null when server.xml has none, and clustering is off.
   */
  public com.oracle.bricks.j2ee.JGroupConfig getClusterConfig()
  {
    return clusterConfig;
  }

  public String getSharedLibrariesDirectory() throws IOException
  {
    return canonicalPath(sharedLibraryDirectory);
  }

  public String getApplicationDirectory() throws IOException
  {
    return canonicalPath(applicationDirectory);
  }

  public String getDeploymentDirectory() throws IOException
  {
    return canonicalPath(deploymentDirectory);
  }

  /**
   * The server's work directory, from temp-directory; the timer store lives under it. Null when
   * server.xml names none.
   */
  public String getTempDirectory() throws IOException
  {
    return canonicalPath(tempDirectory);
  }

  /**
   * From <transaction-manager-config path="..."/>, read when server.xml is; null when server.xml
   * names no such file.
   */
  public TransactionManagerConfiguration getTransactionManagerConfiguration()
  {
    return transactionManagerConfig;
  }

  /**
   * From <data-sources path="..."/>, read when the data sources start; null when server.xml names
   * no such file.
   */
  public File getDataSourcesFile()
  {
    return dataSourcesFile;
  }

  /**
   * The <shared-library> elements of server.xml, as SharedLibraryElements in their order.
   */
  public List getSharedLibraries()
  {
    return sharedLibraries;
  }

  // The members below are not read from server.xml yet.

  public ApplicationConfig getDefaultApplicationConfig() { return null; }

  public ApplicationConfigReference getDefaultApplicationConfigReference() { return null; }

  public ApplicationConfig getSystemApplicationConfig() { return null; }

  public ApplicationConfigReference getSystemApplicationConfigReference() { return null; }

  /**
   * The global web application of <global-web-app-config path="..."/>, read at the first call:
   * its getConfiguration() is the HttpApplicationDescriptor of that file. Null when server.xml
   * names none.
   */
  public synchronized HttpApplicationConfigContext getDefaultHttpApplicationConfig() throws InstantiationException
  {
    if (globalWebApplication == null && globalWebApplicationFile != null)
    {
      final com.dorbevel.server.http.deployment.HttpApplicationDescriptor descriptor =
        new com.dorbevel.server.http.deployment.HttpApplicationDescriptor(globalWebApplicationFile);
      globalWebApplication = new HttpApplicationConfigContext()
      {
        public Object getConfiguration()
        {
          return descriptor;
        }
      };
    }
    return globalWebApplication;
  }

  public long getTaskManagerGranularity() { return 0; }

  public List getCanonicalInitLibraryPaths() { return null; }

  public void setSharedLibraries(List sharedLibs) { }

  public void modifySharedLibrary(String name, String version, Boolean checkExistence,
                                  String[] codeSources, String[] imports,
                                  ImportSharedLibrary[] removedImports, String[] removedCodeSources) { }

  public void removeSharedLibrary(String name, String version) { }

  public void addSharedLibrary(String name, String version, String implementationVersion,
                               String specificationVersion) { }

  public boolean checkSharedLibraryExists(String name, String version) { return false; }

  public void removeSharedLibraryCodeSource(String name, String version, String codeSource) { }

  public void addSharedLibraryCodeSource(String name, String version, String codeSource) { }

  public void removeSharedLibraryImport(String name, String version, String importedName) { }

  public void addSharedLibraryImport(String name, String version, String importedName,
                                     String implVersion, String specVersion) { }

  /**
   * The web sites of the <web-site path="..."/> elements, each read from its file, the first the
   * default site.
   */
  public synchronized HttpServerConfig getHttpServerConfig()
  {
    if (httpServerConfig == null)
      httpServerConfig = new HttpServerConfig(webSites);
    return httpServerConfig;
  }

  public JMSServerConfig getJMSServerConfig() { return null; }

  public String getJavacachePath() { return null; }

  public Map getCompilerSettings() { return null; }

  public boolean getSFSBEnablePassivation() { return false; }

  public ApplicationConfig getApplicationConfig(String name) { return null; }

  public List getApplicationConfigs() { return null; }

  /**
   * The <application name path/> elements of server.xml, as deploy and undeploy change them;
   * store() writes them back.
   */
  public synchronized List<ApplicationConfigReference> getApplicationConfigReferences()
  {
    return new ArrayList<ApplicationConfigReference>(applications);
  }

  public synchronized ApplicationConfigReference getApplicationConfigReference(String name)
  {
    for (ApplicationConfigReference reference : applications)
    {
      if (reference.getName().equals(name))
        return reference;
    }
    return null;
  }

  public synchronized void removeApplication(String name)
  {
    applications.remove(getApplicationConfigReference(name));
  }

  /**
   * Adds the application, in the place of one of the same name.
   */
  public synchronized void addApplicationConfigReference(ApplicationConfigReference ac)
  {
    ApplicationConfigReference old = getApplicationConfigReference(ac.getName());
    if (old == null)
      applications.add(ac);
    else
      applications.set(applications.indexOf(old), ac);
  }

  public DatabaseSchema getDatabaseSchema(String name) { return null; }

  public long getNodeID() { return 0; }

  public void setNodeID(long id) { }

  public boolean isSecure() { return false; }

  public boolean isLocalhostIsAdmin() { return false; }

  public boolean getAutoStartApplications() { return false; }

  public int getClusterPort() { return 0; }

  public void flushGlobalWebAppConfig() { }

  public String getApplicationDirectoryString() { return null; }

  public String getAutoDeployApplicationDirectory() { return null; }

  public String getConnectorDirectory() { return null; }

  public int getRecoveryProcedure() { return 0; }

  public String getSepConfigPath() { return null; }

  public WorkManagerThreadPoolConfig getWorkManagerThreadPoolConfig() { return null; }

  public boolean getGlobalJNDILookupEnabled() { return false; }

  public boolean getEnvironmentNamingURLFactoryEnabled() { return false; }


  public String getMetricCollectorClassName() { return null; }

  public Map getMetricCollectorParams() { return null; }

  public int getDefaultWebSiteIndex() { return 0; }

  public void updateJ2eeLogging() { }

  public String getPropPath() { return null; }

  public boolean useNewJMSServer() { return false; }
}
