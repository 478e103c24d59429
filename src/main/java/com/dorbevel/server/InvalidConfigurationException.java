package com.dorbevel.server;

/**
 * A configuration file or setting that holds an invalid value.
 */
public class InvalidConfigurationException extends Exception
{
  public InvalidConfigurationException(String message)
  {
    super(message);
  }
}
