package oracle.oc4j.admin.management.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the notifying collections: keeps the registered listeners and hands every add and
 * remove event to each of them, in the order they were added, on the modifying thread.
 */
public abstract class CollectionModificationBase
{
    /**
     * Receives the changes of a notifying collection.
     */
    public interface Listener
    {
        void collectionModified(CollectionModificationEvent  event);
    }


    //-- Listeners; the copy-on-write list lets a listener be added or removed while firing
    private final List<Listener>  listeners_ = new CopyOnWriteArrayList<Listener>();


    public void addListener(Listener  listener)            { listeners_.add(listener);                 }

    public void removeListener(Listener  listener)         { listeners_.remove(listener);              }


    protected void notifyAdd(CollectionModificationEvent  event)
    {
        fire(event);
    }


    protected void notifyRemove(CollectionModificationEvent  event)
    {
        fire(event);
    }


    private void fire(CollectionModificationEvent  event)
    {
        for (Listener l : listeners_) {
            l.collectionModified(event);
        }
    }
}
