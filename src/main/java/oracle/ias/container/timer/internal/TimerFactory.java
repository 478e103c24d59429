/*
 * Holds the container's timer entries and a list of pending timer events, both inside a
 * TimerConfig guarded by _currentConfigLock. addEntry, addEntries and rmEntry set entryIsChanged
 * and wake the TimerService. scheduleEvents then turns each active entry into events up to
 * _futureScheduleInterval ahead, and runEvents publishes the due events and returns when it should
 * run next. Persistence calls pass straight through to a FileTimerStore for this container.
 */
package oracle.ias.container.timer.internal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import oracle.ias.container.logging.ContainerServiceTraceLogger;
import oracle.ias.container.timer.Timer;
import oracle.ias.container.timer.TimerEntry;
import oracle.ias.container.timer.TimerEvent;
import oracle.ias.container.timer.TimerService;

public class TimerFactory {

    TimerConfig _currentConfig;
    Object _currentConfigLock = null;
    TimerStoreInterface _timerStore;
    private static Logger m_logger = ContainerServiceTraceLogger.getTraceLogger(TimerFactory.class);

    /**
     * Set by every entry change and cleared by scheduleEvents, so the service can tell whether the
     * events need rebuilding.
     */
    private boolean entryIsChanged;

    /**
     * Added to each scheduled time to give the entry's next search start, so the same instant is
     * not scheduled twice.
     */
    public static final int k_smallest_interval=1000; // in msec
    /**
     * How far ahead repeating entries are scheduled; every constructor sets 300*1000 ms, five
     * minutes.
     */
    long _futureScheduleInterval;
    TimerService service;
    
    public TimerFactory() {
        _currentConfig = new TimerConfig();
        TimerService timer = TimerService.instance();
        _timerStore = new FileTimerStore(TimerService.getContainerID());
        this.entryIsChanged = false;

        this._futureScheduleInterval = 300*1000;
        service = TimerService.instance();
        // The default lock is private to this factory; the other constructors let a caller share
        // one.
        this.initialize(new LinkedList(), new Object());
    }

    public TimerFactory(Collection entries) {
        _currentConfig = new TimerConfig();
        TimerService timer = TimerService.instance();
        _timerStore = new FileTimerStore(TimerService.getContainerID());
        this.entryIsChanged = false; 
        this._futureScheduleInterval = 300*1000;
        service = TimerService.instance();
        // The entries are copied into a new LinkedList, so later changes here do not touch the
        // caller's collection.
        this.initialize(new LinkedList(entries), new Object());
    }

    public TimerFactory(Object lockObject) {
        _currentConfig = new TimerConfig();
        TimerService timer = TimerService.instance();
        _timerStore = new FileTimerStore(TimerService.getContainerID());
        this.entryIsChanged = false;
        this._futureScheduleInterval = 300*1000;
        service = TimerService.instance();
        this.initialize(new LinkedList(), lockObject);
    }

    public TimerFactory(Collection entries, Object lockObject) {
        _currentConfig = new TimerConfig();
        TimerService timer = TimerService.instance();
        _timerStore = new FileTimerStore(TimerService.getContainerID());
        this.entryIsChanged = false;
        this._futureScheduleInterval = 300*1000;
        service = TimerService.instance();
        this.initialize(new LinkedList(entries), lockObject);
    }

    private void initialize(LinkedList entries, Object lockObject) {

        _currentConfig = new TimerConfig(entries);
        // Must not be null, since every synchronized block in this class uses it.
        _currentConfigLock = lockObject;
    }

    public void writePersistentStore(Timer timer, boolean isCron) {
        _timerStore.writePersistentStore(timer, isCron);
    }

    public Collection readPersistentStore(boolean isCron) {
        return _timerStore.readPersistentStore(isCron);
    }

    public void rmPersistentStore(Timer timer, boolean isCron) {
        _timerStore.rmPersistentStore(timer, isCron);
    }

    public void setFutureScheduleInterval(long time) {
        this._futureScheduleInterval = time;
    }

    public long getFutureScheduleInterval() {
        return this._futureScheduleInterval;
    }

    public void shutdown() {
       synchronized( _currentConfigLock ){
         _currentConfig.clear();
       }
    }

    public void scheduleEvent(long time, TimerEntry entry) {

        if (time != Long.MAX_VALUE) {
            synchronized( _currentConfigLock ){
            _currentConfig.schedule.add(new TimerEvent(time, entry.timer));
            // scheduleEvents passes this value to nextEvent, so the next search for this entry
            // starts one second after this event.
            entry.lastScheduled = time+k_smallest_interval;
            // Counts the entry's pending events; runEvents decrements it when an event fires.
            entry.numberScheduled++;
            m_logger.finest("scheduleEvent" + time);
            }
        }

    }


    public void addEntries(Collection entries) {

        synchronized( _currentConfigLock ){

        // Replaces the whole config, so events already scheduled are dropped with the old entries
        // until scheduleEvents runs again.
        _currentConfig = new TimerConfig();
        for (Iterator iterator = entries.iterator(); iterator.hasNext(); ) {
            TimerEntry entry = (TimerEntry) iterator.next();
            _currentConfig.entries.add(entry);

        }
        this.entryIsChanged = true;
        service.wake();
        }
    }

