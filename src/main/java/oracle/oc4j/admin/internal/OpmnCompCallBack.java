package oracle.oc4j.admin.internal;

import oracle.oc4j.admin.management.callbackinterfaces.OpmnCompCallBackIf;

/**
 * One component of the process manager's configuration as a concrete class, the parent that a
 * process's callback returns.
 */
public abstract class OpmnCompCallBack implements OpmnCompCallBackIf
{
}
