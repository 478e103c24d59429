package com.dorbevel.server;

/**
 * The context class loader of the pool threads: it delegates to the server's own loader.
 */
public class ApplicationContextClassLoader extends ClassLoader
{
  public ApplicationContextClassLoader()
  {
    super(ApplicationContextClassLoader.class.getClassLoader());
  }
}
