package com.dorbevel.server.http;

/**
 * Serves the HTTP requests of one connection; request is the one being served.
 */
public class HttpRequestHandler
{
  public DorbevelHttpServletRequest request;
}
