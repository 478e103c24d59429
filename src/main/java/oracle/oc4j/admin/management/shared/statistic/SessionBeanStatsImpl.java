package oracle.oc4j.admin.management.shared.statistic;

import java.io.Serializable;
import java.util.Locale;

import javax.management.j2ee.statistics.Statistic;
import javax.management.j2ee.statistics.Stats;

/**
 * The JSR-77 statistics of a session bean. They come from DMS, which this server runs without
 * (ApplicationServer.DMS_GATE is off), so the set is empty.
 */
public class SessionBeanStatsImpl implements Stats, Serializable
{
  private final String applicationName;
  private final String moduleId;
  private final String componentName;

  public SessionBeanStatsImpl(String applicationName, String moduleId, String componentName, Locale loc)
  {
    this.applicationName = applicationName;
    this.moduleId = moduleId;
    this.componentName = componentName;
  }

  public Statistic getStatistic(String name)
  {
    return null;
  }

  public String[] getStatisticNames()
  {
    return new String[0];
  }

  public Statistic[] getStatistics()
  {
    return new Statistic[0];
  }

  public String toString()
  {
    return "SessionBeanStats[" + applicationName + ":" + moduleId + ":" + componentName + "]";
  }
}
