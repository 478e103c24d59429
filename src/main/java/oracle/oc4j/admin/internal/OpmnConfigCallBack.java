package oracle.oc4j.admin.internal;

import oracle.oc4j.admin.management.callbackinterfaces.OpmnConfigCallBackIf;

/**
 * The process manager's configuration as a concrete class, the parent that a component's
 * callback returns.
 */
public abstract class OpmnConfigCallBack implements OpmnConfigCallBackIf
{
}
