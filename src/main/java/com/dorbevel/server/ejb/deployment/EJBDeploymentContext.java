package com.dorbevel.server.ejb.deployment;

/**
 * What the beans of a package are deployed into: the EJB container of the application.
 */
public interface EJBDeploymentContext
{
}
