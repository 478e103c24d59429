package oracle.ias.container.timer.internal;

import java.io.Serializable;

/**
 * The time unit fields of each cron style.
 */
public class DateUtil {

    /**
     * Year indexes of a cron entry count from this year; the year field holds 100 of them.
     */
    public static final int k_startBaseYear = 2000;

    /**
     * One time unit field of a cron line. The name plus "BooleanArray" names the CronEntry field
     * that holds it; values run from arrayBase to arrayBase+size-1, and shortNames, when given,
     * name them from index 0.
     */
    public static class TimeUnitSpec implements Serializable {
        public final String name;
        public final int size;
        public final int arrayBase;
        public final String[] shortNames;

        public TimeUnitSpec(String name, int size, int arrayBase, String[] shortNames) {
            this.name = name;
            this.size = size;
            this.arrayBase = arrayBase;
            this.shortNames = shortNames;
        }
    }

    private static final TimeUnitSpec SECOND = new TimeUnitSpec("second", 60, 0, null);
    private static final TimeUnitSpec MINUTE = new TimeUnitSpec("minute", 60, 0, null);
    private static final TimeUnitSpec HOUR = new TimeUnitSpec("hour", 24, 0, null);
    private static final TimeUnitSpec DATE = new TimeUnitSpec("date", 31, 1, null);
    private static final TimeUnitSpec MONTH = new TimeUnitSpec("month", 12, 1,
        new String[] {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"});
    private static final TimeUnitSpec DAY = new TimeUnitSpec("day", 7, 0,
        new String[] {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"});
    private static final TimeUnitSpec YEAR = new TimeUnitSpec("year", 100, k_startBaseYear, null);

    /**
     * minute hour day-of-month month day-of-week
     */
    public static final TimeUnitSpec[] CRON_STYLE = {MINUTE, HOUR, DATE, MONTH, DAY};

    public static final TimeUnitSpec[] CRON_STYLE_AND_YEARS = {MINUTE, HOUR, DATE, MONTH, DAY, YEAR};

    public static final TimeUnitSpec[] CRON_STYLE_WITH_SECONDS_AND_YEARS =
        {SECOND, MINUTE, HOUR, DATE, MONTH, DAY, YEAR};
}
