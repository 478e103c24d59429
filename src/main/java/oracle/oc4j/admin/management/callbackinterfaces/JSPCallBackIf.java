/*
 * Gives callers the DMS phase event tied to JSP execution.
 */
package oracle.oc4j.admin.management.callbackinterfaces;

import oracle.dms.instrument.PhaseEventIntf;

public interface JSPCallBackIf
{
  // Public methods

  public PhaseEventIntf getJspExecPhaseEvent();
}
