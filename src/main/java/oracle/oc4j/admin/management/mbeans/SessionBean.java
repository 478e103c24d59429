package oracle.oc4j.admin.management.mbeans;

/**
 * The JSR-77 management interface of a session bean (stateless or stateful).
 */
public interface SessionBean extends J2EEManagedObject, StatisticsProvider
{
  int getmaxInstances();

  int getminInstances();

  void setmaxInstances(int newMax);

  void setminInstances(int newMin);

  int gettransactionTimeout();

  void settransactionTimeout(int seconds);
}
