package oracle.oc4j.admin.internal;

import java.util.Map;

import oracle.oc4j.admin.jmx.shared.util.DataSink;
import oracle.oc4j.admin.management.shared.SharedModuleType;

/**
 * Gives the deployer of an archive: a connector deployer for RAR (or, without a type, for a path
 * ending in .rar), else an application deployer.
 */
public class DeployerFactory
{
  public static DeployerIF getInstance(DataSink sink, String name, SharedModuleType type, Map params)
  {
    boolean connector = type == SharedModuleType.RAR || (type == null && sink.getPath().endsWith(".rar"));
    return new ApplicationDeployer(sink, name, connector, params);
  }
}
