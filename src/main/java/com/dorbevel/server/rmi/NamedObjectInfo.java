package com.dorbevel.server.rmi;

/**
 * The object info of a remote object sent as the result of looking up its name.
 */
public class NamedObjectInfo extends ObjectInfo
{
  String name;

  public NamedObjectInfo(String name)
  {
    this.name = name;
  }
}
