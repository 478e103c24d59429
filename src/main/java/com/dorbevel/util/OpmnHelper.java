package com.dorbevel.util;

/**
 * Questions to the process manager that starts server processes. This server runs without one
 * (OC4JServer.getOPMNEnabled() is false), so every question is refused.
 */
public class OpmnHelper
{
  public static int getOrmiPortForOc4jProcess(String processId) throws OpmnException
  {
    throw new OpmnException("No process manager runs server process " + processId);
  }
}
