package oracle.oc4j.admin.management.mbeans;

import javax.management.j2ee.statistics.Stats;

/**
 * A managed object that provides JSR-77 statistics.
 */
public interface StatisticsProvider {

    /**
     * Returns the current statistics of this managed object.
     */
    Stats getstats();
}
