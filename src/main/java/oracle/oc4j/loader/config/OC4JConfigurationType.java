package oracle.oc4j.loader.config;

import oracle.classloader.ClassLoaderScope;
import oracle.classloader.ConfigurationType;

/**
 * Enumeration of the different types of OC4J configuration
 * source. Multiple types can be mapped to the same configuration
 * scope.
 */
public class OC4JConfigurationType extends ConfigurationType
{
  ///////////
  // SERVER
  ///////////

  /**
   * Library initialisation, i.e. via <init-library> within server.xml.
   */
  public final static ConfigurationType SERVER_INIT_LIBRARY_ELEMENT = create(
      ClassLoaderScope.GLOBAL,
      "<init-library>", "in", "server.xml", true);

  //////////////
  // APPLICATION
  //////////////

  /**
   * Ejb jars packaged in application.xml <ejb> element.
   */
  public final static ConfigurationType APPLICATION_EJB = create(
      ClassLoaderScope.APPLICATION,
      "<ejb>", "in", "application.xml", true);

  /**
   * Jar files at the root of a .rar file.
   */
  public final static ConfigurationType APPLICATION_CONNECTORS = create(
      ClassLoaderScope.APPLICATION,
      "jar files at root", "of", ".rar file", true);

  /**
   * Native library, a <native-library> element within a .rar file.
   */
  public final static ConfigurationType APPLICATION_NATIVE_CONNECTORS = create(
      ClassLoaderScope.APPLICATION,
      "<native-library>", "in", ".rar file", true);


  /**
   * Library element, <library> element within orion-application.
   * Only relevant for ear applications.
   */
  public final static ConfigurationType APPLICATION_LIBRARY_ELEMENT = create(
      ClassLoaderScope.APPLICATION,
      "<library>", "in", "orion-application.xml within .ear file", true);

  /**
   * Library dependencies, i.e. <import-shared-library> within orion-application.xml
   * Part of the application scope.
   */
  public final static ConfigurationType APPLICATION_IMPORT_SHARED_LIBRARY_ELEMENT = create(
      ClassLoaderScope.APPLICATION,
      "<import-shared-library>", "in", "orion-application.xml", false);


  /**
   * Shared connector element, a <connector> within oc4j-connectors.xml.
   */
  public final static ConfigurationType APPLICATION_SHARED_CONNECTORS = create(
      ClassLoaderScope.GLOBAL,
      "<connector>", "in", "oc4j-connectors.xml", true);

  /**
   * Shared library element, a <shared-library> within orion-application.xml.
   */
  public final static ConfigurationType APPLICATION_SHARED_LIBRARY_ELEMENT = create(
      ClassLoaderScope.APPLICATION,
      "<shared-library>", "in", "orion-application.xml", false);

  /**
   * Shared library element, a <code-source> within orion-application.xml.
   */
  public final static ConfigurationType APPLICATION_SHARED_CODE_SOURCE_ELEMENT = create(
      ClassLoaderScope.APPLICATION,
      "<code-source>", "in", "orion-application.xml", false);

  /**
   * Client module, a <client-module> within orion-application.xml.
   */
  public final static ConfigurationType APPLICATION_CLIENT_MODULE = create(
      OC4JClassLoaderScope.APPLICATION_CLIENT,
      "<client-module>", "in", "orion-application.xml", true);

  /**
   * Library directory element, <library-directory> from application.xml.
   * Only relevant in ear application.
   */
  public final static ConfigurationType APPLICATION_LIBRARY_DIRECTORY = create(
      ClassLoaderScope.APPLICATION,
      "application.xml <library-directory>", "in", ".ear file", true);

  ////////
  // WEB
  ////////

  /**
   * Lib jars packaged in WEB-INF/lib/ directory.
   */
  public final static ConfigurationType WEB_LIB = create(
      OC4JClassLoaderScope.APPLICATION_WEB,
      "WEB-INF/lib/ directory", "in", ".war file", true);

  /**
   * Classes packaged in WEB-INF/classes/ directory.
   */
  public final static ConfigurationType WEB_CLASSES = create(
      OC4JClassLoaderScope.APPLICATION_WEB,
      "WEB-INF/classes/", "in", ".war file", true);

  /**
   * SRC dir pointed to by WEB-INF/src directory.
   */
  public final static ConfigurationType WEB_SRC = create(
      OC4JClassLoaderScope.APPLICATION_WEB,
      "WEB-INF/src/", "in", ".war file", true);

  /**
   * The MANIFEST.MF type ClassPath packaged in META-INF/manifest.mf file.
   */
  public final static ConfigurationType WEB_MANIFEST = create(
      OC4JClassLoaderScope.APPLICATION_WEB,
      "META-INF/manifest.mf/", "in", ".war file", true);

