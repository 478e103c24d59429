package com.dorbevel.util;

/**
 * The process manager could not answer.
 */
public class OpmnException extends Exception
{
  public OpmnException(String message)
  {
    super(message);
  }
}