    public void addEntry(TimerEntry entry) {
        synchronized( _currentConfigLock ){
        _currentConfig.entries.add(entry);
        this.entryIsChanged = true;
        service.wake();
        }
    }

    public void rmEntry(TimerEntry entry) {
        synchronized( _currentConfigLock ){
        // The entry is removed from the entry list by equals, but its events are matched by
        // identity; collecting them first avoids changing the schedule while iterating over it.
        _currentConfig.entries.remove(entry);
        Iterator it = _currentConfig.schedule.iterator();
        Collection rmList = new ArrayList();
        
        while (it.hasNext()) {
            TimerEvent te = (TimerEvent) it.next();
            if (te.getTimerEntry() == entry)
                rmList.add(te);
        }
        
        _currentConfig.schedule.removeAll(rmList);
        this.entryIsChanged = true;
        service.wake();
        }
    }

    public LinkedList getTimers() {

        synchronized( _currentConfigLock ){
        // Returns the live list rather than a copy, so changes made through it bypass
        // entryIsChanged and the service wake-up. The cast holds because every entry list this
        // class creates is a LinkedList.
        return (LinkedList)_currentConfig.entries;
        }
    }

    public long runEvents(long now) {
        synchronized( _currentConfigLock ){

        return runEvents(_currentConfig, now);
        }
    }

    public void scheduleEvents(long now){
      int i=0;
      synchronized( _currentConfigLock ){

      long scheduleUntil = now + _futureScheduleInterval;
      Iterator it = _currentConfig.entries.iterator();

      while (it.hasNext()) { // for each entry
          TimerEntry entry = (TimerEntry) it.next();
          // don't schedule passivated timers
          if (entry.timer.isPassivated())
              continue;
          // Example for a TimeBasedEntry repeating every 60000 ms from 30000, with now 0 and
          // lastScheduled 0: events land at 30000, 90000, 150000, 210000 and 270000, each search
          // starting 1000 ms after the previous event. The loop stops at 330000, past
          // scheduleUntil 300000.
          long nextEventTime = entry.nextEvent(entry.lastScheduled);
          // For a one-shot TimeBasedEntry, lastScheduled ends up past the expiration after the
          // first scheduling, so later calls get Long.MAX_VALUE and scheduleEvent skips it.
          if (!entry.repeats()) {
              scheduleEvent(nextEventTime, entry);
          } else {
              while (nextEventTime < scheduleUntil) {
                  scheduleEvent(nextEventTime, entry);
                  nextEventTime = entry.nextEvent(entry.lastScheduled);
              }
          }
      }
      this.entryIsChanged = false;
      }
    }

    public boolean isEntryChanged(){
      return this.entryIsChanged;
    }

    protected long runEvents(TimerConfig conf, long now) {

        long rtn = -1;
        Iterator it = conf.schedule.iterator();
        Collection done = new ArrayList();

        while (it.hasNext()) {

            TimerEvent ce = (TimerEvent) it.next();

            TimerEntry entry = ce.getTimerEntry();

            // An event time of -1 is neither fired nor counted as the next pending time.
            if (ce.getTime() != -1 && ce.getTime() <= now) {

                entry.numberScheduled--;
                // Due events are collected and removed after the loop, because removing from the
                // list during iteration would make the iterator throw.
                done.add(ce);

                try {
                    service.publish(ce);

                }
                catch (Throwable e) {
                    // A failing publish is reported, and the event still counts as done, so it is
                    // not retried.
                    service.error("TimerFactory",
                        "Event Failed: " + e.toString());
                }
            }
              else if (ce.getTime() != -1 && (rtn == -1 || ce.getTime() < rtn))    {
                rtn = ce.getTime();
              }
          }
        conf.schedule.removeAll(done);

        // Results: the earliest pending event time; now plus _futureScheduleInterval when nothing
        // is scheduled but entries exist; now when only -1 events remain; and -1 when both lists
        // are empty.
        if (rtn == -1){ // no pending event time found
          if(conf.schedule.isEmpty()){ // if scheduled list is empty
            if(!conf.entries.isEmpty()){ // if entries is not empty
              // (i.e. there are timers that need to be scheduled in future)
              rtn = now+ _futureScheduleInterval;
            }
          }
          else
            rtn = now;
        }
        return rtn;
    }

    public void log(String message, long time) {
        Calendar tmp = Calendar.getInstance();
        // The millisecond is appended separately because Date's string form stops at seconds.
        tmp.setTime(new Date(time));
        service.debug("TimerFactory", message + " @ " + tmp.getTime() + " " + tmp.get(Calendar.MILLISECOND));
    }
    
    public String toString() {
        String rtn = "";
        Iterator it = _currentConfig.entries.iterator();
        while (it.hasNext()) {
            rtn += it.next().toString() + "\n";
        }
        return rtn;
    }
    
    /**
       inner class for config information
    */
    public class TimerConfig {
        List entries;
        List schedule;
        
        TimerConfig(List entries) {
            this.schedule = new LinkedList();
            this.entries = entries;
        }
        
        public TimerConfig() {
            this.schedule = new LinkedList();
            this.entries = new LinkedList();
        }
        public void clear() {
            this.entries.clear();
            this.schedule.clear();
        }
    }
    
   
}
