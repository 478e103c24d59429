package oracle.ias.container.timer.internal;

import java.util.Collection;

import oracle.ias.container.timer.Timer;

/**
 * Where persistent timers are kept; isCron tells cron timers from the others.
 */
public interface TimerStoreInterface {

    public void writePersistentStore(Timer timer, boolean isCron);

    /**
     * The stored Timers of this container.
     */
    public Collection readPersistentStore(boolean isCron);

    public void rmPersistentStore(Timer timer, boolean isCron);
}
