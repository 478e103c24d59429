package oracle.oc4j.admin.management.callbackinterfaces;

/**
 * Common base of the callbacks that a deployed module's management bean calls on its container.
 */
public interface J2EEModuleCallBackIf
{
}
