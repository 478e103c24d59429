package com.oracle.jgroups;

/**
 * A message that a group member acts on when it arrives: it is handed the receiving group.
 */
public interface ControlMessage extends ObjectMarshaller.Marshalled
{
  public void dispatch(AbstractGroup group);
}
