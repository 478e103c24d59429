package com.dorbevel.server.rmi.administration;

import java.io.Serializable;

/**
 * What an administrator sees of one ORMI connection: peer host, user, connection type, times,
 * context, and the number of requests it made.
 */
public class RMIConnectionInfo implements Serializable
{
  private final String host;
  private final String user;
  private final String type;
  private final long created;
  private final long lastActive;
  private final String context;
  private final boolean secure;
  private final int requests;

  public RMIConnectionInfo(String host, String user, String type, long created, long lastActive,
                           String context, boolean secure, int requests)
  {
    this.host = host;
    this.user = user;
    this.type = type;
    this.created = created;
    this.lastActive = lastActive;
    this.context = context;
    this.secure = secure;
    this.requests = requests;
  }

  public String toString()
  {
    return "RMIConnectionInfo[" + user + "@" + host + " " + type + " context=" + context
      + " requests=" + requests + (secure ? " secure" : "") + "]";
  }
}
