/*
 * Walks an ORSet's entry array, yielding bare entries and the new value of ChangedValue slots
 * while skipping removed slots. The next element is fetched ahead, so hasNext only tests it for
 * null.
 */
package com.dorbevel.server.ejb;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ORSetIterator implements Iterator
{
  private ORSet set;
  private int pos;
  private int lastPos;
  private Object currentObject;

  public ORSetIterator( ORSet set )
  {
    this.set = set;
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
    // Index of the element just returned by next(), or -1 before the first call, which makes
    // remove throw.
    lastPos = pos-1;
    set.checkScope();
    while( pos<set.objects.length ) {
      Object o = set.objects[pos++];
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
    // remove(int) marks the slot in place, so pos stays valid; resetting lastPos blocks a second
    // remove of the same element.
    set.remove( lastPos );
    lastPos = -1;
  }
}
