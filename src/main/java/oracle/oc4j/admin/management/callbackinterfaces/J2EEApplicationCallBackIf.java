package oracle.oc4j.admin.management.callbackinterfaces;

import oracle.dms.instrument.NounIntf;

/**
 * The callback into a deployed application that its resources' management objects use.
 */
public interface J2EEApplicationCallBackIf
{
  public NounIntf getApplicationNoun();
}
