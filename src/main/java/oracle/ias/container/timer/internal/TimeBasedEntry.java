/*
 * Time-based timer entry that expires once at an initial time, or repeatedly every interval after
 * it, and computes its next expiration from any reference time. The constructors raise the first
 * expiration to at least MIN_INITIAL_EXPIRATION ms from now and pass it to init, which derives
 * _repeats from the interval. getNextTimeout(long) does the arithmetic that getTimeRemaining,
 * nextEvent and toString build on. writeEntry and readEntry handle this class's fields in a fixed
 * order, then delegate the inherited ones to write and read.
 */
package oracle.ias.container.timer.internal;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import oracle.ias.container.timer.TimerEntry;

public class TimeBasedEntry extends TimerEntry {
    /**
     * True exactly when _intervalDuration is nonzero; set by init and by readEntry.
     */
    boolean _repeats;
    private Date _initialExpiration;
    private long _intervalDuration;
    public static final long MIN_INITIAL_EXPIRATION = 500;  // min expire time in milli-sec

    public TimeBasedEntry(long duration, String className, Serializable info)
    throws IllegalArgumentException {

        _repeats = false;
        _intervalDuration = 0;

        if (duration < MIN_INITIAL_EXPIRATION) {
            // Example: a 100 ms request is raised to 500 ms, so a new timer never fires almost
            // immediately.
            duration = MIN_INITIAL_EXPIRATION;
        }
        _initialExpiration = new Date(System.currentTimeMillis() + duration);
        init(_initialExpiration, 0, className, info);
    }

    public TimeBasedEntry(long initialDuration, long intervalDuration,
                          String className, Serializable info)
            throws IllegalArgumentException {

        if (initialDuration < MIN_INITIAL_EXPIRATION) {
            initialDuration = MIN_INITIAL_EXPIRATION;
        }
        _initialExpiration = new Date(System.currentTimeMillis() + initialDuration);
        init(_initialExpiration, intervalDuration, className, info);
    }

    public TimeBasedEntry(Date expiration, String className, Serializable info)
    throws IllegalArgumentException {

        Date min_init_expiration = new Date(System.currentTimeMillis() +
                                            MIN_INITIAL_EXPIRATION);
        // Past or near dates are moved to now plus 500 ms rather than rejected.
        if (expiration.before(min_init_expiration)) {
            expiration = min_init_expiration;
        }
        init(expiration, 0, className, info);
    }

    public TimeBasedEntry(Date initialExpiration, long intervalDuration,
                          String className, Serializable info)
            throws IllegalArgumentException {

        Date min_init_expiration = new Date(System.currentTimeMillis() +
                                            MIN_INITIAL_EXPIRATION);
        if (initialExpiration.before(min_init_expiration)) {
            initialExpiration = min_init_expiration;
        }
        init(initialExpiration, intervalDuration, className, info);
    }

    public Date getInitialExpiration() {
        return _initialExpiration;
    }

    private void init(Date initialExpiration, long intervalDuration,
                      String className, Serializable info) {

        _initialExpiration = initialExpiration;
        _intervalDuration = intervalDuration;
        // A zero interval marks a one-shot entry.
        _repeats = _intervalDuration != 0;
        _info = info;
        super.setClass(className);
    }

    public long getTimeRemaining() {
        long retCode = Long.MAX_VALUE;

        Date timeout = this.getNextTimeout();

        if (timeout != null) {
            Date now = new Date();
            retCode = timeout.getTime() - now.getTime();
            // A timeout already in the past is reported the same way as no timeout, as
            // Long.MAX_VALUE.
            if (retCode < 0)
                retCode = Long.MAX_VALUE;
        }

        return retCode;
    }

    public java.util.Date getNextTimeout() {
      Date now = new Date();
      return getNextTimeout(now.getTime());
    }

    public java.util.Date getNextTimeout(long fromTime) {

        Date expirationTime = null;

        long initialExpiration = _initialExpiration.getTime();

        // Once fromTime is past a one-shot entry's expiration, no timeout remains and null is
        // returned.
        if (!_repeats) { // not a repeating interval
            if (initialExpiration >= fromTime) {
                expirationTime = _initialExpiration;
            }
        } else { // repeating interval
            if (initialExpiration >= fromTime) {
                expirationTime = _initialExpiration;
            } else {
                // time since initial expiration
                long timeSinceInitialExpire = fromTime - initialExpiration;
                // Example: initial 1000, interval 300, fromTime 1700 gives 700 ms since the start;
                // 700 % 300 = 100, so 200 ms remain and the result is 1900.
                long timeTilNextExpire = _intervalDuration -
                                         (timeSinceInitialExpire %
                                          _intervalDuration);

                // A remainder of 0 means fromTime falls exactly on a firing, e.g. fromTime 1600
                // above, which is returned as is rather than moved on to 1900.
                if (timeTilNextExpire == _intervalDuration) {

                    expirationTime = new Date(fromTime);
                } else {

                    expirationTime = new Date(fromTime + timeTilNextExpire);
                }
            }
        }
        return expirationTime;
    }

    /**
     * Returns the absolute next firing time in ms at or after fromTime, or Long.MAX_VALUE when
     * none remains; TimerFactory.scheduleEvent skips that value.
     */
    public long nextEvent(long fromTime) {

        long retCode = Long.MAX_VALUE;

        Date timeout = this.getNextTimeout(fromTime);

        if (timeout != null) {

            Date now = new Date();
            retCode = timeout.getTime();

            if (retCode < 0)
                retCode = Long.MAX_VALUE;
        }

        return retCode;
    }

    public boolean repeats() {
        return _repeats;
    }

    public String toString() {
        return "@: x" + this._initialExpiration +
               " i" + this._intervalDuration +
               " nextTimeout " + this.getNextTimeout(lastScheduled) +
               " lastScheduled " + new Date(lastScheduled);
    }

    /**
     * Leaves _initialExpiration null until readEntry sets it, so getNextTimeout on such an entry
     * throws NullPointerException.
     */
    public TimeBasedEntry() {
        super();
        this._repeats = false;
        this._intervalDuration = 0;
    }

    public void readEntry(ObjectInputStream in)
    throws ClassNotFoundException, IOException {

        this._repeats = in.readBoolean();
        this._intervalDuration = in.readLong();
        // Reads in the order writeEntry writes: repeat flag, interval, initial expiration, then
        // the inherited fields.
        long initialExpiration = in.readLong();
        this._initialExpiration = new Date(initialExpiration);

        // a restored one-shot timer expires no earlier than one minute from now
        if (!this._repeats) {
            // Repeating entries keep their stored start, because getNextTimeout already moves past
            // any firings missed meanwhile.
            Date min_init_expiration = new Date(System.currentTimeMillis() +
                                                TimeBasedEntry.
                                                MIN_INITIAL_EXPIRATION*120);
            if (this._initialExpiration.before(min_init_expiration)) {
                this._initialExpiration = min_init_expiration;
            }
        }
        this.read(in);
    }

    public void writeEntry(ObjectOutputStream out) throws IOException {

        out.writeBoolean(this._repeats);
        out.writeLong(this._intervalDuration);
        out.writeLong(this._initialExpiration.getTime());
        this.write(out);
    }
}
