package oracle.oc4j.admin.management.shared.statistic;

import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.util.Locale;

import javax.management.j2ee.statistics.BoundedRangeStatistic;
import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.JVMStats;
import javax.management.j2ee.statistics.Statistic;

/**
 * The JSR-77 statistics of this virtual machine (UpTime and HeapSize), sampled when built. It is
 * serializable, since the JVM MBean hands it to remote JMX clients as its "stats" attribute.
 */
public class JVMStatsImpl implements JVMStats, Serializable {

    private final CountStatistic upTime_;
    private final BoundedRangeStatistic heapSize_;

    /**
     * No bundle holds statistic descriptions, so they are English whatever the locale.
     */
    public JVMStatsImpl(Locale loc) {
        long now = System.currentTimeMillis();
        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
        long start = runtime.getStartTime();
        upTime_ = new Count("UpTime", "MILLISECOND",
                            "The time the virtual machine has been running",
                            start, now, runtime.getUptime());

        // The heap size is the memory the heap holds now (Runtime.totalMemory), bounded by 0 and
        // Runtime.maxMemory. The high water mark sums each heap pool's peak, the low water mark
        // is the heap's initial size, or the current size if smaller.
        Runtime rt = Runtime.getRuntime();
        long current = rt.totalMemory();
        long peak = 0;
        for (MemoryPoolMXBean pool : ManagementFactory.getMemoryPoolMXBeans()) {
            MemoryUsage usage = pool.getPeakUsage();
            if (pool.getType() == MemoryType.HEAP && usage != null) {
                peak += usage.getCommitted();
            }
        }
        long init = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getInit();
        heapSize_ = new Range("HeapSize", "BYTE",
                              "The memory the heap of the virtual machine holds",
                              start, now, current, Math.max(peak, current),
                              init < 0 ? current : Math.min(init, current),
                              rt.maxMemory(), 0);
    }

    public CountStatistic getUpTime() {
        return upTime_;
    }

    public BoundedRangeStatistic getHeapSize() {
        return heapSize_;
    }

    /**
     * Returns null for a name other than UpTime and HeapSize.
     */
    public Statistic getStatistic(String name) {
        Statistic[] all = getStatistics();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getName().equals(name)) {
                return all[i];
            }
        }
        return null;
    }

    public String[] getStatisticNames() {
        return new String[] { upTime_.getName(), heapSize_.getName() };
    }

    public Statistic[] getStatistics() {
        return new Statistic[] { upTime_, heapSize_ };
    }


    /** The members every statistic shares. */
    private static class Stat implements Statistic, Serializable {
        private final String name_;
        private final String unit_;
        private final String description_;
        private final long startTime_;
        private final long lastSampleTime_;

        Stat(String name, String unit, String description, long startTime, long lastSampleTime) {
            name_ = name;
            unit_ = unit;
            description_ = description;
            startTime_ = startTime;
            lastSampleTime_ = lastSampleTime;
        }

        public String getName() { return name_; }
        public String getUnit() { return unit_; }
        public String getDescription() { return description_; }
        public long getStartTime() { return startTime_; }
        public long getLastSampleTime() { return lastSampleTime_; }
    }

    /** A count. */
    private static class Count extends Stat implements CountStatistic {
        private final long count_;

        Count(String name, String unit, String description, long startTime, long lastSampleTime,
              long count) {
            super(name, unit, description, startTime, lastSampleTime);
            count_ = count;
        }

        public long getCount() { return count_; }
    }

    /** A current value with its water marks and bounds. */
    private static class Range extends Stat implements BoundedRangeStatistic {
        private final long current_;
        private final long high_;
        private final long low_;
        private final long upper_;
        private final long lower_;

        Range(String name, String unit, String description, long startTime, long lastSampleTime,
              long current, long high, long low, long upper, long lower) {
            super(name, unit, description, startTime, lastSampleTime);
            current_ = current;
            high_ = high;
            low_ = low;
            upper_ = upper;
            lower_ = lower;
        }

        public long getCurrent() { return current_; }
        public long getHighWaterMark() { return high_; }
        public long getLowWaterMark() { return low_; }
        public long getUpperBound() { return upper_; }
        public long getLowerBound() { return lower_; }
    }
}
