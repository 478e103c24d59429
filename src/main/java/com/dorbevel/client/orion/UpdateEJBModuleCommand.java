/*
 * Admin command that replaces one EJB module of an application with a jar named by path. The
 * constructor takes the module name first, then accepts only -file options, and checks _file with
 * checkArgIsNull at the end. doIt resolves the path through AdminCommandUtils.checkFile and, when
 * the server is not on the local host, reads the file into a RemoteData that is sent along with
 * the absolute path.
 */
package com.dorbevel.client.orion;

import com.dorbevel.server.administration.RemoteData;

import java.io.File;
import java.rmi.RemoteException;
import java.util.List;

/**
 * -application [name] -updateEJBModule [module] -file [path]: hands the server a new jar of one
 * of the application's EJB modules.
 */
public class UpdateEJBModuleCommand extends ApplicationAdminCommandBase
{
    public UpdateEJBModuleCommand(List args) throws AdminCommandException
    {
        super(args);

        _module = getNextArgument("module");
        // Any option other than -file fails with code 10, and a repeated -file keeps the last
        // value.
        while (!isArgsEmpty())
        {
            String option = getNextArgument("option");
            if ("-file".equals(option))
                _file = getNextArgument("-file");
            else
                throw new AdminCommandException("Illegal -updateEJBModule argument " + option, 10);
        }
        checkArgIsNull(_file, "-file");
    }

    protected void doIt() throws AdminCommandException
    {
        File file = AdminCommandUtils.checkFile(_file, DEPLOYMENT_FAILED);
        // On the local host the data stays null and only the path is passed.
        RemoteData data = getIsLocalHost() ? null : AdminCommandUtils.readFile(file, DEPLOYMENT_FAILED);
        try
        {
            _appAdmin.updateEJBModule(_module, file.getAbsolutePath(), data);
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DEPLOYMENT_FAILED);
        }
        System.out.println("Updated the EJB module " + _module + " of " + _appName);
    }

    private String _module;
    private String _file;
}
