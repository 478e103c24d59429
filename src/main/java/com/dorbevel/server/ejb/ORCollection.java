/*
 * Keeps a container-managed relationship collection in memory as an array of entries fetched by
 * the subclass's getObjects. A bare entry is an unchanged member, ChangedValue(x, null) is a
 * removed slot counted in deleted, and ChangedValue(null, x) is a pending persistent addition.
 * Persistent add and remove mark entries and set dirty. Non-persistent calls, as from
 * updateManyToMany, edit the array directly; while it is still null, they queue objects in the
 * added and removed sets until applyAdded and applyRemoved fold them into a collection.
 * ORCollectionIterator walks the array and removes through remove(int).
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ejb.deployment.EntityBeanDescriptor;

import java.sql.SQLException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class ORCollection extends AbstractCollection implements CMRCollectionField
{
  public DorbevelEntityContext context;
  public Object primaryKey;

  /**
   * Null until first needed; removed slots stay in the array until clearRemoved drops them.
   */
  protected Object[] objects;

  /**
   * Additions recorded while objects is null; applyAdded moves them into a caller's collection and
   * resets this to null.
   */
  protected Set added;

  /**
   * Number of removed slots still in objects, so size() is objects.length minus this.
   */
  protected int deleted;
  protected boolean dirty;
  protected boolean loaded = false;
  /**
   * Objects removed non-persistently while objects is null; applyRemoved takes them out of a
   * caller's collection.
   */
  protected Set removed;

  public Object getReplacement()
  {
    // Copies the live members by iterating, which loads objects and may set dirty.
    return new ArrayList(this);
  }

  abstract public Object[] getObjects();

  abstract public void checkScope();

  abstract public boolean isImmutable();

  public Object getPrimaryKey(){ return primaryKey; }

  abstract public void persist( DataSourceConnection con ) 
   throws SQLException;

  abstract public void deleteEntries( DataSourceConnection con ) 
   throws SQLException;

  public void clear()
  {
		clear(true);
  }

	public void clear(boolean onRemoveNotify)
  {
    // Fetches again whenever isPopulationRequired is true, not only when unloaded, replacing any
    // array already in memory.
    if ( objects == null || isPopulationRequired() ) objects = getObjects();
    for( int i=0;i<objects.length;i++ ) {
      // Already removed slots are skipped so each member is counted once; e.g. 3 entries with one
      // removed raise deleted from 1 to 3, and size() becomes 0.
      if ( objects[i] instanceof ChangedValue ) {
        ChangedValue v = (ChangedValue)objects[i];
        if ( v.newValue != null ) {
	  if (onRemoveNotify) notifyRemovedObject( v.newValue );
          v.newValue = null;
          deleted++;
        }
      } else {
	if (onRemoveNotify) notifyRemovedObject( objects[i] );
        objects[ i ] = new ChangedValue( objects[i], null );
        deleted++;
      }
    }
    dirty = true;
  }

  public int size()
  {
    // Example: 5 entries of which 2 are removed slots give 3.
    if ( objects == null ) objects = getObjects();
    return objects.length-deleted;
  }

  public java.util.Iterator iterator()
  {
    checkScope();
    if ( objects == null ) objects = getObjects();

    // A mutable collection is marked dirty on each iteration; the returned iterator can remove
    // entries through remove(int).
    if ( ! isImmutable() ) dirty = true;
    return new ORCollectionIterator(this);
  }

  /**
   * Removes by array index, leaving a tombstone in place so other indices, such as an iterator's
   * position, stay valid; an already removed slot is not counted twice. objects must already be
   * loaded.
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
      objects[pos] = new ChangedValue( objects[pos], null );
      deleted++;
    }
  }

  public boolean remove( final Object o )
  {
    return remove(o, true, true);
  }

  /**
   * With persistent true, the first matching live entry becomes a removed slot, deleted grows and
   * dirty is set. With persistent false, a match is cut out of the array with no trace; if the
   * array was never loaded, o is queued in removed instead and true is returned without checking
   * membership. Matches use identity, equals, or hasSamePrimaryKey with o cast to EntityEJBObject;
   * false means nothing matched.
   */
  public boolean remove( final Object o, final boolean persistent, final boolean callNotify)
  {
	  if ( persistent) {
    if ( objects == null || isPopulationRequired() ) objects = getObjects();
    for( int i=0;i<objects.length;i++ ) {
      final Object foundObject = objects[i];
      if ( foundObject instanceof ChangedValue ) {
        final ChangedValue dbValue = (ChangedValue)foundObject;

        if ( dbValue.newValue != null && (
						  (o == dbValue.newValue) || (o.equals( dbValue.newValue ))||((EntityEJBObject)o).hasSamePrimaryKey(dbValue.newValue)) ) {

	  if (callNotify) notifyRemovedObject( o );
          dbValue.newValue = null;
          deleted++;
          dirty = true;
          return true;
        }
      } else if ( o== foundObject || o.equals( foundObject ) || ((EntityEJBObject)o).hasSamePrimaryKey(foundObject)) {
	      if (callNotify) notifyRemovedObject( o );
        // The original value stays recorded inside the removed slot.
        objects[i] = new ChangedValue( foundObject, null );
        deleted++;
        dirty = true;
        return true;
      }
    }
	  } else {
		  // Not loaded yet: record the removal without loading and cancel a matching queued
		  // addition.
		  if (objects == null) {
			  if(removed == null) {
				  removed = new HashSet();
				  removed.add(o);
			  } else {
				  removed.add(o);
			  }
			  if(added != null) {
				  removeEntityEJBObject(added, o);
				  if(added.size() == 0) {
					  added = null;
				  }
			  }
			  dirty = true;
			  return true;
		  }
		  if ( isPopulationRequired() ) objects = getObjects();
		  for( int i=0;i<objects.length;i++ ) {
        final Object foundObject = objects[i];
        if ( foundObject instanceof ChangedValue ) {
          final ChangedValue dbValue = (ChangedValue)foundObject;

          if ( dbValue.newValue != null && (
              (foundObject == dbValue.newValue) || (foundObject.equals( dbValue.newValue )) ||
              ((EntityEJBObject)dbValue.newValue).hasSamePrimaryKey(o)))  {

            // Shrinks the array by one; e.g. length 4 with i=1 copies index 0, then indices 2..3
            // into 1..2.
            final Object[] nobjects = new Object[objects.length-1];
            System.arraycopy( objects, 0, nobjects, 0, i );
            System.arraycopy( objects, i+1, nobjects, i, objects.length-(i+1) );
            objects = nobjects;

            return true;
          }
        } else if ( o== foundObject || o.equals( foundObject ) || ((EntityEJBObject)o).hasSamePrimaryKey(foundObject) ) {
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

  public boolean isLoaded()
  {
    return loaded;
  }

  public void setToLoaded()
  {
    loaded = true;
  }

  public boolean add( Object object,
		      boolean persistent,
		      boolean callNotfiy  )
  {
    // this is a MUST from the EJB spec 
    if ( object == null )
      throw new IllegalArgumentException("Illegal adding of null to a collection cmr-field, see the EJB specification 10.3.8");

    // Unloaded, purely in-memory add: persistent is false here, so the object is queued bare in
    // added without loading, and a queued removal of it is cancelled.
    if ( objects == null && !persistent && !callNotfiy ) {
      if ( added == null ) {
	added = new HashSet();
      }
      added.add( persistent ? new ChangedValue( null, object ) : object );
      if ( removed != null )  {
	removeEntityEJBObject(removed, object);
	// keep collections at null as long as posible
	if ( removed.size() == 0 )  removed = null;
      }
      return true;
    }

    
    // if population required and the object is found
    if ( isPopulationRequired() && contains( object ) )
	return false;
      
    if ( callNotfiy )
	notifyAddedObject( object );

    // check existence of the record is required load the fragment
    if ( persistent != true && objects == null ) {
      this.objects = this.getObjects();
    }
    
    if ( persistent )
	dirty = true;

    if ( objects != null ) {
      final Object[] oldArray = objects;
      final Object[] newArray = new Object[oldArray.length+1];
      System.arraycopy( oldArray, 0,
			newArray, 0, oldArray.length );
      newArray[ oldArray.length ] = persistent ? new ChangedValue( null, object ) : object;
      objects = newArray;
      return true;
    } else {
      // Reached only when persistent is true, objects is still null and no population was
      // required, so the pending ChangedValue is queued instead of loading.
      if ( added == null )
      {
        added = new HashSet();
      }
      added.add( persistent ? new ChangedValue( null, object ) : object );
      if ( removed != null ) {
	removeEntityEJBObject(removed, object);
	// keep collections at null as long as posible
	if ( removed.size() == 0 ) removed = null;
      }
      return true;
    }
  }

  public boolean contains( Object object )
  {
	if (object == null) return false;
    if ( objects == null )
	objects = getObjects();

    return contains( objects, object );
  }

  /**
   * Only live entries count: removed slots are skipped, and pending additions match on their new
   * value.
   */
  protected boolean contains( Object[] candidates, Object object )
  {
    if ( candidates == null ) {
      return false;
    }

    for( int i=0;i<candidates.length;i++ ) {
      final Object o = candidates[i];
      if ( o instanceof ChangedValue ) {
        final ChangedValue v = (ChangedValue)o;

        if ( v.newValue != null && ((object==v.newValue) ||
	(object.equals(v.newValue)) || ((EntityEJBObject)object).hasSamePrimaryKey(v.newValue) ))  {
          return true;
        }
      } else if ( object==o || object.equals( o ) || ((EntityEJBObject)object).hasSamePrimaryKey(o) ) {
        return true;
      }
    }
    return false;
  }

	/**
	 * Same matching over a Collection, such as the one passed to applyAdded, unwrapping
	 * ChangedValue entries.
	 */
	protected boolean contains( Collection candidates, Object object )
  {
    if ( candidates == null ) {
      return false;
    }

    for(Iterator i = candidates.iterator(); i.hasNext(); ) {
      Object o = i.next();

      if ( o instanceof ChangedValue ) {
        ChangedValue v = (ChangedValue)o;
	if(v.newValue == null) {
		continue;
	}
	o = v.newValue;
      }
      if ( object== o || object.equals( o ) || ((EntityEJBObject)object).hasSamePrimaryKey(o) ) {
        return true;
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
    // we may not clear here.
  }
	public void __setDirty() { dirty = true; }

  public boolean isDirty() {
    return dirty;
  }

	public DorbevelEntityContext __getContext() { return context; }

	public boolean add(Object o) {
		return add(o, true, true);
	}


	private boolean isPopulationRequired() {
		try {

			// False, meaning no reload, when the bean is loaded, or when no SQL has run yet and
			// the descriptor does not ask for select-before-insert; otherwise true. Any exception
			// is printed and treated as true.
			return !(!context.isSqlExecuted() && !((EntityBeanDescriptor) context.getHome().getBeanDescriptor()).getSelectBeforeInsert() || isLoaded());
		} catch (Exception e) { e.printStackTrace(); }
		return true;
	}

	protected void setLoaded(boolean aValue) {
		loaded = aValue;
	}

	/**
	 * Applies a relation change in memory only, so no pending entry or tombstone results; an
	 * unloaded collection is loaded on add but queues a removal in removed.
	 */
	public void updateManyToMany(Object o, boolean added) {
		if(added) {
			add(o, false, true);
		} else {
			remove(o, false, true);
		}
	}

	/**
	 * Drops every removed slot by moving the last entry into the gap, so order is not kept; pending
	 * additions stay. objects must be loaded. Example: [a, CV(b,null), c, CV(null,d)] becomes
	 * [a, CV(null,d), c].
	 */
	public void clearRemoved() {
		int len = objects.length;

		for( int i = 0; i < len; ++i ) {
			if( objects[i] instanceof ChangedValue && ((ChangedValue)objects[i]).newValue == null ) {
				// The moved-in last entry may itself be removed, so i is decremented to recheck
				// this slot.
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

		public void initializeObject(Object o) {}

	public void notifyRemovedObject(Object ctx) {
	}

	public void notifyAddedObject(Object ctx) {
		initializeObject(ctx);
	}

	/**
	 * Skips values the target already holds by identity, equals or primary key, and adds the
	 * queued entry itself, possibly a ChangedValue wrapper.
	 */
	public void applyAdded(Collection objects) {
		if ( added == null )
			return;

		Iterator iter = added.iterator();

		for(; iter.hasNext(); ) {
			Object o = iter.next();
			Object value = o instanceof ChangedValue ? ((ChangedValue)o).newValue : o;
			if(contains(objects, value) == false) {
				objects.add(o);
			}
		}

		added = null;
	}

	/**
	 * Each target entry is matched first by equals through the set's remove, then by primary key;
	 * each queued object removes at most one entry. The loop stops once the queue is used up, and
	 * removed is null afterwards even if some entries never matched.
	 */
	public void applyRemoved(Collection objects) {
		if ( removed == null )
			return;

		Iterator iter = objects.iterator();
		Iterator iter2 = null;
		for(; iter.hasNext() && removed != null && removed.size() > 0;) {
			Object o = iter.next();
			if(removed.remove(o)) {
				iter.remove();
			} else {
				iter2 = removed.iterator();
				for(; iter2.hasNext(); ) {
					Object r = iter2.next();
					if(((EntityEJBObject)r).hasSamePrimaryKey(o)) {
						iter.remove();
						iter2.remove();
						break;
					}
				}
			}
		}

		removed = null;
	}

	/**
	 * Removes at most one element equal to value by identity, equals or primary key, unwrapping
	 * ChangedValue entries.
	 */
	private void removeEntityEJBObject(Set set, Object value) {
		for (Iterator undeleteIterator = set.iterator();
		     undeleteIterator.hasNext();) {
      Object undeleted = undeleteIterator.next();
      if (undeleted instanceof ChangedValue) {
	undeleted = ((ChangedValue)undeleted).newValue;
      }
      if ((undeleted == value)
	  || (undeleted.equals(value))
	  || ((EntityEJBObject)undeleted).hasSamePrimaryKey(value)) {
        undeleteIterator.remove();
        break;
      }
    }
	}
}
