package oracle.oc4j.admin.management.callbackinterfaces;

/**
 * The management callback of a resource adapter's admin object (its ra.xml descriptor).
 */
public interface JCAAdminObjectCallBackIf
{
}
