package oracle.oc4j.admin.management.callbackinterfaces;

/**
 * Common base of the callbacks that an EJB's management bean calls on its container.
 */
public interface EjbCallBackIf
{
}
