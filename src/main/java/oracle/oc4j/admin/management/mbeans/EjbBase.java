package oracle.oc4j.admin.management.mbeans;

import com.dorbevel.server.ejb.deployment.EJBPackage;

import java.util.Locale;

import oracle.oc4j.admin.management.callbackinterfaces.EjbCallBackIf;

/**
 * Base of the JSR-77 management beans of EJBs: the callback to the container and the names of the
 * bean, its module and its application. The component type is the bean kind of
 * EJBPackage.getBeanType().
 */
public class EjbBase extends J2EEManagedObjectBase
{
  private EjbCallBackIf callBackIf;
  private String applicationName;
  private String moduleName;
  private String componentName;
  private int componentType;

  public EjbBase(EjbCallBackIf callBackIf, String domain, String j2eeServerName, String j2eeAppName,
                 String moduleName, String compName, int compType)
  {
    super(domain);
    setNames(callBackIf, j2eeServerName, j2eeAppName, moduleName, compName, compType);
  }

  public EjbBase(EjbCallBackIf callBackIf, String j2eeServerName, String j2eeAppName,
                 String moduleName, String compName, int compType)
  {
    super();
    setNames(callBackIf, j2eeServerName, j2eeAppName, moduleName, compName, compType);
  }

  /**
   * Sets no callback and no names.
   */
  protected EjbBase(Locale loc)
  {
    super(loc);
  }

  protected final EjbCallBackIf getCallBackIf()
  {
    return callBackIf;
  }

  public String getApplicationName()
  {
    return applicationName;
  }

  /**
   * The module as instrumentation names it: the module's name.
   */
  public String getDmsModuleId()
  {
    return moduleName;
  }

  public String getComponentName()
  {
    return componentName;
  }

  private void setNames(EjbCallBackIf callBackIf, String j2eeServerName, String j2eeAppName,
                        String moduleName, String compName, int compType)
  {
    this.callBackIf = callBackIf;
    this.applicationName = j2eeAppName;
    this.moduleName = moduleName;
    this.componentName = compName;
    this.componentType = compType;
    setBaseObjectName(":j2eeType=" + getJ2EEType() + ",name=" + compName + ",EJBModule=" + moduleName
                      + ",J2EEApplication=" + j2eeAppName + ",J2EEServer=" + j2eeServerName);
  }

  /**
   * The JSR-77 type of the bean kind (entity for any kind but SLSB, SFSB and MDB).
   */
  private String getJ2EEType()
  {
    switch (componentType)
    {
      case EJBPackage.SLSB: return "StatelessSessionBean";
      case EJBPackage.SFSB: return "StatefulSessionBean";
      case EJBPackage.MDB: return "MessageDrivenBean";
      default: return "EntityBean";
    }
  }
}
