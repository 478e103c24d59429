/*
 * Keeps a relationship set in memory as an array of entries from the subclass's getObjects, with
 * the same encoding as ORCollection. A bare entry is unchanged, ChangedValue(x, null) is a removed
 * slot counted in deleted, and ChangedValue(null, x) is a pending addition. Unlike ORCollection,
 * it has no queues for unloaded changes and loads the array on demand instead. It rejects
 * duplicates by equals and matches removals by identity or equals only. ORSetIterator removes
 * through remove(int), and clearRemoved later compacts removed slots.
 */
package com.dorbevel.server.ejb;

import java.sql.SQLException;
import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;

public abstract class ORSet extends AbstractSet implements CMRCollectionField
{
  public DorbevelEntityContext context;
  public Object primaryKey;

  protected Object[] objects;

  /**
   * Number of removed slots still in objects; size() subtracts it.
   */
  protected int deleted;
  protected boolean dirty;
  protected boolean loaded = false;

  abstract public Object[] getObjects();

  abstract public void checkScope();

  abstract public boolean isImmutable();

  public Object getReplacement()
  {
    // Copies live members into a HashSet by iterating, which loads objects if needed.
    return new HashSet(this);
  }

  public Object getPrimaryKey(){ return primaryKey; }

  abstract public void persist( DataSourceConnection con ) 
   throws SQLException;

  abstract public void deleteEntries( DataSourceConnection con ) 
   throws SQLException;

  public Iterator iterator() 
  { 
    if ( objects == null )
	objects = getObjects();

    return new ORSetIterator(this);
  }

  public void clear()
  {
	  clear(true);
  }

	public void clear(boolean onRemoveNotify)
  {
    // Unlike ORCollection.clear, an array already in memory is never fetched again.
    if ( objects == null ) objects = getObjects();
    for( int i=0;i<objects.length;i++ ) {
      if ( objects[i] instanceof ChangedValue ) {
        ChangedValue v = (ChangedValue)objects[i];
        if ( v.newValue != null ) {
		  if (onRemoveNotify) notifyRemovedObject(v.newValue);
          v.newValue = null;
          deleted++;
        }
      } else {
        if (onRemoveNotify)notifyRemovedObject(objects[i]);
        objects[i] = new ChangedValue( objects[i], null );
        deleted++;
      }
    }
    dirty = true;
  }


  public int size()
  {
    if ( objects == null ) objects = getObjects();
    return objects.length-deleted;
  }

  public boolean isLoaded()
  {
    return loaded;
  }


  public void setToLoaded()
  {
    loaded = true;
  }


  public boolean add( Object object )
  {
    return add( object, true, true );
  }

  public boolean add( Object object,
		      boolean persistent,
		      boolean callNotfiy )
  {
    // this is a MUST from the EJB spec 
    if ( object == null )
      throw new IllegalArgumentException("Illegal adding of null to a collection cmr-field, see the EJB specification 10.3.8");

    // While the set is not marked loaded, each add fetches again, replacing the array in memory.
    if ( ! isLoaded() ||  objects == null )
      objects = getObjects();

    // dirty is set for a persistent add even when the object turns out to be a duplicate.
    if ( persistent ) 
      dirty = true;
    
    // A duplicate by equals returns false and puts the given instance in place of the stored one,
    // keeping any pending wrapper; no notification is sent.
    for( int i=0;i<objects.length;i++ ) {
      final Object foundObject = objects[i];
      if ( foundObject instanceof ChangedValue ) {
        final ChangedValue dbValue = (ChangedValue)foundObject;
        if ( dbValue.newValue != null && object.equals( dbValue.newValue ) ) {
          dbValue.newValue = object;
          return false;
        }
      } else if ( object.equals( foundObject ) ) {
        objects[i] = object; // The value may be newer, so we should replace
        return false;
      }
    }
    
    if(callNotfiy) notifyAddedObject(object);
    
    final Object[] oldArray = objects;
    final Object[] newArray = new Object[objects.length+1];
    System.arraycopy( oldArray, 0,
		      newArray, 0, oldArray.length );
    // Persistent members are wrapped as ChangedValue(null, object) to mark them pending.
    newArray[ oldArray.length ] = persistent ? new ChangedValue( null, object ) : object;
    
    objects = newArray;
    return true;
  }
  
