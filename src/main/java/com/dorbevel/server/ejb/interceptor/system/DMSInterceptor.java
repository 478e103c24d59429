package com.dorbevel.server.ejb.interceptor.system;

import com.dorbevel.server.ApplicationServer;

import oracle.dms.instrument.NounIntf;
import oracle.dms.instrument.StateIntf;

/**
 * The monitoring states of a bean; made only when monitoring is on.
 */
public class DMSInterceptor
{
  public static StateIntf createCountState(NounIntf noun, String name, String description)
  {
    return ApplicationServer.stateFactory().create(noun, name, "", description, Integer.valueOf(0));
  }
}
