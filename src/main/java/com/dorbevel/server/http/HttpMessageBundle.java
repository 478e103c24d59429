package com.dorbevel.server.http;

import oracle.j2ee.logging.HttpMessageIDs;
import oracle.j2ee.util.LogMessageBundle;

/**
 * English (default) texts for the HTTP log message IDs.
 */
public class HttpMessageBundle extends LogMessageBundle
  implements HttpMessageIDs
{
  /**
   * Rows are in the same order as in the locale bundles. HTTP-00004 takes {0} the application,
   * {1} the site and {2} the detail; HTTP-00010 takes {0} the site and {1} the file to check.
   */
  private static final Object[][] contents = 
    { 
      { "J2EE HTTP-00005", "Internal server error while serving HTTP request for: {0}" },
      { "J2EE HTTP-00002", "Internal error while committing the HTTP response" },
      { "J2EE HTTP-00006", "Internal error in HttpServer" },
      { "J2EE HTTP-00007", "Internal error while trying to instantiate the default web application for site: {0}" },
      { "J2EE HTTP-00003", "Internal error while trying to instantiate the web application. {0}" },
      { "J2EE HTTP-00004", "Internal error while trying to instantiate web application {0} defined in web site {1}. {2}" },
      { "J2EE HTTP-00008", "Error while updating the configuration for site: {0}" },
      { "J2EE HTTP-00009", "Error while building the TLD cache for application: {0}" },
      { "J2EE HTTP-00001", "Exception encountered" },
      { "J2EE HTTP-00010", "Internal error while trying to start web site: {0}. Check the entries in file: {1}" },
      { "J2EE HTTP-00011", "HTTP server listener initialized on port: {0}" },
      { "J2EE HTTP-00012", "Starting web site: {0}" },
      { "J2EE HTTP-00013", "Web site {0} started" },
      { "J2EE HTTP-00014", "Starting web application: {0}" },
      { "J2EE HTTP-00015", "Web application {0} started" },
      { "J2EE HTTP-10001", "Could not create a secure HTTP listener because of {0}" }
    };

  protected Object[][] getContents()
  {
    return contents;
  }
}
