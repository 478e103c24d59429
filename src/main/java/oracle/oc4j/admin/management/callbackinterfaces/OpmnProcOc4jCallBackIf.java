package oracle.oc4j.admin.management.callbackinterfaces;

/**
 * A server process inside a process-manager component; it adds nothing to the general process
 * contract.
 */
public interface OpmnProcOc4jCallBackIf extends OpmnProcCallBackIf
{
}
