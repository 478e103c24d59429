/*
 * Walks an ORCollection's entry array, yielding bare entries and the new value of ChangedValue
 * slots while skipping removed slots. Removal goes through the collection's positional
 * remove(int).
 */
package com.dorbevel.server.ejb;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ORCollectionIterator implements Iterator
{
  private ORCollection collection;
  /**
   * pos is the next index to scan; lastPos is the index last returned by next, or -1 when remove
   * is not allowed.
   */
  private int pos;
  private int lastPos;
  private Object currentObject;

  public ORCollectionIterator( ORCollection collection )
  {
    this.collection = collection;
    getNextObject();
  }

  public boolean hasNext() {
    return currentObject != null;
  }

  public Object next() {
    Object o = currentObject;
    if ( o == null )
      throw new NoSuchElementException();
    getNextObject();
    return o;
  }

  protected void getNextObject()
  {
    // currentObject came from index pos-1, so this records its index; on the first call pos is 0,
    // giving -1.
    lastPos = pos-1;
    collection.checkScope();
    while( pos<collection.objects.length ) {
      Object o = collection.objects[pos++];
      if ( o instanceof ChangedValue ) {
        ChangedValue v = (ChangedValue)o;
        if ( v.newValue != null ) {
          currentObject = v.newValue;
          return;
        }
      } else {
        currentObject = o;
        return;
      }
    }
    currentObject = null;
    return;
  }
  
  public void remove()
  {
    if ( lastPos < 0 )
      throw new java.lang.IllegalStateException("Attempt to remove from invalid iterator position");
    collection.remove( lastPos );
    lastPos = -1;
  }
}
