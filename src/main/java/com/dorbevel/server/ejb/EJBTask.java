/*
 * Runs one maintenance pass over every deployed EJB package of the container. For each bean
 * descriptor that has a bean pool it calls expirePool. For each stateful session home whose check
 * interval has elapsed it calls cleanUpMaintenance. The time is read once at the start, so every
 * home in a pass is compared against the same instant.
 */
package com.dorbevel.server.ejb;

import com.dorbevel.server.ejb.deployment.BeanDescriptor;
import com.dorbevel.server.http.HttpDateFormat;

import java.util.Collection;
import java.util.Iterator;

public class EJBTask implements Runnable {
  private EJBContainer container;

  public EJBTask(EJBContainer container) {
    this.container = container;
  }

  public void run() {
    long currentTime = HttpDateFormat.currentTimeMillis();
    Collection modules = container.getDeployedPackages();
    Iterator    mi = modules.iterator();
    Iterator    i;

    while (mi.hasNext()) {
      EJBPackageDeployment module = (EJBPackageDeployment) mi.next();

      i = module.getPackage().getAllBeans().iterator();
      while (i.hasNext()) {
        BeanDescriptor desc = (BeanDescriptor) i.next();

        if (desc.getBeanPool() != null) {
          desc.getBeanPool().expirePool();
        }
      }

      Collection homes = module.getDeployedHomes();
      Iterator    hi = homes.iterator();

      while (hi.hasNext()) {
        Object genericHome = hi.next();

        if (genericHome instanceof StatefulSessionEJBHome) {
          StatefulSessionEJBHome home = (StatefulSessionEJBHome) genericHome;

          // Example: lastCacheCheck 1000, interval 500, now 1600; since 1500 < 1600, cleanup runs
          // and lastCacheCheck becomes 1600. The else branch pulls back a timestamp later than
          // now, which would otherwise hold cleanup off until the clock passed it.
          if ((home.lastCacheCheck + home.cacheCheckInterval) < currentTime) {
            home.lastCacheCheck = currentTime;
            home.cleanUpMaintenance();
          } else if (home.lastCacheCheck > currentTime) {
            home.lastCacheCheck = currentTime;
          }
        }
      }
    }
  }
}
