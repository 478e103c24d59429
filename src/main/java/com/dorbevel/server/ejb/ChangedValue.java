/*
 * Pairs a value before and after a change, both publicly mutable.
 */
package com.dorbevel.server.ejb;

public class ChangedValue
{
  public Object oldValue;
  public Object newValue;

  public ChangedValue (Object oldValue, Object newValue)
  {
    this.oldValue = oldValue;
    this.newValue = newValue;
  }
}