  /**
   * Removes by array index, used by ORSetIterator; the slot becomes a tombstone in place so
   * indices stay valid, and an already removed slot is left as is. objects must be loaded.
   */
  public void remove( int pos )
  {
    dirty = true;
    if ( objects[pos] instanceof ChangedValue ) {
      if ( ((ChangedValue)objects[pos]).newValue != null ) {
        notifyRemovedObject( ((ChangedValue)objects[pos]).newValue );
        deleted++;
        ((ChangedValue)objects[pos]).newValue = null;
      }
    } else {
      notifyRemovedObject( objects[pos] );
      deleted++;
      objects[pos] = new ChangedValue( objects[pos], null );
    }
  }


  public boolean remove( Object o )
  {
    return remove(o, true, true);
  }

  /**
   * persistent true turns the first matching live entry into a removed slot and sets dirty.
   * persistent false cuts it out of the array, leaving dirty and deleted unchanged. Returns false
   * if no live entry matches o.
   */
  public boolean remove( Object o, boolean persistent, boolean onRemoveNotify )
  {
    if ( objects == null )
      objects = getObjects(); 


    if(persistent) {
      for( int i=0;i<objects.length;i++ ) {
        final Object foundObject = objects[i];
        if ( foundObject instanceof ChangedValue ) {
          final ChangedValue dbValue = (ChangedValue)foundObject;
          
          if ( dbValue.newValue != null
     	   && ( o == dbValue.newValue || o.equals( dbValue.newValue ) ) ) {

	  if ( onRemoveNotify )
	      notifyRemovedObject( dbValue.newValue );

          dbValue.newValue = null;
          deleted++;
          dirty = true;
          return true;
        }
      } else if ( o == foundObject || o.equals( foundObject ) ) {
	  if ( onRemoveNotify )
	      notifyRemovedObject( foundObject );

        objects[i] = new ChangedValue( foundObject, null );
        deleted++;
        dirty = true;
        return true;
      }
    }
    } else {
      for( int i=0;i<objects.length;i++ ) {
        final Object foundObject = objects[i];
        if ( foundObject instanceof ChangedValue ) {
          final ChangedValue dbValue = (ChangedValue)foundObject;
          
          if ( dbValue.newValue != null
     	   && ( o== dbValue.newValue || o.equals( dbValue.newValue ) ) ) {
            // Example: length 3 with a match at i=0 copies nothing, then indices 1..2 into 0..1.
            final Object[] nobjects = new Object[objects.length-1];
            System.arraycopy( objects, 0, nobjects, 0, i );
            System.arraycopy( objects, i+1, nobjects, i, objects.length-(i+1) );
            objects = nobjects;
            return true;
          }
        } else if ( o== foundObject || o.equals( foundObject ) ) {
          final Object[] nobjects = new Object[objects.length-1];
          System.arraycopy( objects, 0, nobjects, 0, i );
          System.arraycopy( objects, i+1, nobjects, i, objects.length-(i+1) );
          objects = nobjects;
          return true;
        }
      }
    }
      
    return false;
  }

  public void __setDirty( Object cause )
  {
    dirty = true;
  }

  public void __clearDirty()
  {
  }

  public boolean isDirty() {
    return dirty;
  }

  public void clearRemoved() {
    // With no removed slots the array is kept as is.
    if(deleted == 0) {
	  return;
	}
    // Every removed slot is dropped by moving the last entry into the gap, so order is not
    // kept.
    int len = objects.length;

    for( int i = 0; i < len; ++i ) {
      if( objects[i] instanceof ChangedValue && ((ChangedValue)objects[i]).newValue == null ) {
        // The moved-in last entry may also be removed, so i is decremented to recheck this slot;
        // e.g. [a, CV(b,null), c] becomes [a, c].
        objects[i] = objects[--len];
        --i;
      }
    }

    if( len != objects.length ) {
      Object[] nval = new Object[len];
      System.arraycopy( objects, 0, nval, 0, len );
      objects = nval;
    }
    
    deleted = 0;
  }

	 /**
	  * In-memory change only: no pending entry or tombstone results, and dirty is not set.
	  */
	 public void updateManyToMany(Object object, boolean relationAdded) {
		if ( relationAdded ) {
			add(object, false, true);
		} else {
			remove(object, false, true);
		}
	}

	 public void initializeObject(Object object){};
	 /**
	  * Runs for a member about to be appended when notification is requested; all three hooks do
	  * nothing here.
	  */
	 public void notifyAddedObject(Object object) {
		 initializeObject(object);
	 };
	 public void notifyRemovedObject(Object object){};

	 public DorbevelEntityContext __getContext() { return context; }
}
