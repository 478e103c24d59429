package com.dorbevel.util;

import java.util.ArrayList;

/**
 * A small set kept in insertion order in a list, with access by index.
 */
public class ArraySet extends ArrayList
{
  public boolean add(Object object)
  {
    if (contains(object))
      return false;
    return super.add(object);
  }
}
