package com.oracle.naming;

import com.dorbevel.naming.MapContext;

/**
 * The naming environment of one component (its java:comp context). It never travels: a stream
 * writes a holder that the reading side resolves to its own.
 */
public class J2EEContext extends MapContext
{
  public J2EEContext()
  {
  }
}
