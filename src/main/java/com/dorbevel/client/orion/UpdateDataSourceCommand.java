package com.dorbevel.client.orion;

import java.rmi.RemoteException;
import java.util.List;

/**
 * -application [name] -updateDataSource -location [location] ...: changes the url, username,
 * password or driver of an installed data source, with the options of -installDataSource.
 */
public class UpdateDataSourceCommand extends InstallDataSourceCommand
{
    public UpdateDataSourceCommand(List args) throws AdminCommandException
    {
        super(args);
    }

    protected void doIt() throws AdminCommandException
    {
        if (_jar != null)
            throw new AdminCommandException("-jar is taken by -installDataSource only", 10);
        try
        {
            _appAdmin.updateDataSource(_settings);
        }
        catch (RemoteException e)
        {
            throw new AdminCommandException(e, e.getMessage(), DATA_SOURCE_COMMAND_FAILED);
        }
        System.out.println("Updated the data source " + _settings.get("location"));
    }
}
