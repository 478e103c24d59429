/*
 * Base for commands aimed at one application. The constructor takes the application name as the
 * next argument, and execute resolves that application's administrator before calling the
 * subclass's doIt. _admin and _appAdmin are set only in execute, so doIt depends on being reached
 * through it.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.ApplicationAdministrator;
import com.dorbevel.server.administration.ApplicationServerAdministrator;

import java.util.List;

public abstract class ApplicationAdminCommandBase extends AdminCommandBase implements AdminCommandConstants
{
    public ApplicationAdminCommandBase(List args) throws AdminCommandException
    {
        super(args);

        _appName = getNextArgument("application name");
    }

    public void execute(ApplicationServerAdministrator admin)
        throws AdminCommandException
    {
        try
        {
            _admin = admin;

            // the global application is administered through the default application
            _appAdmin =
                ("default".equals(_appName) ?
                 admin.getDefaultApplication() :
                 admin.getApplication(_appName));

        } catch (Exception e)
        {
            // Both a thrown lookup failure and a null result end with return code 15; only the
            // thrown case keeps the original exception as the cause.
            throw new AdminCommandException(e,"Unable to find the administrator for application "
                                            + _appName, 15);
        }
        if (_appAdmin == null)
            throw new AdminCommandException("Unable to find the administrator for application "
                                            + _appName, 15);

        // Reached only once _appAdmin is non-null, so an unknown application fails with 15 even in
        // subclasses that use only _admin and _appName.
        doIt();
    }

    protected abstract void doIt() throws AdminCommandException;

    protected String _appName;
    protected ApplicationServerAdministrator _admin;
    protected ApplicationAdministrator _appAdmin;
}
