/*
 * Wraps a Map, by default a new HashMap, and reports changes to listeners through the notify
 * methods inherited from CollectionModificationBase. Only put and remove raise events; every other
 * Map method goes straight to the wrapped map. Changes made through entrySet, keySet or values
 * also reach the map without any event.
 */
package oracle.oc4j.admin.management.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NotifyingMap
extends    CollectionModificationBase
implements Map
{
    //-- Wrapped data
    private      Map     map_     = null;


     /**
      * Constructor. Creates an instance wrapping an HashMap
      */
    public NotifyingMap()
    {
        map_ = new HashMap();
    }


    /**
     * Constructor with initializing content.
     */
    public NotifyingMap(Map   map)
    {
        // Keeps the given map itself rather than a copy, so changes made through either reference
        // are seen by both.
        map_ = map;
    }



    //-- java.util.Map interface implementation

    // NO notification
    public final void clear()                              { map_.clear();                             }
    // NO notification
    public final boolean containsKey(Object  key)          { return map_.containsKey(key);             }
    // NO notification
    public final boolean containsValue(Object  value)      { return map_.containsValue(value);         }
    // NO notification
    public final Set entrySet()                            { return map_.entrySet();                   }
    // NO notification
    public final boolean equals(Object  object)            { return map_.equals(object);               }
    // NO notification
    public final Object get(Object  key)                   { return map_.get(key);                     }
    // NO notification
    public final int hashCode()                            { return map_.hashCode();                   }
    // NO notification
    public final boolean isEmpty()                         { return map_.isEmpty();                    }
    // NO notification
    public final Set keySet()                              { return map_.keySet();                     }
    // NO notification
    public final void putAll(Map  t)                       { map_.putAll(t);                           }
    // NO notification
    public final int size()                                { return map_.size();                       }
    // NO notification
    public final Collection values()                       { return map_.values();                     }




    // Notification is done
    public final Object put(Object  key, Object  value)
    {
        Object  res = map_.put(key, value);
        // The event is sent even when the key already existed and its old value was replaced; the
        // previous value goes back to the caller only.
        notifyAdd(new CollectionModificationEvent(0, key, value));
        return res;
    }


    // Notification is done
    public final Object remove(Object  key)
    {
        Object  res = map_.remove(key);
        // The event is sent even when the key was absent and nothing was removed, so listeners
        // cannot use it to tell a real removal.
        notifyRemove(new CollectionModificationEvent(1, key, null));
        return res;
    }


    /**
     * Only works when the wrapped map is a HashMap; a map of another type passed to the
     * constructor makes the cast throw ClassCastException.
     */
    public final Map shallowCopy()
    {
        return (Map) ( (HashMap) map_).clone();
    }

}
