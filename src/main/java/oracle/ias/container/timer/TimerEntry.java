package oracle.ias.container.timer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

/**
 * When a timer fires: the subclasses give the times (a cron line, or a start and an interval).
 * The entry also holds the name of the class that runs when it fires, and the creator's info.
 */
public abstract class TimerEntry {

    /**
     * Where the next search for a fire time starts. Set to the entry's creation (or restore)
     * time, so that a new entry never fires for times before it existed.
     */
    public long lastScheduled = System.currentTimeMillis();

    public Timer timer;

    /**
     * Events of this entry scheduled and not yet fired.
     */
    public int numberScheduled;

    protected Serializable _info;

    /**
     * A class with a no-arg constructor implementing Runnable, or null.
     */
    protected String _className;

    public void setClass(String className) {
        _className = className;
    }

    public String getClassName() {
        return _className;
    }

    public Serializable getInfo() {
        return _info;
    }

    /**
     * The next fire time at or after fromTime, in ms; Long.MAX_VALUE when there is none.
     */
    public abstract long nextEvent(long fromTime);

    public abstract boolean repeats();

    public abstract long getTimeRemaining();

    public abstract Date getNextTimeout();

    public abstract Date getNextTimeout(long fromTime);

    /**
     * Restores the state that writeEntry wrote; ends by calling read.
     */
    public abstract void readEntry(ObjectInputStream in)
        throws ClassNotFoundException, IOException;

    /**
     * Saves the subclass's state; ends by calling write.
     */
    public abstract void writeEntry(ObjectOutputStream out) throws IOException;

    /**
     * Reads the class name and info that write wrote.
     */
    protected void read(ObjectInputStream in) throws ClassNotFoundException, IOException {
        _className = (String) in.readObject();
        _info = (Serializable) in.readObject();
    }

    protected void write(ObjectOutputStream out) throws IOException {
        out.writeObject(_className);
        out.writeObject(_info);
    }
}
