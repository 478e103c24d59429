package oracle.oc4j.admin.management.callbackinterfaces;

/**
 * The management callback of a deployed admin object instance (its oc4j-ra.xml configuration).
 */
public interface JCAAdminObjectInstanceCallBackIf
{
}