  /**
   * The WS wrapper directory for the web application.
   */
  public final static ConfigurationType WEB_SERVICES_WRAPPERS = create(
      OC4JClassLoaderScope.APPLICATION_WEB,
      "Generated ws wrapper classes", "from", ".war file", true);

  /**
   * Extra class-path, defined by source-directory attribute in orion-web.xml.
   */
  public final static ConfigurationType WEB_SOURCE_ATTRIBUTE = create(
      OC4JClassLoaderScope.APPLICATION_WEB,
      "source-directory", "in", "orion-web.xml in .war file", true);

  /**
   * Extra class-path, defined by <classpath> element in orion-web.xml.
   */
  public final static ConfigurationType WEB_CLASSPATH_ELEMENT = create(
      OC4JClassLoaderScope.APPLICATION_WEB,
      "<classpath>", "in", "orion-web.xml in .war file", true);

  /**
   * Library dependencies, i.e. <import-shared-library> within orion-web.xml
   * Part of the WEB scope.
   */
  public final static ConfigurationType WEB_IMPORT_SHARED_LIBRARY_ELEMENT = create(
      OC4JClassLoaderScope.APPLICATION_WEB,
      "<import-shared-library>", "in", "orion-web.xml", false);

  ////////
  // JSPs
  ////////

  /**
   * Jsps are all processed together, in the jsp scope.
   */
  public final static ConfigurationType WEB_JSP = create(
      OC4JClassLoaderScope.APPLICATION_JSP,
      "*.jsp", "in", ".war file", false);

  /**
   * Global shared library element, a <shared-library> within server.xml.
   */
  public final static ConfigurationType SERVER_SHARED_LIBRARY_ELEMENT = create(
      ClassLoaderScope.GLOBAL,
      "<shared-library>", "in", "server.xml", false);

  /**
   * Global shared connector element, a <connector> within oc4j-connector.xml.
   */
  public final static ConfigurationType SERVER_SHARED_CONNECTOR_ELEMENT = create(
      ClassLoaderScope.GLOBAL,
      "<connector>", "in", "oc4j-connector.xml", false);

  /**
   * Application entry, <application> element within server.xml
   */
  public final static ConfigurationType APPLICATION_ELEMENT = create(
      ClassLoaderScope.APPLICATION,
      "<application>", "in", "server.xml", false);

  /**
   * Client module entry, <client-module> element within orion-application.xml
   */
  public final static ConfigurationType CLIENT_MODULE_ELEMENT = create(
      OC4JClassLoaderScope.APPLICATION_CLIENT,
      "<client-module>", "in", "orion-application.xml", false);

  /**
   * Web module entry, <web-module> element within application.xml
   */
  public final static ConfigurationType WEB_APP_ELEMENT = create(
      OC4JClassLoaderScope.APPLICATION_WEB,
      "<web-module>", "in", "application.xml", false);

  /////////////////////
  // Module Type order
  /////////////////////

  /**
   * Server initialization library Code Source order.
   */
  public final static ConfigurationType[] INIT_LIBRARIES = new ConfigurationType[]
                                   {SERVER_INIT_LIBRARY_ELEMENT};

  /**
   * Application Code Source order.
   */
  public final static ConfigurationType[] APPLICATION = new ConfigurationType[]
           {
             APPLICATION_EJB,
             APPLICATION_CONNECTORS,
             APPLICATION_NATIVE_CONNECTORS,
             APPLICATION_LIBRARY_ELEMENT,
             APPLICATION_LIBRARY_DIRECTORY,
             APPLICATION_IMPORT_SHARED_LIBRARY_ELEMENT
           };

  /**
   * Application Client Module Code Source order.
   */
  public final static ConfigurationType[] APPLICATION_CLIENT = new ConfigurationType[]
           {
             APPLICATION_CLIENT_MODULE,
           };

  /**
   * Application shared library Code Source order.
   */
  public final static ConfigurationType[] APPLICATION_SHARED_LIBRARY = new ConfigurationType[]
           {
             APPLICATION_SHARED_LIBRARY_ELEMENT,
             APPLICATION_SHARED_CODE_SOURCE_ELEMENT
           };

  /**
   * Web Code Source order.
   * Note the order in which src and class directories are included.
   */
  public final static ConfigurationType[] WEB = new ConfigurationType[]
           {
             WEB_MANIFEST,
             WEB_LIB,
             WEB_SRC,
             WEB_CLASSES,
             WEB_CLASSPATH_ELEMENT,
             WEB_SOURCE_ATTRIBUTE,
             WEB_SERVICES_WRAPPERS,
             WEB_IMPORT_SHARED_LIBRARY_ELEMENT
           };

  /**
   * Jsp Code Source order.
   */
  public final static ConfigurationType[] JSP = new ConfigurationType[]
           {
             WEB_JSP
           };

  private OC4JConfigurationType()
  {
  }

}
