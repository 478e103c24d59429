package oracle.oc4j.admin.management.callbackinterfaces;

/**
 * Common base of the callbacks of a module that holds web service endpoints.
 */
public interface J2EEWSModuleCallBackIf
{
}
