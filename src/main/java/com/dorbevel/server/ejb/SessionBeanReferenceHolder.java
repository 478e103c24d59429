package com.dorbevel.server.ejb;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Stands for a stateful session bean reference in a stream: the home's path and the session's id.
 */
public class SessionBeanReferenceHolder implements Serializable
{
  public long id;
  public long checksum;
  public String path;
  public Hashtable remoteEnvironment;
}
