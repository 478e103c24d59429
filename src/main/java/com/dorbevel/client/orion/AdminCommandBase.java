/*
 * Common base for admin commands. A subclass constructor pulls its own arguments from the list
 * through getNextArgument, and execute later runs the command against a server administrator. The
 * list held here is the same object the parser passed in, not a copy.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationServerAdministrator;

import java.util.List;

public abstract class AdminCommandBase
{
    public AdminCommandBase(List args) throws AdminCommandException
    { _args = args; }

    public abstract void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException;

    protected boolean isArgsEmpty()
    { return _args.isEmpty(); }

    protected String getNextArgument(String desc) throws AdminCommandException
    { return AdminCommandUtils.getNextArgument(_args, desc); }

    /**
     * Reports an unset value with return code 9, in the form "<name> is not specified".
     */
    protected void checkArgIsNull(String var, String name)
        throws AdminCommandException
    {
        if (var == null)
            throw new AdminCommandException(name
                                            + " is not specified", 9);
    }

    public void setIsLocalHost(boolean isLocalHost)
    { _isLocalHost = isLocalHost; }

    public boolean getIsLocalHost()
    { return _isLocalHost; }

    private List _args;
    private boolean _isLocalHost;
}
