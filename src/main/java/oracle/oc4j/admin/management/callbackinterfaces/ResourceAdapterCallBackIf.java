package oracle.oc4j.admin.management.callbackinterfaces;

/**
 * The configuration callback of a resource adapter, as ManageableResourceAdapter returns it.
 */
public interface ResourceAdapterCallBackIf
{
}
