package oracle.ias.container.timer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A timer of the TimerService: its entry (when it fires) and what runs when it fires. A timer
 * with an application id is persistent: it is kept in the timer store and restored at start.
 */
public class Timer implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Timer ids start at the clock, so that ids stay unique over restarts of the server.
     */
    private static long s_nextTimerId = System.currentTimeMillis();

    private long _containerId;
    private String _applicationId;
    private long _timerId;

    /**
     * Written and read by writeObject/readObject through the entry's own writeEntry/readEntry.
     */
    private transient TimerEntry _entry;

    /**
     * Given by the creator; a restored timer has none and runs its entry's class instead.
     */
    private transient Runnable _callback;

    /**
     * @param applicationId null for a timer that is not persisted
     * @param callback what runs when the timer fires; if null, a new instance of the entry's class
     */
    public Timer(TimerEntry entry, String applicationId, Runnable callback) {
        synchronized (Timer.class) {
            _timerId = s_nextTimerId++;
        }
        _containerId = TimerService.getContainerID();
        _applicationId = applicationId;
        _callback = callback;
        _entry = entry;
        entry.timer = this;
    }

    public long getContainerId() {
        return _containerId;
    }

    public String getApplicationId() {
        return _applicationId;
    }

    public long getTimerId() {
        return _timerId;
    }

    public TimerEntry getTimerEntry() {
        return _entry;
    }

    /**
     * Timers are not passivated in this server.
     */
    public boolean isPassivated() {
        return false;
    }

    /**
     * What runs when the timer fires: the creator's Runnable, or else an instance of the class
     * the entry names (made once, through the context class loader); null when there is neither.
     */
    public synchronized Runnable getCallback() throws ReflectiveOperationException {
        if (_callback == null && _entry.getClassName() != null) {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            if (loader == null)
                loader = Timer.class.getClassLoader();
            Class c = Class.forName(_entry.getClassName(), true, loader);
            _callback = (Runnable) c.getDeclaredConstructor().newInstance();
        }
        return _callback;
    }

    /**
     * Without the entry: a CronEntry prints its timer.
     */
    public String toString() {
        return "Timer " + _timerId + " of " + _applicationId;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeUTF(_entry.getClass().getName());
        _entry.writeEntry(out);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String entryClass = in.readUTF();
        try {
            _entry = (TimerEntry) Class.forName(entryClass).getDeclaredConstructor().newInstance();
        }
        catch (ReflectiveOperationException e) {
            throw new ClassNotFoundException("Cannot create timer entry " + entryClass, e);
        }
        _entry.readEntry(in);
        _entry.timer = this;
    }
}
